/*
 * Declares a cloud search backend with only asynchronous searches, which return nothing, plus a
 * listener setter.
 */
package com.amap.api.services.interfaces;

import com.amap.api.services.cloud.CloudSearch;

public abstract interface ICloudSearch
{
	public abstract void searchCloudDetailAsyn(String first, String second);

	public abstract void searchCloudAsyn(CloudSearch.Query query);

	public abstract void setOnCloudSearchListener(CloudSearch.OnCloudSearchListener listener);
}
