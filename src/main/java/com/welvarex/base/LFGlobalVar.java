/*
 * Process-wide static holder for bitmaps passed between screens. Setting a new card image recycles
 * the previous one first.
 */
package com.welvarex.base;

import android.graphics.Bitmap;

public class LFGlobalVar {
       public static Bitmap cardImage;
       /**
        * The picture ConfirmPictureActivity shows for confirmation.
        */
       public static Bitmap captureBitmap;

       /**
        * Recycles the previous image before storing the new one, so any other holder of the old
        * bitmap must not keep drawing it.
        */
       public static void setCardImage(Bitmap image) {
              recycleCardImage();
              LFGlobalVar.cardImage = image;
       }
       /**
        * The field is nulled only when a live bitmap is recycled. A reference that is already
        * recycled stays in place, so readers also check isRecycled.
        */
       public static void recycleCardImage() {
              if(cardImage != null && !cardImage.isRecycled()) {
                     cardImage.recycle();
                     cardImage = null;
              }
       }
}
