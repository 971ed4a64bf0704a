// Stand-in for the AMap search SDK (com.amap.api.services; see poisearch.PoiSearch): the error
// a search throws.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
