package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRoutePlanResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;

/**
 * For bus, drive plan, drive, truck and walk queries, a returns a result and may throw
 * AMapException, while b returns nothing. Each of the three listener types has its own a overload.
 */
public abstract interface IRouteSearch
{
	public abstract BusRouteResult a(RouteSearch.BusRouteQuery query)
			throws AMapException;

	public abstract void b(RouteSearch.BusRouteQuery query);

	public abstract DriveRoutePlanResult a(RouteSearch.DrivePlanQuery query)
			throws AMapException;

	public abstract void b(RouteSearch.DrivePlanQuery query);

	public abstract DriveRouteResult a(RouteSearch.DriveRouteQuery query)
			throws AMapException;

	public abstract void b(RouteSearch.DriveRouteQuery query);

	/**
	 * Ride queries swap the names: here b returns the result and may throw AMapException, and a
	 * returns nothing.
	 */
	public abstract RideRouteResult b(RouteSearch.RideRouteQuery query)
			throws AMapException;

	public abstract void a(RouteSearch.RideRouteQuery query);

	public abstract TruckRouteRestult a(RouteSearch.TruckRouteQuery query)
			throws AMapException;

	public abstract void b(RouteSearch.TruckRouteQuery query);

	public abstract WalkRouteResult a(RouteSearch.WalkRouteQuery query)
			throws AMapException;

	public abstract void b(RouteSearch.WalkRouteQuery query);

	public abstract void a(RouteSearch.OnRoutePlanSearchListener listener);

	public abstract void a(RouteSearch.OnRouteSearchListener listener);

	public abstract void a(RouteSearch.OnTruckRouteSearchListener listener);
}
