/*
 * Builds an APPInterceptorCall around an APPModelRequest and gives its client one more request
 * interceptor, which stores the request it receives and interrupts the chain with code 7. The
 * callback's onInterrupt records that code, so a test knows the chain reached the stored request.
 * Each test then checks what the call carried onto the MDFNetworkRequest: the async and cache
 * flags, the timeout for a level, a retry count from APPRetryConfig, and parameters added both up
 * front and late. APPRetryConfig's state is static, so tearDown resets it after every test.
 */
package com.app.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.model.APPModelRequest;
import com.app.model.config.APPRetryConfig;
import com.app.model.config.TimeoutPreferencesManager;
import com.app.model.protocol.APPExtendResult;
import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.network.common.MDFNetworkRequest;
import com.elrinex.utils.context.ApplicationProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * What an APPModelRequest asks for (login check, timeout level, retries, late parameters) reaches
 * the network request that the interceptors and the queue work on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APPInterceptorCallTest {

    /**
     * The request the added interceptor caught; it stays null if the chain never reaches that
     * interceptor.
     */
    private MDFNetworkRequest seen;
    /**
     * Set by onInterrupt; runUntilSent expects 7, the code the added interceptor interrupts with.
     */
    private int interruptCode;

    @Before
    public void setUp() {
        // Gives ApplicationProxy the Robolectric application before any call is built.
        ApplicationProxy.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The retry map and the enabled flag are static, so a count put by one test would
        // otherwise reach the next.
        APPRetryConfig.retryCountMap.clear();
        APPRetryConfig.setEnabled(false);
    }

    /** Runs the call's chain up to an interceptor placed before the server call, which records the request. */
    private void runUntilSent(APPModelRequest request) {
        APPInterceptorCall<APPModelRequest, APPExtendResult> call = new APPInterceptorCall<>(request, APPExtendResult.class,
                new APPBaseModelCallback<APPModelRequest, APPExtendResult>() {
                    @Override
                    public void onInterrupt(int code, String msg) {
                        interruptCode = code;
                    }
                });
        // The call gets a copy of its client with the recording interceptor added; interrupting
        // with 7 stops the chain at that point.
        call.mClient = call.mClient.newBuilder().addRequestInterceptor(new INetworkInterceptor() {
            @Override
            public void intercept(Chain chain) {
                seen = (MDFNetworkRequest) chain.request();
                chain.interrupt(7);
            }
        }).build();
        call.execute();
        // Callbacks posted to the main looper run only when it is idled, so onInterrupt has not
        // run before this.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the chain did not reach the last request interceptor", seen);
        assertEquals(7, interruptCode);
    }

    @Test
    public void loginFlagAndTimeoutLevelReachTheNetworkRequest() {
        // Level 2 maps to 7000 ms under both settings (Wi-Fi/4G and other networks), so the
        // expected timeout holds whichever network type the call sees.
        TimeoutPreferencesManager.getInstance().setDefaultWifi4GTimeout(2, 7000);
        TimeoutPreferencesManager.getInstance().setDefaultOtherTimeout(2, 7000);

        // setTimeout takes a level, here 2, not milliseconds.
        runUntilSent(APPModelRequest.create("http://127.0.0.1/api/list").setTimeout(2));

        assertTrue(seen.isAsync());
        assertFalse(seen.cache());
        assertEquals(7000, seen.timeout());
    }

    @Test
    public void retryCountConfiguredForThePathIsApplied() throws Throwable {
        APPRetryConfig.setEnabled(true);
        APPRetryConfig.putRetryCount("http://other.host/api/list", 2);

        runUntilSent(APPModelRequest.create("http://127.0.0.1/api/list?page=1"));

        assertEquals(2, seen.getRetryCount());
    }

    @Test
    public void parametersPreparedLateAreOfferedToTheNetworkRequest() {
        APPModelRequest request = APPModelRequest.create("http://127.0.0.1/api/list").addParam("page", "1");
        // The callback receives a parameter map and adds to it after the request is built, unlike
        // page, which addParam set up front.
        request.setParamsPrepareCallback(new APPModelRequest.RequestParamsPrepareCallback() {
            @Override
            public void prepare(Map<String, String> paramsMap) {
                paramsMap.put("sign", "late");
            }
        });

        runUntilSent(request);

        // page, added up front, is in the request body.
        assertEquals("1", seen.body().get("page"));
        // sign, added by the callback, is read from the request's prepare() parameters rather than
        // its body.
        assertEquals("late", seen.prepare().getParams().get("sign"));
    }
}
