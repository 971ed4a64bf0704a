/*
 * Uploads a local file to cloud storage in two steps: requestUploadToken asks the app's server,
 * through ZJNetworkModel, for a token of a given type, then uploadFile hands the file path and
 * that token to the shared UploadManager and reports the response's "url" through the same
 * UploadTokenCallback interface. The managers are static fields that useUploadHost may replace,
 * and uploadFile reads the field only once the token arrives. The other helpers turn a content or
 * file Uri into a filesystem path, by querying the MediaStore DATA column or, failing that, by
 * building a file path under the Pictures directories.
 */
package com.raldedor.jiebao.framework;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.model.APPBaseModel;
import com.app.model.impl.APPBaseModelCallback;
import com.elrinex.utils.NoProguard;
import com.elrinex.utils.StringUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.utils.PhotoUtils;
import com.raldedor.jiebao.utils.XLog;

import java.io.File;

import org.json.JSONObject;

public class FileUploadHelper {

    public static final String IMAGE_TYPE = "image";
    public static final String VIDEO_TYPE = "video";
    public static final String AUDIO_TYPE = "audio";

    public static final String ID_CARD_TYPE = "idcard";
    /**
     * uploadFile reads this field only when the token arrives, so a useUploadHost call made before
     * then still applies to that upload.
     */
    public static UploadManager uploadManager = new UploadManager();
    public static UploadManager backupUploadManager = new UploadManager();

    /**
     * Points both upload managers at another upload host ("host:port", plain http) in place of the
     * storage service's own hosts: the setting ZJApplication reads (UPLOAD_HOST_PROPERTY).
     */
    public static void useUploadHost(String host) {
        // Builds one configuration with a fixed zone holding this single host and https turned
        // off, and both managers share it.
        Configuration config = new Configuration.Builder().zone(new FixedZone(new String[]{host})).useHttps(false).build();
        uploadManager = new UploadManager(config);
        backupUploadManager = new UploadManager(config);
    }

    /**
     * @param key 文件路径
     * @param callback 回调
     */
    public static void uploadFile(String type,String key, final UploadTokenCallback callback) {
        // The callback serves two steps. The token request comes first, then the upload. After the
        // upload, onSuccess receives the stored file's URL instead of a token. A failure at either
        // step ends in a single onError.
        requestUploadToken(type,new UploadTokenCallback() {
            @Override
            public void onSuccess(String token) {
                // The key parameter is a local file path here, passed to put as the file to send.
                uploadManager.put(key, "", token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A non-OK response, or an OK one without a "url" string, both lead to
                        // onError. With a null callback the result is dropped silently.
                        if (info.isOK()) {
                            try {
                                String hash = response.getString("url");

                                if (callback != null) {
                                    callback.onSuccess(hash);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                if (callback != null) {
                                    callback.onError();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    }
                }, null);
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });

    }

    public interface UploadTokenCallback {
        void onSuccess(String token);

        void onError();
    }

    public static String getFilePathFromUri(Context context, Uri mediaUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return PhotoUtils.getPath(context, mediaUri).replace("file:////", "");
        } else {
            return queryDataPath(context, mediaUri);
        }
    }

    public static String queryDataPath(Context context, Uri uri) {
        if (uri != null) {
            String uriPath = uri.toString();
            int lastPath = uriPath.substring(10, uriPath.length()).indexOf("com.sec.android.gallery3d");
            if (lastPath == 0) {
                // skip Samsung gallery auto backup pictures
                XLog.e("It's auto backup pic path:" + uri.toString());
                return null;
            }
        }

        String[] proj = {MediaStore.Images.Media.DATA};
        // Only the first row's DATA column is read. A null cursor, an empty result or a missing
        // column all give null, and the finally block closes the cursor on every path.
        Cursor actualImageCursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (actualImageCursor == null) {
            return null;
        }
        String img_path = null;
        try {
            if (actualImageCursor.moveToFirst()) {
                int index = actualImageCursor.getColumnIndex(proj[0]);
                if (index > -1) {
                    img_path = actualImageCursor.getString(index);
                }
            }
        } finally {
            actualImageCursor.close();
        }
        return img_path;
    }

    public static String resolveFilePath(Context context, Uri uri) {

        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme or with the file scheme is taken as a plain path. Content Uris
        // query the DATA column. Any other scheme leaves data null and goes to the fallback below.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed only when the query returned one, whether or not a row was
                // found.
                cursor.close();
            }
        }

        if (StringUtils.isEmpty(data) && uri != null) {
            String path = uri.toString();
            String fileName = path.substring(path.lastIndexOf("/"));
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
            if (file.exists()) {
                return file.getAbsolutePath();
            } else {
                return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName).getAbsolutePath();
            }
        }
        return data;
    }

    public static void requestUploadToken(String type,final UploadTokenCallback callback) {
        APPBaseModel<ZJNetworkRequest, TokenResult> model = new ZJNetworkModel(TokenResult.class);
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUploadTokenUrl());
        request.addParam("type",type);
        // ZJNetworkModel parses the reply into TokenResult. Each override calls super first so the
        // base class still handles success and errors, and on success the token is read from
        // data.data.token.
        model.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, TokenResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest request, TokenResult data) {
                super.onSuccess(request, data);
                if (callback != null) {
                    callback.onSuccess(data.data.token);
                }
            }

            @Override
            public void onError(ZJNetworkRequest request, TokenResult errorData, boolean ignoreError) {
                super.onError(request, errorData, ignoreError);
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Shape the token reply is parsed into: a data object that holds a token string.
     */
    public static class TokenResult extends ZJBaseResult {
        public Data data;
        public static class Data implements NoProguard {
            public String token;
        }
    }
}
