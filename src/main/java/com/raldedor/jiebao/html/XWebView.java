/*
 * Hosts a single X5 web view that fills this frame and routes its traffic. Link taps with a web,
 * about or file scheme (or no scheme) reload in place with extraHeaders, and any other scheme goes
 * out as an ACTION_VIEW intent. Load and fullscreen events are forwarded to the OnLoading when one
 * is set. A file input stores its callback in fileCallback and opens the picker from the host
 * Activity, so that Activity must pass its results to onActivityResult for the page to get an
 * answer.
 */
package com.raldedor.jiebao.html;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

/**
 * The in-app browser (Tencent X5 web view) of H5Activity: JavaScript on, the page's native
 * actions reach {@link InJavaScript} through the object "jsBridge", a file input opens the picker,
 * and load events go to an {@link OnLoading}.
 */
public class XWebView extends FrameLayout {

    public static final String JS_OBJECT_NAME = "jsBridge";
    /**
     * Only results carrying this request code are taken by onActivityResult; the host Activity
     * must forward them.
     */
    public static final int REQUEST_FILE_CHOOSER = 101;

    public interface OnLoading {
        void onPageFinished(WebView webView, String url);

        void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
    }

    /**
     * Built in the constructor with this view and registered under JS_OBJECT_NAME, so page scripts
     * call it as jsBridge.
     */
    public InJavaScript jsBridge;
    private final WebView webView;
    private OnLoading onLoading;
    /**
     * Never null: setExtraHeaders swaps an empty map in for null.
     */
    private HashMap<String, String> extraHeaders = new HashMap<>();
    /**
     * The page's pending file request, held from onShowFileChooser until onActivityResult answers
     * it.
     */
    private ValueCallback<Uri[]> fileCallback;
    /** The page on show, set as its load starts; the script bridge reads it on its own thread. */
    public volatile String pageUrl;

    public XWebView(Context context) {
        this(context, null);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The bridge is created and registered before any load, so the first page can reach it.
        jsBridge = new InJavaScript(context, this);
        webView.addJavascriptInterface(jsBridge, JS_OBJECT_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                        || scheme.equalsIgnoreCase("about") || scheme.equalsIgnoreCase("file")) {
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                    if (!(getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app handles this link; stay on the current page
                }
                // True in both branches, so the web view never follows a link by itself, even when
                // no app took the intent.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Set when the load starts, not when it finishes, so bridge calls made during
                // loading already see the new page.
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
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                if (onLoading != null) {
                    onLoading.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (onLoading != null) {
                    onLoading.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // startActivityForResult needs an Activity; returning false tells the web view the
                // request was not taken.
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                // A second request before the first result arrives replaces this callback.
                fileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is offered; the accept types in params are not consulted.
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
        // The same headers go with direct loads as with in-page link taps.
        webView.loadUrl(url, extraHeaders);
    }

    public void setOnLoading(OnLoading onLoading) {
        this.onLoading = onLoading;
    }

    /**
     * Headers sent with every page this view loads from now on.
     */
    public void setExtraHeaders(HashMap<String, String> headers) {
        // The caller's map is kept by reference, so later edits to it show up in later loads.
        this.extraHeaders = headers == null ? new HashMap<String, String>() : headers;
    }

    /**
     * Hands the picked file to the page that asked for it (nothing when the request is not ours).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignored for other request codes, or when no request is pending.
        if (requestCode != REQUEST_FILE_CHOOSER || fileCallback == null) {
            return;
        }
        // A cancel, or no data, gives null, which the page reads as nothing picked.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so that each request is answered once.
        fileCallback = null;
    }
}
