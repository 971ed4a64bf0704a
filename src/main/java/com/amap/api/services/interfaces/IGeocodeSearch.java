package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.util.List;

/**
 * getFromLocation returns a RegeocodeAddress and getFromLocationName a list of GeocodeAddress, and
 * both may throw AMapException, while their Asyn forms return nothing.
 */
public abstract interface IGeocodeSearch
{
	public abstract RegeocodeAddress getFromLocation(RegeocodeQuery query)
			throws AMapException;

	public abstract void getFromLocationAsyn(RegeocodeQuery query);

	public abstract List<GeocodeAddress> getFromLocationName(GeocodeQuery query)
			throws AMapException;

	public abstract void getFromLocationNameAsyn(GeocodeQuery query);

	public abstract void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener);
}
