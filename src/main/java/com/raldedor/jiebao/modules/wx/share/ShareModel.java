/*
 * Sends share requests to WeChat and QQ: web pages with a thumbnail fetched in the background,
 * in-memory bitmaps, and image files that are compressed first. WeChat requests go through the API
 * object from WXMananger after the shared resultListener is registered, and a success shows a
 * toast and posts a ShareResult on EventBus. QQ requests go through the Tencent instance created
 * by init, which has to run before any QQ share; their results arrive through onActivityResult and
 * the shared uiListener. Every share call stores its context in the static appContext, which later
 * callbacks and the background task use.
 */
package com.raldedor.jiebao.modules.wx.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.task.MDFAsyncTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.wx.WXMananger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShareModel {

    /**
     * Edge in pixels of the square thumbnail made for image shares; web page thumbnails use 120
     * instead.
     */
    private final static int THUMB_SIZE = 150;

    private static BaseIuilistener uiListener;
    private static Tencent tencent;
    private static Context appContext;
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Uses the application context for the Tencent instance; until this runs, tencent and
     * uiListener are null.
     */
    public static void init(Context context) {
        tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
        uiListener = new BaseIuilistener();
    }

    // 分享链接到微信
    public static void shareWebpage(final Context context, ShareView shareView, final int type) {
        // Stored before the null check, so even a rejected call replaces the context used by
        // pending callbacks.
        appContext = context;
        if (shareView == null) {
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        // A null or empty url becomes an empty string; an empty title or text falls back to a
        // fixed default string.
        webpageObject.webpageUrl = TextUtils.isEmpty(shareView.url) ? "" : shareView.url;

        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = TextUtils.isEmpty(shareView.title) ? "\u6377\u4fdd" : shareView.title;
        message.description = TextUtils.isEmpty(shareView.text) ? "\u6377\u4fddApp" : shareView.text;

        // The message is sent only in onResult, after the task has tried to load a thumbnail.
        ShareTask task = new ShareTask(context, MessageSequenceId.gen());
        task.setData(shareView, type, message);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // 分享图片到微信
    public static void shareBitmap(Context context, Bitmap bitmap, int type) {
        appContext = context;
        if (bitmap == null) {
            return;
        }

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        // The thumbnail is scaled from the source before the source is recycled; the caller's
        // bitmap is unusable after this call.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        // 32 * 1024 bytes is the cap passed to compressToSize; the result can still be larger if
        // even the lowest quality tried does not fit.
        message.thumbData = compressToSize(thumb, 32 * 1024);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction id.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // Scene is the type passed in; ShareView passes 0 for TYPE_WX and 1 for TYPE_WX_FRIENDS.
        req.scene = type;

        IWXAPI wxapi = WXMananger.getApi(appContext);
        // The listener is registered again before each send, so WXMananger reports to the shared
        // static resultListener.
        WXMananger.setResultListener(resultListener);
        wxapi.sendReq(req);
    }

    /**
     * Shared by all WeChat shares. Only success posts a ShareResult carrying the extra string;
     * failure and cancel only show a toast.
     */
    private static WXMananger.WXResultListener resultListener = new WXMananger.WXResultListener() {
        @Override
        public void onSuccess(String extra) {
            MDFToast.showToast(ApplicationProxy.getInstance().getApplication(), 0, "\u5206\u4eab\u6210\u529f");
            EventBus.getDefault().post(new ShareResult(extra));
        }

        @Override
        public void onFailure() {
            MDFToast.showToast(ApplicationProxy.getInstance().getApplication(),
                    1, "\u5206\u4eab\u5931\u8d25");
        }

        @Override
        public void onCancel() {
            MDFToast.showToast(ApplicationProxy.getInstance().getApplication(),
                    1, "\u53d6\u6d88\u5206\u4eab");
        }
    };

    /**
     * Loads the thumbnail in doTaskInBackground and then sends the prepared web page message in
     * onResult; setData has to be called before execution because both methods read its fields.
     */
    static class ShareTask extends MDFAsyncTask {

        private Context context;
        private ShareView shareView;
        private int type;
        private WXMediaMessage mediaMessage;

        public ShareTask(Context context, MessageSequenceId messageSequenceId) {
            super(messageSequenceId);
            this.context = context;
        }

        public void setData(ShareView shareView, int type, WXMediaMessage mediaMessage) {
            this.shareView = shareView;
            this.type = type;
            this.mediaMessage = mediaMessage;
        }

        // 后台加载缩略图
        @Override
        public Object doTaskInBackground(Object[] params) {
            Bitmap bitmap = null;
            // A remote image is decoded and scaled to 120 by 120; with no image url, the bundled
            // share logo is used unscaled.
            if (!TextUtils.isEmpty(shareView.imageUrl)) {
                try {
                    String url = shareView.imageUrl;
                    URL picUrl = new URL(url);
                    InputStream in = picUrl.openStream();
                    try {
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        bitmap = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                        bmp.recycle();
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo_share);
            }
            return bitmap;
        }

        @Override
        public void onResult(Object data) {
            // A null result still sends the message, only without thumbData.
            if (data != null) {
                Bitmap bitmap = (Bitmap) data;
                mediaMessage.thumbData = compressToSize(bitmap, 32 * 1024);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = mediaMessage;
            req.scene = type;

            // Uses the static appContext, not this task's own context field.
            IWXAPI wxapi = WXMananger.getApi(appContext);
            WXMananger.setResultListener(resultListener);
            wxapi.sendReq(req);
        }
    }

    // 分享图片文件到微信
    public static void shareImageFile(Context context, String filePath, final int type) {
        appContext = context;
        // The blank check runs first and short-circuits, so exists() is never reached on the null
        // file.
        File mFileTemp = StringUtils.isNullOrBlank(filePath) ? null : new File(filePath);
        if (StringUtils.isNullOrBlank(filePath) || !mFileTemp.exists()) {
            return;
        }

        // The file is compressed by Luban first, and the share is built in onSuccess from the
        // compressed file. onError does nothing, so a failed compression ends silently with no
        // toast.
        Luban.with(appContext).load(filePath).ignoreBy(32).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Builds the same image message as shareBitmap, from the decoded compressed file.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = imageObject;

                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                bitmap.recycle();
                message.thumbData = compressToSize(thumb, 32 * 1024);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img" + System.currentTimeMillis();
                req.message = message;
                req.scene = type;

                IWXAPI wxapi = WXMananger.getApi(appContext);
                WXMananger.setResultListener(resultListener);
                wxapi.sendReq(req);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }).launch();
    }

    // 分享到Qq
    public static void shareToQq(Context context, ShareView shareView, boolean shareToQzone) {
        appContext = context;
        Bundle params = new Bundle();
        // The bundle is filled only for a non-null shareView, and each null field is sent as an
        // empty string.
        if (shareView == null) return;
        params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, shareView.title != null ? shareView.title : "");
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL, shareView.url != null ? shareView.url : "");
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL, shareView.imageUrl != null ? shareView.imageUrl : "");
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, shareView.text != null ? shareView.text : "");
        // For Qzone, the same default share is sent with the auto-open Qzone flag added.
        if (shareToQzone) {
            params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, com.tencent.connect.share.QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        // context has to be an Activity or the cast throws ClassCastException, and tencent has to
        // have been created by init.
        tencent.shareToQQ((Activity) context, params, uiListener);
    }

    // 分享图片到QQ
    private void shareToQzone(Context context, ShareView shareView, boolean shareToQzone) {
        appContext = context;
        Bundle params = new Bundle();
        if (shareView == null) return;
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", "http:\\/\\/static.example\\/eea2Yr.png");
        params.putString("appName", "");
        if (shareToQzone) {
            params.putInt("cflag", 1);
        }
        tencent.shareToQQ((Activity) context, params, uiListener);
    }

    /**
     * Callers forward their activity results here; only the one request code checked is handed to
     * Tencent, which reports through uiListener.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    /**
     * Shows a toast for each QQ outcome, using appContext from the latest share call.
     */
    private static class BaseIuilistener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(appContext, "\u5206\u4eab\u6210\u529f\u4e86", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(appContext, "\u5206\u4eab\u5931\u8d25\u4e86", Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onCancel() {
            Toast.makeText(appContext, "\u5206\u4eab\u53d6\u6d88\u4e86", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 将Bitmap转换成指定大小的byte[]
     */
    public static byte[] compressToSize(Bitmap bitmap, int maxBytes) {
        // Starts from lossless PNG. If that exceeds maxBytes, it re-encodes as JPEG at quality
        // 100, 90 and so on down to 20, stopping at the first result within the limit; quality 10
        // is never tried. For example, a 50,000-byte PNG against 32,768 tries JPEG 100, then 90,
        // and returns the first result under the cap, or the quality-20 bytes if none fits.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > maxBytes && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * 把Bitmap转Byte
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        // Encodes as lossless PNG with no size limit; with recycle true, the bitmap is recycled
        // after encoding and must not be used again.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
