package com.raldedor.jiebao.html;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.NoProguard;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.smtt.sdk.ValueCallback;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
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
import com.raldedor.jiebao.modules.wx.share.ShareView;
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

public class SysInJavaScript implements NoProguard {
    /**
     * Markers put into the action-sheet callback list so the built-in download and share rows can
     * be told apart from page-supplied script callbacks. A page callback string equal to either
     * marker is handled as that built-in row.
     */
    public static final String SHEET_DIALOG_DOWNLOAD = "SHEET_DIALOG_DOWNLOAD";
    public static final String SHEET_DIALOG_SHARE = "SHEET_DIALOG_SHARE";
    /**
     * Target of every reply and of back navigation. Its pageUrl also decides whether getUserInfo
     * returns the real account.
     */
    public SysWebView uaborWebView;
    /**
     * Cast per action to Activity, SysBaseWebActivity, SysH5Activity or ZJBaseFragmentActivity.
     * The object passed in must therefore be an instance of every type the actions in use cast to,
     * or that action throws ClassCastException.
     */
    public Context context;
    public final String TAG = "[InJavaScript]";
    /**
     * Built lazily by registerReceivers on the first goLogin and reused afterwards; it stays null
     * until then.
     */
    public BroadcastReceiver receiver;


    /**
     * Only stores both references. Nothing is registered and no view is touched until script calls
     * in.
     */
    public SysInJavaScript(Context context, SysWebView uaborWebView) {
        this.uaborWebView = uaborWebView;
        this.context = context;
    }

    /**
     * Request codes matched in onActivityResult. Only 5 to 9 have cases there, so a result for any
     * other code, such as the 0x102 used by goMyProfile, produces no reply.
     */
    public final int REQUEST_LOGIN_CODE = 5;
    public final int REQUEST_AUTH_CODE = 6;
    public final int REQUEST_CHIOCE_PRODUCT = 7;
    public final int REQUEST_SELECT_CUSTOMER = 8;
    public final int REQUEST_DIF_CUSTOMER = 9;
    /**
     * Left-button action parsed by titleBtn. Both listeners installed there read this field at
     * click time, so a later titleBtn with a left action changes what already-installed listeners
     * do.
     */
    public AutoItem.Action action;
    public HtmlMethod backHtmlMethod;
    /**
     * Holds the single request waiting for a later reply. Each waiting action overwrites it, so
     * only the most recent pending request can be answered. It starts as an empty HtmlMethod, so a
     * reply that arrives before any request sets fields on an object instead of null.
     */
    public HtmlMethod pubBackHtmlMethod = new HtmlMethod();
    /**
     * Success code sent to the page. The other codes used here are "-1" for failure, "-2" for a
     * cancelled share and "2" for the first listener of a goBackConfirm dialog.
     */
    public static String JS_OK = "1";

