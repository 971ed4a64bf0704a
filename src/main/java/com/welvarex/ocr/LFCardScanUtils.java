/*
 * Static helpers that put bundled assets onto the device and read them. getFilePath picks the
 * app's external files directory, or the internal one when that is unavailable. copyAssetIfAbsent
 * writes an asset there only once, so later runs reuse the copy. readAssetBytes and readAssetText
 * load an asset into memory, print any IOException and return what was read so far.
 * buildModelFileName joins a model name and a version into the file name that both the copy and
 * the path lookup use.
 */
package com.welvarex.ocr;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LFCardScanUtils {

    public static String SDK_VERSION = "5.4";

    /**
     * copy asset to internal memory/sdcard if not already
     *
     * @param context   上下文
     * @param assetName 资源名称
     */
    public static void copyAssetIfAbsent(Context context, String assetName) {
        String destName = getFilePath(context, assetName);
        if (destName == null) return;
        File file = new File(destName);
        // Existence is the only check, so a file already present is kept whatever its contents,
        // and a newer asset under the same name will not replace it.
        if (!file.exists()) {// do not exist, then copy file from asset folder
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                try (InputStream is = context.getApplicationContext().getAssets()
                        .open(assetName);
                     FileOutputStream new_file = new FileOutputStream(file)) {
                    byte[] buff = new byte[4096];
                    int leng;
                    while ((leng = is.read(buff)) > 0) {
                        new_file.write(buff, 0, leng);
                    }
                }
            } catch (IOException ex) {
                // Removing the partial file on failure lets the next call see it as absent and try
                // the copy again.
                file.delete();
            }
        }
    }

    /**
     * 获取asset资源
     * @param context 上下文
     * @param assetsPath 路径
     * @return 字节数组
     */
    public static byte[] readAssetBytes(Context context, String assetsPath) {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            inputStream = context.getResources().getAssets().open(assetsPath);
            byte[] data = new byte[1024];
            int count;
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // outputStream is created before anything can throw, so it is not null here; after an
        // IOException the bytes read up to that point are returned, possibly none.
        return outputStream.toByteArray();
    }


    /**
     * 获取asset资源 文本
     * @param context 上下文
     * @param assetsPath 路径
     * @return 字符串
     */
    public static String readAssetText(Context context, String assetsPath) {
        BufferedReader bf = null;
        InputStreamReader inputStreamReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(assetsPath));
            bf = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops each line terminator and a newline is added back after every
                // line, so "a\r\nb" comes out as "a\nb\n", with a trailing newline even when the
                // asset has none.
                stringBuilder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 返回资源文件完整路径
     *
     * @param context  上下文
     * @param filename 文件名称
     * @return 完全路径
     */
    public static String getFilePath(Context context, String filename) {
        File fileDir = context.getApplicationContext()
                .getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, and the path then
        // falls back to the internal files directory.
        if (fileDir != null) {
            return fileDir.getAbsolutePath() + File.separator + filename;
        }
        return context.getApplicationContext()
                .getFilesDir().getAbsolutePath() + File.separator + filename;
    }

    public static String buildModelFileName(String modelName, String version) {
        // For example, ("bankcard", "2.6") gives "bankcard_2.6.model".
        return modelName + "_" + version + ".model";
    }
}
