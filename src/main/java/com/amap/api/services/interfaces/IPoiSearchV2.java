package com.amap.api.services.interfaces;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

/**
 * Has the same shape as IPoiSearch with V2 types; eM, ac and ae keep their names, and only eP and
 * af declare AMapException.
 */
public abstract interface IPoiSearchV2
{
	public abstract PoiSearchV2.SearchBound eR();

	public abstract String getLanguage();

	public abstract PoiSearchV2.Query eQ();

	public abstract PoiResultV2 eP()
			throws AMapException;

	public abstract void eM();

	public abstract PoiItemV2 af(String poiId)
			throws AMapException;

	public abstract void a(PoiSearchV2.SearchBound bound);

	public abstract void ac(String value);

	public abstract void ae(String value);

	public abstract void a(PoiSearchV2.OnPoiSearchListener listener);

	public abstract void a(PoiSearchV2.Query query);
}
