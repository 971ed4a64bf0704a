package com.amap.api.services.interfaces;

import com.amap.api.services.cloud.CloudSearch;

/**
 * None of these methods declares AMapException.
 */
public abstract interface ICloudSearch
{
	public abstract void o(String first, String second);

	public abstract void b(CloudSearch.Query query);

	public abstract void a(CloudSearch.OnCloudSearchListener listener);
}
