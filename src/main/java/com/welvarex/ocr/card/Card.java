/*
 * Parcelable base for recognition results that leaves parcel writing to subclasses.
 */
package com.welvarex.ocr.card;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Card implements Parcelable {
    public enum Side {
        FRONT, BACK
    }

    /**
     * Each instance allocates 1,024,000 ints up front, about 4 MB (1,024,000 × 4 bytes), whether
     * or not they are filled.
     */
    public int[] pixelBuffer = new int[1024000];

    public long timeStamp;

    public Card() {
    }

    public int[] getPixelBuffer() {
        return this.pixelBuffer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public abstract void writeToParcel(Parcel parcel, int i);
}
