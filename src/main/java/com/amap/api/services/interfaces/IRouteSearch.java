/*
 * Declares a route search backend covering bus, drive, drive-plan, ride, truck and walk routes.
 * Unlike the stored-query interfaces here, each search receives its query as an argument, so there
 * is no setQuery or getQuery. Each route kind has its own nested query type in RouteSearch and its
 * own result type, so callers choose the method by the route kind they need.
 */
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
 * For each query type, calculate...Route (calculateDrivePlan for plan queries) returns a result and
 * may throw AMapException, while its Asyn form returns nothing. Each of the three listener types
 * has its own setter.
 */
public abstract interface IRouteSearch
{
	/**
	 * The synchronous form hands back its result directly, while the Asyn twin below returns
	 * nothing, so the caller gets no result from that call itself.
	 */
	public abstract BusRouteResult calculateBusRoute(RouteSearch.BusRouteQuery query)
			throws AMapException;

	public abstract void calculateBusRouteAsyn(RouteSearch.BusRouteQuery query);

	/**
	 * Plan queries use their own pair of types, DrivePlanQuery and DriveRoutePlanResult, which are
	 * distinct from the DriveRouteQuery and DriveRouteResult pair used by calculateDriveRoute.
	 */
	public abstract DriveRoutePlanResult calculateDrivePlan(RouteSearch.DrivePlanQuery query)
			throws AMapException;

	public abstract void calculateDrivePlanAsyn(RouteSearch.DrivePlanQuery query);

	public abstract DriveRouteResult calculateDriveRoute(RouteSearch.DriveRouteQuery query)
			throws AMapException;

	public abstract void calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery query);

	public abstract RideRouteResult calculateRideRoute(RouteSearch.RideRouteQuery query)
			throws AMapException;

	public abstract void calculateRideRouteAsyn(RouteSearch.RideRouteQuery query);

	public abstract TruckRouteRestult calculateTruckRoute(RouteSearch.TruckRouteQuery query)
			throws AMapException;

	public abstract void calculateTruckRouteAsyn(RouteSearch.TruckRouteQuery query);

	public abstract WalkRouteResult calculateWalkRoute(RouteSearch.WalkRouteQuery query)
			throws AMapException;

	public abstract void calculateWalkRouteAsyn(RouteSearch.WalkRouteQuery query);

	/**
	 * There are three separate listener setters, and nothing in this interface states which
	 * listener a given Asyn call reports to.
	 */
	public abstract void setOnRoutePlanSearchListener(RouteSearch.OnRoutePlanSearchListener listener);

	public abstract void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener);

	public abstract void setOnTruckRouteSearchListener(RouteSearch.OnTruckRouteSearchListener listener);
}
