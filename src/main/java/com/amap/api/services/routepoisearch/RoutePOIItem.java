package com.amap.api.services.routepoisearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * 包含路径规划点的信息
 * 距离、时间、地址、经纬度、POIId
 */

public class RoutePOIItem implements Parcelable {
    private String a;
    private String f;
    private String b;
    private LatLonPoint kd;
    private float kM;
    private float kF;

    public RoutePOIItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: a, b, kd, kM, kF, then f.
     * Changing either side alone makes every later field read the wrong data.
     */
    protected RoutePOIItem(Parcel in) {
        a = in.readString();
        b = in.readString();
        kd = in.readParcelable(LatLonPoint.class.getClassLoader());
        kM = in.readFloat();
        kF = in.readFloat();
        f = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must mirror the Parcel constructor.
        dest.writeString(a);
        dest.writeString(b);
        dest.writeParcelable(kd, flags);
        dest.writeFloat(kM);
        dest.writeFloat(kF);
        dest.writeString(f);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
