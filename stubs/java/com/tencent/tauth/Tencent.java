// Stand-in for the QQ open SDK (com.tencent.tauth, not served): only the members this app calls,
// by the shrunk names it calls them. Without the SDK nothing can reach QQ, so every share reports
// that QQ is not there.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** The error code a share gets: QQ cannot be reached from this build. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Shares to QQ: answers onError at once, since QQ is not there. */
    public void b(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "app id " + mAppId));
        }
    }

    /** Hands a QQ result to listener; no request ever reaches QQ, so there is none to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
