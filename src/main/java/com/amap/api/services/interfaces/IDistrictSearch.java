/*
 * Declares a district search backend. The query is held through getQuery and setQuery, and
 * searchDistrict takes no arguments. Unlike the other stored-query interfaces here, it has no
 * method named searchDistrictAsyn.
 */
package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;

/**
 * Only searchDistrict, which returns a DistrictResult, declares AMapException.
 */
public abstract interface IDistrictSearch
{
	public abstract void eE();

	public abstract DistrictSearchQuery getQuery();

	public abstract DistrictResult searchDistrict()
			throws AMapException;

	public abstract void eF();

	public abstract void setOnDistrictSearchListener(DistrictSearch.OnDistrictSearchListener listener);

	public abstract void setQuery(DistrictSearchQuery query);
}
