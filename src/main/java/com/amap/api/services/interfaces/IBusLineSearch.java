package com.amap.api.services.interfaces;

import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;

/**
 * Only ew, which returns a BusLineResult, declares AMapException.
 */
public abstract interface IBusLineSearch
{
	public abstract BusLineQuery ey();

	public abstract void ex();

	public abstract void a(BusLineSearch.OnBusLineSearchListener listener);

	public abstract void a(BusLineQuery query);

	public abstract BusLineResult ew()
			throws AMapException;
}
