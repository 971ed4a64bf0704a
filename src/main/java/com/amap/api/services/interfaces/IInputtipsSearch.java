/*
 * Declares the backend behind Inputtips, which calls each method here under the same name. The
 * two-String and three-String requestInputtips overloads return nothing and may throw
 * AMapException. Only the no-argument form returns tips.
 */
package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;

public abstract interface IInputtipsSearch
{
	public abstract void requestInputtips(String first, String second)
			throws AMapException;

	public abstract void requestInputtips(String first, String second, String third)
			throws AMapException;

	public abstract void requestInputtipsAsyn();

	public abstract InputtipsQuery getQuery();

	public abstract ArrayList<Tip> requestInputtips()
			throws AMapException;

	public abstract void setInputtipsListener(Inputtips.InputtipsListener listener);

	public abstract void setQuery(InputtipsQuery query);
}
