/*
 * Declares a bus-station search backend. The query is held through getQuery and setQuery, both
 * search methods take no arguments, and a setter registers a
 * BusStationSearch.OnBusStationSearchListener.
 */
package com.amap.api.services.interfaces;

import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.AMapException;

/**
 * Only searchBusStation, which returns a BusStationResult, declares AMapException.
 */
public abstract interface IBusStationSearch
{
	public abstract BusStationQuery getQuery();

	public abstract void searchBusStationAsyn();

	public abstract void setOnBusStationSearchListener(BusStationSearch.OnBusStationSearchListener listener);

	public abstract void setQuery(BusStationQuery query);

	public abstract BusStationResult searchBusStation()
			throws AMapException;
}
