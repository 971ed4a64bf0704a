/*
 * Declares a weather search backend with a stored query and a single search, searchWeatherAsyn,
 * which takes no arguments and returns nothing, plus a listener setter.
 */
package com.amap.api.services.interfaces;

import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

/**
 * No method here declares AMapException.
 */
public abstract interface IWeatherSearch
{
	public abstract WeatherSearchQuery getQuery();

	public abstract void searchWeatherAsyn();

	public abstract void setOnWeatherSearchListener(WeatherSearch.OnWeatherSearchListener listener);

	public abstract void setQuery(WeatherSearchQuery query);
}
