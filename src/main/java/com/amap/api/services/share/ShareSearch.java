/*
 * Builds an IShareSearch delegate from the given Context when constructed, and declares the
 * callback interface for share results.
 */
package com.amap.api.services.share;

import android.content.Context;

import com.amap.api.col.s.bo;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.interfaces.IShareSearch;

/**
 * 分享
 */
public class ShareSearch {

    private IShareSearch delegate;

    /**
     * 构造函数。
     *
     * @param mContext 上下文参数。
     */
    public ShareSearch(Context mContext) throws AMapException {
        // delegate is a fresh field here, so this check always passes.
        if (delegate == null) {
            try {
                delegate = new bo(mContext);
            } catch (Exception e) {
                e.printStackTrace();
                // Only AMapException escapes, matching the throws clause. Any other exception is
                // printed, and the object is still built with a null delegate.
                if (e instanceof AMapException) {
                    throw (AMapException) e;
                }
            }
        }
    }

    /**
     * All six callbacks take the same pair: a share URL string and an integer result code.
     */
    public interface OnShareSearchListener {

        void b(String shareUrl, int rCode);

        void c(String shareUrl, int rCode);

        void d(String shareUrl, int rCode);

        void e(String shareUrl, int rCode);

        void f(String shareUrl, int rCode);

        void g(String shareUrl, int rCode);

    }
}
