package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchResult;
import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;

/**
 * a and b both accept the same NearbyListener type and differ only by name; searchNearbyInfo is the
 * only method that declares AMapException.
 */
public abstract interface INearbySearch
{
	public abstract void a(NearbySearch.NearbyListener listener);

	public abstract void destroy();

	public abstract void searchNearbyInfoAsyn(NearbySearch.NearbyQuery query);

	public abstract NearbySearchResult searchNearbyInfo(NearbySearch.NearbyQuery query)
			throws AMapException;

	public abstract void b(NearbySearch.NearbyListener listener);

	public abstract void startUploadNearbyInfoAuto(UploadInfoCallback callback, int interval);

	public abstract void setUserID(String userId);

	public abstract void eJ();

	public abstract void eK();

	public abstract void uploadNearbyInfoAsyn(UploadInfo uploadInfo);
}
