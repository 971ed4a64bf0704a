package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * ac and ae both take a single String and differ only by name; only eL and ad declare
 * AMapException.
 */
public abstract interface IPoiSearch
{
	public abstract PoiSearch.SearchBound eO();

	public abstract String getLanguage();

	public abstract PoiSearch.Query eN();

	public abstract PoiResult eL()
			throws AMapException;

	public abstract void eM();

	public abstract PoiItem ad(String poiId)
			throws AMapException;

	public abstract void a(PoiSearch.SearchBound bound);

	public abstract void ac(String value);

	public abstract void ae(String value);

	public abstract void a(PoiSearch.OnPoiSearchListener listener);

	public abstract void a(PoiSearch.Query query);
}
