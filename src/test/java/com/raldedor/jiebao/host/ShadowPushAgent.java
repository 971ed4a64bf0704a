package com.raldedor.jiebao.host;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for the push service (Umeng's PushAgent), which needs its servers and
 * native parts: the device gets no push registration, so the app's own code around it runs.
 */
@Implements(PushAgent.class)
public class ShadowPushAgent {
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void register(IUmengRegisterCallback callback) {
    }

    @Implementation
    protected void setMessageHandler(UHandler handler) {
    }

    /** The last alias the app gave this device ("type:alias"), for tests to read. */
    public static String lastAlias;

    @Implementation
    protected void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        lastAlias = type + ":" + alias;
    }

    @Implementation
    protected void onAppStart() {
    }

    @Implementation
    protected String getRegistrationId() {
        return "";
    }
}
