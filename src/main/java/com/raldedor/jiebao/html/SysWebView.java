package com.raldedor.jiebao.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.raldedor.jiebao.html.xintai.WBH5FaceVerifySDK;

import java.util.HashMap;

/**
 * The in-app browser of SysH5Activity on the platform web view: JavaScript on, the page's native
 * actions reach {@link SysInJavaScript} through the object "jsInterface", a file input asking for
 * a video goes to the face-verify helper and any other opens the picker, and load events go to an
 * {@link OnLoading}.
 */
public class SysWebView extends FrameLayout {

    public static final String JS_OBJECT_NAME = "jsInterface";
    public static final int REQUEST_FILE_CHOOSER = 101;

    public interface OnLoading {
        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    public SysInJavaScript jsInterface;
    private final WebView webView;
    private OnLoading onLoading;
    private ValueCallback<Uri[]> fileCallback;
    /** The page on show, set as its load starts; the script bridge reads it on its own thread. */
    public volatile String pageUrl;
    private HashMap<String, String> extraHeaders = new HashMap<>();

    public SysWebView(Context context) {
        this(context, null);
    }

    public SysWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        jsInterface = new SysInJavaScript(context, this);
        webView.addJavascriptInterface(jsInterface, JS_OBJECT_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onLoading != null) {
                    onLoading.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (onLoading != null) {
                    onLoading.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                if (WBH5FaceVerifySDK.getInstance().showFileChooser(view, callback, (Activity) getContext(), params)) {// 人脸核身
                    return true;
                }
                fileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_FILE_CHOOSER);
                return true;
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * Headers sent with every page this view loads from now on.
     */
    public void setExtraHeaders(HashMap<String, String> headers) {
        this.extraHeaders = headers == null ? new HashMap<String, String>() : headers;
    }

    public void setOnLoading(OnLoading onLoading) {
        this.onLoading = onLoading;
    }

    /**
     * Hands the picked file to the page that asked for it (nothing when the request is not ours).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || fileCallback == null) {
            return;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        fileCallback = null;
    }
}
