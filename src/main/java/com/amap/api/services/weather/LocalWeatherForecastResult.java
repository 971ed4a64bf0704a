package com.amap.api.services.weather;

/**
 * 天气预报查询结果类。
 */
public class LocalWeatherForecastResult {
}
