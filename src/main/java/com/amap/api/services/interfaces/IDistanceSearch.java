package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

/**
 * a returns a DistanceResult and may throw AMapException; c takes the same query type and returns
 * nothing.
 */
public abstract interface IDistanceSearch
{
	public abstract DistanceResult a(DistanceSearch.DistanceQuery query)
			throws AMapException;

	public abstract void c(DistanceSearch.DistanceQuery query);

	public abstract void a(DistanceSearch.OnDistanceSearchListener listener);
}
