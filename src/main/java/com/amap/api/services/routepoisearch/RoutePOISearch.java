/*
 * Declares the categories a route POI search can target and the listener that receives a
 * RoutePOISearchResult together with an integer error code.
 */
package com.amap.api.services.routepoisearch;

/**
 * 路径POI搜索。
 */

public class RoutePOISearch {

    public enum RoutePOISearchType {
        /**
         * 加油站
         */
        TypeGasStation,
        /**
         * 汽车维修站
         */
        TypeMaintenanceStation,
        /**
         * 取款机
         */
        TypeATM,
        /**
         * 卫生间
         */
        TypeToilet,
        /**
         * Ordinals follow declaration order, so inserting or reordering constants shifts the
         * ordinal of every later one.
         */
        TypeFillingStation,
        /**
         * 服务区
         */
        TypeServiceArea,
        /**
         * 充电桩
         */
        TypeChargeStation,
        /**
         * 餐饮
         */
        TypeFood,
        /**
         * 酒店
         */
        TypeHotel
    }

    /**
     * 路径POI搜索的结果回调接口。
     */
    public interface OnRoutePOISearchListener {
        /**
         * 返回路径POI搜索的结果。
         *
         * @param result 路径POI搜索返回的结果。
         * @param rcode  错误码。
         */
        void onRoutePoiSearched(RoutePOISearchResult result, int rcode);
    }
}
