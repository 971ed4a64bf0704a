/*
 * Throttles a stream of preview frames: at most one frame per interval is converted to a JPEG on a
 * background task and written into a directory under a rotating index name. Call setPreviewSize
 * before saveFrame so the conversion gets the frame dimensions. After each write the background
 * task advances fileIndex and wraps it at maxFiles, so older files are overwritten.
 */
package com.welvarex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PreviewSaver {
    private static final String TAG = "PreviewSaver";
    private int intervalSeconds = -1;
    private String saveDirectory = null;
    private long currentTime = 0, lastSaveTime = 0;
    private int fileIndex = 0;
    private int maxFiles;

    private int previewHeight, previewWidth;

    public PreviewSaver(int intervalSeconds, String saveDirectory, int maxFiles) {
        this.intervalSeconds = intervalSeconds;
        this.saveDirectory = saveDirectory;
        this.maxFiles = maxFiles;
    }

    public void setPreviewSize(int previewWidth, int previewHeight) {
        this.previewHeight = previewHeight;
        this.previewWidth = previewWidth;
    }

    public void saveFrame(final Context context, final int rotation,
                          final byte[] frameData) {

        // On the first call both timestamps are set to now, so with intervalSeconds 2 the first
        // save happens on the first call at least 2000 ms later, not on this frame.
        if (currentTime == 0) {
            currentTime = System.currentTimeMillis();
            lastSaveTime = currentTime;
        }

        currentTime = System.currentTimeMillis();
        if ((currentTime - lastSaveTime) >= (intervalSeconds * 1000) ) {
            // lastSaveTime is updated here, before the task runs, so frames arriving during a
            // conversion are dropped rather than queued.
            lastSaveTime = currentTime;

            AsyncTask<byte[], Void, Void> asyncTask = new AsyncTask<byte[], Void, Void>() {
                @Override
                protected Void doInBackground(byte[]... params) {
                    byte[] temp = params[0];
                    if (temp != null) {
                        Bitmap bmp = Util.previewFrameToBitmap(temp, previewWidth, previewHeight, rotation, null, context);
                        // A null frame or a failed conversion writes no file and leaves fileIndex
                        // unchanged.
                        if (bmp == null) {
                            return null;
                        }
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);

                        // The name uses the index before the increment below, so with maxFiles 3
                        // the files cycle 0.jpg, 1.jpg, 2.jpg, then 0.jpg again.
                        String path = saveDirectory + File.separatorChar
                                + fileIndex + ".jpg";
                        writeFile(path, out.toByteArray());
                        synchronized (PreviewSaver.class) {
                            fileIndex++;
                            if (fileIndex == maxFiles) {
                                fileIndex = 0;
                            }
                        }

                        // The logged index is the next one to be written, not the file just saved.
                        Log.e(TAG, "save success: " + fileIndex + " w: " + previewWidth + " h: " + previewHeight);

                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    return null;
                }
            };

            asyncTask.execute(frameData);
        }

    }

    public static void writeFile(String fileName, byte[] data) {

        try {
            File f = new File(fileName);

            // An existing file at the path is replaced with an empty one, so null data leaves an
            // empty file.
            if (f.exists()) {
                f.delete();
                f.createNewFile();
            } else {
                f.createNewFile();
            }

            if (data != null) {
                FileOutputStream file = new FileOutputStream(fileName);
                try {
                    file.write(data);
                } finally {
                    file.close();
                }
            }
        } catch (IOException e) {
            // I/O failures are only printed, so callers get no signal that the write failed.
            e.printStackTrace();
        }
    }
}
