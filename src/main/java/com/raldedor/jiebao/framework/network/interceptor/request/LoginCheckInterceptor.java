/*
 * Gates asynchronous requests on login state. When the user is logged in, the request continues
 * down the chain. Otherwise a short toast with the request_need_check_login_status string is shown
 * and the chain is interrupted. Synchronous requests pass through without any check.
 */
package com.raldedor.jiebao.framework.network.interceptor.request;

import android.content.ContextWrapper;
import android.widget.Toast;

import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.network.common.MDFNetworkRequest;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import java.io.IOException;

/**
 * 登录拦截器
 */
public class LoginCheckInterceptor implements INetworkInterceptor {
    @Override
    public void intercept(Chain aArg) throws IOException {
        MDFNetworkRequest nRequest = (MDFNetworkRequest) aArg.request();
        boolean bAsync = nRequest.isAsync();
        // 如果是异步请求，则需要判断是否登录
        if (bAsync) {
            // Login state is read when the request is intercepted, not when it was built.
            if (AccountManager.getInstance().isLoggedIn()) {
                aArg.proceed(nRequest, aArg.getResponse());
            } else {
                ContextWrapper context = ApplicationProxy.getInstance().getApplication();
                String message = context.getResources().getString(R.string.request_need_check_login_status);
                // The toast uses the application context, so it needs no Activity. After the
                // interrupt with code 1000 the request is not passed on to later interceptors.
                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        .show();
                // 中断对拦截器的继续回调
                aArg.interrupt(1000);
            }
        } else {
            // 继续分发到下一个拦截器，不做登录状态检查
            aArg.proceed(nRequest, aArg.getResponse());
        }
    }
}
