// Stand-in for the AMap search SDK's place search (com.amap.api.services.poisearch; the served
// build asks AMap's place service, which cannot be reached here). There is no place service on
// the device, so nearby places are what Android's Geocoder gives for the bound's centre: each
// address it returns within the radius is a place (name = the address's feature name, snippet =
// its first address line), nearest first when the bound asks for it; a page is pageSize of them.
// The search runs off the main thread and reports on it: code 1000 with the places, or 1804 when
// the Geocoder is missing or fails. Keyword, category and city are not used: the Geocoder has
// none. Only the members this app calls.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private static final int CODE_OK = 1000;
    private static final int CODE_FAILED = 1804;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    public PoiSearch(Context context, Query query) throws AMapException {
        if (!ServiceSettings.isPrivacyAgreed()) {
            throw new AMapException("privacy terms not agreed");
        }
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PoiResult result = null;
            int code = CODE_OK;
            try {
                result = new PoiResult(search());
            } catch (IOException | RuntimeException e) {
                code = CODE_FAILED;
            }
            PoiResult found = result;
            int reply = code;
            main.post(() -> listener.onPoiSearched(found, reply));
        }).start();
    }

    private ArrayList<PoiItem> search() throws IOException {
        if (!Geocoder.isPresent()) {
            throw new IOException("no geocoder on this device");
        }
        int skip = Math.max(0, query.pageNum - 1) * query.pageSize;
        LatLonPoint c = bound.center;
        List<Address> addresses = new Geocoder(context).getFromLocation(c.getLatitude(), c.getLongitude(), skip + query.pageSize);
        ArrayList<PoiItem> places = new ArrayList<>();
        for (int i = 0; addresses != null && i < addresses.size(); i++) {
            Address a = addresses.get(i);
            LatLonPoint p = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : c;
            if (distance(c, p) <= bound.radius) {
                String line = a.getAddressLine(0);
                places.add(new PoiItem("place-" + i, p, a.getFeatureName() != null ? a.getFeatureName() : line, line));
            }
        }
        if (bound.distanceSort) {
            Collections.sort(places, (x, y) -> Float.compare(distance(c, x.getLatLonPoint()), distance(c, y.getLatLonPoint())));
        }
        return new ArrayList<>(places.subList(Math.min(skip, places.size()), places.size()));
    }

    private static float distance(LatLonPoint from, LatLonPoint to) {
        float[] metres = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
        return metres[0];
    }
}
