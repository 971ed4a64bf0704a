/*
 * Checks end to end how APPNetworkModel sends a request to a local HTTP server and how each kind
 * of reply reaches the callback. The cases are a success with parsed data, a non-zero code, a
 * transport or status failure, an unparsable or non-JSON body, and an image reply. The server
 * handler records what it received in fields the tests then assert on. send() pumps the main
 * looper until the Recorder sees a result. Two more tests drive the request queue's cache directly
 * and check that a newer request on one model cancels the earlier one.
 */
package com.app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.app.model.impl.APPBaseModelCallback;
import com.app.model.protocol.APPExtendResult;
import com.elrinex.net.network.http.NetworkResponse;
import com.elrinex.net.network.http.Request;
import com.elrinex.net.network.http.RequestQueue;
import com.elrinex.net.network.http.Response;
import com.elrinex.net.network.http.toolbox.DiskBasedCache;
import com.elrinex.net.network.http.toolbox.HttpHeaderParser;
import com.elrinex.net.network.http.toolbox.Volley;
import com.elrinex.network.common.VerificationCodeData;
import com.elrinex.utils.MDFDeviceUtils;
import com.elrinex.utils.devices.PhoneUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request sent through APPNetworkModel goes the whole chain (interceptors, request queue,
 * OkHttp) to a local HTTP server, and its reply comes back to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APPNetworkModelTest {

    /**
     * The reply shape the model parses into; work_no in the JSON maps to workNo.
     */
    public static class NameResult extends APPExtendResult {
        public Data data;

        public static class Data {
            public String name;
            @SerializedName("work_no")
            public String workNo;
        }
    }

    /**
     * Keeps what each callback got and whether it ran on the main looper. A cancel sets only
     * cancelled, so done() stays false.
     */
    static class Recorder extends APPBaseModelCallback<APPModelRequest, NameResult> {
        boolean cancelled;
        NameResult success;
        NameResult error;
        boolean deliveredOnMainThread;

        @Override
        public void onSuccess(APPModelRequest request, NameResult result) {
            success = result;
            deliveredOnMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(APPModelRequest request, NameResult result, boolean cacheLoaded) {
            error = result;
            deliveredOnMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onCancelRequest(APPModelRequest request) {
            cancelled = true;
        }

        boolean done() {
            return success != null || error != null;
        }
    }

    private HttpServer server;
    private final Map<String, String> receivedForm = new HashMap<>();
    /**
     * Written on the server's thread and read by the test after the reply has arrived.
     */
    private int requestCount;
    private String receivedMethod;
    private String receivedHeader;

    @Before
    public void setUp() throws Exception {
        ApplicationProxy.getInstance().init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            requestCount++;
            receivedMethod = exchange.getRequestMethod();
            receivedHeader = exchange.getRequestHeaders().getFirst("x-test");
            // Every body is read as a form. A GET or empty body therefore puts an empty key with
            // an empty value into receivedForm.
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                receivedForm.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String path = exchange.getRequestURI().getPath();
            String body;
            String type = "application/json; charset=utf-8";
            int status = 200;
            if (path.endsWith("/user/info")) {
                // Echoes the posted id into the name: id 7 gives the name with " 7" appended, so a
                // test can tell which request was answered.
                body = "{\"code\":0,\"msg\":\"\",\"data\":{\"name\":\"张三 " + receivedForm.get("id") + "\",\"work_no\":\"A01\"}}";
            } else if (path.endsWith("/user/broken")) {
                body = "{\"code\":0,\"data\":";
            } else if (path.endsWith("/user/denied")) {
                body = "{\"code\":1001,\"msg\":\"没有权限\",\"data\":{}}";
            } else if (path.endsWith("/user/gt-start")) {
                body = "PNG-CAPTCHA";
                type = "image/png";
            } else if (path.endsWith("/page")) {
                body = "<html>maintenance</html>";
                type = "text/html";
            } else {
                body = "oops";
                status = 500;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            // The length given here becomes Content-Length, so it must be the byte count of the
            // UTF-8 body rather than its character count.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/" + path;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private Recorder send(APPModelRequest request) throws InterruptedException {
        return send(new APPNetworkModel<APPModelRequest, NameResult>(NameResult.class), request);
    }

    private Recorder send(APPNetworkModel<APPModelRequest, NameResult> model, APPModelRequest request)
            throws InterruptedException {
        Recorder recorder = new Recorder();
        model.sendRequest(request, recorder);
        // Workers deliver by posting to the main looper, which Robolectric runs only when idled.
        // The loop therefore idles it every 10 ms for up to 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!recorder.done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply reached the callback", recorder.done());
        return recorder;
    }

    @Test
    public void successfulReplyReachesOnSuccessWithItsData() throws Exception {
        // a phone with a SIM, in a fresh process: its udid comes from its identifiers alone
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimSerialNumber("8986000000000000000");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Clearing the cached identifiers makes the udid be computed afresh from the shadowed
        // device id, SIM serial and ANDROID_ID instead of being reused from an earlier test.
        PhoneUtils.deviceUuid = null;
        PhoneUtils.deviceUuidLegacy = null;
        ReflectionHelpers.setStaticField(MDFDeviceUtils.class, "sUdid", null);
        Recorder recorder = send(APPModelRequest.create(url("user/info")).addParam("id", "7").addHeader("x-test", "yes"));

        assertNull(recorder.error);
        assertEquals("张三 7", recorder.success.data.name);
        assertEquals("A01", recorder.success.data.workNo);
        assertTrue(recorder.deliveredOnMainThread);
        // The request goes out as a POST form carrying the added param and header, plus platform
        // and udid fields that the model adds itself.
        assertEquals("POST", receivedMethod);
        assertEquals("yes", receivedHeader);
        assertEquals("android", receivedForm.get("platform"));
        // The udid sent must equal what PhoneUtils computes for the same identifiers.
        assertEquals("ffffffff863b0beeb62aa1f397caae91", receivedForm.get("udid"));
        assertEquals(receivedForm.get("udid"), PhoneUtils.getDeviceUuidLegacy(app));
    }

    @Test
    public void nonZeroCodeReachesOnErrorWithTheServerCodeAndMessage() throws Exception {
        Recorder recorder = send(APPModelRequest.create(url("user/denied")));

        assertNull(recorder.success);
        assertEquals(1001, recorder.error.getCode());
        assertEquals("没有权限", recorder.error.getMsg());
    }

    @Test
    public void transportFailureReachesOnErrorAsNetworkError() throws Exception {
        int closedPort;
        // Binding to port 0 and closing the socket at once yields a port with nothing listening.
        // The connection is refused, and the model reports code -100.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder recorder = send(APPModelRequest.create("http://127.0.0.1:" + closedPort + "/api/user/info"));

        assertNull(recorder.success);
        assertEquals(-100, recorder.error.getCode());
        assertTrue(recorder.deliveredOnMainThread);
    }

    @Test
    public void serverErrorStatusReachesOnErrorAsNetworkError() throws Exception {
        // An HTTP 500 is reported with the same -100 as a refused connection.
        Recorder recorder = send(APPModelRequest.create(url("crash")));

        assertNull(recorder.success);
        assertEquals(-100, recorder.error.getCode());
    }

    @Test
    public void replyThatDoesNotParseReachesOnErrorAsDataParseError() throws Exception {
        // The body stops right after "data": so JSON parsing fails, and the code is -200.
        Recorder recorder = send(APPModelRequest.create(url("user/broken")));

        assertNull(recorder.success);
        assertEquals(-200, recorder.error.getCode());
    }

    @Test
    public void replyThatIsNotJsonReachesOnErrorWithCode1000() throws Exception {
        // An HTML page sent with status 200 gives code 1000, distinct from the parse failure
        // above.
        Recorder recorder = send(APPModelRequest.create(url("page")));

        assertNull(recorder.success);
        assertNotNull(recorder.error);
        assertEquals(1000, recorder.error.getCode());
    }

    @Test
    public void captchaImageReplySucceedsAndKeepsItsBytes() throws Exception {
        // An image/png reply counts as a success with code 0, and its raw bytes are kept in
        // VerificationCodeData.emptyBytes.
        Recorder recorder = send(APPModelRequest.create(url("user/gt-start")));

        assertNull(recorder.error);
        assertEquals(0, recorder.success.getCode());
        assertArrayEquals("PNG-CAPTCHA".getBytes(StandardCharsets.UTF_8), VerificationCodeData.emptyBytes);
    }

    @Test
    public void queueCachesASuccessfulReplyUnlessTheRequestTurnsCachingOff() throws Exception {
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        final java.util.List<String> delivered = new java.util.ArrayList<>();
        for (final String id : new String[] {"1", "2"}) {
            // Method 0 is GET, per the codes listed on Request. The id travels in the query
            // string, so the server's path check still matches user/info while its form parsing
            // sees an empty body.
            Request<String> request = new Request<String>(0, url("user/info?id=" + id), null) {
                @Override
                public Response<String> parseNetworkResponse(NetworkResponse response, boolean fromCache) {
                    Response<String> parsed = Response.success(id, HttpHeaderParser.parseCacheHeaders(response));
                    parsed.setSuccess(true);
                    return parsed;
                }

                @Override
                public void deliverResponse(String response) {
                    delivered.add(response);
                }
            };
            // Only request 1 allows caching, so only its URL should have an entry.
            request.setShouldCache(id.equals("1"));
            queue.add(request);
        }
        for (long end = System.currentTimeMillis() + 10000; delivered.size() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A fresh DiskBasedCache on the same directory reads what the queue wrote; entries are
        // keyed by the full URL, as getCacheKey returns it.
        DiskBasedCache cache = new DiskBasedCache(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "volley"));
        assertTrue(new String(cache.get(url("user/info?id=1")).data, "UTF-8").contains("A01"));
        assertNull(cache.get(url("user/info?id=2")));
    }

    @Test
    public void newerRequestOnTheSameModelCancelsTheEarlierOne() throws Exception {
        APPNetworkModel<APPModelRequest, NameResult> model = new APPNetworkModel<>(NameResult.class);
        Recorder first = new Recorder();
        // The first request is sent without waiting, so the second is issued while the first is
        // still pending.
        model.sendRequest(APPModelRequest.create(url("user/info")).addParam("id", "1"), first);

        Recorder second = send(model, APPModelRequest.create(url("user/info")).addParam("id", "2"));

        // The earlier request sees only onCancelRequest, and the server counts a single request,
        // so the test expects the first never to reach it.
        assertTrue(first.cancelled);
        assertNull(first.success);
        assertNull(first.error);
        assertEquals("张三 2", second.success.data.name);
        assertEquals(1, requestCount);
    }
}
