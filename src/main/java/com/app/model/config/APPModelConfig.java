/*
 * Holds process-wide model settings in static fields that every caller shares: the current account
 * and the API base host.
 */
package com.app.model.config;

import android.text.TextUtils;

import com.app.model.IAPPAccount;

/**
 * app model层各种基本配置信息
 */
public class APPModelConfig {

    public static final String EVENT_ID = "eventID";
    public static IAPPAccount account;
    public static String hostUrl = "https://tradeapi.example/";

    public static void setAccount(IAPPAccount account) {
        APPModelConfig.account = account;
    }

    public static IAPPAccount getAccount() {
        return account;
    }

    public static String host() {
        return hostUrl;
    }

    /**
     * Null or empty input is ignored, so the host keeps its previous value, which is initially the
     * preset one.
     */
    public static void setHost(String argHost) {
        if (TextUtils.isEmpty(argHost)) {
            return;
        }
        hostUrl = argHost;
    }

}
