package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

/**
 * Has the same shape as IPoiSearch with V2 types; searchPOIAsyn, ac and ae keep their names, and
 * only searchPOI and searchPOIId declare AMapException.
 */
public abstract interface IPoiSearchV2
{
	public abstract PoiSearchV2.SearchBound getBound();

	public abstract String getLanguage();

	public abstract PoiSearchV2.Query getQuery();

	public abstract PoiResultV2 searchPOI()
			throws AMapException;

	public abstract void searchPOIAsyn();

	public abstract PoiItemV2 searchPOIId(String poiId)
			throws AMapException;

	public abstract void setBound(PoiSearchV2.SearchBound bound);

	public abstract void ac(String value);

	public abstract void ae(String value);

	public abstract void setOnPoiSearchListener(PoiSearchV2.OnPoiSearchListener listener);

	public abstract void setQuery(PoiSearchV2.Query query);
}
