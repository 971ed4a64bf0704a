package com.amap.api.services.interfaces;

import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

/**
 * eV returns the WeatherSearchQuery type that a accepts; no method here declares AMapException.
 */
public abstract interface IWeatherSearch
{
	public abstract WeatherSearchQuery eV();

	public abstract void eW();

	public abstract void a(WeatherSearch.OnWeatherSearchListener listener);

	public abstract void a(WeatherSearchQuery query);
}
