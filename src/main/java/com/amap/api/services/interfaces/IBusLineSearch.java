/*
 * Declares a bus-line search backend. The query is held through getQuery and setQuery, both search
 * methods take no arguments, and a setter registers a BusLineSearch.OnBusLineSearchListener.
 */
package com.amap.api.services.interfaces;

import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;

/**
 * Only searchBusLine, which returns a BusLineResult, declares AMapException.
 */
public abstract interface IBusLineSearch
{
	public abstract BusLineQuery getQuery();

	public abstract void searchBusLineAsyn();

	public abstract void setOnBusLineSearchListener(BusLineSearch.OnBusLineSearchListener listener);

	public abstract void setQuery(BusLineQuery query);

	public abstract BusLineResult searchBusLine()
			throws AMapException;
}
