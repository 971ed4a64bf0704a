/*
 * Card result that holds its picture as encoded image bytes and carries only those bytes through a
 * Parcel, which CREATOR rebuilds with the private parcel constructor. Each getCardImage call
 * decodes the bytes anew.
 */
package com.welvarex.ocr.bankcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvarex.ocr.card.Card;

public class BankCard extends Card {

    public byte[] imageBytes;

    public byte[] getImageBytes() {
        return imageBytes;
    }

    /**
     * The card picture decoded from imageBytes; null when there are none.
     */
    public Bitmap getCardImage() {
        return imageBytes == null ? null : BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parcel constructor reads back just this one byte array, so any field added to the
        // parcel must be written here and read there in the same order.
        parcel.writeByteArray(this.imageBytes);
    }

    private BankCard(Parcel parcel) {
        this.imageBytes = parcel.createByteArray();
    }

    public static final Parcelable.Creator<BankCard> CREATOR=new Parcelable.Creator<BankCard>() {

        @Override
        public BankCard createFromParcel(Parcel parcel) {
            return new BankCard(parcel);
        }

        @Override
        public BankCard[] newArray(int i) {
            return new BankCard[i];
        }
    };
}