    /**
     * The host activity must call this with its own results. Only RESULT_OK is acted on; any other
     * result code sends nothing, so the parked request stays unanswered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLog.d(TAG, requestCode + "----" + resultCode);
        switch (requestCode) {
            case REQUEST_LOGIN_CODE:
                if (resultCode == Activity.RESULT_OK) {

                    // Login succeeded: reply code 1 with args cleared, through the callback of
                    // whichever request is parked.
                    pubBackHtmlMethod.code = JS_OK;
                    pubBackHtmlMethod.args = null;
                    callBackH5(pubBackHtmlMethod);
                }
                break;
            case REQUEST_AUTH_CODE:
                if (resultCode == Activity.RESULT_OK) {

                    // Auth succeeded: only the code changes, so args still hold what the request
                    // sent (the auth type string) and are echoed back.
                    pubBackHtmlMethod.code = JS_OK;
                    callBackH5(pubBackHtmlMethod);
                }
                break;
            // Both customer pickers return the chosen record as the serializable "info" extra. On
            // RESULT_OK a result Intent is required. The record becomes the reply args and
            // callBackH5 serializes it to JSON.
            case REQUEST_DIF_CUSTOMER:
            case REQUEST_SELECT_CUSTOMER:
                if (resultCode == Activity.RESULT_OK) {

                    pubBackHtmlMethod.code = JS_OK;
                    pubBackHtmlMethod.args = data.getSerializableExtra("info");
                    callBackH5(pubBackHtmlMethod);
                }
                break;
            // A product was picked after shareProduct or headShareIsProduct. The share fields are
            // re-read from the parked request's args, which must be a JSONObject with title,
            // content, url, pic and optional channels.
            case REQUEST_CHIOCE_PRODUCT:
                if (resultCode == Activity.RESULT_OK) {

                    try {
                        // A failed cast or parse is only logged. Fields already assigned stay, so
                        // shareTitle can keep a value from an earlier share.
                        JSONObject args = (JSONObject) pubBackHtmlMethod.args;
                        shareTitle = args.optString("title");
                        shareContent = args.optString("content");
                        shareUrl = args.optString("url");
                        sharePic = args.optString("pic");
                        JSONArray channels = args.optJSONArray("channels");
                        if (channels != null && channels.length() > 0) {
                            for (int i = 0; i < channels.length(); i++) {
                                // Each channel must be a JSON string. A number makes the cast
                                // throw, and the loop stops with the entries added so far.
                                shareList.add((String) channels.get(i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty title ends the flow with code -1 and a message, and no share view
                    // is shown.
                    if (TextUtils.isEmpty(shareTitle)) {
                        pubBackHtmlMethod.code = "-1";
                        pubBackHtmlMethod.args = null;
                        pubBackHtmlMethod.msg = "share title is null";
                        callBackH5(pubBackHtmlMethod);
                        return;
                    }
                    XLog.d(TAG, sharePic);
                    final String in;
                    // The picker may return an "ins" string, appended straight to shareUrl with no
                    // separator. For example, shareUrl "a/b" with ins "?p=3" gives "a/b?p=3".
                    // Without the extra the URL is used unchanged.
                    if (data != null && data.hasExtra("ins")) {
                        in = data.getStringExtra("ins");
                        XLog.d(TAG, in);
                        XLog.d(TAG, shareUrl + in);
                    } else {
                        in = "";
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        // ShareView is built and shown on the UI thread. The title, content, URL
                        // and picture are read from the shared fields when this runs.
                        @Override
                        public void run() {
                            int[] channels;
                            // No channels gives the default pair {1, 2}. Otherwise each of "1",
                            // "2" and "3" maps to the same number, and any other string leaves 0
                            // in its slot. For example, ["2", "9"] gives {2, 0}.
                            if (shareList.size() == 0) {
                                channels = new int[]{1, 2};
                            } else {
                                channels = new int[shareList.size()];

                                for (int i = 0; i < shareList.size(); i++) {
                                    if ("1".equals(shareList.get(i))) {
                                        channels[i] = 1;
                                    }
                                    if ("2".equals(shareList.get(i))) {
                                        channels[i] = 2;
                                    }
                                    if ("3".equals(shareList.get(i))) {
                                        channels[i] = 3;
                                    }
                                }
                            }
                            ShareView.Builder builder = new ShareView.Builder();
                            // Unlike the plain share action, content is passed as is even when
                            // empty. The URL carries the picker's "ins" suffix.
                            builder.setTitle(shareTitle).setText(shareContent).setUrl(shareUrl+in).setImageUrl(sharePic).setListener(new ShareView.ShareListener() {
                                @Override
                                public void onSuccess() {
                                    pubBackHtmlMethod.code = JS_OK;
                                    pubBackHtmlMethod.args = null;
                                    callBackH5(pubBackHtmlMethod);
                                }

                                @Override
                                public void onCancel() {
                                    // A cancelled share replies -2, so the page can tell it apart
                                    // from success (1).
                                    pubBackHtmlMethod.code = "-2";
                                    pubBackHtmlMethod.args = null;
                                    callBackH5(pubBackHtmlMethod);
                                }
                            }).build().show(((Activity) context), channels);

                            // Cleared right after showing, so the next request starts with an
                            // empty channel list. The listeners above do not read it.
                            shareList.clear();
                        }
                    });
                }

                break;
        }
    }

    /**
     * Replies by loading a javascript: URL, posted to the UI thread because WebView calls must run
     * there while bridge methods are invoked off it. With a callback name, the whole HtmlMethod is
     * serialized as the single argument. For example, callback "cb" produces cb({...}).
     */
    private void callBackH5(final HtmlMethod html) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(html.callback)) {
                    XLog.d(TAG,"javascript:" + html.callback + "(" +  GsonUtils.toJson(html) + ")");
                    uaborWebView.loadUrl("javascript:" + html.callback + "(" + GsonUtils.toJson(html) + ")");
                }else
                {
                    // Without a callback name, only args are serialized and passed to the page's
                    // global appCall. The code and msg are then not sent.
                    XLog.d(TAG,"javascript:appCall" + "(" +  GsonUtils.toJson(html.args) + ")");
                    uaborWebView.loadUrl("javascript:appCall(" + GsonUtils.toJson(html.args) + ")");
                }
            }
        });
    }

    /**
     * Entry point for page script. It parses the request, then dispatches on action; an action
     * with no case is ignored and gets no reply. Actions that answer at once call callBackH5 with
     * backHtmlMethod. Actions that wait for another screen copy it into pubBackHtmlMethod first.
     */
    @JavascriptInterface
    public void todo(String jsonStr) {
        // A fresh object per call, so listeners holding an earlier request (titleHtmlMethod,
        // saveHtmlMethod, videoHtmlMethod) keep their own callback and code.
        backHtmlMethod = new HtmlMethod();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString gives "" for missing keys, so an absent action matches no case and an
            // absent callback routes the reply to appCall. opt keeps args in their JSON type
            // (JSONObject, JSONArray, String or a boxed number), and the casts below depend on
            // that type.
            backHtmlMethod.code = jsonObject.optString("code");
            backHtmlMethod.action = jsonObject.optString("action");
            backHtmlMethod.callback = jsonObject.optString("callback");
            backHtmlMethod.args = jsonObject.opt("args");
            backHtmlMethod.msg = null;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (backHtmlMethod.action) {
            // args must be a JSON string. The title is set on the UI thread, and the reply with
            // code 1 is queued straight after.
            case "setWebTitle":
                backHtmlMethod.code =JS_OK;
                pubBackHtmlMethod = backHtmlMethod;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((SysBaseWebActivity) context).setTitleWithBack((String) pubBackHtmlMethod.args, null);
                    }
                });
                callBackH5(backHtmlMethod);
                break;
            // The code stays as the page sent it; only args are filled in.
            case "getUserInfo":
                Account.Data data;
                // The real account is returned only when a user is logged in and the current page
                // URL passes HtmlUtils.isAppPage. Otherwise the reply is an empty Account.Data
                // with a guest nickname. In both cases pwd is nulled before the object is
                // serialized into the reply.
                if (AccountManager.getInstance().isLoggedIn() && HtmlUtils.isAppPage(uaborWebView.pageUrl)) {
                    data = AccountManager.getInstance().getUser();
                    data.pwd = null;
                } else {
                    data = new Account.Data();
                    data.pwd = null;
                    data.nick_name="游客";
                }
                backHtmlMethod.args = data;
                callBackH5(backHtmlMethod);
                break;
            // When not logged in, the reply is -1 with "please login" at once, and nothing is
            // parked.
            case "goAuth":
                if (!AccountManager.getInstance().isLoggedIn()) {
                    backHtmlMethod.code = "-1";
                    backHtmlMethod.args = null;
                    backHtmlMethod.msg = "please login";
                    callBackH5(backHtmlMethod);
                    return;
                }
                pubBackHtmlMethod = backHtmlMethod;
                try {
                    // args must be a numeric string. 1 opens name auth for a result, answered
                    // under REQUEST_AUTH_CODE. 2 does nothing, and 3 opens real-name auth without
                    // a result, so neither gets a reply. A missing or non-numeric value throws
                    // NumberFormatException, which is only logged.
                    int type = Integer.valueOf((String) pubBackHtmlMethod.args);
                    switch (type) {
                        case 1:
                            AuthNameActivity.startForResult(((Activity) context), REQUEST_AUTH_CODE);
                            break;
                        case 2:
                            break;
                        case 3:
                            RealNameAuthActivity.start(context);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Always answers code 1 with no args, whatever the request held.
            case "isExistApp":
                backHtmlMethod.code = JS_OK;
                backHtmlMethod.args = null;
                callBackH5(backHtmlMethod);
                break;
            case "isShowPromotion":
                // Code 1 only when the promotion-fee flag is on, a user is logged in and that
                // user's user_type is 1. Every other combination gives -1, always with null args.
                if (SPUtils.isShowPromotionFee() && AccountManager.getInstance().isLoggedIn() && AccountManager.getInstance().getUser().user_type == 1) {
                    backHtmlMethod.code = JS_OK;
                } else {
                    backHtmlMethod.code = "-1";
                }
                backHtmlMethod.args = null;
                callBackH5(backHtmlMethod);
                break;
            // The args string is forwarded to MyCardActivity as is. No reply is sent.
            case "goUserPage":
                MyCardActivity.start(context, (String) backHtmlMethod.args);
                break;
            // LoginActivity is started without a request code, so its outcome reaches the page
            // only through the local "js_back" broadcast handled by the receiver registered next,
            // not through REQUEST_LOGIN_CODE.
            case "goLogin":
                pubBackHtmlMethod = backHtmlMethod;
                ((SysH5Activity) context).startActivity(new Intent(context, LoginActivity.class).putExtra("reLogin", true));
                registerReceivers();
                break;

            // Request code 0x102 (258) has no case in onActivityResult, so the page never hears
            // back.
            case "goMyProfile":
                MyProfileActivity.startForResult(((Activity) context), 0x102);
                break;
            // args decides how far to go. null steps web history back once, or finishes when there
            // is none. -1 finishes directly. A positive n repeats the one-step rule n times: 2
            // with a single history entry goes back once, then calls finish. Zero and other
            // negatives do nothing.
            case "goback":
                backHtmlMethod.code=JS_OK;
                pubBackHtmlMethod = backHtmlMethod;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pubBackHtmlMethod.args == null) {
                                if (uaborWebView.getWebView().canGoBack()) {
                                    uaborWebView.getWebView().goBack();
                                } else {
                                    ((Activity) context).finish();
                                }
                            }else {

                                // A non-integer args (for example a string) throws
                                // ClassCastException here, and the catch falls back to the
                                // single-step rule.
                                if (((Integer)pubBackHtmlMethod.args) ==(-1)) {
                                    ((Activity) context).finish();
                                } else if (((Integer)pubBackHtmlMethod.args) >0) {

                                    for(int i=0;i<(((Integer)pubBackHtmlMethod.args));i++) {

                                        if (uaborWebView.getWebView().canGoBack()) {
                                            uaborWebView.getWebView().goBack();
                                        } else {
                                            ((Activity) context).finish();
                                        }

                                    }

                                }
                            }
                        }catch (Exception e) {
                            if (uaborWebView.getWebView().canGoBack()) {
                                uaborWebView.getWebView().goBack();
                            } else {
                                ((Activity) context).finish();
                            }
                            e.printStackTrace();
                        }
                    }
                });
                callBackH5(backHtmlMethod);
                break;
            // Replaces both sides of the bar with one back button. That button and the hardware
            // back listener both finish the activity directly, skipping web history. No reply is
            // sent.
            case "h5Back":
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NavigationBar navigationBar = ((SysH5Activity)context).getNavigationBar();
                            navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);
                            navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                            ((SysH5Activity) context).setBackListener(new SysBaseWebActivity.onBackBtnBeforeListener() {
                                                                          @Override
                                                                          public void onBeforeBack() {

                                                                              ((Activity)context).finish();
                                                                          }
                                                                      });
                                navigationBar.addControlWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT,NavigationBar.ControlType.BACK_BUTTON, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((Activity)context).finish();
                                    }
                                });
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                });

                break;
            case "appLeftBack":
                // args are captured now and read by both listeners later. null means finish. An
                // integer n means go back n history entries, falling back to finish when the
                // history is not that deep. A non-integer args throws in the cast when back is
                // pressed, outside this try block.
                final Object leftBackArgs = backHtmlMethod.args;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NavigationBar navigationBar = ((SysH5Activity)context).getNavigationBar();
                            navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);
                            navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                            ((SysH5Activity) context).setBackListener(new SysBaseWebActivity.onBackBtnBeforeListener() {
                                                                          @Override
                                                                          public void onBeforeBack() {
                                                                              if (leftBackArgs == null) {
                                                                                  ((Activity)context).finish();
                                                                              }else
                                                                              {
                                                                                  // Negated because goBackOrForward takes negative
                                                                                  // counts for backward moves. For example, args 2
                                                                                  // becomes goBackOrForward(-2), checked first with
                                                                                  // canGoBackOrForward(-2).
                                                                                  int step=(-1)*(int)leftBackArgs;
                                                                                  if(uaborWebView.getWebView().canGoBackOrForward(step))uaborWebView.getWebView().goBackOrForward(step);else ((Activity)context).finish();
                                                                              }
                                                                          }
                                                                      });
                            navigationBar.addControlWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT,NavigationBar.ControlType.BACK_BUTTON, new View.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(View view) {
                                                                         if (leftBackArgs == null) {
                                                                             ((Activity)context).finish();
                                                                         }else
                                                                         {
                                                                             int step=(-1)*(int)leftBackArgs;
                                                                             if(uaborWebView.getWebView().canGoBackOrForward(step))uaborWebView.getWebView().goBackOrForward(step);else ((Activity)context).finish();
                                                                         }
                                                                     }
                                                                 });
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                });

                break;
            // Parks the request, fills the shared share fields and channel list from args, then
            // shows ShareView. The page hears 1 on success, -2 on cancel, or -1 when the title is
            // empty.
            case "share":
                pubBackHtmlMethod = backHtmlMethod;
                try {
                    JSONObject args = (JSONObject) pubBackHtmlMethod.args;
                    shareTitle = args.optString("title");
                    shareContent = args.optString("content");
                    shareUrl = args.optString("url");
                    sharePic = args.optString("pic");
                    JSONArray channels = args.optJSONArray("channels");
                    if (channels != null && channels.length() > 0) {
                        for (int i = 0; i < channels.length(); i++) {
                            shareList.add((String) channels.get(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // shareList is cleared on this early exit, so channels from a rejected request do
                // not carry into the next share.
                if (TextUtils.isEmpty(shareTitle)) {
                    shareList.clear();
                    backHtmlMethod.code = "-1";
                    backHtmlMethod.args = null;
                    backHtmlMethod.msg = "share title is null";
                    callBackH5(backHtmlMethod);
                    return;
                }
                XLog.d(TAG, sharePic);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int[] channels;
                        // Same mapping as the product path: empty gives {1, 2}, and unknown
                        // strings leave 0.
                        if (shareList.size() == 0) {
                            channels = new int[]{1, 2};
                        } else {
                            channels = new int[shareList.size()];

                            for (int i = 0; i < shareList.size(); i++) {
                                if ("1".equals(shareList.get(i))) {
                                    channels[i] = 1;
                                }
                                if ("2".equals(shareList.get(i))) {
                                    channels[i] = 2;
                                }
                                if ("3".equals(shareList.get(i))) {
                                    channels[i] = 3;
                                }
                            }
                        }
                        ShareView.Builder builder = new ShareView.Builder();
                        // An empty content falls back to the title as the share text.
                        builder.setTitle(shareTitle).setText(!TextUtils.isEmpty(shareContent)?shareContent:shareTitle).setUrl(shareUrl).setImageUrl(sharePic).setListener(new ShareView.ShareListener() {
                            @Override
                            public void onSuccess() {
                                pubBackHtmlMethod.code =JS_OK;
                                pubBackHtmlMethod.args = null;
                                callBackH5(pubBackHtmlMethod);
                            }

                            @Override
                            public void onCancel() {
                                pubBackHtmlMethod.code = "-2";
                                pubBackHtmlMethod.args = null;
                                callBackH5(pubBackHtmlMethod);
                            }
                        }).build().show(((Activity) context), channels);

                        shareList.clear();
                    }
                });
                break;
            // Only parks the request and opens the product picker. The share runs in
            // onActivityResult under REQUEST_CHIOCE_PRODUCT, using these args as its data.
            case "shareProduct":
                pubBackHtmlMethod = backHtmlMethod;
                SelectProductActivity.start((SysH5Activity) context, REQUEST_CHIOCE_PRODUCT);
                break;
            // Answered in onActivityResult with the picked record as args.
            case "selectCustomer":
                pubBackHtmlMethod = backHtmlMethod;
                CustomerSelectActivity.startForResult(((SysH5Activity) context), REQUEST_SELECT_CUSTOMER);
                break;
            case "showDifCustomerInfo":
                pubBackHtmlMethod = backHtmlMethod;
                // args are turned back into JSON text and parsed by Gson into CustomerDetailData,
                // which the picker receives. Its result is answered the same way as
                // selectCustomer.
                CustomerDetailData difInfoData = GsonUtils.fromJson(pubBackHtmlMethod.args.toString(), CustomerDetailData.class);
                CustomerDifSelectActivity.start(((SysH5Activity) context), REQUEST_DIF_CUSTOMER, difInfoData);
                break;
            // Rebuilds the navigation bar from args, a JSONObject with optional "left" and "right"
            // parts. No reply is sent now. Later button presses answer through titleHtmlMethod,
            // which stays bound to this request even after backHtmlMethod is replaced.
            case "titleBtn":
                final HtmlMethod titleHtmlMethod = backHtmlMethod;
                final JSONObject arg = (JSONObject) backHtmlMethod.args;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final NavigationBar navigationBar = ((SysH5Activity)context).getNavigationBar();
                        try {

                            // A left part clears both sides. Only a non-empty left title hides the
                            // default back button and resets the back listener. Only a left action
                            // as well adds the custom back icon and its listeners.
                            if (arg.has("left")) {

                                navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);
                                navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                                JSONObject left = arg.getJSONObject("left");

                                String title = left.optString("title");
                                if (!TextUtils.isEmpty(title)) {
                                    // The default back button is added and then hidden, so the
                                    // custom icon below takes its visible place.
                                    navigationBar.addControl(NavigationBar.ControlAlign.HORIZONTAL_LEFT,NavigationBar.ControlType.BACK_BUTTON).setVisibility(View.GONE);
                                    ((SysH5Activity) context).setBackListener(null);
                                    if (left.optJSONObject("action") != null) {
                                        // Stored in the action field, which both listeners read
                                        // when they fire.
                                        action = GsonUtils.fromJson(left.getJSONObject("action").toString(), AutoItem.Action.class);
                                        ImageView backIcon = new ImageView(context);
                                        backIcon.setImageResource(R.drawable.icon_back_nav_black);
                                        ((SysH5Activity) context).setBackListener(new SysBaseWebActivity.onBackBtnBeforeListener() {
                                                                                      @Override
                                                                                      public void onBeforeBack() {
                                                                                          // A goBackConfirm type asks before leaving. Any
                                                                                          // other non-null type makes back do nothing. A
                                                                                          // missing action or type steps web history back or
                                                                                          // finishes.
                                                                                          if (action != null && action.type != null) {
                                                                                              if ("goBackConfirm".equals(action.type)) {
                                                                                                  // The dialog needs exactly two labels. Any other
                                                                                                  // count, including one, is replaced with the default
                                                                                                  // cancel and confirm pair.
                                                                                                  if (action.buttonText.size() != 2) {
                                                                                                      action.buttonText.clear();
                                                                                                      action.buttonText.add("取消");
                                                                                                      action.buttonText.add("确定");
                                                                                                  }
                                                                                                  ((SysH5Activity) context).showConfirmDialogTitled(action.title, action.msg, action.buttonText.get(1), action.buttonText.get(0), new DialogInterface.OnClickListener() {
                                                                                                      // Label 1 is passed before label 0, in the same
                                                                                                      // order as the two listeners. The first listener
                                                                                                      // replies code 2 and the second code 1, both with
                                                                                                      // null args.
                                                                                                      @Override
                                                                                                      public void onClick(DialogInterface dialogInterface, int which) {
                                                                                                          //OK
                                                                                                          titleHtmlMethod.code = "2";
                                                                                                          titleHtmlMethod.args = null;
                                                                                                          callBackH5(titleHtmlMethod);
                                                                                                      }
                                                                                                  }, new DialogInterface.OnClickListener() {
                                                                                                      @Override
                                                                                                      public void onClick(DialogInterface dialogInterface, int which) {
                                                                                                          //CANCEL
                                                                                                          titleHtmlMethod.code = JS_OK;
                                                                                                          titleHtmlMethod.args = null;
                                                                                                          callBackH5(titleHtmlMethod);
                                                                                                      }
                                                                                                  });
                                                                                              }
                                                                                          }else {
                                                                                              if (uaborWebView.getWebView().canGoBack()) {
                                                                                                  uaborWebView.getWebView().goBack();
                                                                                              } else {
                                                                                                  ((Activity) context).finish();
                                                                                              }
                                                                                          }
                                                                                      }
                                                                                  }
                                        );
                                        // The icon repeats the back listener's logic, so a tap and
                                        // a hardware back behave the same.
                                        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_LEFT,backIcon,new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                if (action != null && action.type != null) {
                                                    if ("goBackConfirm".equals(action.type)) {
                                                        if (action.buttonText.size() != 2) {
                                                            action.buttonText.clear();
                                                            action.buttonText.add("取消");
                                                            action.buttonText.add("确定");
                                                        }
                                                        ((SysH5Activity) context).showConfirmDialogTitled(action.title, action.msg, action.buttonText.get(1), action.buttonText.get(0), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                                //OK
                                                                titleHtmlMethod.code = "2";
                                                                titleHtmlMethod.args = null;
                                                                callBackH5(titleHtmlMethod);
                                                            }
                                                        }, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                                //CANCEL
                                                                titleHtmlMethod.code = JS_OK;
                                                                titleHtmlMethod.args = null;
                                                                callBackH5(titleHtmlMethod);
                                                            }
                                                        });
                                                    }
                                                }else
                                                {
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

                            // The right part is applied only when args has no "lefts" key, which
                            // is a different key from "left". It then clears both sides again, so
                            // a right part replaces whatever the left part just built.
                            if (arg.has("right") ) {
                                JSONObject right = arg.getJSONObject("right");
                                final String value = right.optString("title");
                                final String cover = right.optString("cover");

                                if (!arg.has("lefts")) {

                                    navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                                    navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);

                                    ImageView backIcon = new ImageView(context);
                                    backIcon.setImageResource(R.drawable.icon_back_nav_black);
                                    navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_LEFT,backIcon,new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // With an empty right title, the back icon walks web
                                            // history. With a title, it finishes the activity at
                                            // once.
                                            if (TextUtils.isEmpty(value)) {
                                                if (uaborWebView.getWebView().canGoBack()) {
                                                    uaborWebView.getWebView().goBack();
                                                } else {
                                                    ((Activity) context).finish();
                                                }

                                            }else {
                                                ((Activity) context).finish();
                                            }
                                        }
                                    });
                                    // Added next to the back icon on the left, and always finishes
                                    // the activity.
                                    navigationBar.addTextButtonWithListener(NavigationBar.ControlAlign.HORIZONTAL_LEFT,context.getString(R.string.close),new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ((Activity) context).finish();
                                        }

                                    });
                                    // Without an action, no right button is added. The button is
                                    // an image from cover at ds80 square when cover is set,
                                    // otherwise a text view with the action title at ds200 by
                                    // ds80.
                                    if (right.has("action")) {
                                        SimpleDraweeView simpleDraweeView = null;
                                        TextView textView = null;
                                        final AutoItem.Action rightAction = GsonUtils.fromJson(right.getJSONObject("action").toString(), AutoItem.Action.class);
                                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.ds80), context.getResources().getDimensionPixelOffset(R.dimen.ds80));
                                        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.ds200), context.getResources().getDimensionPixelOffset(R.dimen.ds80));
                                        if (!TextUtils.isEmpty(cover)) {
                                            simpleDraweeView = new SimpleDraweeView(context);
                                            simpleDraweeView.setImageURI(cover);
                                            simpleDraweeView.setLayoutParams(params);
                                        } else if (!TextUtils.isEmpty(rightAction.title)) {

                                            textView = new TextView(context);
                                            textView.setText(rightAction.title);
                                            textView.setGravity(Gravity.CENTER);
                                            textView.setLayoutParams(params1);

                                        }
                                        // Matched exactly. "actionSheet" below is matched ignoring
                                        // case. Any other type shows ShareView with the action's
                                        // own title, content, url and pic.
                                        if ("examShare".equals(rightAction.type)) {
                                            navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,simpleDraweeView!=null?simpleDraweeView:textView,new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // A new full-screen dialog is built on each tap and
                                                    // kept in the dialog field, so closeDialog can
                                                    // dismiss it.
                                                    dialog = new Dialog(context, R.style.DialogFullScreenAnim);
                                                    dialog.setContentView(R.layout.share_exam_view);
                                                    dialog.setCanceledOnTouchOutside(true);
                                                    Window window = dialog.getWindow();
                                                    window.getDecorView().setPadding(0, 0, 0, 0);
                                                    WindowManager.LayoutParams lp = window.getAttributes();
                                                    window.setGravity(Gravity.CENTER_HORIZONTAL);
                                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                                    window.setAttributes(lp);
                                                    dialog.findViewById(R.id.share_back_iv).setOnClickListener(clickListener);
                                                    TextView shareExamScore = (TextView) dialog.findViewById(R.id.share_exam_score);
                                                    TextView shareExamContent = (TextView) dialog.findViewById(R.id.share_exam_content);
                                                    shareExamContent.setText(rightAction.content);
                                                    shareExamScore.setText(rightAction.score);
                                                    TextView weixinView = (TextView) dialog.findViewById(R.id.share_weixin);
                                                    // The action travels in the share buttons' tags, and
                                                    // clickListener reads it back to decide what to
                                                    // share.
                                                    weixinView.setTag(rightAction);
                                                    weixinView.setOnClickListener(clickListener);
                                                    TextView weixin_fView = (TextView) dialog.findViewById(R.id.share_weixin_f);
                                                    weixin_fView.setTag(rightAction);
                                                    weixin_fView.setOnClickListener(clickListener);

                                                    dialog.show();
                                                }
                                            });
                                        } else if ("actionSheet".equalsIgnoreCase(rightAction.type)) {
                                            navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,simpleDraweeView!=null?simpleDraweeView:textView,new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    // Rows are ordered download, share, then the page's
                                                    // extra rows, because each built-in row is inserted
                                                    // at index 0 and download goes in last. For example,
                                                    // extraText [A, B] with both buttons gives [download
                                                    // label, share label, A, B], and extraCallBack is
                                                    // kept parallel to it.
                                                    DialogBuilder builder = DialogBuilder.create(context, DialogBuilder.defaultType);
                                                    final List<String> buttonText = new ArrayList<>();
                                                    final List<String> extraCallBack = new ArrayList<>();
                                                    // extraText and extraCallBack must have the same
                                                    // length, because a picked row's index is used on
                                                    // extraCallBack.
                                                    if (rightAction.extraText != null) {
                                                        buttonText.addAll(rightAction.extraText);
                                                        extraCallBack.addAll(rightAction.extraCallBack);
                                                    }
                                                    if (rightAction.shareBtn != null) {
                                                        buttonText.add(0, rightAction.shareBtn.text);
                                                        extraCallBack.add(0, SHEET_DIALOG_SHARE);
                                                    }
                                                    if (rightAction.downLoadBtn != null) {
                                                        buttonText.add(0, rightAction.downLoadBtn.text);
                                                        extraCallBack.add(0, SHEET_DIALOG_DOWNLOAD);
                                                    }
                                                    builder.setStringOptions(1, buttonText);
                                                    builder.setListener(new DialogBuilder.OnItemOptionListener() {
                                                        @Override
                                                        public void onOptionSelected(int which, String value, int row) {
                                                            // Only row is used to find the handler; which and
                                                            // value are ignored.
                                                            final String type = extraCallBack.get(row);
                                                            if (type.equals(SHEET_DIALOG_DOWNLOAD)) {

                                                                // Downloads into the cache directory (isAlbum false,
                                                                // no reply). The left controls are then swapped for
                                                                // a back icon and a back listener that ask for
                                                                // confirmation while isDownload is true.
                                                                downloadFile(rightAction.downLoadBtn.url,false,null);
                                                                navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_LEFT);

                                                                ImageView backIcon = new ImageView(context);
                                                                backIcon.setImageResource(R.drawable.icon_back_nav_black);
                                                                navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_LEFT,backIcon,new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        if (isDownload) {
                                                                            cancleDownLoad();
                                                                        } else {
                                                                            ((Activity) context).finish();
                                                                        }
                                                                    }

                                                                });

                                                                ((SysH5Activity) context).setBackListener(new SysBaseWebActivity.onBackBtnBeforeListener() {
                                                                    @Override
                                                                    public void onBeforeBack() {
                                                                        if (isDownload) {
                                                                            cancleDownLoad();
                                                                        } else {
                                                                            ((Activity) context).finish();
                                                                        }
                                                                    }
                                                                });
                                                            } else if (type.equals(SHEET_DIALOG_SHARE)) {
                                                                // Shares the shareBtn fields to the default channels
                                                                // {1, 2}. No reply reaches the page.
                                                                ShareView.Builder builder = new ShareView.Builder();

                                                                builder.setTitle(rightAction.shareBtn.title).setText(rightAction.shareBtn.content).setUrl(rightAction.shareBtn.url).setImageUrl(rightAction.shareBtn.pic).build().show(((SysH5Activity) context), new int[]{1, 2});
                                                            } else {
                                                                ((Activity) context).runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // Any other entry is page script, loaded as a
                                                                        // javascript: URL, so the string must be a complete
                                                                        // expression such as a function call.
                                                                        uaborWebView.loadUrl("javascript:" + type);

                                                                    }
                                                                });

                                                            }


                                                        }
                                                    });
                                                    // The sheet is built and shown on every tap, so rows
                                                    // always reflect this rightAction.
                                                    builder.done().show();
                                                }

                                            });
                                        } else {
                                            navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,simpleDraweeView!=null?simpleDraweeView:textView,new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ShareView.Builder builder = new ShareView.Builder();

                                                    builder.setTitle(rightAction.title).setText(rightAction.content).setUrl(rightAction.url).setImageUrl(rightAction.pic).build().show(((SysH5Activity) context), new int[]{1, 2});
                                                }
                                            });
                                        }
                                    }


                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

                break;
            // Downloads the image at args.url and shows it in ShareView. No reply is sent to the
            // page.
            case "shareImageWeChat":
                JSONObject share = (JSONObject) backHtmlMethod.args;
                JSONArray channels = share.optJSONArray("channels");
                String url = share.optString("url");
                int[] channel;
                // Cleared first, so channels from an earlier image request do not pile up.
                imageShareList.clear();
                if(channels!=null&&channels.length()>0) {
                    try {
                        for (int i = 0; i < channels.length(); i++) {
                            imageShareList.add((String) channels.get(i));
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                // Same channel mapping as share. For example, ["1", "3"] gives {1, 3}, and an
                // absent or empty list gives {1, 2}.
                if (imageShareList.size() == 0) {
                    channel = new int[]{1, 2};
                } else {
                    channel = new int[imageShareList.size()];

                    for (int i = 0; i < imageShareList.size(); i++) {
                        if ("1".equals(imageShareList.get(i))) {
                            channel[i] = 1;
                        }
                        if ("2".equals(imageShareList.get(i))) {
                            channel[i] = 2;
                        }
                        if ("3".equals(imageShareList.get(i))) {
                            channel[i] = 3;
                        }
                    }
                }
                shareImage(url, channel);

                break;
            // Accepted but does nothing and sends no reply.
            case "showPay":
                break;
            case "startLifeOrder":
                // args must be a JSON integer; it is used as the list position.
                LifeOrderListActivity.startWithPosition(context,(int)backHtmlMethod.args);

                break;
            // Broadcasts the local "updata_exam" action, then echoes the request with its own code
            // unchanged.
            case "reloadExam":
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent().setAction("updata_exam"));
                callBackH5(backHtmlMethod);
                break;
            case "startCall":
                // args is the phone number. Both call callbacks are empty, so the page gets no
                // reply either way.
                String phoneNo = (String) backHtmlMethod.args;
                CallManager.getInstance().callPhone(((Activity) context), phoneNo, new CallManager.PhoneCallback() {

                    @Override
                    public void onCallStarted() {
                    }

                    @Override
                    public void onError(int i, String error) {
                    }
                });
                break;
            case "extraHeader":
                // args are re-serialized to text and parsed as a flat string-to-string map, which
                // is handed to setExtraHeaders. No reply is sent.
                HashMap<String, String> map = GsonUtils.fromJson(backHtmlMethod.args.toString(), new TypeToken<HashMap<String, String>>() {
                }.getType());
                uaborWebView.setExtraHeaders(map);
                break;
            // Stores the share fields from args when present; otherwise the previous values stay.
            // A share icon then goes on the right.
            case "headShareIsProduct":
                Object headArgs = backHtmlMethod.args;
                if (headArgs != null) {
                    JSONObject args = (JSONObject) headArgs;
                    shareTitle = args.optString("title");
                    shareContent = args.optString("content");
                    shareUrl = args.optString("url");
                    sharePic = args.optString("pic");

                }
                ((SysH5Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationBar navigationBar = ((SysH5Activity)context).getNavigationBar();
                        navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
                        ImageView shareIcon = new ImageView(context);
                        shareIcon.setImageResource(R.drawable.icon_share);
                        // A tap asks whether to insert a product first. Choosing a product
                        // continues in onActivityResult under REQUEST_CHIOCE_PRODUCT, which reads
                        // its args from pubBackHtmlMethod. Declining shares the stored fields to
                        // {1, 2}.
                        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,shareIcon,new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((SysH5Activity) context).showConfirmDialogText("是否选择插入产品至资讯中再分享？", "选择产品", "不了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        SelectProductActivity.start(((SysH5Activity) context), REQUEST_CHIOCE_PRODUCT);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        ShareView.Builder builder = new ShareView.Builder();
                                        builder.setTitle(shareTitle).setText(shareContent).setUrl(shareUrl).setImageUrl(sharePic).build().show(((SysH5Activity) context), new int[]{1, 2});
                                    }
                                });
                            }
                        }).setPadding(0, 0, (int)context.getResources().getDimension(R.dimen.ds10), 0);

                    }

                });
                break;
            // Asks for write-storage permission through RxPermissions on the UI thread, then
            // downloads every URL in the args array. The page hears 1 once the whole batch
            // finishes, or -1 on an error or a refused permission.
            case "saveImages":
                final HtmlMethod saveHtmlMethod = backHtmlMethod;

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ((ZJBaseFragmentActivity) context).getRxPermissions().requestEach("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission p) throws Exception {
                                if (p.granted) {
                                    try {
                                        // args must be a JSONArray. Another type throws
                                        // ClassCastException, which is only logged. An empty or
                                        // absent array also gets no reply.
                                        final JSONArray imageJsonList = (JSONArray) saveHtmlMethod.args;
                                        if (imageJsonList != null && imageJsonList.length() > 0) {
                                            List<String> imageList = new ArrayList<>();
                                            for (int i = 0; i < imageJsonList.length(); i++) {
                                                imageList.add(imageJsonList.get(i).toString());
                                            }

                                            ImageUtils.downloadImages(imageList, context, new ImageUtils.DownloadImagesListener() {

                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onError(String error) {
                                                    MDFToast.showToast(context, 1, error);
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

                                } else if (p.shouldShowRequestPermissionRationale) {
                                    MDFToast.showToast(context, 1, "请在设置中赋予捷保权限");
                                    saveHtmlMethod.code = "-1";
                                    callBackH5(saveHtmlMethod);
                                    // 用户拒绝了该权限，但没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                } else {
                                    MDFToast.showToast(context, 1, "请在设置中赋予捷保权限");
                                    saveHtmlMethod.code = "-1";
                                    callBackH5(saveHtmlMethod);
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                }
                            }
                        });


                    }
                });
                break;
            // Same permission gate as saveImages. Each URL is downloaded on its own into the photo
            // directory with isAlbum true. All of them share videoHtmlMethod, so the page gets one
            // callback per video that completes or fails.
            case "downloadVideo":
                final HtmlMethod videoHtmlMethod = backHtmlMethod;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ((ZJBaseFragmentActivity) context).getRxPermissions().requestEach("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission p) throws Exception {
                                if (p.granted) {
                                    try {
                                        final JSONArray videoJsonList = (JSONArray) videoHtmlMethod.args;
                                        if (videoJsonList != null&&videoJsonList.length() > 0) {
                                            for (int i = 0; i < videoJsonList.length(); i++) {
                                                downloadFile(videoJsonList.get(i).toString(),true,videoHtmlMethod);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A JSON read error is rethrown unchecked inside the
                                        // permission consumer.
                                        throw new RuntimeException(e);
                                    }
                                } else if (p.shouldShowRequestPermissionRationale) {
                                    MDFToast.showToast(context, 1, "请在设置中赋予捷保权限");
                                    videoHtmlMethod.code = "-1";
                                    callBackH5(videoHtmlMethod);
                                    // 用户拒绝了该权限，但没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                } else {
                                    MDFToast.showToast(context, 1, "请在设置中赋予捷保权限");
                                    videoHtmlMethod.code = "-1";
                                    callBackH5(videoHtmlMethod);
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                }
                            }
                        });
                    }
                });

                break;

        }
    }

    /**
     * onPaused is the only callback here that acts. It decodes the downloaded file, copies it with
     * Bitmap.createBitmap and hands it to ShareView, so nothing is shown if the manager reports
     * only onFinish.
     */
    private void shareImage(String url, final int[] channels) {
        downloadFile(url, new APPFileDownloaderListener() {
            @Override
            public void onStart(BaseDownloadTask task) {
            }

            @Override
            public void onProgress(BaseDownloadTask task, int sofarBytes, int totalBytes) {

            }

            @Override
            public void onPaused(BaseDownloadTask task) {

                ShareView.Builder builder = new ShareView.Builder();

                builder.setBitmap(Bitmap.createBitmap(BitmapFactory.decodeFile(task.getPath()))).build().show(((SysH5Activity) context), channels);
            }

            @Override
            public void onFinish(BaseDownloadTask task) {
            }
        });
    }

    /**
     * Saves under Constant.imagesDir using the URL's last "/" segment. For example, "x/y/pic.png"
     * becomes imagesDir + "pic.png", and "x/pic.png?v=2" keeps "pic.png?v=2". A null or empty path
     * starts nothing and the listener is never called.
     */
    private void downloadFile(String downloadPath, APPFileDownloaderListener listener) {
        if (downloadPath != null && downloadPath.length() != 0) {
            // Only externalStorageRoot is created here; imagesDir itself is not touched.
            final File file = new File(Constant.externalStorageRoot);
            if (!file.exists()) {
                file.mkdirs();
            }
            String[] pathArray = downloadPath.split("/");
            String absolutePath = Constant.imagesDir + pathArray[pathArray.length - 1];
            APPFileDownloaderManager.getInstance().download(downloadPath, absolutePath, "", listener);
        }
    }

    /**
     * Shared by the action-sheet download (isAlbum false, null htmlMethod) and downloadVideo
     * (isAlbum true). htmlMethod is used only inside the isAlbum branches, so it may be null
     * exactly when isAlbum is false. The callbacks drive the host's progress bar and the
     * isDownload flag.
     */
    private void downloadFile(String downloadPath, final boolean isAlbum,final HtmlMethod htmlMethod) {
        if (downloadPath != null && downloadPath.length() != 0) {
            XLog.d(TAG, downloadPath);
            final String absolutePath;
            final String localPath;
            String[] pathArray = downloadPath.split("/");
            // Cache downloads create externalStorageRoot and land in Constant.cacheDir. Album
            // downloads create and use Constant.photoDir. In both cases the file name is the URL's
            // last path segment.
            if (!isAlbum) {
                File file = new File(Constant.externalStorageRoot);
                if (!file.exists()) {
                    file.mkdirs();
                }
                absolutePath = Constant.cacheDir + pathArray[pathArray.length - 1];
                localPath = absolutePath;
            } else {
                File file = new File(Constant.photoDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                absolutePath = Constant.photoDir + pathArray[pathArray.length - 1];
                localPath = absolutePath;
            }

            APPFileDownloaderManager.getInstance().download(downloadPath, absolutePath, "", new APPFileDownloaderListener() {
                @Override
                public void onStart(BaseDownloadTask task) {
                    // Setting isDownload makes the action-sheet back handlers ask before leaving.
                    isDownload = true;
                    ((SysH5Activity) context).setProgressBarHidden(false);
                }

                // The percentage is computed in float, so a totalBytes of 0 does not throw. For
                // example, 512 of 2048 bytes gives 25.
                @Override
                public void onProgress(BaseDownloadTask task, int sofarBytes, int totalBytes) {


                    ((SysH5Activity) context).setDownloadProgress((int) ((float) sofarBytes / totalBytes * 100));
                    // Runs only after isDownload was cleared, for example by confirming exit in
                    // cancleDownLoad. The task is then pointed at localPath through setTaskPath.
                    if (!isDownload) {
                        APPFileDownloaderManager.getInstance().setTaskPath(task, localPath);
                    }


                }

                // The file is treated as ready here. The bar is set to 100 and hidden and the path
                // is shown. Album downloads are then scanned into the gallery, reported with code
                // 1 and passed to SaveUtils.saveToAlbum.
                @Override
                public void onPaused(BaseDownloadTask task) {
                    ((SysH5Activity) context).setDownloadProgress(100);
                    MDFToast.showToast(context, 0, "" + localPath);
                    ((SysH5Activity) context).setProgressBarHidden(true);
                    if (isAlbum) {
                        notifyGallary(localPath);
                        htmlMethod.code=JS_OK;
                        callBackH5(htmlMethod);
                        SaveUtils.saveToAlbum(context,localPath);
                    }

                }

                // Handled as a failure. It clears isDownload, hides the bar and shows a download
                // error toast, and album downloads reply -1.
                @Override
                public void onFinish(BaseDownloadTask task) {
                    isDownload = false;
                    ((SysH5Activity) context).setProgressBarHidden(true);
                    MDFToast.showToast(context, 1, "下载错误");
                    if (isAlbum) {
                        htmlMethod.code="-1";
                        callBackH5(htmlMethod);
                    }
                }
            });

        }
    }

    /**
     * On KitKat and later, the single file is scanned, and once scanning completes its content Uri
     * is broadcast with ACTION_MEDIA_SCANNER_SCAN_FILE. On older releases, a media-mounted
     * broadcast for the whole photo directory is sent instead.
     */
    private void notifyGallary(String path) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(((SysH5Activity) context), new String[]{path},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            ((SysH5Activity) context).sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = Constant.photoDir;
            File file = new File(relationDir);
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile()));
            ((SysH5Activity) context).sendBroadcast(intent);
        }
    }

    /**
     * Set true by a download's onStart and cleared by its onFinish or a confirmed exit. It is read
     * by the action-sheet back handlers and by onProgress.
     */
    public boolean isDownload = false;

    /**
     * Asks whether to leave with the file unfinished. The first button clears isDownload and
     * finishes the activity; the second leaves the download running.
     */
    private void cancleDownLoad() {

        ((SysH5Activity) context).showConfirmDialogTitled("提示", "文件暂未下载完成是否继续退出。", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                isDownload = false;
                ((Activity) context).finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

    /**
     * Second script entry point. It takes title, content, shareUrl and imageUrl, which are
     * different keys from the share action, and puts a share icon on the right.
     */
    @JavascriptInterface
    public void shareSeed(String pageEncodeData) {

        // Empty input only logs and returns, leaving the bar unchanged.
        if (StringUtils.isEmpty(pageEncodeData)) {
            XLog.d("shareSeed ~ 分享参数有误");
            return;
        }
        final AutoItem.ShareSheet shareSheet = new AutoItem.ShareSheet();
        JSONObject json;
        try {
            json = new JSONObject(pageEncodeData);
            shareSheet.title = json.optString("title");
            shareSheet.content = json.optString("content");
            shareSheet.url = json.optString("shareUrl");
            shareSheet.pic = json.optString("imageUrl");
        } catch (JSONException e) {
            // On a parse error, the fields keep whatever a new ShareSheet starts with, and the
            // icon is still added.
            e.printStackTrace();
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
        NavigationBar navigationBar = ((SysH5Activity)context).getNavigationBar();
        // Only the right side is cleared, so left controls set by titleBtn or appLeftBack survive.
        navigationBar.clearControls(NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.ds80), context.getResources().getDimensionPixelOffset(R.dimen.ds80));
            SimpleDraweeView rightView = new SimpleDraweeView(context);
            rightView.setImageResource(R.drawable.icon_share);
            rightView.setLayoutParams(params);
        navigationBar.addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,rightView,new View.OnClickListener() {
                                                  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                                  @Override
                                                  public void onClick(View v) {
                                                      // Each tap first runs the page's validateSeedData.
                                                      // ShareView opens only when the returned string
                                                      // equals "1"; any other result does nothing.
                                                      uaborWebView.getWebView().evaluateJavascript("javascript:validateSeedData()", new ValueCallback<String>() {

                                                          @Override
                                                          public void onReceiveValue(String value) {
                                                              if ("1".equals(value)) {
                                                                  ShareView.Builder builder = new ShareView.Builder();
                                                                  builder.setTitle(shareSheet.title).setText(shareSheet.content).setUrl(shareSheet.url).setImageUrl(shareSheet.pic).build().show(((SysH5Activity) context), new int[]{1, 2});

                                                              }
                                                          }
                                                      });
                                                  }
                                              }

        );
            }
        });


    }


    /**
     * The most recent exam-share dialog, replaced on each examShare tap.
     */
    public Dialog dialog;
    /**
     * Shared by the exam-share dialog's back view and both share views. Share views carry their
     * AutoItem.Action in their tag. Every branch closes the dialog, with or without a tag.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case (R.id.share_back_iv):

                    closeDialog();
                    break;
                case R.id.share_weixin:
                    // The share_weixin view shares to type 1 and share_weixin_f to type 2, each
                    // only when its tag is set.
                    AutoItem.Action shareWeixinMap = (AutoItem.Action) view.getTag();
                    if (shareWeixinMap != null)
                        setShare(1, shareWeixinMap);


                    closeDialog();
                    break;
                case R.id.share_weixin_f:
                    AutoItem.Action shareFamilyMap = (AutoItem.Action) view.getTag();
                    if (shareFamilyMap != null)
                        setShare(2, shareFamilyMap);


                    closeDialog();
                    break;

            }
        }
    };

    /**
     * Does nothing when no dialog has been built or it is no longer showing.
     */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Written by share, headShareIsProduct and the product result. They are read later, when a
     * share view is built on the UI thread or from a dialog listener, after the writing method has
     * returned.
     */
    public String shareTitle = null;
    public String shareContent = null;
    public String shareUrl = null;
    public String sharePic = null;
    public String shareType = null;
    /**
     * Channel strings for the pending share, filled by share and the product result and cleared
     * once ShareView is shown.
     */
    public List<String> shareList = new ArrayList<>();
    /**
     * Channel strings for shareImageWeChat only, cleared at the start of each such request.
     */
    public List<String> imageShareList = new ArrayList<>();

    /**
     * Shares straight to one channel without showing the picker. Any type other than 1 is sent as
     * 2; for example, 3 becomes 2.
     */
    public void setShare(int type, AutoItem.Action action) {
        ShareView.Builder builder = new ShareView.Builder();

        builder.setTitle(action.title).setText(action.content).setUrl(action.url).setImageUrl(action.pic).build().shareTo(context, type != 1 ? 2 : 1);
    }

    /**
     * The host's teardown must call this to drop the js_back receiver registered by goLogin.
     */
    public void onDestroy() {

        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * The receiver is built once and reused. Unregistering before registering keeps repeated
     * goLogin calls from stacking registrations, so one js_back broadcast gives one reply.
     */
    private void registerReceivers() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    switch (action) {
                        case "js_back":
                            // Answers whatever request is parked at that moment (goLogin parks its
                            // own) with code 1 and no args.
                            pubBackHtmlMethod.code =JS_OK;
                            pubBackHtmlMethod.args = null;
                            callBackH5(pubBackHtmlMethod);
                            break;
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();

        filter.addAction("js_back");

        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

}
