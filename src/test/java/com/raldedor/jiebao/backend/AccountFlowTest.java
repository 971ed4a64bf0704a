package com.raldedor.jiebao.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.model.APPModelRequest;
import com.app.model.APPNetworkModel;
import com.app.model.impl.APPBaseModelCallback;
import com.app.model.protocol.APPExtendResult;
import com.elrinex.utils.context.ApplicationProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account flow through the library layer's request chain (APPNetworkModel, the request
 * interceptors, the HTTP queue) against the backend stand-in: register with the SMS code, a wrong
 * password is refused with the stand-in's message, the right one logs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountFlowTest {
    /** The login reply as the app's Account reads it (data.mid, data.key, data.user_id). */
    public static class LoginResult extends APPExtendResult {
        /**
         * The fields the test reads from the reply's data object.
         */
        public Data data;

        public static class Data {
            public String mid;
            public String key;
            public String user_id;
        }
    }

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        ApplicationProxy.getInstance().init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port; homePath gives the base the request paths are
        // appended to.
        backend = Backend.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void registeredPhoneLogsInWithItsPasswordOnly() throws Exception {
        String phone = "13900001234";
        assertEquals(0, send("user/send-code", "mobile", phone, "type", "regist").getReturnCode());
        LoginResult registered = send("user/register", "mobile", phone, "code", backend.store.sentCode(phone), "password", "secret1");
        assertEquals(0, registered.getReturnCode());

        LoginResult refused = send("user/login", "username", phone, "password", "wrong");
        assertEquals("密码错误", refused.getReturnMessage());
        assertFalse(refused.isSuccessfulRequest());

        LoginResult login = send("user/login", "username", phone, "password", "secret1");
        assertEquals(0, login.getReturnCode());
        // Register and login returning the same mid shows that login reached the registered
        // account.
        assertEquals(registered.data.mid, login.data.mid);
        assertNotNull(login.data.key);
    }

    /** Sends one form POST through the library's request chain and waits for its callback. */
    private LoginResult send(String path, String... params) throws InterruptedException {
        APPModelRequest request = APPModelRequest.create(backend.homePath() + path);
        // params are name/value pairs and must have an even count; an odd last name would index
        // past the end at params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; success and error both fill it.
        final LoginResult[] reply = new LoginResult[1];
        new APPNetworkModel<APPModelRequest, LoginResult>(LoginResult.class).sendRequest(request,
                new APPBaseModelCallback<APPModelRequest, LoginResult>() {
                    @Override
                    public void onSuccess(APPModelRequest request, LoginResult result) {
                        reply[0] = result;
                    }

                    @Override
                    public void onError(APPModelRequest request, LoginResult result, boolean cacheLoaded) {
                        reply[0] = result;
                    }
                });
        // Callbacks arrive on the main looper, so it is idled in each round; 1000 rounds of 10 ms
        // give about ten seconds of sleep.
        for (int i = 0; i < 1000 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Names the path when no callback arrived in time.
        assertNotNull("no reply to " + path, reply[0]);
        return reply[0];
    }
}
