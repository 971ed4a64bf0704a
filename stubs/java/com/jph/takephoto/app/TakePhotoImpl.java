// Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Keeps the options and compression settings. It handles only results of requests it started
 * itself; none of the calls this app makes starts one, so other results pass through untouched.
 */
public class TakePhotoImpl implements TakePhoto {

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private TakePhotoOptions mOptions;
    private CompressConfig mCompressConfig;
    private boolean mShowCompressDialog;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        mOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        mCompressConfig = config != null ? config : new CompressConfig(100 * 1024);
        mShowCompressDialog = showCompressDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
