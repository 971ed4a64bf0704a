/*
 * Base screen for pages shown in a SysWebView under a title bar with back and close buttons.
 * loadPage records the URL and loads it after appendAuthParams adds a timestamp and the current
 * member id to app pages. Back presses, from the key or the title-bar button, go first to an
 * optional listener, or else walk the web history through back(). For one car-insurance detail
 * page, back() leaves the screen instead when the user is logged in. A non-empty back value set by
 * setTitleWithBack makes the title back button leave the screen rather than walk the history.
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

/**
 * 带标题栏
 */

public class SysBaseWebActivity extends ZJBaseFragmentActivity {

    public String tag = "[BaseWebActivity]";

    public String url;
    public String back;

    public SysWebView webView;

    /**
     * When set, this hook replaces history navigation for the back key and for the title-bar back
     * button.
     */
    public interface onBackBtnBeforeListener {
        void onBeforeBack();
    }

    public onBackBtnBeforeListener backListener = null;

    public void setBackListener(onBackBtnBeforeListener listener) {
        this.backListener = listener;
    }

    public void loadPage(String loadPage) {
        if (webView != null) {
            // The raw URL is stored, not the one with added params, so back() compares against the
            // plain form.
            url = loadPage;
            webView.loadUrl(appendAuthParams(url));
        } else {
            // Without a web view the call only logs an error.
            XLog.e("null  webView");
        }
    }

    public String appendAuthParams(String url) {
        if (url == null) return "";
        XLog.d("H5Activity",url);
        XLog.debugObject("H5Activity", url.indexOf("?"));
        // Only app pages are changed, e.g. "page.html?b=1#top" becomes
        // "page.html?b=1&timestamp=T&token_mid=M#top"; without '?' the params start with '?'. The
        // fragment is cut off first and appended last, so the query stays before '#'. Other URLs
        // come back unchanged.
        if (HtmlUtils.isAppPage(url)) {
            String fragment = "";
            int hash = url.indexOf('#');
            if (hash >= 0) {
                fragment = url.substring(hash);
                url = url.substring(0, hash);
            }
            if (url.contains("?")) {
                url = url + "&timestamp=" + System.currentTimeMillis() + "&token_mid=" + AccountManager.getInstance().getMid();
            } else {
                url = url + "?timestamp=" + System.currentTimeMillis() + "&token_mid=" + AccountManager.getInstance().getMid();
            }
            url = url + fragment;
        }
        XLog.d("H5Activity",url);
        return url;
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
        // App start is reported to Umeng's push SDK on every create of this screen.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView.getWebView() != null) {
            webView.getWebView().destroy();
        }
    }


    /**
     * 重写返回键,点击返回键,回到上一个页面
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. When backListener is set, every back press goes to it and is
        // consumed; otherwise back walks the web history while there is one.
        if ((4 == keyCode) && webView.getWebView().canGoBack()) {
            if (backListener != null) {
                backListener.onBeforeBack();
                return true;
            } else {
                back();
                return true;
            }

        } else if (4 == keyCode) {
            if (backListener != null) {
                backListener.onBeforeBack();
                return true;
            }
        }
        // With no listener and no web history, the key falls through to the default handling.
        return super.onKeyDown(keyCode, event);

    }

    private void back() {
        // In debug mode the screen finishes only when the user is logged in, the stored url is the
        // debug detail URL for this member and the view shows a fixed test page. In release mode
        // it exits when the user is logged in and url is the secure detail URL for this member,
        // whatever page is showing. Any other case steps back one page.
        String currentUrl = webView.getWebView().getUrl();
        XLog.d(tag, "currentUrl = " + currentUrl);
        if (ApplicationProxy.getInstance().isDebugMode()) {
            if (AccountManager.getInstance().isLoggedIn() &&
                    url.equals(Constant.carInsDetailUrl + AccountManager.getInstance().getMid())
                    && "http://panda.etoppaas.com.cn/PandaInsurePage/index.html#index".equals(currentUrl)) {
                XLog.d(tag, "test = " + currentUrl);
                finish();
            } else {
                webView.getWebView().goBack(); // goBack()表示返回webView的上一页面
            }
        } else {
            if (AccountManager.getInstance().isLoggedIn() &&
                    url.equals(Constant.carInsDetailSecureUrl + AccountManager.getInstance().getMid())) {
                exitPage();
            } else {
                webView.getWebView().goBack(); // goBack()表示返回webView的上一页面
            }
        }
    }

    @Override
    public void onBackClicked(View view) {
        // A tag equal to the close label always exits; any other tag exits only when back is set.
        if (view.getTag() != null) {
            String title = String.valueOf(view.getTag());
            if (TextUtils.equals(getResources().getString(R.string.close), title)) {
                exitPage();
                return;
            } else {
                if (!TextUtils.isEmpty(back)) {
                    exitPage();
                    return;
                }
            }
        }

        // The web history is walked only when back is empty; otherwise, or with no history,
        // onBackPressed runs.
        if (webView.getWebView().canGoBack() && TextUtils.isEmpty(back)) {
            if (backListener != null) {
                backListener.onBeforeBack();
            } else {
                back();
            }
        } else {
            onBackPressed();
        }
    }

    public void setTitleWithBack(String title, String back) {
        // A non-empty back value makes a tagged title back button leave the screen and stops
        // history navigation from that button.
        this.back = back;
        getNavigationBar().setTitle(title);
    }
}
