// Stand-in for the QQ open SDK (com.tencent.tauth, not served): only the members this app calls.
// QQ cannot be had here, so this stands in for a QQ that takes every share: it keeps what it was
// handed in lastShared and answers onComplete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** What the last share handed to QQ: its params, the Qzone flag included. */
    public static Bundle lastShared;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Shares to QQ: QQ keeps the params and reports the share completed, with what it kept. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShared = new Bundle(params);
        if (listener != null) {
            listener.onComplete(lastShared);
        }
    }

    /** Hands a QQ result to listener; shares are answered at once, so no result comes back here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
