package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

/**
 * calculateRouteDistance returns a DistanceResult and may throw AMapException;
 * calculateRouteDistanceAsyn takes the same query type and returns nothing.
 */
public abstract interface IDistanceSearch
{
	public abstract DistanceResult calculateRouteDistance(DistanceSearch.DistanceQuery query)
			throws AMapException;

	public abstract void calculateRouteDistanceAsyn(DistanceSearch.DistanceQuery query);

	public abstract void setDistanceSearchListener(DistanceSearch.OnDistanceSearchListener listener);
}
