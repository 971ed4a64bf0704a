/*
 * Base activity for web pages shown in an XWebView. It appends a timestamp and a member token to
 * the app's own H5 addresses, destroys the web view on exit, and sends back presses to web
 * history, an optional listener or exit. back() and the close button exit the page early for
 * certain addresses or when a redirect back url is set.
 */
package com.raldedor.jiebao.html;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.elrinex.utils.context.ApplicationProxy;
import com.umeng.message.PushAgent;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.XLog;

public class BaseWebActivity extends ZJBaseFragmentActivity {
    /**
     * Set by subclasses; onDestroy, onKeyDown and onBackClicked dereference it without a null
     * check.
     */
    public XWebView webView;
    /**
     * Last address passed to loadUrl, before token params are added; back() compares it with the
     * insurance detail url for the logged-in member.
     */
    public String url;
    public String tag = "[BaseWebActivity]";
    public onBackBtnBeforeListener backListener = null;

    /**
     * In debug mode the page finishes only if the member is logged in, the loaded url is the debug
     * insurance detail url and the web view shows one fixed page; in release mode it exits when
     * the loaded url is the secure detail url. Any other case steps back in web history.
     */
    private void back() {
        String currentUrl = webView.getWebView().getUrl();
        XLog.d(tag, "currentUrl = " + currentUrl);
        if (ApplicationProxy.getInstance().isDebugMode()) {
            if (AccountManager.getInstance().isLoggedIn() && url.equals(Constant.carInsDetailUrl + AccountManager.getInstance().getMid()) && "http://panda.etoppaas.com.cn/PandaInsurePage/index.html#index".equals(currentUrl)) {
                XLog.d(tag, "test = " + currentUrl);
                finish();
            } else {
                webView.getWebView().goBack();
            }
        } else {
            if (AccountManager.getInstance().isLoggedIn() && url.equals(Constant.carInsDetailSecureUrl + AccountManager.getInstance().getMid())) {
                exitPage();
            } else {
                webView.getWebView().goBack();
            }
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            this.url = url;
            // url keeps the plain address, while the web view gets the one with token params.
            webView.loadUrl(addTokenParams(url));
        } else {
            XLog.e("null  webView");
        }
    }

    /**
     * 本应用H5地址(HtmlUtils.isAppPage)追加timestamp与token_mid参数，外部网站不追加
     *
     * @param u
     * @return
     */
    public String addTokenParams(String u) {
        // A null input yields an empty string rather than null.
        if (u == null) {
            return "";
        }
        XLog.d("H5Activity", u);
        XLog.debugObject("H5Activity", u.indexOf("?"));
        if (HtmlUtils.isAppPage(u)) {
            String fragment = "";
            // The fragment is cut off first so the params go before it. Example:
            // "page.html?a=1#top" becomes "page.html?a=1&timestamp=T&token_mid=M#top".
            int hashIndex = u.indexOf('#');
            if (hashIndex >= 0) {
                fragment = u.substring(hashIndex);
                u = u.substring(0, hashIndex);
            }
            if (u.contains("?")) {
                u += ("&timestamp=" + System.currentTimeMillis() + "&token_mid="
                        + AccountManager
                        .getInstance().getMid());
            } else {
                u += ("?timestamp=" + System.currentTimeMillis() + "&token_mid=" +
                        AccountManager
                                .getInstance().getMid());
            }
            u += fragment;
        }
        XLog.d("H5Activity", u);
        return u;
    }

    /**
     * 定义 返回键的回调
     */
    public interface onBackBtnBeforeListener {
        public void onBackBefore();
    }

    /**
     * 可以重写此回调方法事件
     *
     * @param backListener
     */
    public void setBackBtnBeforeListener(onBackBtnBeforeListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addBackButton();
        addLeftTextButton(R.string.close);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView.getWebView() != null) {
            webView.getWebView().destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // When web history exists, the listener takes the key in place of back(). With no history,
        // the listener still takes the key if set; otherwise the default key handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCoder && webView.getWebView().canGoBack()) {
            if (backListener != null) {
                backListener.onBackBefore();
                return true;
            }
            back();
            return true;
        }

        if (KeyEvent.KEYCODE_BACK == keyCoder && backListener != null) {
            backListener.onBackBefore();
            return true;
        }
        return super.onKeyDown(keyCoder, event);
    }

    /**
     * Redirect url set by loadPageWithBack; while non-empty, the back button exits the page rather
     * than walking web history.
     */
    public String back;

    @Override
    public void onBackClicked(View view) {
        // The close text button is recognised by its tag matching the close string.
        if (view.getTag() != null) {
            String tipId = String.valueOf(view.getTag());
            if (TextUtils.equals(getResources().getString(R.string.close), tipId) ||
                    !TextUtils.isEmpty(back)) {
                // close : x按钮  back:重定向url
                exitPage();
                return;
            }
        }

        // With a redirect back url set, this falls through to onBackPressed.
        if (webView.getWebView().canGoBack() && TextUtils.isEmpty(back)) {
            if (backListener != null) {
                backListener.onBackBefore();
                return;
            }
            back();
        } else {
            onBackPressed();
        }
    }

    /**
     * Sets the title and makes later back button clicks leave the page.
     */
    public void loadPageWithBack(String title, String backUrl) {
        back = backUrl;
        getNavigationBar().setTitle(title);
    }
}
