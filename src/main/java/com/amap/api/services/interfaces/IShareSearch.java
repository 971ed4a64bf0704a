package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonSharePoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.share.ShareSearch;

/**
 * For each shareable input, a returns nothing, and b returns a String or throws AMapException.
 * Overloads are resolved by parameter type, so passing a bare null needs a cast.
 */
public abstract interface IShareSearch
{
	public abstract void a(ShareSearch.OnShareSearchListener listener);

	public abstract void a(ShareSearch.ShareBusRouteQuery query);

	public abstract String b(ShareSearch.ShareBusRouteQuery query)
			throws AMapException;

	public abstract void a(ShareSearch.ShareDrivingRouteQuery query);

	public abstract String b(ShareSearch.ShareDrivingRouteQuery query)
			throws AMapException;

	public abstract void a(LatLonSharePoint point);

	public abstract String b(LatLonSharePoint point)
			throws AMapException;

	public abstract void a(ShareSearch.ShareNaviQuery query);

	public abstract String b(ShareSearch.ShareNaviQuery query)
			throws AMapException;

	public abstract void a(PoiItem poiItem);

	public abstract String b(PoiItem poiItem)
			throws AMapException;

	public abstract void a(ShareSearch.ShareWalkRouteQuery query);

	public abstract String b(ShareSearch.ShareWalkRouteQuery query)
			throws AMapException;
}
