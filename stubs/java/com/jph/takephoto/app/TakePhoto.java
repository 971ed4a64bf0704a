// Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app calls.
package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    void setTakePhotoOptions(TakePhotoOptions options);

    /** Compress taken photos with config (null: the default size), optionally showing progress. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** Passes on the activity's results; the ones of TakePhoto's own requests are handled. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
