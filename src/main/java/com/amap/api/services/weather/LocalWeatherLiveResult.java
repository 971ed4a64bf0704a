package com.amap.api.services.weather;

/**
 * 天气实时查询结果类。
 */

public class LocalWeatherLiveResult {
}
