/*
 * Checks each response's code. Codes 401 and 402 send a local broadcast asking for a re-login
 * dialog with the response message and end the chain there. Any other code passes the response on
 * unchanged. A null response is forwarded as null, so later interceptors still run.
 */
package com.raldedor.jiebao.framework.network.interceptor.response;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.network.common.MDFNetworkResponse;
import com.elrinex.utils.context.ApplicationProxy;

import java.io.IOException;

/**
 * 公共错误码拦截处理
 */
public class CommonErrorInterceptor implements INetworkInterceptor {
    @Override
    public void intercept(Chain aArg) throws IOException {
        MDFNetworkResponse aNResponse = (MDFNetworkResponse) aArg.getResponse();
        if (aNResponse==null){
            aArg.proceed(aArg.request(), null);
            return;
        }
        int resultCode = aNResponse.getCode();
        String mMessage = aNResponse.getMsg();
        String msg = aNResponse.getMsg();
        switch (resultCode) {
            case 401:
            case 402:
                // 发送Control消息(去登录，重新登录)
                Intent intent = new Intent("show_relogin_dialog");
                // Receivers registered with LocalBroadcastManager for the "show_relogin_dialog"
                // action get the message under the "show_relogin_message" extra. proceed is not
                // called for these codes.
                intent.putExtra("show_relogin_message", msg);
                LocalBroadcastManager.getInstance(ApplicationProxy.getInstance().getApplicationContext())
                        .sendBroadcast(intent);
                // 不需要调用Chain的proceed继续回调了
                break;
            default:
                aArg.proceed(aArg.request(), aNResponse);
                break;
        }
    }
}
