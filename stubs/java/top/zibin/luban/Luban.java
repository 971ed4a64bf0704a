// Stand-in for Luban (top.zibin.luban, not served): only the members this app calls. The
// compression itself is handed to the served id.zelory Compressor.
package top.zibin.luban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import id.zelory.compressor.Compressor;

/**
 * Compresses an image file off the main thread into the app's cache: a file up to ignoreBy KB is
 * handed back as it is. The listener is told on the main thread.
 */
public class Luban {

    private final Context mContext;
    private String mPath;
    private int mIgnoreByKb = 100;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    /** Files of at most this many KB are not compressed. */
    public Luban ignoreBy(int kb) {
        mIgnoreByKb = kb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final OnCompressListener listener = mListener;
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                Throwable error = null;
                try {
                    File source = new File(mPath);
                    result = source.length() <= mIgnoreByKb * 1024L ? source
                            : new Compressor(mContext).setQuality(60)
                            .setDestinationDirectoryPath(new File(mContext.getCacheDir(), "luban").getPath())
                            .compressToFile(source);
                } catch (Exception e) {
                    error = e;
                }
                final File file = result;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onSuccess(file);
                        }
                    }
                });
            }
        }, "luban").start();
    }
}
