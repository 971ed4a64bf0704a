package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.util.List;

/**
 * Overloads are chosen by query type: the a methods return a RegeocodeAddress or a list of
 * GeocodeAddress and may throw AMapException, while the b methods return nothing.
 */
public abstract interface IGeocodeSearch
{
	public abstract RegeocodeAddress a(RegeocodeQuery query)
			throws AMapException;

	public abstract void b(RegeocodeQuery query);

	public abstract List<GeocodeAddress> a(GeocodeQuery query)
			throws AMapException;

	public abstract void b(GeocodeQuery query);

	public abstract void a(GeocodeSearch.OnGeocodeSearchListener listener);
}
