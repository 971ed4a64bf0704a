package com.welvarex.ocr.idcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvarex.ocr.card.Card;

public class IDCard extends Card {

    /**
     * 身份证方向枚举
     */
    public Side side;
    public byte[] imageBytes;
    /**
     * The card's fields as recognised or confirmed on the capture screen: ID number, name (front)
     * and validity "yyyyMMdd-yyyyMMdd" or "yyyyMMdd-长期" (back).
     */
    public String strID;
    public String strName;
    public String strValidity;

    public IDCard() {
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public Side getSide() {
        return side;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order here must match the parcel constructor: byte array first, then side, then the
        // fields and the time stamp.
        parcel.writeByteArray(imageBytes);
        parcel.writeSerializable(side);
        parcel.writeString(strID);
        parcel.writeString(strName);
        parcel.writeString(strValidity);
        parcel.writeLong(timeStamp);
    }

    private IDCard(Parcel parcel) {
        this.imageBytes = parcel.createByteArray();
        this.side = (Side) parcel.readSerializable();
        this.strID = parcel.readString();
        this.strName = parcel.readString();
        this.strValidity = parcel.readString();
        this.timeStamp = parcel.readLong();
    }

    public static final Parcelable.Creator<IDCard> CREATOR = new Parcelable.Creator<IDCard>() {

        @Override
        public IDCard createFromParcel(Parcel parcel) {
            return new IDCard(parcel);
        }

        @Override
        public IDCard[] newArray(int i) {
            return new IDCard[i];
        }
    };
}
