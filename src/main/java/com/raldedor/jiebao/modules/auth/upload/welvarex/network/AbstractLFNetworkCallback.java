/*
 * Base callback for network failures: subclasses must implement onFailure, while onFailureWithCode
 * is optional and does nothing by default.
 */
package com.raldedor.jiebao.modules.auth.upload.welvarex.network;

/**
 * 联网回调接口
 */
public abstract class AbstractLFNetworkCallback {
    public void onFailureWithCode(int code, String msgStr) {
    }

    public abstract void onFailure(String msgStr);
}
