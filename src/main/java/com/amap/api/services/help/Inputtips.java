/*
 * Forwards input-tip requests, query access and listener registration to an IInputtipsSearch built
 * from a Context plus either a query or a listener. Every method checks the delegate first, so if
 * construction failed, calls do nothing and getters return null. Results come back either as a
 * returned list or through InputtipsListener, which receives a list and an int code.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.col.s.bh;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.interfaces.IInputtipsSearch;

import java.util.List;

public final class Inputtips {
	/**
	 * Null until the constructor succeeds in building bh.
	 */
	private IInputtipsSearch delegate = null;

	public Inputtips(Context context, InputtipsQuery query)
	{
		if (this.delegate == null)
		{
			try
			{
				this.delegate = new bh(context, query);
				return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * An AMapException raised while building the delegate reaches the caller here; any other
	 * exception, and every exception in the query constructor, is only printed.
	 */
	public Inputtips(Context context, InputtipsListener listener)
			throws AMapException
	{
		if (this.delegate == null)
		{
			try
			{
				this.delegate = new bh(context, listener);
				return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				if ((e instanceof AMapException))
				{
					throw ((AMapException)e);
				}
			}
		}
	}

	public final void requestInputtips(String first, String second)
			throws AMapException
	{
		if (this.delegate != null){
			this.delegate.requestInputtips(first, second);}
	}

	public final void requestInputtips(String first, String second, String third)
			throws AMapException
	{
		if (this.delegate != null){
			this.delegate.requestInputtips(first, second, third);}
	}

	public final void requestInputtipsAsyn()
	{
		if (this.delegate != null){
			this.delegate.requestInputtipsAsyn();}
	}

	public final InputtipsQuery getQuery()
	{
		if (this.delegate != null)
			return this.delegate.getQuery();
		return null;
	}

	/**
	 * The delegate declares an ArrayList of Tip, which is handed out here as a plain List.
	 */
	public final List<Tip> requestInputtips()
			throws AMapException
	{
		if (this.delegate != null)
			return this.delegate.requestInputtips();
		return null;
	}

	public final void setInputtipsListener(InputtipsListener listener)
	{
		if (this.delegate != null){
			this.delegate.setInputtipsListener(listener);}
	}

	public final void setQuery(InputtipsQuery query)
	{
		if (this.delegate != null){
			this.delegate.setQuery(query);}
	}

	public static abstract interface InputtipsListener
	{
		public abstract void onGetInputtips(List<Tip> tips, int code);
	}
}
