// Stand-in for the AMap location SDK (com.amap.api.location; see AMapLocationClient): the
// listener the client reports each fix to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
