package com.raldedor.jiebao.host;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's stand-in for the analytics and push set-up (Umeng's UMConfigure), which reports to its servers. */
@Implements(UMConfigure.class)
public class ShadowUMConfigure {
    @Implementation
    protected static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
