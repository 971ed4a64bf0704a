package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.col.s.bp;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.interfaces.IWeatherSearch;

/**
 * 天气检索类。查询天气实况数据和未来天气预测。
 */
public class WeatherSearch {
    private IWeatherSearch delegate = null;

    /**
     * 构造函数。
     *
     * @param context 上下文参数。
     */
    public WeatherSearch(Context context) throws AMapException {
        // delegate was just initialised to null, so this branch always runs.
        if (delegate == null) {
            try {
                delegate = new bp(context);
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof AMapException) {
                    throw (AMapException) e;
                }
            }
        }
    }


    /**
     * 天气预报结果的回调接口。
     */
    public interface OnWeatherSearchListener {
        /**
         * 根据参数输入返回天气实况查询结果。
         *
         * @param localWeatherLiveResult 返回的查询结果。
         * @param rCode 搜索错误码。
         */
        public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode);

        /**
         * 根据参数输入返回天气预报查询结果。
         *
         * @param localWeatherForecastResult 返回的查询结果。
         * @param rCode 搜索错误码。
         */
        public void onWeatherForecastSearched(
                LocalWeatherForecastResult localWeatherForecastResult, int rCode);
    }
}
