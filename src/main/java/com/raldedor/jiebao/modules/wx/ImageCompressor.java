/*
 * Compresses an image to JPEG inside an AsyncTask, lowering the quality until the file fits a
 * limit given in kilobytes. When the task completes, it passes the file, or the IOException it
 * caught, to the callback.
 */
package com.raldedor.jiebao.modules.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class ImageCompressor {

    public static void compress(final Context context, final File imgFile, final long maxImageSize, final CompressionCallback callback) {
        new AsyncTask<Void, Void, File>() {
            public Exception error;

            @Override
            public File doInBackground(Void... params) {
                File compressedImage = null;
                try {
                    int quality = 100;
                    // Each pass recompresses the original file at qualities 100, 90 and so on down
                    // to 10, so there are at most ten passes. If the file is still too big at
                    // quality 10, it is returned anyway. Sizes are whole KB, so a 1500-byte file
                    // counts as 1.
                    do {
                        compressedImage = new Compressor(context).setQuality(quality)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .compressToFile(imgFile);
                        Log.d("compress", "Compressed file size: " + (compressedImage.length() / 1024) + " KB");
                        quality -= 10;
                    } while ((compressedImage.length() / 1024) > maxImageSize && quality > 0);
                    return compressedImage;
                } catch (IOException e) {
                    error = e;
                    e.printStackTrace();
                }
                return compressedImage;
            }

            @Override
            public void onPostExecute(File compressedImg) {
                // Only an IOException sets error, and then onFailure runs even if an earlier pass
                // produced a file.
                if (this.error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(compressedImg);
                }
            }

        }.execute();
    }
}
