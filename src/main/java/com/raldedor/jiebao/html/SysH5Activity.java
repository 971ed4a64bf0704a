/*
 * Shows a web page inside an activity built on SysBaseWebActivity. Static launchers put the title,
 * URL, optional car type, share data, report id and report flag into the Intent.
 * onSaveInstanceData writes those same keys to a bundle and onInitData reads them back, so the key
 * constants tie launching, saving and restoring together. onCreate builds the views, sets up the
 * face-verify SDK on the web view, loads the page and registers with EventBus; onDestroy
 * unregisters and, when reporting is on, broadcasts the start and end times in seconds. Share
 * results arrive as ShareResult events and go to the page as javascript: URLs, while activity
 * results are passed on to the SDK, CallManager and the web view.
 */
package com.raldedor.jiebao.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hjq.base.BaseDialog;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.StringUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.raldedor.jiebao.DataCommitReceiver;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.html.xintai.WBH5FaceVerifySDK;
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

public class SysH5Activity extends SysBaseWebActivity {
    public static final String URL = "url";
    public static final String TITLE = "title";

    public static final String CAR_TYPE_KEY = "car_type";

    public static final String SHARE_URL_KEY = "share_url";
    public static final String SHARE_TITLE_KEY = "share_title";
    public static final String SHARE_CONTENT_KEY = "share_content";
    public static final String SHARE_PIC_KEY = "share_pic";
    public static final String ID = "id";
    public static final String REPORT = "report";

    /**
     * Set from the REPORT extra. When true, onCreate stamps startTime, and onDestroy stamps
     * endTime and sends the viewing report.
     */
    public boolean shouldReport = false;

    /**
     * Both hold Unix time in whole seconds as a decimal string, for example "1700000000". They
     * stay empty when shouldReport is false.
     */
    public String startTime = "";
    public String endTime = "";

    public String url;

    public ProgressBar progressBar;

    public String mTitle;

    public String carType;

    /**
     * A non-null shareUrl decides whether a share button is shown. showShareButtons fills these
     * fields only while shareUrl is null, and clearShareInfo resets them.
     */
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String sharePic;
    /**
     * Built on the first share click and reused after that. clearShareInfo nulls it so the next
     * click builds a new one from fresh share data.
     */
    public ShareView shareView;

    public String mId;

    /**
     * Request code that startForResult uses, so the caller can match the result when this page
     * finishes.
     */
    public static final int REQUEST_CODE=1;

    /**
     * Static accessor for the progress bar; setDownloadProgress reads the bar through it inside
     * its posted Runnable.
     */
    public static ProgressBar getProgressBar(SysH5Activity h5Activity) {
        return h5Activity.progressBar;
    }

