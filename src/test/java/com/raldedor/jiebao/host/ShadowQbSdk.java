package com.raldedor.jiebao.host;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for the X5 web core set-up (QbSdk), which downloads its core from its
 * servers: no core is loaded, so X5 web views fall back to the system web view.
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {
    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
    }
}
