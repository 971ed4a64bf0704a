package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;

/**
 * Only eD, which returns a DistrictResult, declares AMapException; the two a overloads differ only
 * by parameter type.
 */
public abstract interface IDistrictSearch
{
	public abstract void eE();

	public abstract DistrictSearchQuery eC();

	public abstract DistrictResult eD()
			throws AMapException;

	public abstract void eF();

	public abstract void a(DistrictSearch.OnDistrictSearchListener listener);

	public abstract void a(DistrictSearchQuery query);
}
