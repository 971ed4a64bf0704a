package com.raldedor.jiebao.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Adds a saved picture to the system album.
 */
public class SaveUtils {

    /**
     * Registers the file at filePath as an image of the album; returns its Uri, or null when the
     * file does not exist.
     */
    public static Uri saveToAlbum(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, filePath.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
