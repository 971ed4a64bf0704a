/*
 * Describes one request for the app's networking layer, extending APPModelRequest with a priority
 * level and a loading-indicator style. create builds an instance with load type 0. The overridden
 * builder methods return ZJNetworkRequest, so calls chain without casts, e.g.
 * ZJNetworkRequest.create(url).addParam("a", "1").setTimeout(10). Every instance reports that it
 * needs no login and is not cached, whatever was set on it.
 */
package com.raldedor.jiebao.framework.network;

import androidx.annotation.NonNull;

import com.app.model.APPModelRequest;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;

import java.util.Map;

public class ZJNetworkRequest extends APPModelRequest {

    /**
     * Returned by getPriorityLevel; nothing here assigns it, so it stays 0 unless a caller sets
     * it.
     */
    public int priorityLevel;

    /**
     * 对网络请求中弹出的loading框的控制
     */
    public MDFLoadingStyle loadingStyle = MDFLoadingStyle.Dialog;

    public ZJNetworkRequest(String aUrl){
        super(aUrl);
    }

    public static ZJNetworkRequest create(@NonNull String url) {
        ZJNetworkRequest request = new ZJNetworkRequest(url);
        // 加载类型
        request.defaultLoadType = 0;
        // loadType is copied from defaultLoadType, so a new request starts with both at 0.
        request.loadType = request.defaultLoadType;

        return request;
    }

    // ========================= setter ==============================
    public ZJNetworkRequest setLoadingStyle(MDFLoadingStyle loadingStyle) {
        this.loadingStyle = loadingStyle;
        return this;
    }

    // ========================= getter/setter =======================

    public MDFLoadingStyle getLoadingStyle() {
        return loadingStyle;
    }


    // ==================super================================================
    /**
     * 是否需要登录
     */
    @Override
    public boolean isNeedLogin() {
        return false;
    }

    /**
     * 是否进行缓存
     */
    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public ZJNetworkRequest addParam(@NonNull String key, @NonNull String value) {
        super.addParam(key,value);
        return this;
    }

    @Override
    public ZJNetworkRequest addParams(@NonNull Map<String, String> aParams) {
        super.addParams(aParams);
        return this;
    }

    @Override
    public ZJNetworkRequest setTimeout(int timeout) {
        super.setTimeout(timeout);
        return this;
    }

    @Override
    public ZJNetworkRequest clone() {
        return (ZJNetworkRequest) super.clone();
    }

    @Override
    public int getPriorityLevel() {
        return priorityLevel;
    }

}
