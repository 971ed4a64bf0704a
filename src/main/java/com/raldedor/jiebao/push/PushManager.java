/*
 * Wraps the push SDK for the app. A lazily created singleton registers the device, tags it, sets a
 * user alias and reports the device token to the app server. register() must run before
 * addAndroidTag or setAlias, since pushAgent is assigned only there. On successful registration
 * the device is tagged "Android". Tag and alias results are ignored, and the token upload's
 * callbacks only defer to the base callback.
 */
package com.raldedor.jiebao.push;

import com.app.model.APPBaseModel;
import com.app.model.impl.APPBaseModelCallback;
import com.elrinex.utils.context.ApplicationProxy;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.utils.XLog;

/**
 * 友盟推送manager
 */

public class PushManager {
    public String TAG = "deviceToken";
    public PushAgent pushAgent;
    public static PushManager instance;

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }

        return instance;
    }

    public void register() {
        pushAgent = PushAgent.getInstance(ApplicationProxy.getInstance().getApplication());

        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onFailure(String s, String s1) {
                XLog.d(TAG, "onFailure:    " + s + "    " + s1);
            }

            @Override
            public void onSuccess(String s) {
                XLog.d(TAG, "deviceToken: " + s);
                // Tagging waits for a successful registration; a failure is only logged and adds
                // no tag.
                addAndroidTag();
            }
        });
    }

    public void addAndroidTag() {
        pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {

            }
        }, "Android");
    }

    public void setAlias(String uid) {
        // The alias is stored under the type "ZJ", and the result callback ignores both success
        // and failure.
        pushAgent.addAlias(uid, "ZJ", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
    }

    public void uploadDeviceToken(String token) {
        APPBaseModel model = new ZJNetworkModel<>(ZJBaseResult.class);

        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUMUploadTokenUrl());
        // The token is sent as the device_token parameter to the URL supplied by NetworkConfig.
        request.addParam("device_token", token);
        model.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ZJBaseResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest request, ZJBaseResult result) {
                super.onSuccess(request, result);
            }

            @Override
            public void onError(ZJNetworkRequest request, ZJBaseResult result, boolean isCanceled) {
                super.onError(request, result, isCanceled);
            }
        });
    }
}
