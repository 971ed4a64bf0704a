/*
 * Result type handed to onRoutePoiSearched; it declares no fields.
 */
package com.amap.api.services.routepoisearch;

public class RoutePOISearchResult {
}
