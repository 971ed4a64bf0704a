package com.raldedor.jiebao.html;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.StringUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.html.xintai.WBH5FaceVerifySDK;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.wx.share.ShareResult;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.utils.XLog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class XTJsBridgeActivity extends ZJBaseFragmentActivity {
    /**
     * Intent extra and saved-state key for the title. onSaveInstanceData reuses it, so restored
     * and freshly started pages read the same key.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    public final String TAG = "JB";
    /**
     * Created lazily by registerReceivers and unregistered in onDestroy only if it was ever
     * created.
     */
    public BroadcastReceiver receiver;

    public final String BASE_URL = "https://app.plan-host.example";
    public final String PLAN_PDF_URL = BASE_URL + "/plan//static/pdf/web/viewer.html?file=";
    public final String MANAGE_PDF_URL = BASE_URL + "/manage//static/pdf/web/viewer.html?file=";

    public String mTitle;
    public String url;
    public BridgeWebView webView;

    public ValueCallback<Uri[]> fileChooserCallback;
    public static final int REQUEST_CODE = 1;
    public Uri imageUri;

    public ShareView shareView;
    public String shareContent;

    /**
     * Starts the page on top of the caller's current stack.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, XTJsBridgeActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    /**
     * startActivities places HomeActivity beneath the web page, so backing out of the page lands
     * on home. CLEAR_TOP on the home intent removes activities above an existing HomeActivity
     * instance.
     */
    public static void startWithHome(Context context, String title, String url) {
        Intent intent = new Intent(context, XTJsBridgeActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);

        Intent intentHome = new Intent(context, HomeActivity.class);
        intentHome.putExtra("INIT_ITEM_TYPE", 0);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivities(new Intent[]{intentHome, intent});
    }

    /**
     * Listens for the local "js_back" broadcast and answers the stored goLogin request with JS_OK
     * and no args.
     */
    private void registerReceivers() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // getAction() is switched on directly, so a broadcast with a null action would
                    // throw; only "js_back" is registered in the filter.
                    switch (intent.getAction()) {
                        case "js_back":
                            pubBackHtmlMethod.code = InJavaScript.JS_OK;
                            pubBackHtmlMethod.args = null;

                            callBackH5(pubBackHtmlMethod);
                            break;
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("js_back");
        // Unregistering first keeps one registration when goLogin is triggered several times.
        // Without it, each extra registration would deliver the callback to the page once more.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * 注册默认的handler
     */
    private void registerJsHandlers() {
        // shareSeed arrives by bridge as well as by window.ptr.shareSeed, and both paths end in
        // the same method.
        webView.registerHandler("shareSeed", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (StringUtils.isEmpty(data)) {
                    XLog.d("shareSeed ~ 分享参数有误");
                    return;
                }
                XTJsBridgeActivity.this.shareSeed(data);
            }
        });
        webView.registerHandler("shareWeChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                handleShareJson(data);
            }
        });
        // Only the exact text "true", in any case, shows the toast. Any other payload is ignored,
        // and no reply is sent to the page.
        webView.registerHandler("tokenExpired", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if ("true".equalsIgnoreCase(data)) {
                    showLongToast("您已长时间未操作，请返回重新进入");
                }
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        if (webView != null) {

            // Lets the face-verification helper attach its own setup to this WebView first.
            WBH5FaceVerifySDK.getInstance().setupWebView(webView, getApplicationContext());// 人脸核身

            WebSettings webSettings = webView.getSettings();
            /***** 让 js 支持 *******/
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            /*******定位********/
            webSettings.setGeolocationEnabled(true);

            // 加载网络图片
            webSettings.setBlockNetworkImage(false);

            // Appends an app token and the version name to the default user agent, so the page can
            // read them from navigator.userAgent.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + "com.wuquxing.app/" + AndroidUtils.getVersionName());
            /********缓存设置********/
            webSettings.setDatabaseEnabled(true);
            // Database and app-cache files go into app-private directories obtained through
            // getDir, which creates them when absent.
            String dir = getContext().getDir("databases", Context.MODE_PRIVATE).getPath();
            webSettings.setDatabasePath(dir);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAppCacheEnabled(true);
            String appCachePath = getContext().getDir("appcache", Context.MODE_PRIVATE).getPath();
            webSettings.setAppCachePath(appCachePath);

            // Exposes the @JavascriptInterface methods of this activity to the page as window.ptr.
            // These calls arrive on a WebView background thread, which is why they post UI work
            // with runOnUiThread.
            webView.addJavascriptInterface(this, "ptr");

            // The client must extend BridgeWebViewClient, because the JsBridge message protocol
            // depends on it.
            webView.setWebViewClient(new CustomerWebViewClient(webView));
            webView.setWebChromeClient(new CustomerWebChromeClient());
        } else {
            XLog.e("web view is null");
        }
    }

    /**
     * Strips the right-hand navigation buttons, so share or download icons from an earlier page do
     * not linger.
     */
    public void resetTitleBar() {

        removeRightButton();

    }

    private class CustomerWebChromeClient extends WebChromeClient {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The face-verification helper gets the first chance at the file request. If it
            // accepts, it owns the callback.
            if (WBH5FaceVerifySDK.getInstance().showFileChooser(webView, filePathCallback, (Activity) getContext(), fileChooserParams)) {// 人脸核身
                return true;
            }

            // The callback is kept until onActivityResult or cancelFileChooser passes it a value.
            // Returning true tells WebView the request is being handled.
            fileChooserCallback = filePathCallback;
            openImagePicker(fileChooserParams.isCaptureEnabled());
            return true;
        }

        /**
         * Two-argument file chooser signature used by older WebViews. Only the face-verification
         * helper responds to it here.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            if (WBH5FaceVerifySDK.getInstance().openFileChooser(uploadFile, acceptType, XTJsBridgeActivity.this)) { // 人脸核身
                return;
            }
        }

        /**
         * Same as the two-argument version, with the capture hint ignored.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (WBH5FaceVerifySDK.getInstance().openFileChooser(uploadFile, acceptType, XTJsBridgeActivity.this)) { // 人脸核身
                return;
            }
        }

    }

    private class CustomerWebViewClient extends BridgeWebViewClient {
        public CustomerWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            currentPageUrl = url;
            XLog.e(TAG, "onPageStarted url : " + url);
            XLog.e(TAG, "onPageStarted mShareContent : " + shareContent);
            // 合作方页面分享
            if (url.contains(".partner-insurer.example/agentwap/aplyInsure/prodetail.do")) {
                handleShareJson(shareContent);
            } else {
                resetTitleBar();
            }
        }
    }

    /**
     * Holds the latest goLogin or setWebTitle request. The "js_back" receiver and the title
     * Runnable read it later, so a newer request replaces the one that will be answered.
     */
    public HtmlMethod pubBackHtmlMethod = new HtmlMethod();

    private volatile String currentPageUrl;

    private boolean isStartPageHost() {
        String host = currentPageUrl == null ? null : Uri.parse(currentPageUrl).getHost();
        return host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public void todo(String jo) {
        XLog.d(TAG, jo);

        HtmlMethod method = new HtmlMethod();
        try {
            JSONObject json = new JSONObject(jo);
            method.code = json.optString("code");
            method.action = json.optString("action");
            method.callback = json.optString("callback");

            method.args = json.opt("args");
            method.msg = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ("getUserInfo".equalsIgnoreCase(method.action)) {
            Account.Data data;
            // Real account data goes back only when the user is logged in and the current page is
            // on the start URL's host. Otherwise the page gets an empty account named as a guest.
            // The password field is cleared in both cases.
            if (AccountManager.getInstance().isLoggedIn() && isStartPageHost()) {
                data = AccountManager.getInstance().getUser();
                data.pwd = null;
            } else {
                data = new Account.Data();
                data.pwd = null;
                data.nick_name = "游客";
            }
            method.args = data;
            callBackH5(method);
        } else if ("goLogin".equalsIgnoreCase(method.action)) {

            // Stored so the "js_back" broadcast can reply to this request's callback once the
            // login screen returns control.
            pubBackHtmlMethod = method;
            startActivity(new Intent(this, LoginActivity.class).putExtra("reLogin", true));
            registerReceivers();
        } else if ("setWebTitle".equalsIgnoreCase(method.action)) {

            pubBackHtmlMethod = method;
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // args is cast to String when the Runnable runs and reads pubBackHtmlMethod at
                    // that moment, not when the call arrived.
                    getNavigationBar().setTitle((String) pubBackHtmlMethod.args);
                }
            });

            // The page receives JS_OK right away, before the title change has necessarily run on
            // the UI thread.
            method.code = InJavaScript.JS_OK;
            callBackH5(method);
        } else if ("shareWeChat".equalsIgnoreCase(method.action)) {

            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty args keep the previous shareContent, so the page can re-show its last
                    // share setup without resending it.
                    if (method.args != null && StringUtils.isNotEmpty(method.args.toString())) {
                        shareContent = method.args.toString();
                    }
                    handleShareJson(shareContent);
                }
            });
        }
    }

    @JavascriptInterface
    public void shareSeed(String jo) {
        if (StringUtils.isEmpty(jo)) {
            XLog.d("shareSeed ~ 分享参数有误");
            return;
        }

        try {
            JSONObject json = new JSONObject(jo);
            shareSheet.title = json.optString("title");
            shareSheet.content = json.optString("content");
            shareSheet.url = json.optString("shareUrl");
            shareSheet.pic = json.optString("imageUrl");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetTitleBar();
                addRightImageButton(R.drawable.icon_share);
            }
        });
    }

    @JavascriptInterface
    public void shareWeChat(String data) {
        XLog.e(TAG, "JavascriptInterface shareWeChat :" + data);
    }

    /**
     * With a callback name, the whole HtmlMethod is serialized as JSON and passed to that
     * function, for example javascript:cb({"code":...,"args":...}). Without one, only args go to
     * the page's global appCall. loadUrl runs on the UI thread because the WebView must be touched
     * there.
     */
    private void callBackH5(final HtmlMethod method) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(method.callback)) {
                    XLog.d(TAG, "javascript:" + method.callback + "(" + GsonUtils.toJson(method) + ")");
                    webView.loadUrl("javascript:" + method.callback + "(" + GsonUtils.toJson(method) + ")");
                } else {
                    XLog.d(TAG, "javascript:appCall(" + GsonUtils.toJson(method.args) + ")");
                    webView.loadUrl("javascript:appCall(" + GsonUtils.toJson(method.args) + ")");
                }
            }
        });
    }

    /**
     * Share data set by shareSeed and used by the right-button share flow.
     */
    public AutoItem.ShareSheet shareSheet = new AutoItem.ShareSheet();

    /**
     * Expects JSON with link, title, desc, imgUrl and appName. getString throws if any key is
     * missing, and the catch then leaves the title bar unchanged. Empty input resets the title bar
     * instead.
     */
    private void handleShareJson(String data) {
        if (TextUtils.isEmpty(data)) {
            resetTitleBar();
            return;
        }

        String appUrl;
        String appDesc;
        String appTitle;
        String appIc;
        String appPic;

        try {
            JSONObject json = new JSONObject(data);
            appUrl = json.getString("link");
            appTitle = json.getString("title");
            appDesc = json.getString("desc");
            appIc = json.getString("imgUrl");
            String appName = json.getString("appName");

            // Known appName values replace the page's title, description and preview picture with
            // fixed ones. "compare" keeps the page's desc. An unrecognised name shares without a
            // picture.
            if ("plan".equalsIgnoreCase(appName)) {
                appTitle = "家庭计划书";
                appDesc = "我为您定制了一份专属家庭计划书，点击查看～";
                appPic = "http://s1.share-cdn.example/%E8%AE%A1%E5%88%92%E4%B9%A6%E5%88%86%E4%BA%AB%E5%9B%BE.png";
            } else if ("compare".equalsIgnoreCase(appName)) {
                appTitle = "产品对比";
                appPic = "http://s1.share-cdn.example/NzuI73.png";
            } else if ("manage".equalsIgnoreCase(appName)) {
                appTitle = "保单托管";
                appDesc = "我为您的家庭进行了保单托管，请点击查看";
                appPic = "http://s1.share-cdn.example/i6naAb.png";
            } else if ("single".equalsIgnoreCase(appName)) {
                appTitle = "您的专属保障计划请查收";
                appDesc = "因为专业所以懂你，保险让生活更美好";
                appPic = "http://s1.share-cdn.example/Fj6bQf.png";
            } else if ("xintai".equalsIgnoreCase(appName)) {
                appPic = !StringUtils.isEmpty("") || !StringUtils.isNotEmpty(appIc) ? "" : appIc;
                appIc = "";
            } else {
                appPic = "";
            }

            // appPic is the image shown in the share card. appIc is the poster offered by the
            // download icon.
            showShareNavigation(appUrl, appTitle, appDesc, appPic, appIc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless url is non-empty. Otherwise it replaces the right-hand buttons with a
     * download icon and a share icon.
     */
    public void showShareNavigation(final String url, final String title, final String desc, final String pic, final String imgUrl) {
        if (StringUtils.isNotEmpty(url)) {
            resetTitleBar();

            View navView = LayoutInflater.from(getContext()).inflate(R.layout.navigationbar_right_download_share_btn_view, null, false);
            //下载海报 点击事件
            ImageView ivDownLoad = navView.findViewById(R.id.ivDownLoad);
            // Hidden for the title that the "single" preset assigns. INVISIBLE keeps the icon's
            // space, while the empty-imgUrl check below removes it entirely with GONE.
            if ("您的专属保障计划请查收".equals(title)) {
                ivDownLoad.setVisibility(View.INVISIBLE);
            } else {
                ivDownLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imgUrl != null) {
                            // Only the path part of the URL is checked, so a query string after
                            // the image extension does not block the match.
                            String packageName = Uri.parse(imgUrl).getPath();
                            if (packageName != null && (packageName.endsWith(".png") || packageName.endsWith(".jpg") || packageName.endsWith(".jpeg"))) {


                                String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                                // A millisecond timestamp name in DCIM keeps successive saves from
                                // overwriting each other. The file is always named .png, whatever
                                // the source extension.
                                final String savePath = rootPath + File.separator + System.currentTimeMillis() + ".png";
                                APPFileDownloaderManager.getInstance().download(imgUrl, savePath, "", new APPFileDownloaderListener() {
                                    @Override
                                    public void onStart(BaseDownloadTask task) {

                                    }

                                    @Override
                                    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    public void onPaused(BaseDownloadTask task) {
                                        //下载完成之后把图片保存到相册显示
                                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri contentUri = Uri.fromFile(new File(savePath));
                                        scannerIntent.setData(contentUri);
                                        getContext().sendBroadcast(scannerIntent);
                                        showShortToastRes(R.string.activity_invitation_preview_save);
                                    }

                                    @Override
                                    public void onFinish(BaseDownloadTask task) {
                                        //下载出现问题
                                        showShortToastRes(R.string.activity_invitation_preview_save_error);
                                    }
                                });
                            } else {
                                // URLs that are not image files are handed to a browser chooser.
                                // If no app can open them, a toast is shown.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");    //设置动作
                                Uri content_url = Uri.parse(imgUrl);   //设置数据
                                intent.setData(content_url);
                                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                    getContext().startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                } else {
                                    showLongToast("请安装浏览器");
                                }
                            }
                        }
                    }
                });
            }

            // Runs after the listener setup, so with an empty imgUrl the icon is removed even in
            // the non-preset case.
            if (StringUtils.isEmpty(imgUrl)) {
                ivDownLoad.setVisibility(View.GONE);
            }

            ImageView ivShare = navView.findViewById(R.id.ivShare);
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new ShareView is built on each tap from the values captured when the
                    // buttons were created.
                    shareView = new ShareView.Builder().setTitle(title).setText(desc).setUrl(url).setImageUrl(pic).build();
                    shareView.show(XTJsBridgeActivity.this, new int[]{1, 2});
                }
            });

            // Adds the combined download and share view to the right side of the navigation bar,
            // after resetTitleBar has removed the old buttons.
            getNavigationBar().addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, navView, null);
        }
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putString(URL, url);
        outState.putString(TITLE, mTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Face-verification results are consumed first. A consumed result never reaches the upload
        // callback.
        if (WBH5FaceVerifySDK.getInstance().handleActivityResult(requestCode, resultCode, intent)) { // 人脸核身
            return;
        }

        // Runs only for this page's picker or camera request while a page upload is still waiting.
        if (requestCode == REQUEST_CODE && fileChooserCallback != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                // Check that the response is a good one
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    results = new Uri[]{imageUri};
                } else {
                    // When a single data URI is present, it replaces any multi-select ClipData
                    // list. For example, two clip items plus a data string give one URI.
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();

                    if (null != clipData) {
                        results = new Uri[clipData.getItemCount()];

                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            // The callback is always answered and then cleared, since WebView expects exactly one
            // value per file request. On RESULT_OK with no readable URI, the camera target
            // imageUri is sent. On cancel, null is sent.
            if (results != null) {
                fileChooserCallback.onReceiveValue(results);
                fileChooserCallback = null;
            } else {
                Uri[] imageTempUri = resultCode == RESULT_OK ? new Uri[]{imageUri} : null;
                fileChooserCallback.onReceiveValue(imageTempUri);
                fileChooserCallback = null;
            }
        }
    }

    @Override // 拦截按键事件
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onInitData(Bundle savedInstance) {
        super.onInitData(savedInstance);
        url = savedInstance.getString(URL);
        mTitle = savedInstance.getString(TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens, so focused form
        // fields in the page stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_jsbridge);
        addBackButton();

        // The close button's tag is checked in onBackClicked to tell it apart from the back arrow.
        addLeftTextButton(R.string.close);

        setTitleText(mTitle);

        // Registration is paired with the unregister in onDestroy and lets share results reach
        // onMessageEvent.
        EventBus.getDefault().register(this);

        webView = (BridgeWebView) findViewById(R.id.x_web_view);
        initWebView();
        webView.loadUrl(url);
        registerJsHandlers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * 处理分享的返回结果
     *
     * @param message 分享返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareResult message) {
        XLog.d("JsBridgeActivity mUrl：" + url + "  分享结果：" + message.message);

        webView.callHandler("seedResponse", message.message, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                XLog.d(data);
            }
        });
    }

    @Override
    public void onBackClicked(View view) {
        if (view.getTag() != null) {
            String cmd = String.valueOf(view.getTag());
            if (TextUtils.equals(getResources().getString(R.string.close), cmd)) {
                exitPage();
                return;
            }
        }

        onBackPressed();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);

        webView.callHandler("validateSeedData", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if ("1".equals(data)) {
                    new ShareView.Builder().setTitle(shareSheet.title).setText(shareSheet.content)
                            .setUrl(shareSheet.url).setImageUrl(shareSheet.pic).build().show(XTJsBridgeActivity.this, new int[]{1, 2});
                }
            }
        });
    }

    /**
     * Answers a pending upload with null, so the page's file input is released and can be used
     * again.
     */
    private void cancelFileChooser() {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }
    }

    @SuppressLint("CheckResult")
    private void openImagePicker(boolean isCameraCapturer) {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");

        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        // Create camera captured image file path and name
        final File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(file);
        // Camera capture image intent
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<Intent> cameraIntents = new ArrayList<Intent>();
        // One explicit intent is built for every activity that handles image capture. Each one
        // writes to the file URI set above and is offered beside the gallery in the chooser.
        List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);
        }

        getRxPermissions().requestEachCombined("android.permission.CAMERA")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // A plain gallery pick is allowed even without camera permission. Only the
                        // camera branch needs the permission.
                        if (permission.granted || !isCameraCapturer) {// 用户已经同意该权限
                            if (isCameraCapturer) {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Above API 23, the capture target is shared through FileProvider,
                                // because raw file URIs passed to other apps fail on newer Android
                                // versions. The new imageUri is what onActivityResult returns when
                                // the camera sends no data.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                    imageUri = FileProvider.getUriForFile(XTJsBridgeActivity.this, "com.raldedor.jiebao.fileprovider", file);
                                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(takePictureIntent, REQUEST_CODE);
                            } else {
                                // Filesystem.
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/*");

                                // Chooser of filesystem options.
                                Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
                                // Add the camera options.
                                if (permission.granted) chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                                startActivityForResult(chooserIntent, REQUEST_CODE);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝权限请求，但未选中“不再提示”选项
                            MDFToast.showToast(XTJsBridgeActivity.this, -1, "禁用相机权限将无法拍照");
                            cancelFileChooser();
                        } else {// 用户拒绝权限请求，并且选中“不再询问”

                            MDFToast.showToast(XTJsBridgeActivity.this, -1, "请在设置中赋予捷保拍照权限");
                            cancelFileChooser();
                        }
                    }
                });
    }
}
