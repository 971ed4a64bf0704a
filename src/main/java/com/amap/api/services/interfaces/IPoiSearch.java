package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * ac and ae both take a single String and differ only by name; only searchPOI and searchPOIId
 * declare AMapException.
 */
public abstract interface IPoiSearch
{
	public abstract PoiSearch.SearchBound getBound();

	public abstract String getLanguage();

	public abstract PoiSearch.Query getQuery();

	public abstract PoiResult searchPOI()
			throws AMapException;

	public abstract void searchPOIAsyn();

	public abstract PoiItem searchPOIId(String poiId)
			throws AMapException;

	public abstract void setBound(PoiSearch.SearchBound bound);

	public abstract void ac(String value);

	public abstract void ae(String value);

	public abstract void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener);

	public abstract void setQuery(PoiSearch.Query query);
}
