// Stand-in for the AMap location SDK (com.amap.api.location; see AMapLocationClient): the
// options of a location request, as the client reads them.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Hight_Accuracy: the fix comes from satellites or the network, whichever answers first. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long httpTimeOut = 30000;
    boolean needAddress = true;
    boolean locationCacheEnable = true;
    boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
