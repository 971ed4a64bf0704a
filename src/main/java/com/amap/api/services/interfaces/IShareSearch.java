/*
 * Declares a share-link backend for bus, driving, walking and navigation routes, a location, and a
 * POI. Each input is passed directly to its method rather than stored with a setter, and the
 * interface has no getQuery.
 */
package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonSharePoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.share.ShareSearch;

/**
 * For each shareable input, search...ShareUrlAsyn returns nothing, and search...ShareUrl returns a
 * String or throws AMapException.
 */
public abstract interface IShareSearch
{
	/**
	 * This is the only listener setter, and no method here takes a listener as an argument.
	 */
	public abstract void setOnShareSearchListener(ShareSearch.OnShareSearchListener listener);

	public abstract void searchBusRouteShareUrlAsyn(ShareSearch.ShareBusRouteQuery query);

	public abstract String searchBusRouteShareUrl(ShareSearch.ShareBusRouteQuery query)
			throws AMapException;

	public abstract void searchDrivingRouteShareUrlAsyn(ShareSearch.ShareDrivingRouteQuery query);

	public abstract String searchDrivingRouteShareUrl(ShareSearch.ShareDrivingRouteQuery query)
			throws AMapException;

	/**
	 * Location and POI sharing take a LatLonSharePoint and a PoiItem directly, rather than one of
	 * the ShareSearch query types used by the route and navigation methods.
	 */
	public abstract void searchLocationShareUrlAsyn(LatLonSharePoint point);

	public abstract String searchLocationShareUrl(LatLonSharePoint point)
			throws AMapException;

	public abstract void searchNaviShareUrlAsyn(ShareSearch.ShareNaviQuery query);

	public abstract String searchNaviShareUrl(ShareSearch.ShareNaviQuery query)
			throws AMapException;

	public abstract void searchPoiShareUrlAsyn(PoiItem poiItem);

	public abstract String searchPoiShareUrl(PoiItem poiItem)
			throws AMapException;

	public abstract void searchWalkRouteShareUrlAsyn(ShareSearch.ShareWalkRouteQuery query);

	public abstract String searchWalkRouteShareUrl(ShareSearch.ShareWalkRouteQuery query)
			throws AMapException;
}
