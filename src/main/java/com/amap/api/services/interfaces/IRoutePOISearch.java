package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.routepoisearch.RoutePOISearch;
import com.amap.api.services.routepoisearch.RoutePOISearchQuery;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;

/**
 * Only eU, which returns a RoutePOISearchResult, declares AMapException; eT returns the query type
 * that a accepts.
 */
public abstract interface IRoutePOISearch
{
	public abstract RoutePOISearchQuery eT();

	public abstract void eS();

	public abstract RoutePOISearchResult eU()
			throws AMapException;

	public abstract void a(RoutePOISearch.OnRoutePOISearchListener listener);

	public abstract void a(RoutePOISearchQuery query);
}
