package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.col.s.bh;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.interfaces.IInputtipsSearch;

import java.util.List;

/**
 * Forwards every call to one IInputtipsSearch; while that delegate is null, void methods do
 * nothing and getters return null.
 */
public final class Inputtips {
	private IInputtipsSearch ue = null;

	public Inputtips(Context context, InputtipsQuery query)
	{
		if (this.ue == null)
		{
			try
			{
				this.ue = new bh(context, query);
				return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike the query constructor, this one rethrows an AMapException raised while building the
	 * delegate; any other exception is only printed and leaves the delegate null.
	 */
	public Inputtips(Context context, InputtipsListener listener)
			throws AMapException
	{
		if (this.ue == null)
		{
			try
			{
				this.ue = new bh(context, listener);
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

	public final void p(String first, String second)
			throws AMapException
	{
		if (this.ue != null){
			this.ue.p(first, second);}
	}

	public final void d(String first, String second, String third)
			throws AMapException
	{
		if (this.ue != null){
			this.ue.d(first, second, third);}
	}

	public final void eH()
	{
		if (this.ue != null){
			this.ue.eH();}
	}

	public final InputtipsQuery eG()
	{
		if (this.ue != null)
			return this.ue.eG();
		return null;
	}

	/**
	 * Returns the delegate's ArrayList as a List, or null when there is no delegate.
	 */
	public final List<Tip> hK()
			throws AMapException
	{
		if (this.ue != null)
			return this.ue.eI();
		return null;
	}

	public final void a(InputtipsListener listener)
	{
		if (this.ue != null){
			this.ue.a(listener);}
	}

	public final void a(InputtipsQuery query)
	{
		if (this.ue != null){
			this.ue.a(query);}
	}

	public static abstract interface InputtipsListener
	{
		public abstract void b(List<Tip> tips, int code);
	}
}
