package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResultV2;
import com.amap.api.services.route.DriveRouteResultV2;
import com.amap.api.services.route.RideRouteResultV2;
import com.amap.api.services.route.RouteSearchV2;
import com.amap.api.services.route.WalkRouteResultV2;

/**
 * For every query type, calculate...Route returns a result and may throw AMapException, while its
 * Asyn form returns nothing. There is one listener type, and there are no plan or truck queries.
 */
public abstract interface IRouteSearchV2
{
	public abstract BusRouteResultV2 calculateBusRoute(RouteSearchV2.BusRouteQuery query)
			throws AMapException;

	public abstract void calculateBusRouteAsyn(RouteSearchV2.BusRouteQuery query);

	public abstract DriveRouteResultV2 calculateDriveRoute(RouteSearchV2.DriveRouteQuery query)
			throws AMapException;

	public abstract void calculateDriveRouteAsyn(RouteSearchV2.DriveRouteQuery query);

	public abstract RideRouteResultV2 calculateRideRoute(RouteSearchV2.RideRouteQuery query)
			throws AMapException;

	public abstract void calculateRideRouteAsyn(RouteSearchV2.RideRouteQuery query);

	public abstract WalkRouteResultV2 calculateWalkRoute(RouteSearchV2.WalkRouteQuery query)
			throws AMapException;

	public abstract void calculateWalkRouteAsyn(RouteSearchV2.WalkRouteQuery query);

	public abstract void setRouteSearchListener(RouteSearchV2.OnRouteSearchListener listener);
}
