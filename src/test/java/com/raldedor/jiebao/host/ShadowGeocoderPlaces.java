package com.raldedor.jiebao.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's geocoding service (Robolectric's own keeps its answers per Geocoder object, which a
 * test cannot reach): the addresses a test puts in {@link #places}, nearest first, at most as many
 * as asked for. Used by tests of screens that look up where the device is (clock-in).
 */
@Implements(Geocoder.class)
public class ShadowGeocoderPlaces {
    public static final List<Address> places = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
    }
}