    /**
     * url 中添加 mid
     */
    public static String addMidToUrl(String url) {
        // A null or empty URL is returned unchanged, and so is any URL when no user is logged in.
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            return url;
        }
        // The check is case-insensitive and needs "?" or "&" right before "mid=", so "?MID=7"
        // counts as present but "?amid=3" does not, and an existing value is never duplicated.
        if (url.toLowerCase().contains("?mid=") || url.toLowerCase().contains("&mid=")) {
            return url;
        } else {
            if (url.contains("?")) {
                //url 中已包含 ?, 则用 & 追加 query 参数
                return url + "&mid=" + AccountManager.getInstance().getMid();
            } else {
                //这个 path 中没有包含 ?, 则直接拼接
                return url + "?mid=" + AccountManager.getInstance().getMid();
            }
        }
    }

    /**
     * try open xintai sdk
     * <p>
     * URL should contain tag ' openMode=xintai '
     */
    public static boolean isXintaiUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        // Both sides are lowercased, so "OPENMODE=XINTAI" also matches. It is a plain substring
        // test, so the tag can sit anywhere in the URL, including inside another parameter's
        // value.
        if (url.toLowerCase().contains("openMode=xintai".toLowerCase())) {
            //try to open xintai
            return true;
        } else {
            return false;
        }

    }

    /**
     * Gson turns this into the JSON object passed to window.appCall after a successful share, with
     * action "share" and code "1".
     */
    private class Share {
        public String action;
        public String code;
    }

    public static void startWithCarType(Context context, String title, String url, String carType) {
        Intent intent = new Intent(context, SysH5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(CAR_TYPE_KEY, carType);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, SysH5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    /**
     * Starts two activities at once: HomeActivity on the first tab with CLEAR_TOP, then this page
     * on top. Pressing Back on the page then lands on Home.
     */
    public static void startWithHome(Context context, String title, String url) {
        Intent intent = new Intent(context, SysH5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);

        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.putExtra("INIT_ITEM_TYPE", 0);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent[] intents = new Intent[2];
        intents[0] = homeIntent;
        intents[1] = intent;

        context.startActivities(intents);
    }

    public static void startWithReport(Context context, String title, String url, String carType, String id, boolean isReport) {
        Intent intent = new Intent(context, SysH5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(CAR_TYPE_KEY, carType);
        intent.putExtra(ID, id);
        intent.putExtra(REPORT, isReport);
        context.startActivity(intent);
    }

    public static void startWithShare(Context context, String title, String url, String shareUrl, String shareTitle, String shareContent, String sharePic) {
        Intent intent = new Intent(context, SysH5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(SHARE_URL_KEY, shareUrl);
        intent.putExtra(SHARE_TITLE_KEY, shareTitle);
        intent.putExtra(SHARE_CONTENT_KEY, shareContent);
        intent.putExtra(SHARE_PIC_KEY, sharePic);
        context.startActivity(intent);
    }

    /**
     * The result returns to the calling activity under REQUEST_CODE. Results of activities that
     * this page starts arrive in onActivityResult below.
     */
    public static void startForResult(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, SysH5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Writes every key that onInitData reads. A new launch field must be added in both places or
     * it is lost on restore.
     */
    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putString(URL, url);
        bundle.putString(TITLE, mTitle);
        bundle.putString(CAR_TYPE_KEY, carType);

        bundle.putString(SHARE_URL_KEY, shareUrl);
        bundle.putString(SHARE_TITLE_KEY, shareTitle);
        bundle.putString(SHARE_CONTENT_KEY, shareContent);
        bundle.putString(SHARE_PIC_KEY, sharePic);

        bundle.putString(ID, mId);
        bundle.putBoolean(REPORT, shouldReport);
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        url = bundle.getString(URL);
        mTitle = bundle.getString(TITLE);
        carType = bundle.getString(CAR_TYPE_KEY);
        shareUrl = bundle.getString(SHARE_URL_KEY);
        shareTitle = bundle.getString(SHARE_TITLE_KEY);
        shareContent = bundle.getString(SHARE_CONTENT_KEY);
        sharePic = bundle.getString(SHARE_PIC_KEY);
        mId = bundle.getString(ID);
        shouldReport = bundle.getBoolean(REPORT);
    }

    /**
     * Needs url to be set by onInitData and webView to be assigned in onCreate. An empty URL only
     * shows a toast: no page, title or load listener is set.
     */
    public void initWebView() {
        if (!TextUtils.isEmpty(url)) {
            loadPage(url.trim());
            setTitleWithBack(mTitle, carType);


            // The flag is stored before the dialog is shown, so the storage prompt will not appear
            // again once the flag is saved, even if the user never confirms.
            if (!SharedPreUtils.getBooleanDefaultFalse(this, "IS_PERMISSION")) {
                SharedPreUtils.putObject(this, "IS_PERMISSION",true);
                new MessageDialog.Builder(getContext())
                        .setMessage("为加速浏览，需要访问存储，以便于设置缓存！")
                        .setTitle("申请权限")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                PermissionsUtils.requestStoragePermission(SysH5Activity.this);

                            }
                        }).show();
            }
            // After each page finishes loading, the page's getNavConfig() is called. The call is
            // posted to the UI thread because WebView methods must run there. Load errors are
            // ignored.
            webView.setOnLoading(new SysWebView.OnLoading() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getNavConfig()");
                        }
                    });
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }
            });
        } else {
            showLongToast("链接为空");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_RESIZE shrinks the layout so the keyboard does not cover the inputs, and
        // STATE_HIDDEN stops the keyboard from opening when the page starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//避免输入法自动弹起，遮挡布局


        setContentView(R.layout.activity_bohai_h5);
        webView = findViewById(R.id.x_web_view);
        progressBar = findViewById(R.id.pb_download);
        // Depends on the share fields already holding their launch values, so a share icon appears
        // only for pages started with a share URL.
        if (!TextUtils.isEmpty(shareUrl)) {
            addRightImageButton(R.drawable.icon_share);
        }

        // The SDK is attached to the inner WebView before initWebView loads the first page.
        WBH5FaceVerifySDK.getInstance().setupWebView(webView.getWebView(), getApplicationContext());

        initWebView();

        if (shouldReport) {
            long time = System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
            startTime = String.valueOf(time);
        }
        EventBus.getDefault().register(this);

        // A push notification can open this page with a PUSH_MSG key. The cached UMessage for that
        // key is reported as clicked to the push analytics.
        Intent intent = getIntent();
        String msg = intent.getStringExtra("PUSH_MSG");

        if (StringUtils.isNotEmpty(msg)) {
            UMessage uMessage = MessageHandler.messageCache.get(msg);
            UTrack.getInstance(getApplicationContext())
                    .trackMsgClick(uMessage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the JavaScript bridge before the visit report is built.
        webView.jsInterface.onDestroy();
        if (shouldReport) {
            long time = System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
            endTime = String.valueOf(time);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // Sends a "material" event with the visit's start and end seconds, the id and the
            // title, through the in-process LocalBroadcastManager.
            Intent materIntent = DataCommitReceiver.getDataCommitSendBroadcastIntent("material", startTime, endTime, mId, mTitle);
            localBroadcastManager.sendBroadcast(materIntent);
        }
        // Matches the register call in onCreate, so ShareResult events stop after the page is
        // gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // hasExtra is true even when startWithCarType was given a null carType, because putExtra
        // stores the key. Every Back press then calls exitPage, and the default key handling still
        // runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().hasExtra(CAR_TYPE_KEY)) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Does nothing when no share URL exists. Otherwise it opens the share sheet, reusing a
        // sheet built earlier.
        super.onRightButtonClicked(view);
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        if (shareView == null) {
            shareView = (new ShareView.Builder())
                    .setTitle(shareTitle)
                    .setText(shareContent)
                    .setUrl(shareUrl)
                    .setImageUrl(sharePic)
                    .build();
        }
        shareView.show(this, new int[]{1, 2});
    }

    /**
     * Runs on the main thread because it calls the WebView. The test uses the launch URL field,
     * not the page that is currently loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareResult shareResult) {
        XLog.d("mUrl：" + url + "  " + "分享结果：" + shareResult.message);
        if (url.contains(".xintai.com")) {
            webView.loadUrl("javascript:seedResponse()");
        } else {
            //通知前端分享成功
            Share share = new Share();
            share.action = "share";
            share.code = "1";
            // The call only runs if window.appCall exists, so pages without it raise no script
            // error.
            webView.loadUrl("javascript:if(window.appCall){window.appCall(" + GsonUtils.toJson(share) + ");}");
        }

    }

    /**
     * 调用前端的 H5VisitorShareCount 方法
     */
    private void callH5VisitorShareCount() {
        XLog.d("", "javascript:H5VisitorShareCount(test native call js)");
        // Calls H5VisitorShareCount('hello world!') only if the page defines it.
        webView.loadUrl("javascript:if(window.H5VisitorShareCount){window.H5VisitorShareCount('hello world!');}");
    }

    /**
     * Can be called from any thread; the progress update is posted to the UI thread.
     */
    public void setDownloadProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressBar progressBar = SysH5Activity.getProgressBar(SysH5Activity.this);
                progressBar.setProgress(progress);
            }
        });
    }

    public void setProgressBarHidden(boolean hidden) {
        // The bar is null until onCreate finds it, so calls made earlier are ignored.
        ProgressBar bar = progressBar;
        if (bar != null) {
            if (hidden) {
                bar.setVisibility(View.GONE);
            } else {
                bar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only when share data exists. It removes the right button and nulls all share state, so
     * showShareButtons will accept new data afterwards.
     */
    public void clearShareInfo() {
        if (shareUrl != null) {
            removeRightButton();
            shareUrl = null;
            shareTitle = null;
            shareContent = null;
            sharePic = null;
            shareView = null;
        }
    }

    /**
     * Ignored while a share URL is already set, so callers must call clearShareInfo first to
     * replace the buttons. The url parameter is the download link, not the page's url field.
     */
    public void showShareButtons(final String shareUrl, final String shareTitle, final String shareContent, final String sharePic, final String url) {
        if (this.shareUrl == null) {
            this.shareUrl = shareUrl;
            this.shareTitle = shareTitle;
            this.shareContent = shareContent;
            this.sharePic = sharePic;
            LayoutInflater inflater = LayoutInflater.from(getContext());

            View view = inflater.inflate(R.layout.navigationbar_right_download_share_btn_view, null, false);
            ImageView ivDownLoad = view.findViewById(R.id.ivDownLoad);
            final String downUrl = url;
            ivDownLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(downUrl);
                    intent.setData(content_url);
                    // The chooser opens only if some app can handle the VIEW intent; otherwise a
                    // toast asks the user to install a browser.
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        showLongToast("请安装浏览器");
                    }
                }
            });

            ImageView ivShare = view.findViewById(R.id.ivShare);
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share icon uses the same path as the right button, which reads the share
                    // fields set just above.
                    onRightButtonClicked(view);
                }
            });

            getNavigationBar().addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, view, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The face-verify SDK gets the result first. If it handles the result, nothing else sees
        // it.
        if (WBH5FaceVerifySDK.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Otherwise the result goes, in order, to CallManager, then the JavaScript bridge, then
        // the web view.
        CallManager.getInstance().onActivityResult(requestCode,resultCode,data);
        webView.jsInterface.onActivityResult(requestCode,resultCode,data);
        webView.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to CallManager only; the web view does not receive them here.
        CallManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // For a reused instance, only the push-click tracking is done here. The URL and title are
        // not read again and the page is not reloaded.
        super.onNewIntent(intent);
        Intent intentS = intent;
        String msg = intentS.getStringExtra("PUSH_MSG");

        if (StringUtils.isNotEmpty(msg)) {
            UMessage uMessage = MessageHandler.messageCache.get(msg);
            UTrack.getInstance(getApplicationContext())
                    .trackMsgClick(uMessage);
        }
    }
}
