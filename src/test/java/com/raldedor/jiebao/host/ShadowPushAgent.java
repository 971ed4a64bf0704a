package com.raldedor.jiebao.host;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UTrack;
import com.umeng.message.tag.TagManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

/**
 * The host's stand-in for the push service (Umeng's PushAgent), which needs its servers and
 * native parts: registering gives this install a device token of its own (handed to the callback
 * off the main thread, as the service does), and the message handler the app sets is kept, so the
 * app's own code around them runs.
 */
@Implements(PushAgent.class)
public class ShadowPushAgent {
    private static String deviceToken;
    private static UHandler messageHandler;
    private static TagManager tagManager;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        String token = deviceToken;
        new Thread(() -> callback.onSuccess(token)).start();
    }

    @Implementation
    protected void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    @Implementation
    protected UHandler getMessageHandler() {
        return messageHandler;
    }

    @Implementation
    protected TagManager getTagManager() {
        if (tagManager == null) {
            tagManager = ReflectionHelpers.callConstructor(TagManager.class,
                    ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        }
        return tagManager;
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
        return deviceToken == null ? "" : deviceToken;
    }

    /** A fresh install (AppTest, before each test): no token, handler, tags or alias yet. */
    public static void reset() {
        deviceToken = null;
        messageHandler = null;
        tagManager = null;
        lastAlias = null;
    }
}
