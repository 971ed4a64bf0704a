package com.raldedor.jiebao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Image helpers: download a list of pictures into the album, and the path of a picked picture.
 */
public class ImageUtils {

    public interface DownloadImagesListener {
        void onStart();

        void onError(String err);

        void onFinish();
    }

    /**
     * Downloads the urls one after another into Constant.imagesDir and adds each to the album;
     * the listener hears on the main thread of the start, the first failure, or the end.
     */
    public static void downloadImages(final List<String> urls, final Context context,
                                      final DownloadImagesListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                File dir = new File(Constant.imagesDir);
                dir.mkdirs();
                for (String url : urls) {
                    String[] parts = url.split("/");
                    File file = new File(dir, System.currentTimeMillis() + "_" + parts[parts.length - 1].split("\\?")[0]);
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new java.io.IOException("HTTP " + response.code());
                        }
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        SaveUtils.saveToAlbum(context, file.getAbsolutePath());
                    } catch (Exception e) {
                        final String err = "图片保存失败";
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(err);
                            }
                        });
                        return;
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish();
                    }
                });
            }
        }).start();
    }

    /**
     * The file path of the picture picked from the gallery (data of the picker's result).
     */
    public static String getImagePathFromIntent(Activity activity, Intent data) {
        return PhotoUtils.getPath(activity, data.getData());
    }
}
