/*
 * Keeps one lazily created WeChat SDK client and routes the SDK's responses to a single registered
 * callback. getApi must run before handleIntent, or there is no client to dispatch to. Callers set
 * a listener, start a request, then pass the returning Intent to handleIntent. It maps the
 * response error code to success, cancel or failure and then clears the listener. Both the client
 * and the listener are static, so they are shared across the process.
 */
package com.raldedor.jiebao.modules.wx;

import android.content.Context;
import android.content.Intent;

import com.elrinex.utils.GsonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXMananger {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private static IWXAPI api;

    /**
     * Built once with the first caller's Context and reused afterwards, so the app id is
     * registered only on that first call.
     */
    public static IWXAPI getApi(Context context) {
        if (null == api) {
            api = WXAPIFactory.createWXAPI(context, APP_ID, true);

            // 将应用的appId注册到微信
            api.registerApp(APP_ID);
        }
        return api;
    }

    private static WXResultListener resultListener;
    public static void setResultListener(WXResultListener listener) {
        resultListener = listener;
    }

    public static boolean handleIntent(Intent intent) {
        // Until getApi has created the client, no Intent is dispatched and true is returned.
        if (null == api) return true;
        return api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onResp(BaseResp baseResp) {
                if (baseResp == null) {
                    resultListener.onCancel();
                    return;
                }
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        String resultJson = GsonUtils.toJson(baseResp);
                        resultListener.onSuccess(resultJson);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消
                        resultListener.onCancel();
                        break;
                    // Denied authorization and any unlisted error code both report failure.
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        resultListener.onFailure();
                        break;
                    default:
                        resultListener.onFailure();
                        break;
                }

                // Cleared after each response, so the listener must be set again before the next
                // request.
                resultListener = null;
            }

            @Override
            public void onReq(BaseReq baseReq) {
                resultListener = null;
            }
        });
    }

    public interface WXResultListener {
        void onSuccess(String result);
        void onFailure();
        void onCancel();
    }
}
