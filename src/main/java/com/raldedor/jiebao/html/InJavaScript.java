package com.raldedor.jiebao.html;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.base.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.baseui.ui.uicontrol.commonloadingdialog.CommonLoadingDialog;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.NoProguard;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.gson.reflect.TypeToken;
import com.elrinex.utils.safe.ShowUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.smtt.sdk.ValueCallback;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.FileUploadHelper;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.auth.RealNameAuthActivity;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailData;
import com.raldedor.jiebao.modules.customer.select.CustomerDifSelectActivity;
import com.raldedor.jiebao.modules.customer.select.CustomerSelectActivity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.MyProfileActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.auth.name.AuthNameActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.card.MyCardActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.selectproduct.SelectProductActivity;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.newversion.dialog.MessageDialog;
import com.raldedor.jiebao.utils.CallManager;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.ImageUtils;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.utils.SaveUtils;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.view.DialogBuilder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InJavaScript implements NoProguard {
    /**
     * Success code written into HtmlMethod.code before a reply. Other codes this class sends are
     * "-1" for refusal or failure, "-2" for a cancelled share and "2" for the cancel button of a
     * back confirmation. The field is static and not final, so any assignment changes the code for
     * every instance.
     */
    public static String JS_OK = "1";
    public final String TAG = "[InJavaScript]";
    /**
     * Request codes used when launching screens for a result and matched again in
     * onActivityResult, so the host activity must forward its results here. The literals 10 and 11
     * (video pick and capture) and 258 (profile) are also used in this class, so a new code must
     * not reuse any of these values.
     */
    public final int REQUEST_LOGIN_CODE = 5;
    public final int REQUEST_AUTH_CODE = 6;
    public final int REQUEST_CHIOCE_PRODUCT = 7;
    public final int REQUEST_SELECT_CUSTOMER = 8;
    public final int REQUEST_DIF_CUSTOMER = 9;

    /**
     * Wrapper around the page's web view: getWebView gives the view used for history navigation
     * and evaluateJavascript, and loadUrl is the path every reply to the page takes.
     */
    public XWebView uaborWebView;
    public HtmlMethod backHtmlMethod;
    public HtmlMethod pubBackHtmlMethod = new HtmlMethod();
    /**
     * Must be the host Activity. Branches cast it to Activity, H5Activity, BaseWebActivity or
     * ZJBaseFragmentActivity, and any other context type fails those casts with
     * ClassCastException.
     */
    public Context context;
    /**
     * Left-button action parsed in the titleBtn branch. The back listeners read this field when
     * they are tapped, not when they are installed, so a later titleBtn call changes what buttons
     * that are already on screen do.
     */
    public AutoItem.Action action;
    /**
     * Full-screen exam share dialog. Each tap on an examShare button creates a new dialog here,
     * and closeDialog dismisses only the latest one.
     */
    public Dialog dialog;
    /**
     * Option sheet for choosing how to get a video. It is built on first use in
     * showVideoFileChooser and reused after that, so its listener and its outside-touch setting
     * are fixed when it is created.
     */
    public DialogBuilder dialogBuilder;
    /**
     * Local receiver for "js_back". It is created once by registerReceivers and removed in
     * onDestroy.
     */
    public BroadcastReceiver receiver;

    /**
     * Output location given to the camera. showVideo sets it to a file Uri, and takeVideo replaces
     * it, with a FileProvider Uri on newer systems. Result code 11 uses it as a fallback when the
     * camera returns no data Uri.
     */
    public Uri imageUri;

    /**
     * Only stores its arguments; the broadcast receiver is registered later, on the first goLogin
     * request.
     */
    public InJavaScript(Context context, XWebView uaborWebView) {
        this.uaborWebView = uaborWebView;
        this.context = context;
    }

    /**
     * Shared by the buttons of the exam share dialog. Each share button carries its
     * AutoItem.Action as its view tag. share_weixin shares to channel 1 and share_weixin_f to
     * channel 2, a missing tag skips the share, and every branch then closes the dialog.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_back_iv:
                    closeDialog();
                    break;
                case R.id.share_weixin: {
                    AutoItem.Action action = (AutoItem.Action) v.getTag();
                    if (action != null) {
                        setShare(1, action);
                    }
                    closeDialog();
                }
                break;
                case R.id.share_weixin_f:
                    AutoItem.Action action = (AutoItem.Action) v.getTag();
                    if (action != null) {
                        setShare(2, action);
                    }
                    closeDialog();
                    break;
            }
        }
    };

    /**
     * Last share payload, written by headShareIsProduct, share and the product-selection result.
     * It is read later, when a share sheet is actually built, so it holds whatever the most recent
     * of those set.
     */
    public String shareTitle = null;
    public String shareContent = null;
    public String shareUrl = null;
    public String sharePic = null;
    public String shareType = null;
    /**
     * Channel ids taken from a "channels" array. The share branch and the product result append to
     * it, and it is cleared after the sheet is shown or when share fails its title check.
     */
    public List<String> shareList = new ArrayList<>();
    /**
     * Channel ids for shareImageWeChat. That branch clears the list before refilling it, so it
     * never mixes two requests.
     */
    public List<String> imageShareList = new ArrayList<>();

    /**
     * Tags placed in the actionSheet callback list so that a tapped row can be told apart: these
     * two mean the built-in download and share rows, and any other entry is JavaScript to run.
     */
    public static final String SHEET_DIALOG_DOWNLOAD = "SHEET_DIALOG_DOWNLOAD";
    public static final String SHEET_DIALOG_SHARE = "SHEET_DIALOG_SHARE";

    /**
     * Reads title, content, shareUrl and imageUrl from the JSON model and replaces the right side
     * of the navigation bar with a share icon. When the icon is tapped, the page's
     * validateSeedData() runs first, and the share sheet (channels 1 and 2) opens only if it
     * answers "1". Malformed JSON is only printed, and the icon is still installed with whatever
     * fields were read before the failure.
     */
    @JavascriptInterface
    public void shareSeed(String model) {
        // Empty input changes nothing on screen and sends no reply to the page.
        if (StringUtils.isEmpty(model)) {
            XLog.d("shareSeed ~ 分享参数有误");
            return;
        }

        // Final so the click callback can read it. Its values are fixed now, so each later tap
        // shares this same payload until shareSeed is called again.
        final AutoItem.ShareSheet sheet = new AutoItem.ShareSheet();

        try {
            JSONObject json = new JSONObject(model);
            sheet.title = json.optString("title");

            sheet.content = json.optString("content");

            sheet.url = json.optString("shareUrl");

            sheet.pic = json.optString("imageUrl");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // Clearing the right side first keeps a second shareSeed call from adding a second share
        // icon.
        NavigationBar navigationBar = ((H5Activity) context).getNavigationBar();
        navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
        // Square size for the icon, read from the same dimension resource for both width and
        // height.
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.ds80),
                context.getResources().getDimensionPixelOffset(R.dimen.ds80));
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setImageResource(R.drawable.icon_share);
        imageView.setLayoutParams(params);

        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                imageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page decides on each tap whether sharing may go ahead. The callback
                        // gets the script's result as a string, and any value other than exactly
                        // "1" leaves the sheet closed.
                        uaborWebView.getWebView().evaluateJavascript("javascript:validateSeedData()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if ("1".equals(value)) {
                                    new ShareView.Builder()
                                            .setTitle(sheet.title)
                                            .setText(sheet.content)
                                            .setUrl(sheet.url)
                                            .setImageUrl(sheet.pic)
                                            .build()
                                            .show((H5Activity) context, new int[]{1, 2});
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Can be called when no dialog was ever created or the dialog is already gone; in both cases
     * nothing happens.
     */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Posts the reply to the main thread, where loadUrl must run. With a callback name, the whole
     * HtmlMethod (code, action, callback, args, msg) is serialized by Gson as the single argument;
     * otherwise appCall gets only the serialized args. The fields are read when the runnable runs,
     * not when it is posted, so changes made to the object in between are sent.
     */
    private void callBackH5(final HtmlMethod htmlMethod) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(htmlMethod.callback)) {
                    XLog.d(TAG, "javascript:" + htmlMethod.callback + "(" + GsonUtils.toJson(htmlMethod) + ")");
                    uaborWebView.loadUrl("javascript:" + htmlMethod.callback + "(" + GsonUtils.toJson(htmlMethod) + ")");
                } else {
                    XLog.d(TAG, "javascript:appCall(" + GsonUtils.toJson(htmlMethod.args) + ")");
                    uaborWebView.loadUrl("javascript:appCall(" + GsonUtils.toJson(htmlMethod.args) + ")");
                }
            }
        });
    }

    /**
     * Type 1 shares to channel 1, and every other value shares to channel 2. For example,
     * setShare(3, a) shares to channel 2.
     */
    public void setShare(int type, AutoItem.Action action) {
        new ShareView.Builder()
                .setTitle(action.title)
                .setText(action.content)
                .setUrl(action.url)
                .setImageUrl(action.pic)
                .build()
                .shareTo(context, (type == 1) ? 1 : 2);
    }

    /**
     * Single entry point for page commands. Each branch decides whether to reply at once, reply
     * later through pubBackHtmlMethod or a captured local variable, or never reply. An action no
     * case matches sends no reply, so the page's callback never runs.
     */
    @JavascriptInterface
    public void todo(String jsonStr) {
        // Logs the raw payload at error level on every call.
        Log.e("InJavaScript", "todo method =" + jsonStr);

        // A fresh object per call, so replies still pending for earlier requests keep their own
        // objects.
        backHtmlMethod = new HtmlMethod();
        try {
            JSONObject jonsonObject = new JSONObject(jsonStr);
            // optString turns a missing key into an empty string, and opt returns the raw parsed
            // value for args: a JSONObject, JSONArray, String or boxed number, null only when the
            // key is absent, and JSONObject.NULL for an explicit JSON null.
            backHtmlMethod.code = jonsonObject.optString("code");
            backHtmlMethod.action = jonsonObject.optString("action");
            backHtmlMethod.callback = jonsonObject.optString("callback");
            backHtmlMethod.args = jonsonObject.opt("args");
            // msg is always reset, so a reply carries a message only when a branch sets one.
            backHtmlMethod.msg = null;
        } catch (JSONException e) {
            // A parse failure is only printed. The switch then runs on HtmlMethod's default field
            // values, because the constructor throws before any field is set.
            e.printStackTrace();
        }
        switch (backHtmlMethod.action) {
            // 跳回上个界面
            // args 为 null ： 能后退则跳回上一级，否则关闭界面
            // -1 ： 关闭界面
            // n  ：要返回的步数 n > 0
            case "goback":
                // The success reply does not wait for navigation. Both runnables are queued on the
                // main thread in this order, so the callback script is loaded after the back step
                // has been requested.
                backHtmlMethod.code = JS_OK;
                // The runnable reads args from this field when it runs, so the field holds this
                // request until then.
                pubBackHtmlMethod = backHtmlMethod;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // args must be a boxed Integer for the numeric cases. A JSON number 2
                            // goes back twice, while a string "2" or JSONObject.NULL fails the
                            // cast and lands in the catch below, which does a single step.
                            if (pubBackHtmlMethod.args == null) {
                                if (uaborWebView.getWebView().canGoBack()) {
                                    uaborWebView.getWebView().goBack();// 调用goBack()
                                } else {
                                    ((Activity) context).finish();
                                }
                            } else if ((int) (pubBackHtmlMethod.args) == -1) {
                                ((Activity) context).finish();
                            } else if ((int) (pubBackHtmlMethod.args) > 0) {
                                // Each step checks the history again. For example, args 3 calls
                                // goBack up to three times and calls finish in any step where
                                // canGoBack is false; the loop keeps running after that.
                                for (int i = 0; i < (int) (pubBackHtmlMethod.args); i++) {
                                    if (uaborWebView.getWebView().canGoBack()) {
                                        uaborWebView.getWebView().goBack();// 调用goBack()
                                    } else {
                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The fallback for any failure, such as an args of the wrong type, is
                            // the same as the null case: one step back, or close the screen.
                            if (uaborWebView.getWebView().canGoBack()) {
                                uaborWebView.getWebView().goBack();// 调用goBack()
                            } else {
                                ((Activity) context).finish();
                            }
                            e.printStackTrace();
                        }
                    }
                });
                callBackH5(backHtmlMethod);
                break;

            // Only a logged-in user gets any action, and only through args: "1" opens name editing
            // for REQUEST_AUTH_CODE, whose result replies later, "3" opens real-name verification
            // without a result and so with no reply, and "2" or any other value does nothing. A
            // logged-out user gets an immediate "-1" reply asking for login.
            case "goAuth":
                if (AccountManager.getInstance().isLoggedIn()) {
                    pubBackHtmlMethod = backHtmlMethod;
                    try {
                        // args must be a JSON string. A JSON number fails the String cast, and a
                        // string that is not an integer fails Integer.valueOf; both land in the
                        // catch, and no reply is sent.
                        int auth = Integer.valueOf((String) pubBackHtmlMethod.args);
                        switch (auth) {
                            case 1:
                                AuthNameActivity.startForResult((Activity) context, REQUEST_AUTH_CODE); //修改真实姓名
                                break;
                            case 2:
                                break;
                            case 3: //实名认证
                                RealNameAuthActivity.start(context);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    backHtmlMethod.code = "-1";
                    backHtmlMethod.args = null;
                    backHtmlMethod.msg = "please login";
                    callBackH5(backHtmlMethod);
                }
                break;

            case "goLogin":
                // Launched with startActivity, not for a result, so REQUEST_LOGIN_CODE is not
                // involved. The reply "1" comes only when something sends the "js_back" local
                // broadcast, which the receiver registered next handles.
                pubBackHtmlMethod = backHtmlMethod;
                ((H5Activity) context).startActivity(new Intent(context, LoginActivity.class).putExtra("reLogin", true));
                // Registered after the launch and on every goLogin. The receiver answers whatever
                // request pubBackHtmlMethod holds when the broadcast arrives.
                registerReceivers();
                break;

            case "setWebTitle":
                // args must be a string, which loadPageWithBack receives with a null second
                // argument. The page gets "1" straight away, without waiting for the runnable.
                pubBackHtmlMethod = backHtmlMethod;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseWebActivity) context).loadPageWithBack((String) pubBackHtmlMethod.args, null);
                    }
                });
                backHtmlMethod.code = JS_OK;
                callBackH5(backHtmlMethod);
                break;

            case "videoSelector":
                // Parks the request for the video flow: option sheet, showVideo, camera
                // permission, takeVideo, onActivityResult code 10 or 11, uploadVideo. The page
                // gets "1" with the uploaded path only when the upload succeeds.
                pubBackHtmlMethod = backHtmlMethod;
                showVideoFileChooser();
                break;

            // 获取当前用户信息
            case "getUserInfo":
                // Real account data is sent only when the user is logged in and the current page
                // passes HtmlUtils.isAppPage. Every other page gets a blank guest record with a
                // fixed nickname. In both cases pwd is nulled before the object becomes args, so
                // the serialized reply carries no password field.
                if (AccountManager.getInstance().isLoggedIn() && HtmlUtils.isAppPage(uaborWebView.pageUrl)) {
                    Account.Data data = AccountManager.getInstance().getUser();
                    data.pwd = null;
                    backHtmlMethod.args = data;
                } else {
                    Account.Data data = new Account.Data();
                    data.pwd = null;
                    data.nick_name = "游客";
                    backHtmlMethod.args = data;
                }
                callBackH5(backHtmlMethod);
                break;

            //下载视频
            case "downloadVideo":
                final HtmlMethod videoHtmlMethod = backHtmlMethod;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ZJBaseFragmentActivity) context).getRxPermissions().requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    try {
                                        // args must be a JSONArray of URL strings. Each URL is
                                        // downloaded into the photo directory by downloadFile,
                                        // which replies once per file, so a page that sends three
                                        // URLs gets up to three callbacks. An empty array sends no
                                        // reply.
                                        JSONArray jsonArray = (JSONArray) videoHtmlMethod.args;
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                downloadFile(jsonArray.get(i).toString(), true, videoHtmlMethod);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A JSON read error is rethrown unchecked out of the
                                        // permission consumer instead of being turned into a "-1"
                                        // reply.
                                        throw new RuntimeException(e);
                                    }
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Both refusal paths, whether or not a rationale should be
                                    // shown, give the same toast and reply "-1".
                                    MDFToast.showToast(context, 1, "请在设置中赋予捷保权限");
                                    videoHtmlMethod.code = "-1";
                                    callBackH5(videoHtmlMethod);
                                } else {
                                    MDFToast.showToast(context, 1, "请在设置中赋予捷保权限");
                                    videoHtmlMethod.code = "-1";
                                    callBackH5(videoHtmlMethod);
                                }
                            }
                        });
                    }
                });
                break;

            case "shareProduct": {
                // The product screen's result is handled under REQUEST_CHIOCE_PRODUCT, where the
                // share fields are read from this request's args and the returned "ins" extra is
                // added to the end of the URL.
                pubBackHtmlMethod = backHtmlMethod;
                SelectProductActivity.start((H5Activity) context, REQUEST_CHIOCE_PRODUCT);
            }
            break;

            case "headShareIsProduct":
                // args is cast to JSONObject. When it is absent, the share fields keep their
                // earlier values and the icon shares those.
                if (backHtmlMethod.args != null) {
                    JSONObject optObject = (JSONObject) backHtmlMethod.args;
                    shareTitle = optObject.optString("title");
                    shareContent = optObject.optString("content");
                    shareUrl = optObject.optString("url");
                    sharePic = optObject.optString("pic");
                }

                ((H5Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationBar navigationBar = ((H5Activity) context).getNavigationBar();
                        navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                        final ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.icon_share);
                        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                                imageView, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((H5Activity) context).showConfirmDialogText("是否选择插入产品至资讯中再分享？", "选择产品", "不了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                SelectProductActivity.start((H5Activity) context, REQUEST_CHIOCE_PRODUCT);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                new ShareView.Builder()
                                                        .setTitle(shareTitle)
                                                        .setText(shareContent)
                                                        .setUrl(shareUrl)
                                                        .setImageUrl(sharePic)
                                                        .build()
                                                        .show((H5Activity) context, new int[]{1, 2});
                                            }
                                        });
                                    }
                                }).setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.ds10), 0);
                    }
                });
                break;


            case "showDifCustomerInfo":
                pubBackHtmlMethod = backHtmlMethod;
                CustomerDetailData customerDetailData = GsonUtils.fromJson(backHtmlMethod.args.toString(), CustomerDetailData.class);
                CustomerDifSelectActivity.start((H5Activity) context, REQUEST_DIF_CUSTOMER, customerDetailData);
                break;
            case "selectCustomer":
                pubBackHtmlMethod = backHtmlMethod;
                // The reply comes only on RESULT_OK, with the selected customer from the "info"
                // extra as args.
                CustomerSelectActivity.startForResult((H5Activity) context, REQUEST_SELECT_CUSTOMER);
                break;

            case "extraHeader":
                // args must be a JSON object of string pairs, for example {"A":"1"}, which becomes
                // a HashMap given to the web view. This branch sends no reply.
                HashMap<String, String> heads = GsonUtils.fromJson(backHtmlMethod.args.toString(), new TypeToken<HashMap<String, String>>() {
                }.getType());
                uaborWebView.setExtraHeaders(heads);
                break;

            case "titleBtn":
                // args may hold a "left" object, a "right" object, or both. The left block runs
                // first, and the right block clears both sides again, so when both are present the
                // left controls are replaced by the right block's own back and close buttons.
                final JSONObject titleArgs = (JSONObject) backHtmlMethod.args;
                final HtmlMethod titleHtmlMethod = backHtmlMethod;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationBar navigationBar = ((H5Activity) context).getNavigationBar();
                        try {
                            // Both sides are cleared even when the left title turns out to be
                            // empty, which leaves the bar without default controls. Only a
                            // non-empty title goes on to hide the default back button and reset
                            // the back interceptor.
                            if (titleArgs.has("left")) {
                                navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);
                                navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                                JSONObject jsonObject = titleArgs.getJSONObject("left");
                                String title = jsonObject.optString("title");
                                if (!TextUtils.isEmpty(title)) {
                                    navigationBar.addControl(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                                            NavigationBar.ControlType.BACK_BUTTON).setVisibility(View.GONE);
                                    ((H5Activity) context).setBackBtnBeforeListener(null);
                                    // Only a left "action" installs custom behaviour: the
                                    // hardware-back interceptor, the back icon and the close text
                                    // button all share the same logic.
                                    if (jsonObject.optJSONObject("action") != null) {
                                        action = null;
                                        action = GsonUtils.fromJson(jsonObject.getJSONObject("action").toString(), AutoItem.Action.class);
                                        ImageView imageViewClose = new ImageView(context);
                                        imageViewClose.setImageResource(R.drawable.icon_back_nav_black);
                                        ((H5Activity) context).setBackBtnBeforeListener(new BaseWebActivity.onBackBtnBeforeListener() {
                                            @Override
                                            public void onBackBefore() {
                                                // A goBackConfirm type shows a confirmation dialog,
                                                // and neither button navigates; the page only gets
                                                // code "2" or "1" and must act itself. Any other
                                                // non-null type makes back do nothing at all. A
                                                // missing action or type falls back to history back,
                                                // or closes the screen.
                                                if (action != null && action.type != null) {
                                                    if ("goBackConfirm".equals(action.type)) {
                                                        // A label list of any length other than two is
                                                        // replaced with two defaults, so the get(1) and
                                                        // get(0) calls below stay in range.
                                                        if (action.buttonText.size() != 2) {
                                                            action.buttonText.clear();
                                                            action.buttonText.add("取消");
                                                            action.buttonText.add("确定");
                                                        }
                                                        ((H5Activity) context).showConfirmDialogTitled(action.title,
                                                                action.msg,
                                                                action.buttonText.get(1),
                                                                action.buttonText.get(0),

                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        titleHtmlMethod.code = "2";
                                                                        titleHtmlMethod.args = null;
                                                                        callBackH5(titleHtmlMethod);
                                                                    }
                                                                }, new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        titleHtmlMethod.code = JS_OK;
                                                                        titleHtmlMethod.args = null;
                                                                        callBackH5(titleHtmlMethod);
                                                                    }
                                                                });
                                                    }
                                                } else {
                                                    if (uaborWebView.getWebView().canGoBack()) {
                                                        uaborWebView.getWebView().goBack();
                                                    } else {
                                                        ((Activity) context).finish();
                                                    }
                                                }


                                            }
                                        });

                                        // The back icon repeats the interceptor's logic, so
                                        // tapping it and pressing hardware back behave the same.
                                        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                                                imageViewClose, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (action != null && action.type != null) {
                                                            if ("goBackConfirm".equals(action.type)) {
                                                                if (action.buttonText.size() != 2) {
                                                                    action.buttonText.clear();
                                                                    action.buttonText.add("取消");
                                                                    action.buttonText.add("确定");
                                                                }
                                                                ((H5Activity) context).showConfirmDialogTitled(action.title,
                                                                        action.msg,
                                                                        action.buttonText.get(1),
                                                                        action.buttonText.get(0),

                                                                        new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                titleHtmlMethod.code = "2";
                                                                                titleHtmlMethod.args = null;
                                                                                callBackH5(titleHtmlMethod);
                                                                            }
                                                                        }, new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                titleHtmlMethod.code = JS_OK;
                                                                                titleHtmlMethod.args = null;
                                                                                callBackH5(titleHtmlMethod);
                                                                            }
                                                                        });
                                                            }
                                                        } else {
                                                            if (uaborWebView.getWebView().canGoBack()) {
                                                                uaborWebView.getWebView().goBack();
                                                            } else {
                                                                ((Activity) context).finish();
                                                            }
                                                        }
                                                    }
                                                });


                                        // The text close button also repeats that logic instead of
                                        // always finishing, so with a goBackConfirm action it too
                                        // only asks the page.
                                        navigationBar.addTextButtonWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                                                context.getString(R.string.close),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (action != null && action.type != null) {
                                                            if ("goBackConfirm".equals(action.type)) {
                                                                if (action.buttonText.size() != 2) {
                                                                    action.buttonText.clear();
                                                                    action.buttonText.add("取消");
                                                                    action.buttonText.add("确定");
                                                                }
                                                                ((H5Activity) context).showConfirmDialogTitled(action.title,
                                                                        action.msg,
                                                                        action.buttonText.get(1),
                                                                        action.buttonText.get(0), new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                titleHtmlMethod.code = "2";
                                                                                titleHtmlMethod.args = null;
                                                                                callBackH5(titleHtmlMethod);
                                                                            }
                                                                        }, new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                titleHtmlMethod.code = JS_OK;
                                                                                titleHtmlMethod.args = null;
                                                                                callBackH5(titleHtmlMethod);
                                                                            }
                                                                        });
                                                            }
                                                        } else {
                                                            if (uaborWebView.getWebView().canGoBack()) {
                                                                uaborWebView.getWebView().goBack();
                                                            } else {
                                                                ((Activity) context).finish();
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }
                            }

                            if (titleArgs.has("right")) {
                                JSONObject jsonObject = titleArgs.getJSONObject("right");
                                String title = jsonObject.optString("title");
                                String cover = jsonObject.optString("cover");
                                // A "lefts" key stops all right-side setup before anything is
                                // cleared, so the left block's controls stay and no right button
                                // is added.
                                if (titleArgs.has("lefts")) return;
                                navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                                navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);

                                ImageView imageViewClose = new ImageView(context);
                                imageViewClose.setImageResource(R.drawable.icon_back_nav_black);
                                navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                                        imageViewClose, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A non-empty right title makes the back icon close
                                                // the screen directly; otherwise it steps back
                                                // through history first.
                                                if (!TextUtils.isEmpty(title)) {
                                                    ((Activity) context).finish();
                                                } else {
                                                    if (uaborWebView.getWebView().canGoBack()) {
                                                        uaborWebView.getWebView().goBack();
                                                    } else {
                                                        ((Activity) context).finish();
                                                    }
                                                }
                                            }
                                        });
                                // The close text button always finishes, whatever the history.
                                navigationBar.addTextButtonWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                                        context.getString(R.string.close),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((Activity) context).finish();
                                            }
                                        });
                                // The button's view is the cover image when "cover" is set,
                                // otherwise a text view showing action.title. When neither is set,
                                // null is passed as the view.
                                if (jsonObject.has("action")) {
                                    final AutoItem.Action action = GsonUtils.fromJson(jsonObject.getJSONObject("action").toString(), AutoItem.Action.class);
                                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.ds80),
                                            context.getResources().getDimensionPixelOffset(R.dimen.ds80));
                                    // The text view gets a wider box than the square image, using
                                    // separate width resources and the same height resource.
                                    final ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.ds200),
                                            context.getResources().getDimensionPixelOffset(R.dimen.ds80));
                                    View view = null;
                                    View view1 = null;
                                    if (!TextUtils.isEmpty(cover)) {
                                        view = new SimpleDraweeView(context);
                                        ((SimpleDraweeView) view).setImageURI(cover);
                                        ((SimpleDraweeView) view).setLayoutParams(params);
                                    } else if (!TextUtils.isEmpty(action.title)) {
                                        view1 = new TextView(context);
                                        ((TextView) view1).setText(action.title);
                                        ((TextView) view1).setGravity(Gravity.CENTER);
                                        ((TextView) view1).setLayoutParams(params1);
                                    }
                                    // Three button kinds: "examShare", which is matched
                                    // case-sensitively, opens the exam dialog; "actionSheet",
                                    // matched ignoring case, opens an option list; any other type
                                    // shares the action's fields on channels 1 and 2.
                                    if ("examShare".equals(action.type)) {
                                        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                                                (view != null) ? view : view1, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Each tap builds a new dialog and stores it in the
                                                        // shared field, so that clickListener's closeDialog
                                                        // can dismiss it.
                                                        dialog = new Dialog(context,
                                                                R.style.DialogFullScreenAnim);
                                                        dialog.setContentView(R.layout.share_exam_view);
                                                        dialog.setCanceledOnTouchOutside(true);
                                                        Window window = dialog.getWindow();
                                                        window.getDecorView().setPadding(0, 0, 0, 0);
                                                        WindowManager.LayoutParams lp = window.getAttributes();
                                                        window.setGravity(Gravity.CENTER_HORIZONTAL);
                                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置横向全屏
                                                        lp.height = WindowManager.LayoutParams.MATCH_PARENT; //设置纵向全屏
                                                        window.setAttributes(lp);
                                                        // Buttons in the layout are wired to clickListener,
                                                        // and the action travels as a view tag because that
                                                        // listener is shared.
                                                        dialog.findViewById(R.id.share_back_iv).setOnClickListener(clickListener);
                                                        TextView share_exam_score = (TextView) dialog.findViewById(R.id.share_exam_score);
                                                        TextView share_exam_content = (TextView) dialog.findViewById(R.id.share_exam_content);
                                                        share_exam_content.setText(action.content);
                                                        share_exam_score.setText(action.score);
                                                        TextView share_weixin = (TextView) dialog.findViewById(R.id.share_weixin);
                                                        share_weixin.setTag(action);
                                                        share_weixin.setOnClickListener(clickListener);
                                                        TextView share_weixin_f = (TextView) dialog.findViewById(R.id.share_weixin_f);
                                                        share_weixin_f.setTag(action);
                                                        share_weixin_f.setOnClickListener(clickListener);
                                                        dialog.show();
                                                    }
                                                });
                                    } else if ("actionSheet".equalsIgnoreCase(action.type)) {
                                        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                                                (view != null) ? view : view1,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Rows are built so that download ends up first and
                                                        // share second, because each is inserted at index 0.
                                                        // For example, with both buttons and extraText
                                                        // ["A","B"] the rows are [download, share, A, B] and
                                                        // the tags are [DOWNLOAD, SHARE, cbA, cbB].
                                                        // extraText and extraCallBack are matched by
                                                        // position, so they need the same length.
                                                        DialogBuilder dialogBuilder = DialogBuilder.create(context, DialogBuilder.defaultType);
                                                        List<String> buttonText = new ArrayList<>();
                                                        final List<String> extraCallBacks = new ArrayList<>();
                                                        if (action.extraText != null) {
                                                            buttonText.addAll(action.extraText);
                                                            extraCallBacks.addAll(action.extraCallBack);
                                                        }
                                                        if (action.shareBtn != null) {
                                                            buttonText.add(0, action.shareBtn.text);
                                                            extraCallBacks.add(0, SHEET_DIALOG_SHARE);
                                                        }

                                                        if (action.downLoadBtn != null) {
                                                            buttonText.add(0, action.downLoadBtn.text);
                                                            extraCallBacks.add(0, SHEET_DIALOG_DOWNLOAD);
                                                        }

                                                        dialogBuilder.setStringOptions(1, buttonText);
                                                        dialogBuilder.setListener(new DialogBuilder.OnItemOptionListener() {
                                                            @Override
                                                            public void onOptionSelected(int pos, String optionName, int which) {
                                                                // The third listener argument is used as the row
                                                                // index into extraCallBacks, as showVideoFileChooser
                                                                // also does with its listener.
                                                                final String type = extraCallBacks.get(which);
                                                                if (type.equals(SHEET_DIALOG_DOWNLOAD)) {
                                                                    // Downloads into the cache directory with no reply
                                                                    // to the page. It then replaces the left controls
                                                                    // and the back interceptor so that leaving while
                                                                    // isDownload is true first asks through
                                                                    // cancleDownLoad, and leaving otherwise finishes
                                                                    // directly.
                                                                    downloadFile(action.downLoadBtn.url, false, null);
                                                                    navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);
                                                                    ImageView imageViewClose = new ImageView(context);
                                                                    imageViewClose.setImageResource(R.drawable.icon_back_nav_black);
                                                                    navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                                                                            imageViewClose, new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    if (isDownload) {
                                                                                        cancleDownLoad();
                                                                                    } else {
                                                                                        ((Activity) context).finish();
                                                                                    }
                                                                                }
                                                                            });
                                                                    ((H5Activity) context).setBackBtnBeforeListener(new BaseWebActivity.onBackBtnBeforeListener() {
                                                                        @Override
                                                                        public void onBackBefore() {
                                                                            if (isDownload) {
                                                                                cancleDownLoad();
                                                                            } else {
                                                                                ((Activity) context).finish();
                                                                            }
                                                                        }
                                                                    });
                                                                } else if (type.equals(SHEET_DIALOG_SHARE)) {
                                                                    new ShareView.Builder()
                                                                            .setTitle(action.shareBtn.title)
                                                                            .setText(action.shareBtn.content)
                                                                            .setUrl(action.shareBtn.url)
                                                                            .setImageUrl(action.shareBtn.pic)
                                                                            .build()
                                                                            .show((H5Activity) context, new int[]{1, 2});
                                                                } else {
                                                                    ((Activity) context).runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Any other tag is run as raw script, so it must be
                                                                            // a full expression; for example, a tag "refresh()"
                                                                            // loads javascript:refresh().
                                                                            uaborWebView.loadUrl("javascript:" + type);
                                                                        }
                                                                    });
                                                                }

                                                            }
                                                        });
                                                        dialogBuilder.done().show();
                                                    }
                                                });
                                    } else {
                                        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                                                (view != null) ? view : view1, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        new ShareView.Builder()
                                                                .setTitle(action.title)
                                                                .setText(action.content)
                                                                .setUrl(action.url)
                                                                .setImageUrl(action.pic)
                                                                .build()
                                                                .show((H5Activity) context, new int[]{1, 2});
                                                    }
                                                });
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case "share":
                // Parked because the share listeners reply later: "1" on success, "-2" on cancel.
                // If args is not a JSONObject, the catch leaves the share fields as the last share
                // set them.
                pubBackHtmlMethod = backHtmlMethod;
                try {
                    JSONObject jsonObject = (JSONObject) (pubBackHtmlMethod.args);
                    shareTitle = jsonObject.optString("title");
                    shareContent = jsonObject.optString("content");
                    shareUrl = jsonObject.optString("url");
                    sharePic = jsonObject.optString("pic");

                    JSONArray jsonArray = jsonObject.optJSONArray("channels");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Appends without clearing first; the list is cleared only after the
                            // sheet is shown or when the title check fails.
                            shareList.add((String) jsonArray.get(i));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing title replies "-1" at once and empties the channel list so the next
                // request starts clean.
                if (TextUtils.isEmpty(shareTitle)) {
                    backHtmlMethod.code = "-1";
                    backHtmlMethod.args = null;
                    backHtmlMethod.msg = "share title is null";
                    callBackH5(backHtmlMethod);
                    shareList.clear();
                    return;
                }
                XLog.d(TAG, sharePic);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int array[];
                        // No channels means channels 1 and 2. Otherwise each entry maps "1", "2"
                        // and "3" to the same number, and any other string leaves 0 in its place;
                        // for example, ["2","x"] becomes [2, 0].
                        if (shareList.size() == 0) {
                            array = new int[]{1, 2};
                        } else {
                            array = new int[shareList.size()];
                            for (int i = 0; i < shareList.size(); i++) {
                                if ("1".equals(shareList.get(i))) {
                                    array[i] = 1;
                                }
                                if ("2".equals(shareList.get(i))) {
                                    array[i] = 2;
                                }
                                if ("3".equals(shareList.get(i))) {
                                    array[i] = 3;
                                }
                            }
                        }

                        // Empty content falls back to the title as the share text.
                        new ShareView.Builder()
                                .setTitle(shareTitle)
                                .setText(TextUtils.isEmpty(shareContent) ? shareTitle : shareContent)
                                .setUrl(shareUrl)
                                .setImageUrl(sharePic)
                                .setListener(new ShareView.ShareListener() {
                                    @Override
                                    public void onSuccess() {
                                        pubBackHtmlMethod.code = JS_OK;
                                        pubBackHtmlMethod.args = null;
                                        callBackH5(pubBackHtmlMethod);
                                    }

                                    @Override
                                    public void onCancel() {
                                        pubBackHtmlMethod.code = "-2";
                                        pubBackHtmlMethod.args = null;
                                        callBackH5(pubBackHtmlMethod);
                                    }
                                }).build()
                                .show((Activity) context, array);

                        shareList.clear();
                    }
                });
                break;

            case "shareImageWeChat": {
                // args must be a JSONObject holding "url" and an optional "channels" array. The
                // channel mapping is the same as in share, but it runs on the calling thread, and
                // this branch never replies to the page.
                final JSONObject jsonObject = (JSONObject) backHtmlMethod.args;
                JSONArray jsonArray = jsonObject.optJSONArray("channels");
                imageShareList.clear();
                try {
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            imageShareList.add((String) jsonArray.get(i));
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                int array[];
                if (imageShareList.size() == 0) {
                    array = new int[]{1, 2};
                } else {
                    array = new int[imageShareList.size()];
                    for (int i = 0; i < imageShareList.size(); i++) {
                        if ("1".equals(imageShareList.get(i))) {
                            array[i] = 1;
                        }
                        if ("2".equals(imageShareList.get(i))) {
                            array[i] = 2;
                        }
                        if ("3".equals(imageShareList.get(i))) {
                            array[i] = 3;
                        }
                    }
                }

                shareImage(jsonObject.optString("url"), array);
            }
            break;

            case "appLeftBack":
                // Captured once, so both listeners use the step count from this request. A null
                // args finishes the screen; an Integer n moves -n entries through history when
                // that is possible, and finishes otherwise. For example, 2 becomes
                // goBackOrForward(-2).
                final Object leftBackArgs = backHtmlMethod.args;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The try covers only building the controls. A failed cast of args happens
                        // later, inside the listeners when they fire, outside this try.
                        try {
                            NavigationBar navigationBar = ((H5Activity) context).getNavigationBar();
                            navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);
                            navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                            ((H5Activity) context).setBackBtnBeforeListener(new BaseWebActivity.onBackBtnBeforeListener() {
                                @Override
                                public void onBackBefore() {
                                    if (leftBackArgs == null) {
                                        ((Activity) context).finish();
                                    } else {
                                        int step = (int) (leftBackArgs);
                                        step = -1 * step;
                                        if (uaborWebView.getWebView().canGoBackOrForward(step)) {
                                            uaborWebView.getWebView().goBackOrForward(step);
                                        } else {
                                            ((Activity) context).finish();
                                        }
                                    }
                                }
                            });
                            navigationBar.addControlWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                                    NavigationBar.ControlType.BACK_BUTTON,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (leftBackArgs == null) {
                                                ((Activity) context).finish();
                                            } else {
                                                int step = (int) (leftBackArgs);
                                                step = -1 * step;
                                                if (uaborWebView.getWebView().canGoBackOrForward(step)) {
                                                    uaborWebView.getWebView().goBackOrForward(step);
                                                } else {
                                                    ((Activity) context).finish();
                                                }
                                            }
                                        }
                                    });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case "h5Back":
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NavigationBar navigationBar = ((H5Activity) context).getNavigationBar();
                            navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);
                            navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                            ((H5Activity) context).setBackBtnBeforeListener(new BaseWebActivity.onBackBtnBeforeListener() {
                                @Override
                                public void onBackBefore() {
                                    ((Activity) context).finish();
                                }
                            });
                            navigationBar.addControlWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                                    NavigationBar.ControlType.BACK_BUTTON,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((Activity) context).finish();
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case "isExistApp":
                // Always replies "1" with no args.
                backHtmlMethod.code = JS_OK;
                backHtmlMethod.args = null;
                callBackH5(backHtmlMethod);
                break;

            case "isShowPromotion":
                // "1" needs all three: the promotion flag, a logged-in user and user_type 1;
                // anything else gives "-1".
                if (SPUtils.isShowPromotionFee() && AccountManager.getInstance().isLoggedIn() && AccountManager.getInstance().getUser().user_type == 1) {
                    backHtmlMethod.code = JS_OK;
                } else {
                    backHtmlMethod.code = "-1";
                }
                backHtmlMethod.args = null;
                callBackH5(backHtmlMethod);
                break;

            case "goUserPage":
                // args must be a string. No reply is sent.
                MyCardActivity.start(context, (String) backHtmlMethod.args);
                break;

            case "goMyProfile":
                // Code 258 has no case in onActivityResult, so this request gets no reply.
                MyProfileActivity.startForResult((Activity) context, 258);
                break;

            case "reloadExam":
                // Broadcasts "updata_exam" locally, then replies with the request unchanged, so
                // code is whatever the page itself sent in its "code" field.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent().setAction("updata_exam"));
                callBackH5(backHtmlMethod);
                break;

            //保存图片
            case "saveImages":
                // Unlike downloadVideo, all URLs go to ImageUtils.downloadImages as one batch, and
                // a single reply follows: "-1" with an error toast, or "1" when all are saved. An
                // empty array, or args that is not an array (caught and printed), sends no reply.
                final HtmlMethod saveHtmlMethod = backHtmlMethod;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ZJBaseFragmentActivity) context).getRxPermissions().requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    try {
                                        JSONArray jsonArray = (JSONArray) saveHtmlMethod.args;
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            List<String> pics = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                pics.add(jsonArray.get(i).toString());
                                            }

                                            ImageUtils.downloadImages(pics, context, new ImageUtils.DownloadImagesListener() {
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onError(String err) {
                                                    MDFToast.showToast(context, 1, err);
                                                    saveHtmlMethod.code = "-1";
                                                    saveHtmlMethod.args = null;
                                                    callBackH5(saveHtmlMethod);
                                                }

                                                @Override
                                                public void onFinish() {
                                                    MDFToast.showToast(context, 0, "图片已保存到相册");
                                                    saveHtmlMethod.code = JS_OK;
                                                    saveHtmlMethod.args = null;
                                                    callBackH5(saveHtmlMethod);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    MDFToast.showToast(context, 1, "请在设置中赋予捷保权限");
                                    saveHtmlMethod.code = "-1";
                                    callBackH5(saveHtmlMethod);
                                } else {
                                    MDFToast.showToast(context, 1, "请在设置中赋予捷保权限");
                                    saveHtmlMethod.code = "-1";
                                    callBackH5(saveHtmlMethod);
                                }
                            }
                        });
                    }
                });
                break;

            //启动保单列表界面
            case "startLifeOrder":
                // args must be a boxed Integer, used as the start position of the list screen. No
                // reply is sent.
                LifeOrderListActivity.startWithPosition(context, (int) backHtmlMethod.args);
                break;
            case "startCall":
                // args must be a string, passed to CallManager as the number to call. Both call
                // callbacks are empty, so the page gets no reply.
                String index = (String) backHtmlMethod.args;
                CallManager.getInstance().callPhone((Activity) context, index, new CallManager.PhoneCallback() {
                    @Override
                    public void onCallStarted() {
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
                break;
        }
    }

    /**
     * Asks before leaving while a download is running. The first listener clears isDownload and
     * finishes the screen, and the second leaves the download and the screen as they are.
     */
    private void cancleDownLoad() {
        ((H5Activity) context).showConfirmDialogTitled("提示", "文件暂未下载完成是否继续退出。", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDownload = false;
                ((Activity) context).finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * The receiver is created once. It is unregistered before registering so that repeated goLogin
     * requests leave a single registration. On "js_back" it replies "1" with null args to whatever
     * request pubBackHtmlMethod holds at that moment.
     */
    private void registerReceivers() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (intent.getAction()) {
                        case "js_back":
                            pubBackHtmlMethod.code = JS_OK;
                            pubBackHtmlMethod.args = null;
                            callBackH5(pubBackHtmlMethod);
                            break;
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("js_back");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    /**
     * Used by shareImage. The file is named after the last URL segment, so "a/b/c.png" is saved as
     * imagesDir plus "c.png", and any query string stays in the name. An empty URL returns without
     * touching the listener, so the caller's share never happens.
     */
    private void downloadFile(String fileUrl, APPFileDownloaderListener listener) {
        if (fileUrl == null || fileUrl.length() == 0) return;
        // Creates the external storage root when it is missing, before the file path inside
        // imagesDir is built.
        File file = new File(Constant.externalStorageRoot);
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] arrays = fileUrl.split("/");
        String filePath = Constant.imagesDir + arrays[arrays.length - 1];
        APPFileDownloaderManager.getInstance().download(fileUrl, filePath, "", listener);
    }

    /**
     * In this listener only onPaused acts: it decodes the downloaded file and opens the share
     * sheet with that bitmap on the given channels. Start, progress and the onFinish callback do
     * nothing here.
     */
    private void shareImage(String url, final int[] array) {
        downloadFile(url, new APPFileDownloaderListener() {
            @Override
            public void onStart(BaseDownloadTask task) {

            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void onFinish(BaseDownloadTask task) {

            }

            @Override
            public void onPaused(BaseDownloadTask task) {
                Bitmap bitmap = BitmapFactory.decodeFile(task.getPath());
                new ShareView.Builder().setBitmap(Bitmap.createBitmap(bitmap)).build().show((H5Activity) context, array);

            }
        });
    }

    /**
     * isSaveImages chooses between two modes. True saves into photoDir, adds the file to the
     * gallery and album, and replies to the given request. False saves into cacheDir with no
     * reply, and the request may be null. Both modes use onPaused as completion and onFinish as
     * the error path.
     */
    private void downloadFile(String url, boolean isSaveImages, HtmlMethod backHtmlMethod) {
        if (url == null || url.length() == 0) return;
        XLog.d(TAG, url);
        // The last URL segment becomes the file name in both modes.
        final String pics[] = url.split("/");

        String path = null;

        if (!isSaveImages) {
            File file = new File(Constant.externalStorageRoot);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = Constant.cacheDir + pics[pics.length - 1];

        } else {

            File file = new File(Constant.photoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = Constant.photoDir + pics[pics.length - 1];
        }
        final String filePath = path;
        APPFileDownloaderManager.getInstance().download(url, path, "", new APPFileDownloaderListener() {
            @Override
            public void onStart(BaseDownloadTask task) {
                // isDownload is one flag for all downloads, so with several files in flight the
                // first one to end clears it for all of them.
                isDownload = true;
                ((H5Activity) context).setProgressBarVisible(false);
            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Percentage from the byte counts: 512 of 2048 gives 25. A total of 0 gives NaN
                // (cast to 0) when nothing has arrived, and infinity (cast to Integer.MAX_VALUE)
                // when some bytes have.
                final int val = (int) ((float) soFarBytes / totalBytes * 100);
                ((H5Activity) context).updateProgress(val);
                // When isDownload has been cleared while progress still arrives (cancleDownLoad's
                // first button does this), setTaskPath is called again with this same path.
                if (!isDownload) {
                    APPFileDownloaderManager.getInstance().setTaskPath(task, filePath);
                }
            }

            @Override
            public void onFinish(BaseDownloadTask task) {
                // Error path: the progress bar setting is restored, a download-error toast is
                // shown, and in save mode the request gets "-1".
                isDownload = false;
                ((H5Activity) context).setProgressBarVisible(true);
                MDFToast.showToast(context, 1, "下载错误");
                if (isSaveImages) {
                    backHtmlMethod.code = "-1";
                    callBackH5(backHtmlMethod);
                }
            }

            @Override
            public void onPaused(BaseDownloadTask task) {
                // Completion path: progress is set to 100 and the saved path is shown as a toast.
                // In save mode the file is also scanned, added to the album, and the request gets
                // "1".
                isDownload = false;
                ((H5Activity) context).updateProgress(100);
                MDFToast.showToast(context, 0, filePath + "");
                ((H5Activity) context).setProgressBarVisible(true);
                if (isSaveImages) {
                    notifyGallary(filePath);
                    SaveUtils.saveToAlbum(context, filePath);
                    backHtmlMethod.code = JS_OK;
                    callBackH5(backHtmlMethod);
                }
            }
        });
    }

    /**
     * 通知媒体库扫描新保存的文件
     */
    private void notifyGallary(String filePath) {
        // From KitKat on, the file itself is scanned and the Uri from the scan is broadcast. Older
        // systems broadcast a media-mounted intent for the whole photo directory instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile((H5Activity) context, new String[]{filePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            ((H5Activity) context).sendBroadcast(intent);
                        }
                    });
        } else {
            File file = new File(Constant.photoDir);
            ((H5Activity) context).sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    /**
     * Set on download start, and cleared on error, on completion, or when cancleDownLoad's first
     * button is confirmed. The back handlers installed by the actionSheet download read it to
     * decide whether to ask first.
     */
    public boolean isDownload = false;

    /**
     * 录制或选择视频
     */
    @SuppressLint("CheckResult")
    public void showVideo(boolean isCaptureMode) {

        // The output file goes in the public Pictures directory, named "VIDEOS_" plus the current
        // milliseconds and ".mp4", and its file Uri is stored in imageUri right away.
        File output = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "");
        if (!output.exists()) {
            output.mkdirs();
        }
        output = new File(output + File.separator + "VIDEOS" + "_" +
                System.currentTimeMillis() + ".mp4");
        imageUri = Uri.fromFile(output);

        final File finalOutput = output;
        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        //请求相机权限
        if (context instanceof ZJBaseFragmentActivity) {
            // The flag is saved before the explanation dialog is shown. The permission is
            // requested only after the first confirm, and every later call requests it directly,
            // even if the dialog was dismissed without confirming.
            if (!SharedPreUtils.getBooleanDefaultFalse((Activity) context, "IS_PERMISSION_CAMERA")) {
                SharedPreUtils.putObject((Activity) context, "IS_PERMISSION_CAMERA", true);
                new MessageDialog.Builder((Activity) context).setMessage("访问相机需要获取您的相机权限！").setTitle("申请权限").setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((ZJBaseFragmentActivity) context).getRxPermissions().requestEachCombined(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        // takeVideo gets the mode, the output file and the
                                        // permission result, and does the launch or the denial
                                        // toast itself.
                                        takeVideo(isCaptureMode, finalOutput, permission);
                                    }
                                });
                            }
                        });
                    }
                }).show();
            } else {
                ((ZJBaseFragmentActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ZJBaseFragmentActivity) context).getRxPermissions().requestEachCombined(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                takeVideo(isCaptureMode, finalOutput, permission);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 显示视频选择方式
     */
    public void showVideoFileChooser() {
        // Row 0 is capture and row 1 is picking from the gallery, so the listener turns position 0
        // into capture mode for showVideo.
        String[] yesOption = {"拍照",
                "从手机相册选择",
        };

        // Built only once. Only the option list is set again on each show.
        if (dialogBuilder == null) {
            dialogBuilder = DialogBuilder.create(context, DialogBuilder.defaultType);
            dialogBuilder.setListener(new DialogBuilder.OnItemOptionListener() {
                @Override
                public void onOptionSelected(int type, String value, int pos) {
                    showVideo((pos == 0));
                }
            });

            Dialog dialog = dialogBuilder.getDialog();
            if (dialog != null)
                dialog.setCanceledOnTouchOutside(false);
        }

        dialogBuilder.setStringOptionsArray(1, yesOption).done().show();
    }

    /**
     * Shares its lock with showLoadingDialog, so a dismiss and a show cannot interleave. The
     * dialog is dismissed only if still attached to the activity, and the field is always nulled
     * afterwards.
     */
    public void dismissLoadingDialog() {
        synchronized (mLoadingDialogLock) {
            if (mSimpleLoadingDialog != null) {
                ShowUtil.dismissDialogIfAttached(mSimpleLoadingDialog, (Activity) context);
                mSimpleLoadingDialog = null;
            }
        }
    }

    /**
     * A granted permission launches either the camera with request code 11 or a video picker with
     * code 10, and onActivityResult turns either result into an upload. A denied permission shows
     * one of two toasts, depending on whether a rationale should be shown.
     */
    public void takeVideo(boolean isCaptureMode, File output, Permission permission) throws Exception {
        if (permission.granted) {//同意后的回调
            //开始打开视频
            if (isCaptureMode) {
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//15秒
                // Asks the camera app for the front camera through an extra that camera apps may
                // ignore.
                takeVideoIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

                // Above M means API 24 and up, where the camera gets a content Uri from this app's
                // FileProvider authority instead of a file Uri.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    imageUri = FileProvider.getUriForFile(context, "com.raldedor.jiebao.fileprovider", output);
                    takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                } else {
                    imageUri = Uri.fromFile(output);
                }
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ((ZJBaseFragmentActivity) context).startActivityForResult(takeVideoIntent, 11);
            } else {
                // Gallery mode needs no output Uri; the picked video's Uri comes back in the
                // result data.
                Intent attachIntent = new Intent(Intent.ACTION_GET_CONTENT);
                attachIntent.addCategory(Intent.CATEGORY_OPENABLE);
                attachIntent.setType("video/*");
                ((Activity) context).startActivityForResult(Intent.createChooser(attachIntent, "选择要导入的视频"), 10);
            }
        } else if (permission.shouldShowRequestPermissionRationale) {//禁止后的回调
            MDFToast.showToast(context, -1, "禁用相机权限将无法拍照");
        } else {//权限被拒后的回调
            MDFToast.showToast(context, -1, "请在设置中赋予捷保拍照权限");
        }
    }

    /**
     * A new dialog is made only when none exists or the current one is hidden, so repeated calls
     * while one is showing keep that one.
     */
    public void showLoadingDialog() {
        synchronized (mLoadingDialogLock) {
            if (mSimpleLoadingDialog == null || !mSimpleLoadingDialog.isShowing()) {
                mSimpleLoadingDialog = null;
                mSimpleLoadingDialog = new CommonLoadingDialog((Activity) context);
                mSimpleLoadingDialog.setCanceledOnTouchOutside(false);
                mSimpleLoadingDialog.setMessage("");
                mSimpleLoadingDialog.show();
            }
        }
    }

    public CommonLoadingDialog mSimpleLoadingDialog;
    public final Object mLoadingDialogLock = new Object();
    public final int OPTION_UPDATE_AVATAR = 1;

    /**
     * Handles results for the screens this class opened and replies through pubBackHtmlMethod.
     * Every case needs RESULT_OK, so a cancelled screen sends the page no reply at all.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLog.d(TAG, requestCode + "----" + resultCode);
        switch (requestCode) {
            // This case replies "1" with null args.
            case REQUEST_LOGIN_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    pubBackHtmlMethod.code = JS_OK;
                    pubBackHtmlMethod.args = null;
                    callBackH5(pubBackHtmlMethod);
                }
                break;
            case REQUEST_AUTH_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // args is left as the request sent it, so the reply echoes the page's own
                    // args.
                    pubBackHtmlMethod.code = JS_OK;
                    callBackH5(pubBackHtmlMethod);
                }
                break;
            case REQUEST_CHIOCE_PRODUCT:
                // Reads the share fields from the parked request's args, as the share branch does,
                // but keeps content as given without falling back to the title. The "ins" extra is
                // appended to the URL with no separator added; for example, "/p?id=1" and "&x=2"
                // give "/p?id=1&x=2".
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        JSONObject jsonObject = (JSONObject) pubBackHtmlMethod.args;
                        shareTitle = jsonObject.optString("title");
                        shareContent = jsonObject.optString("content");
                        shareUrl = jsonObject.optString("url");
                        sharePic = jsonObject.optString("pic");
                        JSONArray jsonArray = jsonObject.optJSONArray("channels");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                shareList.add((String) jsonArray.get(i));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A missing title replies "-1" and returns without showing the sheet.
                    if (TextUtils.isEmpty(shareTitle)) {
                        pubBackHtmlMethod.code = "-1";
                        pubBackHtmlMethod.args = null;
                        pubBackHtmlMethod.msg = "share title is null";
                        callBackH5(pubBackHtmlMethod);
                        return;
                    }
                    XLog.d(TAG, sharePic);
                    String ins = "";
                    if (data != null) {
                        if (data.hasExtra("ins")) {
                            ins = data.getStringExtra("ins");
                            XLog.d(TAG, ins);
                            XLog.d(TAG, shareUrl + ins);
                        }
                    }
                    final String finalIns = ins;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int array[];
                            if (shareList.size() == 0) {
                                array = new int[]{1, 2};
                            } else {
                                array = new int[shareList.size()];
                                for (int i = 0; i < shareList.size(); i++) {
                                    if ("1".equals(shareList.get(i))) {
                                        array[i] = 1;
                                    }
                                    if ("2".equals(shareList.get(i))) {
                                        array[i] = 2;
                                    }
                                    if ("3".equals(shareList.get(i))) {
                                        array[i] = 3;
                                    }
                                }
                            }
                            new ShareView.Builder()
                                    .setTitle(shareTitle)
                                    .setText(shareContent)
                                    .setUrl(shareUrl + finalIns)
                                    .setImageUrl(sharePic)
                                    .setListener(new ShareView.ShareListener() {
                                        @Override
                                        public void onSuccess() {
                                            pubBackHtmlMethod.code = JS_OK;
                                            pubBackHtmlMethod.args = null;
                                            callBackH5(pubBackHtmlMethod);
                                        }

                                        @Override
                                        public void onCancel() {
                                            pubBackHtmlMethod.code = "-2";
                                            pubBackHtmlMethod.args = null;
                                            callBackH5(pubBackHtmlMethod);
                                        }
                                    }).build()
                                    .show((Activity) context, array);
                            shareList.clear();
                        }
                    });
                }
                break;
            case REQUEST_SELECT_CUSTOMER:
            case REQUEST_DIF_CUSTOMER:
                if (resultCode == Activity.RESULT_OK) {
                    pubBackHtmlMethod.code = JS_OK;
                    // The selected record from the "info" extra becomes args, and callBackH5
                    // serializes it with Gson.
                    pubBackHtmlMethod.args = data.getSerializableExtra("info");
                    callBackH5(pubBackHtmlMethod);
                }
                break;

            // Code 10 is the gallery pick. A data string containing "content" is resolved to a
            // file path by FileUploadHelper, and any other string is uploaded as given.
            case 10://去选择视频
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String uriStr = data.getDataString();
                    if (uriStr.contains("content")) {
                        uriStr = FileUploadHelper.getFilePathFromUri(context, Uri.parse(uriStr));
                    }
                    uploadVideo(uriStr);
                }
                break;
            // Code 11 is the camera. The returned data Uri is used when present; otherwise
            // imageUri, set when the capture was launched, points to the recorded file.
            case 11://拍了视频
                if (resultCode == Activity.RESULT_OK) {
                    Uri videoUri = (data != null && data.getData() != null) ? data.getData() : imageUri;
                    String path = FileUploadHelper.resolveFilePath(context, videoUri);
                    uploadVideo(path);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, then uploads the file as type "video". Both outcomes dismiss the
     * dialog. Only success replies to the parked request, with "1" and the path returned by the
     * upload; failure shows a toast and the page gets no reply.
     */
    private void uploadVideo(String path) {
        showLoadingDialog();
        FileUploadHelper.uploadFile("video", path, new FileUploadHelper.UploadTokenCallback() {
            @Override
            public void onError() {
                dismissLoadingDialog();
                MDFToast.showToast(context, 1, "上传视频失败，请重试!");
            }

            @Override
            public void onSuccess(String path) {
                dismissLoadingDialog();
                MDFToast.showToast(context, 0, "上传视频成功");
                pubBackHtmlMethod.code = JS_OK;
                pubBackHtmlMethod.args = path;
                callBackH5(pubBackHtmlMethod);
            }
        });
    }

    /**
     * Must be called by the host when it is destroyed, so the "js_back" receiver does not outlive
     * the page it answers.
     */
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
