/*
 * Declares a route POI search backend. The query is held through getQuery and setQuery, and both
 * search methods take no arguments, unlike the query-passing methods of IRouteSearch. A listener
 * setter sits alongside.
 */
package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.routepoisearch.RoutePOISearch;
import com.amap.api.services.routepoisearch.RoutePOISearchQuery;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;

/**
 * Only searchRoutePOI, which returns a RoutePOISearchResult, declares AMapException.
 */
public abstract interface IRoutePOISearch
{
	public abstract RoutePOISearchQuery getQuery();

	public abstract void searchRoutePOIAsyn();

	public abstract RoutePOISearchResult searchRoutePOI()
			throws AMapException;

	public abstract void setRoutePOISearchListener(RoutePOISearch.OnRoutePOISearchListener listener);

	public abstract void setQuery(RoutePOISearchQuery query);
}
