/*
 * Logs each response after the chain has handled it. intercept forwards the response first, then
 * starts a WriteTask. That task later reads the same Chain in the background, collects status,
 * URLs, headers and JSON bodies, and hands them to a log helper found by reflection and to XLog. A
 * null response is forwarded and nothing is logged.
 */
package com.raldedor.jiebao.framework.network.interceptor.response;

import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.network.common.MDFNetworkRequest;
import com.elrinex.network.common.MDFNetworkResponse;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.task.MDFAsyncTask;
import com.raldedor.jiebao.utils.XLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Random;

/**
 * 网络请求日志拦截器
 */
public class HttpLogInterceptor implements INetworkInterceptor {
    /**
     * Map键值对转String
     */
    private String formatMap(Map<String, String> aMap) {
        // Writes one key=value line per entry, e.g. a map iterating a=1 then b=2 gives
        // "a=1\nb=2\n". An empty map gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : aMap.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * 添加请求日志信息
     */
    private void addRequestLog(String statusCode, String statusLine, String formParams,
                               String requestBody, String requestUrl,
                               String content) {
        try {
            // The log number joins the current milliseconds and a random long, e.g. "12345|-678",
            // so entries written in the same millisecond are unlikely to share a number.
            String logNo = System.currentTimeMillis() + "|" + new Random().nextLong();

            // The helper class is looked up by name at run time. When it is not on the classpath,
            // the exception is caught below and only that log entry is skipped.
            Class requestLogHelperClazz = Class.forName(
                    "com.wuquxing.debugtool.requestLog.RequestLogHelper");
            Method method;

            method = requestLogHelperClazz.getMethod("addLog",
                    String.class, String.class, String.class, String.class,
                    String.class, String.class, String.class);
            // A new helper instance is created for every log entry through its no-argument
            // constructor.
            Object instance = requestLogHelperClazz.newInstance();
            method.invoke(instance, logNo, statusCode, statusLine, formParams, requestBody, requestUrl, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void intercept(final Chain aArg) throws IOException {
        MDFNetworkResponse aNResponse = (MDFNetworkResponse) aArg.getResponse();
        if (aNResponse==null){
            aArg.proceed(aArg.request(), null);
            return;
        }
        // 将请求event向下分发处理
        aArg.proceed(aArg.request(), aNResponse);
        // 异步线程中写日志
        WriteTask nWriteTask = new WriteTask(MessageSequenceId.gen());
        nWriteTask.setChain(aArg);
        nWriteTask.execute();
    }

    class WriteTask extends MDFAsyncTask {
        public Chain chain;

        public WriteTask(MessageSequenceId id) {
            super(id);
        }

        public void setChain(Chain aChain) {
            chain = aChain;
        }

        @Override
        public Object doTaskInBackground(Object[] objects) {
            // Reads from the chain when the task runs, after proceed has returned, so it logs
            // whatever request and response the chain holds at that point.
            MDFNetworkResponse aNResponse = (MDFNetworkResponse) chain.getResponse();
            MDFNetworkRequest aNRequest = (MDFNetworkRequest) chain.request();
            String aStatusCode = aNResponse.getCode() + "";
            String aStatusLine = aNResponse.getRequestUrl();
            String requestUrl = aNRequest.url();
            String q = formatMap(aNRequest.headers());
            String k = GsonUtils.toJson(aNRequest.body());
            String v = GsonUtils.toJson(aNResponse.getResult());

            // 当请求异常的时候，只会存在aNResponse的error中
            if (!aNResponse.isSuccess()) {
                MDFNetworkResponse.Error error = aNResponse.error();
                if (error != null) {
                    k = error.message;
                    aStatusCode = error.statusCode + "";
                }
            }
            addRequestLog(aStatusCode, requestUrl, q, k, aStatusLine, v);
            XLog.d(requestUrl + "\n" + aStatusCode + "\n" + k + "\n" + aStatusLine);
            return null;
        }

        @Override
        public void onResult(Object o) {

        }
    }
}
