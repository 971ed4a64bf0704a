package com.welvarex.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Stand-in for the card-capture SDK's camera scanner, which did not come with the sources. The
 * camera here is the device's camera app: each (re)start of the scan asks it for one picture,
 * which comes back to the scanning activity's onActivityResult under REQUEST_PICTURE.
 */
public abstract class CardScanner {

    public static final int REQUEST_PICTURE = 0x4c46;

    public Activity activity;

    public CardScanner(Context context, int windowHeight, boolean dismissVibrator) {
        this.activity = (Activity) context;
    }

    protected abstract CardRecognizer createRecognizer(Context context) throws RecognizerInitFailException;

    public void restartScan() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
    }
}
