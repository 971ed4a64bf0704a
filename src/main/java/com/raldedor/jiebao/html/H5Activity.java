/*
 * Hosts a web page in a web view with a navigation bar, share and download buttons, fullscreen
 * video and a progress bar. Static start helpers put the title, url and optional car type, share,
 * id and report extras into an Intent; urls containing beijingLife/index go to SysH5Activity
 * instead. onInitData copies those values into fields, and onSaveInstanceData writes them back.
 * onCreate finds the views, shows the share icon when a share url is set and then calls
 * initWebView, which loads the trimmed url and installs the page-loading callbacks, so the views
 * must be found first. Share results arrive through EventBus and are passed to the page as
 * JavaScript calls, and activity results go to CallManager, the JS bridge and the web view.
 */
package com.raldedor.jiebao.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hjq.base.BaseDialog;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.raldedor.jiebao.DataCommitReceiver;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import com.raldedor.jiebao.modules.wx.share.ShareResult;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.newversion.dialog.MessageDialog;
import com.raldedor.jiebao.push.MessageHandler;
import com.raldedor.jiebao.utils.CallManager;
import com.raldedor.jiebao.utils.PermissionsUtils;
import com.raldedor.jiebao.utils.XLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5Activity extends BaseWebActivity {

    /**
     * Keys for extras and saved state, including the share, ID and REPORT keys below: the start
     * helpers write them into the Intent, onInitData reads them back and onSaveInstanceData writes
     * them again, so the three places must use the same names.
     */
    public static final String TITLE = "title";

    public static final String URL = "url";

    public static final String CAR_TYPE = "car_type";

    /** webView 展示的连接地址 */
    public String mUrl;

    public static final String SHARE_URL = "share_url";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_PIC = "share_pic";

    public static final String ID = "id";
    public static final String REPORT = "report";

    public String mTitle;

    /**
     * Passed with the title to loadPageWithBack; onKeyDown checks whether the launch Intent
     * carries this key, not this field.
     */
    public String mCarType;
    /**
     * 判断URL是否需要添加mid，需要则追加mid
     */
    public static String appendMid(String url) {
        // Leaves the url unchanged when it is empty, when no user is logged in, or when it already
        // has a mid parameter; otherwise it appends the member id. Example: "a.html?x=1" becomes
        // "a.html?x=1&mid=" plus the id, and "a.html" becomes "a.html?mid=" plus the id.
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            return url;
        }

        // The url is lowercased first, so "?MID=7" counts as present and is kept. "?xmid=7"
        // matches neither pattern, so it still gets a mid appended.
        if (url.toLowerCase().contains("?mid=")
                || url.toLowerCase().contains("&mid=")) {
            return url;
        } else if (url.contains("?")) {
            return url + "&mid=" + AccountManager.getInstance().getMid();
        } else {
            return url + "?mid=" + AccountManager.getInstance().getMid();
        }
    }

    /**
     * Set to true in onShowCustomView and back to false 800 ms after onHideCustomView, both
     * through setCustomViewShown.
     */
    public boolean mCustomViewShown;

    /**
     * Request code used by startForResult. onActivityResult passes on every result whatever its
     * code.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Both sides are lowercased, so "OPENMODE=XINTAI" matches. It is a plain substring test
     * anywhere in the url, so "openMode=xintai2" also matches.
     */
    public static boolean isOpenModeUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.toLowerCase().contains("openMode=xintai".toLowerCase())) {
                return true;
            }
            return false;
        }

    }

    /**
     * Case-sensitive substring test. Every start helper below uses it to send matching urls to
     * SysH5Activity instead of this activity.
     */
    public static boolean isBeijingLifeUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.contains("beijingLife/index")) {
                return true;
            }
            return false;
        }

    }

    /**
     * 网页内容的容器
     */
    public LinearLayout mWebContainer;

    /**
     * Static accessors used by the anonymous callbacks in initWebView and updateProgress to reach
     * this instance's views.
     */
    public static LinearLayout getWebContainer(H5Activity instance) {
        return instance.mWebContainer;
    }

    /**
     * 显示video 的容器
     */
    public FrameLayout mVideoContainer;

    public static FrameLayout getVideoContainer(H5Activity instance) {
        return instance.mVideoContainer;
    }

    /**
     * 进度条
     */
    public ProgressBar mProgressBar;

    public static ProgressBar getProgressBar(H5Activity instance) {
        return instance.mProgressBar;
    }

    /**
     * The Intent is built first but only used when the url is not a beijingLife page; otherwise
     * SysH5Activity is started with the same title and url.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        if (isBeijingLifeUrl(url)) {
            SysH5Activity.start(context, title, url);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same routing as start, plus the car type extra. The extra is put even when carType is null,
     * so onKeyDown's hasExtra check still sees it.
     */
    public static void startWithCarType(Context context, String title, String url, String carType) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(CAR_TYPE, carType);
        if (isBeijingLifeUrl(url)) {
            SysH5Activity.startWithCarType(context, title, url, carType);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * With report true, the activity records a start time in onCreate and broadcasts the visit in
     * onDestroy with this id and the title.
     */
    public static void startWithReport(Context context, String title, String url, String carType,
                                       String id, boolean report) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(CAR_TYPE, carType);
        intent.putExtra(ID, id);
        intent.putExtra(REPORT, report);
        if (isBeijingLifeUrl(url)) {
            SysH5Activity.startWithReport(context, title, url, carType, id, report);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Starts both activities as one stack. Index 0 (HomeActivity) is at the bottom and this page
     * is on top, so Back from the page lands on home. FLAG_ACTIVITY_CLEAR_TOP asks that activities
     * above an existing HomeActivity be removed.
     */
    public static void startWithHome(Context context, String title, String url) {
        Intent[] intents = new Intent[2];
        intents[1] = new Intent(context, H5Activity.class);
        intents[1].putExtra(TITLE, title);
        intents[1].putExtra(URL, url);

        intents[0] = new Intent(context, HomeActivity.class);
        intents[0].putExtra("INIT_ITEM_TYPE", 0);
        intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (isBeijingLifeUrl(url)) {
            SysH5Activity.startWithHome(context, title, url);
        } else {
            context.startActivities(intents);
        }

    }


    /**
     * The result comes back to the caller's onActivityResult under REQUEST_CODE. A beijingLife url
     * goes through SysH5Activity.startForResult instead.
     */
    public static void startForResult(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        if (isBeijingLifeUrl(url)) {
            SysH5Activity.startForResult(activity, title, url);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * A non-empty share url passed here makes onCreate add the share icon straight away, before
     * the page loads.
     */
    public static void startWithShare(Context context, String title, String url, String shareUrl,
                                      String shareTitle, String shareContent, String sharePic) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_CONTENT, shareContent);
        intent.putExtra(SHARE_PIC, sharePic);
        if (isBeijingLifeUrl(url)) {
            SysH5Activity
                    .startWithShare(context, title, url, shareUrl, shareTitle, shareContent, sharePic);
        } else {
            context.startActivity(intent);
        }
    }

    // 分享的内容
    public String mShareUrl;
    /**
     * mShareUrl works as the switch for all four share fields. When it is non-null, addShareButton
     * leaves the data alone; resetShareData clears all four fields together.
     */
    public String mShareTitle;
    public String mShareContent;
    public String mSharePic;

    /**
     * Built on the first share click from the share fields as they are at that moment, then reused
     * for later clicks.
     */
    public ShareView mShareView;

    /**
     * True sets the bar to GONE and false to VISIBLE. Before onCreate has found the bar, the call
     * does nothing.
     */
    public void setProgressBarVisible(boolean hide) {
        ProgressBar bar = mProgressBar;
        if (bar != null) {
            if (hide) {
                bar.setVisibility(View.GONE);
            } else {
                bar.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean mReport = false;
    public String mId;
    /**
     * Epoch seconds as decimal strings. startTime is set in onCreate and mEndTime in onDestroy,
     * both only when mReport is true, and both are then sent in the data-commit broadcast.
     */
    public String startTime = "";
    public String mEndTime = "";

    @Override
    public void onInitData(Bundle bundle) {
        // Restores every field from the bundle. A key missing from the bundle gives null, and a
        // missing REPORT gives false.
        super.onInitData(bundle);

        mUrl = bundle.getString(URL);
        mTitle = bundle.getString(TITLE);
        mCarType = bundle.getString(CAR_TYPE);
        mShareUrl = bundle.getString(SHARE_URL);
        mShareTitle = bundle.getString(SHARE_TITLE);
        mShareContent = bundle.getString(SHARE_CONTENT);
        mSharePic = bundle.getString(SHARE_PIC);
        mId = bundle.getString(ID);
        mReport = bundle.getBoolean(REPORT);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        // Saves the same keys onInitData reads, so a recreated activity gets back its url, title,
        // car type, share data, id and report flag.
        super.onSaveInstanceData(bundle);
        bundle.putString(URL, mUrl);
        bundle.putString(TITLE, mTitle);
        bundle.putString(CAR_TYPE, mCarType);
        bundle.putString(SHARE_URL, mShareUrl);
        bundle.putString(SHARE_TITLE, mShareTitle);
        bundle.putString(SHARE_CONTENT, mShareContent);
        bundle.putString(SHARE_PIC, mSharePic);
        bundle.putString(ID, mId);
        bundle.putBoolean(REPORT, mReport);
    }

    public void initWebView() {
        // With an empty or null url nothing is loaded and only a toast is shown. Otherwise the url
        // is trimmed, loaded, and the callbacks below are installed.
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl(mUrl.trim());
            loadPageWithBack(mTitle,mCarType);
            // The flag is stored before the dialog shows, so the storage explanation appears only
            // once while the flag stays set, even if the user dismisses it without confirming.
            boolean isPermission = SharedPreUtils.getBooleanDefaultFalse(this, "IS_PERMISSION");
            if (!isPermission) {
                SharedPreUtils.putObject(this, "IS_PERMISSION", true);
                new MessageDialog.Builder(getContext())
                        .setMessage("为加速浏览，需要访问存储，以便于设置缓存！")
                        .setTitle("申请权限")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                PermissionsUtils.requestStoragePermission(H5Activity.this);
                            }
                        })
                        .show();
            }
            // Installs the loading callbacks. Each finished page gets a JavaScript call, and a
            // fullscreen custom view swaps the web container for the video container.
            webView.setOnLoading(new XWebView.OnLoading() {

                @Override
                public void onPageFinished(WebView webView, String s) {
                     // Goes through runOnUiThread so the JavaScript call runs on the main thread,
                     // whichever thread delivers the callback.
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                              H5Activity.this.webView.loadUrl("javascript:getNavConfig()");
                         }
                     });
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                    // Enters fullscreen in five steps: hide the navigation bar, force landscape,
                    // set the fullscreen window flag, hide the web content, then show the custom
                    // view in the video container. onHideCustomView undoes each step in the same
                    // order.
                    getNavigationBar().setVisibility(View.GONE);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    getWebContainer(H5Activity.this).setVisibility(View.GONE);

                    getVideoContainer(H5Activity.this).setVisibility(View.VISIBLE);
                    getVideoContainer(H5Activity.this).addView(view);
                    setCustomViewShown(H5Activity.this, true);
                }

                @Override
                public void onHideCustomView() {
                    getNavigationBar().setVisibility(View.VISIBLE);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    getWebContainer(H5Activity.this).setVisibility(View.VISIBLE);

                    getVideoContainer(H5Activity.this).setVisibility(View.GONE);

                    // Clearing the container means the next onShowCustomView adds its view to an
                    // empty container, so views don't stack up.
                    getVideoContainer(H5Activity.this).removeAllViews();

                    // The flag stays true for 800 ms after the view is hidden, then clears. new
                    // Handler() binds to the looper of the thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setCustomViewShown(H5Activity.this, false);
                        }
                    }, 800L);
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {

                }
            });
        } else {
            showLongToast("链接为空");
        }
    }

    /**
     * Acts only when share data is set: it removes the right button and clears all four share
     * fields, which lets a later addShareButton install new data.
     */
    public void resetShareData() {
        if (null != mShareUrl) {
            removeRightButton();
            mShareUrl = null;
            mShareTitle = null;
            mShareContent = null;
            mSharePic = null;
        }
    }

    /**
     * Hands the value to the UI thread, so callers may run off the main thread.
     */
    public void updateProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getProgressBar(H5Activity.this).setProgress(progress);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets hardware acceleration on the window before setContentView, so the web view is
        // inflated into an accelerated window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setContentView(R.layout.activity_h5);

        // webView is inherited from the base class and found here by id. initWebView and every
        // later handler use it, so they must run after this line.
        webView = findViewById(R.id.x_web_view);
        mWebContainer = findViewById(R.id.ll_web);
        mVideoContainer = findViewById(R.id.fl_web_video_container);
        mProgressBar = findViewById(R.id.pb_download);

        // Reads mShareUrl, which onInitData fills from the launch extras.
        if (!TextUtils.isEmpty(mShareUrl)) {
            addRightImageButton(R.drawable.icon_share);
        }

        initWebView();

        // The start time is taken after initWebView has begun the page load, in whole epoch
        // seconds.
        if (mReport) {
            startTime = String.valueOf(System.currentTimeMillis() / 1000L);
        }

        // Registers for ShareResult events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // A PUSH_MSG extra is used as a key into MessageHandler.messageCache, and the cached
        // message's click is reported to UTrack. onNewIntent repeats this for intents delivered to
        // a running instance.
        String msgId = getIntent().getStringExtra("PUSH_MSG");
        if(StringUtils.isNotEmpty(msgId)){
            UMessage uMessage = MessageHandler.messageCache.get(msgId);
            UTrack.getInstance(getApplicationContext())
                    .trackMsgClick(uMessage);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the JS bridge after the base teardown, then sends the visit report.
        webView.jsBridge.onDestroy();
        // The report is a local broadcast built by DataCommitReceiver with the type "material",
        // the start and end epoch seconds, the id and the title.
        if (mReport) {
            mEndTime = String.valueOf(System.currentTimeMillis() / 1000L);
            Intent material_browse = DataCommitReceiver.getDataCommitSendBroadcastIntent("material",
                    startTime, mEndTime, mId, mTitle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(material_browse);
        }

        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // hasExtra is also true when startWithCarType passed a null car type. Every Back press then
        // triggers exitPage, and the key is still passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().hasExtra(H5Activity.CAR_TYPE)) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareResult shareResult) {
        XLog.d("mUrl："+mUrl +"  分享结果："+String.valueOf(shareResult.message));
        // Urls containing ".partner.example" get seedResponse() called. Any other page gets
        // window.appCall with {"action":"share","code":"1"}, but only if the page defines appCall.
        // The code is "1" for every ShareResult.
        if (mUrl.contains(".partner.example")) {
            webView.loadUrl("javascript:seedResponse()");
        } else {
            Share shareData = new Share();
            shareData.action = HtmlUtils.SHARE;
            shareData.code = "1";

            webView.loadUrl("javascript:if(window.appCall){window.appCall(" + GsonUtils.toJson(shareData) + ");}");
        }
    }

    private void callH5VisitorShareCount() {
        XLog.d("","javascript:H5VisitorShareCount(test native call js)");

        webView.loadUrl("javascript:if(window.H5VisitorShareCount){window.H5VisitorShareCount('hello world!');}");
    }

    /**
     * Serialized by Gson into the appCall argument; with the values set above it becomes
     * {"action":"share","code":"1"}.
     */
    private class Share {
        public String action;
        public String code;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String msgId = intent.getStringExtra("PUSH_MSG");
        if(StringUtils.isNotEmpty(msgId)){
            UMessage uMessage = MessageHandler.messageCache.get(msgId);
            UTrack.getInstance(getApplicationContext())
                    .trackMsgClick(uMessage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes first to CallManager, then the JS bridge,
        // then the web view, so each receiver sees results it did not request.
        CallManager.getInstance().onActivityResult(requestCode, resultCode, data);
        webView.jsBridge.onActivityResult(requestCode, resultCode, data);
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CallManager receives permission results here.
        CallManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackClicked(View v) {
        // The Back button in the navigation bar steps back in web history only on a page titled
        // 个人名片 that has history. On any other page, or with no history, the base handler runs.
        if (TextUtils.equals(webView.getWebView().getTitle(), "个人名片") && webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
        } else {
            super.onBackClicked(v);
        }
    }

    /**
     * 右按钮
     */
    @Override
    public void onRightButtonClicked(View v) {
        // The base handler runs first. Without a share url, nothing more happens; otherwise the
        // share sheet is shown with the options {1, 2}.
        super.onRightButtonClicked(v);
        if (TextUtils.isEmpty(mShareUrl)) {
            return;
        }
        if (mShareView == null) {
            mShareView = new ShareView.Builder().setTitle(mShareTitle).setText(mShareContent).setUrl(mShareUrl).setImageUrl(
                    mSharePic).build();
        }
        mShareView.show(this, new int[]{1, 2});

    }

    /**
     * Takes effect only while mShareUrl is null; later calls are ignored until resetShareData
     * clears it. It adds a download icon and a share icon, and the share icon runs the same path
     * as the right button.
     */
    public void addShareButton(String shareUrl, String shareTitle, String shareContent,
                               String sharePic, String downloadUrl) {
        if (null == mShareUrl) {
            mShareUrl = shareUrl;
            mShareTitle = shareTitle;
            mShareContent = shareContent;
            mSharePic = sharePic;
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.navigationbar_right_download_share_btn_view, null, false);
            ImageView download = (ImageView) view.findViewById(R.id.ivDownLoad);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // downloadUrl is captured when the button is added and parsed only at click
                    // time.
                    Uri content_url = Uri.parse(downloadUrl);
                    intent.setData(content_url);
                    // Checks that some app handles the VIEW Intent before starting the chooser, so
                    // a device with none shows the toast instead of failing to start an activity.
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        showLongToast("请安装浏览器");
                    }
                }
            });
            ImageView share = (ImageView) view.findViewById(R.id.ivShare);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightButtonClicked(view);
                }
            });
            getNavigationBar().addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, view,
                    null);
        }
    }

    /**
     * Static setter that returns the value it was given; the callbacks in initWebView call it with
     * this instance.
     */
    public static boolean setCustomViewShown(H5Activity instance, boolean customViewShown) {
        instance.mCustomViewShown = customViewShown;
        return customViewShown;
    }
}
