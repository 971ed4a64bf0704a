/*
 * Holds one point of interest found along a route (id, title, coordinates, distance, duration and
 * cpid) and lets Android pass it between components as a Parcel. writeToParcel flattens the
 * fields, and CREATOR rebuilds an item through the protected Parcel constructor. The public
 * no-argument constructor leaves every field null or zero.
 */
package com.amap.api.services.routepoisearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * 包含路径规划点的信息
 * 距离、时间、地址、经纬度、POIId
 */

public class RoutePOIItem implements Parcelable {
    private String id;
    private String cpid;
    private String title;
    private LatLonPoint point;
    private float distance;
    private float duration;

    public RoutePOIItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, title, point, distance,
     * duration, then cpid.
     * Changing either side alone makes every later field read the wrong data.
     */
    protected RoutePOIItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        // LatLonPoint's class loader is passed so the nested Parcelable can be resolved. A null
        // point written by writeParcelable reads back as null.
        point = in.readParcelable(LatLonPoint.class.getClassLoader());
        distance = in.readFloat();
        duration = in.readFloat();
        cpid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeParcelable(point, flags);
        dest.writeFloat(distance);
        dest.writeFloat(duration);
        dest.writeString(cpid);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android unparcels only through a public static field named exactly CREATOR. newArray just
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<RoutePOIItem> CREATOR = new Parcelable.Creator<RoutePOIItem>() {

        @Override
        public RoutePOIItem createFromParcel(Parcel source) {
            return new RoutePOIItem(source);
        }

        @Override
        public RoutePOIItem[] newArray(int size) {
            return new RoutePOIItem[size];
        }
    };
}
