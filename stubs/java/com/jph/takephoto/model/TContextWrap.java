// Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app calls.
package com.jph.takephoto.model;

import android.app.Activity;

/** The activity photos are taken from. */
public class TContextWrap {

    private final Activity mActivity;

    private TContextWrap(Activity activity) {
        mActivity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return mActivity;
    }
}
