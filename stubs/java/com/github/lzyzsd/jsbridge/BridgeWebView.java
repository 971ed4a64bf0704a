// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): only the members this app calls.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView joined to its page by a message bridge. The page gets window.WebViewJavascriptBridge
 * with registerHandler(name, fn(data, respond)) and callHandler(name, data, callback); the app
 * registers handlers by name and calls the page's handlers with callHandler. Messages travel
 * through a JavaScript interface one way and evaluated script the other.
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class BridgeWebView extends WebView {

    private static final String NATIVE = "JsBridgeNative";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;function s(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){h[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);c[id]=cb;}"
            + NATIVE + ".send(name,s(data==null?'':data),id);},"
            + "_fromNative:function(name,data,id){var fn=h[name];if(fn){fn(data,function(r){"
            + NATIVE + ".respond(id,s(r==null?'':r));});}else{" + NATIVE + ".respond(id,'');}},"
            + "_callback:function(id,data){var cb=c[id];if(cb){delete c[id];cb(data);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private final List<String> mPending = new ArrayList<>();
    private boolean mBridgeReady;
    private long mNextId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    /** Calls the page's handler name with data; callback (may be null) gets the page's answer. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "native_" + (++mNextId);
            mCallbacks.put(id, callback);
        }
        run("WebViewJavascriptBridge._fromNative(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ")");
    }

    /** A new page is loading: calls wait until the bridge is in it. */
    void pageStarted() {
        mBridgeReady = false;
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        mBridgeReady = true;
        for (String script : mPending) {
            evaluateJavascript(script, null);
        }
        mPending.clear();
    }

    /** Runs script in the page once the bridge is in it. */
    private void run(String script) {
        if (mBridgeReady) {
            evaluateJavascript(script, null);
        } else {
            mPending.add(script);
        }
    }

    /** What the page calls; each call is handled on the main thread. */
    private class NativeSide {
        @JavascriptInterface
        public void send(final String name, final String data, final String id) {
            post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = mHandlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (!id.isEmpty()) {
                                BridgeWebView.this.run("WebViewJavascriptBridge._callback(" + JSONObject.quote(id) + ","
                                        + JSONObject.quote(answer == null ? "" : answer) + ")");
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String id, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = mCallbacks.remove(id);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
