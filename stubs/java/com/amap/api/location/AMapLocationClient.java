// Stand-in for the AMap location SDK's client (com.amap.api.location; the served build needs
// AMap's network service, which cannot be reached here): hands on to Android's LocationManager.
// startLocation gives the last known fix at once when the option allows cached fixes, else the
// next fix from the GPS or network provider (the first to answer); with setNeedAddress the
// address and place name come from Android's Geocoder, off the main thread. Without a fix within
// the option's time-out, or without permission or an enabled provider, the listener gets a
// location whose error code is ERROR_NO_LOCATION. Only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    public static final int ERROR_NO_LOCATION = 12;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static boolean privacyAgreed;

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::onFix;
    private final Runnable timeOut = () -> {
        stop();
        report(new AMapLocation(LocationManager.GPS_PROVIDER, ERROR_NO_LOCATION));
    };
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean located;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** As the SDK: no client before the user has agreed to the privacy terms. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyAgreed) {
            throw new Exception("privacy terms not agreed");
        }
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        located = false;
        try {
            Location last = option.locationCacheEnable ? lastKnown() : null;
            if (last != null) {
                onFix(last);
                if (option.onceLocation) {
                    return;
                }
            }
            boolean asked = false;
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
                    asked = true;
                }
            }
            if (asked) {
                main.postDelayed(timeOut, option.httpTimeOut);
            } else {
                report(new AMapLocation(LocationManager.GPS_PROVIDER, ERROR_NO_LOCATION));
            }
        } catch (SecurityException e) {
            report(new AMapLocation(LocationManager.GPS_PROVIDER, ERROR_NO_LOCATION));
        }
    }

    public void stopLocation() {
        stop();
    }

    public void onDestroy() {
        stop();
        listener = null;
    }

    private void stop() {
        main.removeCallbacks(timeOut);
        manager.removeUpdates(updates);
    }

    private Location lastKnown() {
        for (String provider : PROVIDERS) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                return last;
            }
        }
        return null;
    }

    private void onFix(Location fix) {
        main.removeCallbacks(timeOut);
        if (option.onceLocation) {
            // one fix per start, whichever provider answers first
            if (located) {
                return;
            }
            located = true;
            stop();
        }
        AMapLocation location = new AMapLocation(fix);
        if (!option.needAddress || !Geocoder.isPresent()) {
            report(location);
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.address = found.get(0).getAddressLine(0);
                    location.poiName = found.get(0).getFeatureName();
                }
            } catch (Exception e) {
                // no address for this fix: the fix alone is reported
            }
            report(location);
        }).start();
    }

    private void report(AMapLocation location) {
        main.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
