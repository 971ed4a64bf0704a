package com.welvarex.base;

import android.graphics.Bitmap;

public class LFGlobalVar {
       public static Bitmap cardImage;

       /**
        * Recycles any previous bitmap first, so older references to it become unusable.
        */
       public static void setCardImage(Bitmap image) {
              recycleCardImage();
              LFGlobalVar.cardImage = image;
       }
       public static void recycleCardImage() {
              if(cardImage != null && !cardImage.isRecycled()) {
                     cardImage.recycle();
                     cardImage = null;
              }
       }
}
