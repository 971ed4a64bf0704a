package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;

public abstract interface IInputtipsSearch
{
	public abstract void p(String first, String second)
			throws AMapException;

	public abstract void d(String first, String second, String third)
			throws AMapException;

	public abstract void eH();

	public abstract InputtipsQuery eG();

	/**
	 * Declared as ArrayList; Inputtips passes it on as a List, and returns null instead when it
	 * has no delegate.
	 */
	public abstract ArrayList<Tip> eI()
			throws AMapException;

	public abstract void a(Inputtips.InputtipsListener listener);

	public abstract void a(InputtipsQuery query);
}
