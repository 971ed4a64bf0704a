/*
 * Event holder wrapping one Bitmap frame, set at construction and returned by getFrameBitmap.
 */
package com.welvarex.event;

import android.graphics.Bitmap;

public class NewFrameBmp {

    public Bitmap frameBitmap;

    public NewFrameBmp(Bitmap frameBitmap){
        this.frameBitmap = frameBitmap;
    }
    public Bitmap getFrameBitmap(){
        return frameBitmap;
    }
}
