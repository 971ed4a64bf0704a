package com.amap.api.services.interfaces;

import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.AMapException;

/**
 * Only ez, which returns a BusStationResult, declares AMapException.
 */
public abstract interface IBusStationSearch
{
	public abstract BusStationQuery eB();

	public abstract void eA();

	public abstract void a(BusStationSearch.OnBusStationSearchListener listener);

	public abstract void a(BusStationQuery query);

	public abstract BusStationResult ez()
			throws AMapException;
}
