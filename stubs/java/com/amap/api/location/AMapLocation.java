// Stand-in for the AMap location SDK (com.amap.api.location; see AMapLocationClient): one fix
// from Android's location service, with the address Android's Geocoder gives for it, if any.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String address;
    String poiName;

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    /** 0 for a fix; {@link AMapLocationClient#ERROR_NO_LOCATION} when none can be had. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
