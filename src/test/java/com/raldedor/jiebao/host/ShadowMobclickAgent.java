/*
 * Replaces five static MobclickAgent calls with empty bodies: page start, page end, resume, pause
 * and event. Under Robolectric these calls return at once and send nothing.
 */
package com.raldedor.jiebao.host;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's stand-in for the analytics service (Umeng's MobclickAgent), which reports to its servers. */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    @Implementation
    protected static void onPageStart(String page) {
    }

    @Implementation
    protected static void onPageEnd(String page) {
    }

    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }

    /**
     * Only this two-argument onEvent is replaced; other overloads keep their real code.
     */
    @Implementation
    protected static void onEvent(Context context, String event) {
    }
}
