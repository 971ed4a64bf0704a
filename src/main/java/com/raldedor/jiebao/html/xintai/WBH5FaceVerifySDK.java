// Stand-in for the partner's H5 face-verification helper (WeBank H5 face verify): no build of it
// is served. It does what the pages need from the app: the web view can run the verification
// page, and when the page asks for a face video (a file input accepting video), the camera
// records one and its Uri goes back to the page.
package com.raldedor.jiebao.html.xintai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WBH5FaceVerifySDK {

    public static final int VIDEO_REQUEST = 0x11;

    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    private ValueCallback<Uri> videoCallback;
    private ValueCallback<Uri[]> videoCallbacks;

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /**
     * Lets the verification page run: JavaScript, storage and media playing without a gesture.
     */
    public void setupWebView(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Takes the file request when the page asks for a video; returns whether it was taken.
     */
    public boolean showFileChooser(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                   WebChromeClient.FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        if (types == null || types.length == 0 || types[0] == null || !types[0].startsWith("video")) {
            return false;
        }
        videoCallbacks = callback;
        recordVideo(activity);
        return true;
    }

    /**
     * The same for older web views, which ask with one accepted type.
     */
    public boolean openFileChooser(ValueCallback<Uri> callback, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.startsWith("video")) {
            return false;
        }
        videoCallback = callback;
        recordVideo(activity);
        return true;
    }

    private void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Gives the recorded video to the page; returns whether the result was the video's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (videoCallbacks != null) {
            videoCallbacks.onReceiveValue(uri == null ? null : new Uri[]{uri});
            videoCallbacks = null;
        }
        if (videoCallback != null) {
            videoCallback.onReceiveValue(uri);
            videoCallback = null;
        }
        return true;
    }
}
