/*
 * Shows one web page in a WebView with JavaScript enabled, and keeps any links tapped on that page
 * inside the same view. Callers launch it through start, which puts the address into the Intent
 * that onCreate reads back and loads.
 */
package com.raldedor.jiebao.modules.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldedor.jiebao.R;

public class WebActivity extends Activity {
    public final static String TITLE = "title";
    public final static String URL = "url";

    private WebView webView;

    private long lastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webview);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // The address is read with the same URL key that start writes.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }
}
