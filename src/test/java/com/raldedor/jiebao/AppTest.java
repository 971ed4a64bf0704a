package com.raldedor.jiebao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.APPModelRequest;
import com.app.model.impl.APPBaseModelCallback;
import com.elrinex.network.common.MDFHttpRequestManager;
import com.elrinex.utils.MDFSharedPreferencesManager;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import org.robolectric.util.ReflectionHelpers;
import com.raldedor.jiebao.backend.Backend;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: the backend stand-in on a free port with the app pointed at it by its
 * setting (system properties read by ZJApplication), the SDKs set up as after consent, and small
 * helpers to wait for replies, sign in, open screens and read what they show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty(ZJApplication.HOME_PATH_PROPERTY, backend.homePath());
        System.setProperty(ZJApplication.WEB_HOME_PATH_PROPERTY, backend.webHomePath());
        System.setProperty(ZJApplication.UPLOAD_HOST_PROPERTY, backend.uploadHost());
        System.setProperty(ZJApplication.WX_API_PATH_PROPERTY, backend.weChatPath());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Each test is a fresh install: drop what the app's singletons kept from the last one. */
    @Before
    public void forgetSession() {
        SharedPreUtils.sharedPreferences = null;
        ReflectionHelpers.setStaticField(MDFSharedPreferencesManager.class, "mPreferences", null);
        ReflectionHelpers.setStaticField(ConfigManager.class, "instance", null);
        // a click debounce still pending from the last test, and its toast bound to the last application
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        com.raldedor.jiebao.utils.NoDoubleClickUtils.lastClickTime = 0; // a tap of the last test, maybe under a second ago
        com.elrinex.baseui.ui.MDFToast.toast = null;
        AccountManager.getInstance().clearUser();
        com.raldedor.jiebao.host.ShadowPushAgent.reset();
        ReflectionHelpers.setStaticField(com.raldedor.jiebao.modules.wx.WXMananger.class, "api", null);
        // the downloader's messages still being handed over when an earlier test's looper was
        // reset would hold back every later one
        ((List<?>) ReflectionHelpers.getField(com.liulishuo.filedownloader.FileDownloadMessageStation.getImpl(), "disposingList")).clear();
        // requests of an earlier test whose replies were dropped with its looper never finish
        synchronized (requests()) {
            requests().clear();
        }
    }

    /** The local broadcast singleton outlives the test's app: drop it, so no receiver is kept twice. */
    @org.junit.After
    public void forgetLocalReceivers() {
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
    }

    protected static ZJApplication app() {
        return (ZJApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (replies arrive from the network threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending requests finish and their replies reach the screens (however long a loaded machine takes). */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 15 || (busy() && System.currentTimeMillis() < end); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a message waits on the main looper or a request of the app's queue has not delivered its reply. */
    private static boolean busy() {
        java.util.Set<?> requests = requests();
        synchronized (requests) {
            return !shadowOf(Looper.getMainLooper()).isIdle() || !requests.isEmpty();
        }
    }

    /** The requests of the app's queue (MDFHttpRequestManager's) still in flight; guard it with its lock. */
    private static java.util.Set<?> requests() {
        return MDFHttpRequestManager.mRequestQueue == null ? new java.util.HashSet<>()
                : ReflectionHelpers.getField(MDFHttpRequestManager.mRequestQueue, "mCurrentRequests");
    }

    /** Registers the phone with the stand-in (SMS code, password) and signs in as the app does. */
    protected static Account.Data signIn(String phone) throws Exception {
        app().initSdks();
        post("user/send-code", "mobile", phone, "type", "regist");
        post("user/register", "mobile", phone, "code", backend.store.sentCode(phone), "password", "secret1");
        Account login = post(Account.class, "user/login", "username", phone, "password", "secret1");
        AccountManager accounts = AccountManager.getInstance();
        accounts.setUserId(login.data.user_id);
        accounts.setMid(login.data.mid);
        accounts.setAppKey(login.data.key);
        accounts.setPhone(phone);
        accounts.saveUser(login.data);
        return login.data;
    }

    protected static Account post(String path, String... params) throws Exception {
        return post(Account.class, path, params);
    }

    /** One request through the app's request chain (with the session headers), waiting for its reply. */
    protected static <R extends com.app.model.protocol.APPExtendResult> R post(Class<R> type, String path, String... params) throws Exception {
        ZJNetworkRequest request = ZJNetworkRequest.create(backend.homePath() + path);
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        final List<R> reply = new ArrayList<>();
        new ZJNetworkModel<R>(type).sendRequest(request, new APPBaseModelCallback<APPModelRequest, R>() {
            @Override
            public void onSuccess(APPModelRequest r, R result) {
                reply.add(result);
            }

            @Override
            public void onError(APPModelRequest r, R result, boolean cacheLoaded) {
                reply.add(result);
            }
        });
        waitUntil(() -> !reply.isEmpty());
        return reply.get(0);
    }

    protected static <T extends Activity> T open(Class<T> type) throws Exception {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** The texts a person sees on the screen, in order. */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    protected static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible view showing exactly this text (or its nearest clickable parent). */
    protected static void click(View root, String text) throws Exception {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What each row of a list shows (its visible texts), one string per row. */
    protected static List<String> rows(android.widget.Adapter adapter, ViewGroup parent) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(adapter.getView(i, null, parent), row);
            out.add(row.toString());
        }
        return out;
    }

    /** Taps the view and lets the screen settle (butterknife's click debounce resets on the looper). */
    protected static void tap(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** The next screen the activity opened, past the permission requests made on the way. */
    protected static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null && next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** The text of the last toast (the app's toasts show it in their own view, id text_toast). */
    protected static String toastText() {
        android.widget.Toast last = org.robolectric.shadows.ShadowToast.getLatestToast();
        return last == null ? null : ((TextView) last.getView().findViewById(R.id.text_toast)).getText().toString();
    }

    /** Runs the main looper until the list's request has been answered. */
    protected static void loaded(com.raldedor.jiebao.framework.ui.ZJBaseListPresenter<?> list) throws Exception {
        waitUntil(() -> !list.isLoading);
    }

    /**
     * The host starts no services: FileDownloader's downloads run in the service Robolectric builds here.
     * That service (its own process on a device) shares the app's statics here: the connection kept
     * from an earlier test is dropped, and the app keeps its own receiver of the service's messages.
     */
    /**
     * WeChat is another app: a stand-in for its API keeps the requests the app sends it (shares,
     * sign-ins) and hands the app WeChat's answers to a sign-in (see weChatAnswers).
     */
    @SuppressWarnings("unchecked")
    protected static <T extends com.tencent.mm.opensdk.modelbase.BaseReq> List<T> weChatReceives() {
        List<T> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        Class<?> api = com.tencent.mm.opensdk.openapi.IWXAPI.class;
        ReflectionHelpers.setStaticField(com.raldedor.jiebao.modules.wx.WXMananger.class, "api",
                java.lang.reflect.Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((T) args[0]);
                    }
                    if (method.getName().equals("handleIntent")) {
                        ((com.tencent.mm.opensdk.openapi.IWXAPIEventHandler) args[1]).onResp(new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp(((Intent) args[0]).getExtras()));
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
                }));
        return sent;
    }

    /** WeChat answers the app (a sign-in's SendAuth.Resp) by opening its WXEntryActivity. */
    protected static void weChatAnswers(com.tencent.mm.opensdk.modelbase.BaseResp resp) throws Exception {
        android.os.Bundle answer = new android.os.Bundle();
        resp.toBundle(answer);
        open(com.raldedor.jiebao.wxapi.WXEntryActivity.class, new Intent(app(), com.raldedor.jiebao.wxapi.WXEntryActivity.class).putExtras(answer));
    }

    /**
     * Fresco's pipeline on the host: its native memory library is absent and Robolectric's
     * BitmapFactory ignores the reused bitmap its platform decoder demands, so the app's pipeline
     * is set up again with Java-heap buffers and a plain BitmapFactory decoder.
     */
    protected static void frescoDecodesOnTheHost() {
        com.facebook.drawee.backends.pipeline.Fresco.shutDown();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(app(), com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(app())
                .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder((encoded, length, quality, options) -> new com.facebook.imagepipeline.image.CloseableStaticBitmap(
                        android.graphics.BitmapFactory.decodeStream(encoded.getInputStream(), null, MUTABLE),
                        com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser.getInstance(), quality, 0))
                .build());
    }

    /** Fresco's own decoder gives mutable bitmaps. */
    private static final android.graphics.BitmapFactory.Options MUTABLE = new android.graphics.BitmapFactory.Options();
    static {
        MUTABLE.inMutable = true;
    }

    protected static void fileDownloaderServiceRuns() {
        Class<com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService> type =
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        ReflectionHelpers.setField(ReflectionHelpers.getField(com.liulishuo.filedownloader.FileDownloadServiceProxy.getImpl(), "handler"), "service", null);
        com.liulishuo.filedownloader.FileDownloader.getImpl();
        com.liulishuo.filedownloader.message.MessageSnapshotFlow flow = com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl();
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.MessageReceiver appSide = ReflectionHelpers.getField(flow, "receiver");
        android.os.IBinder binder = Robolectric.buildService(type).create().get().onBind(new Intent(app(), type));
        flow.setReceiver(appSide);
        shadowOf(app()).setComponentNameAndServiceForBindService(new android.content.ComponentName(app(), type), binder);
    }
}
