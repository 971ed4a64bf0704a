/*
 * Wraps a key-value preference store behind named static getters and setters, with one key
 * constant per stored item. Each getter passes a default that comes back when the key was never
 * written, so most boolean flags read true and several text items read the empty string until a
 * setter runs. The popup pair instead keys its value by the id of the current popup config from
 * ConfigManager, so the slot it reads and writes follows that config.
 */
package com.raldedor.jiebao.utils;

import com.elrinex.utils.PreferencesUtil;
import com.raldedor.jiebao.ConfigManager;

/**
 * 本地存储管理类
 */

public class SPUtils {


    /**
     * The string literals are what is actually persisted, so changing a literal leaves values
     * saved under the old key unreachable.
     */
    public static final String CITY_NAME_KEY = "cityName";
    public static final String URL_WHITE_LIST_KEY = "sp_url_white_url";

    public static final String CLOSE_DIALOG_TIME_KEY = "CLOSE_DIALOG_TIME";
    public static final String CUSTOMER_DETAIL_GUIDE_KEY = "customer_detail_guide_show";
    public static final String CUSTOMER_TARGET_GUIDE_KEY = "customer_target_guide_show";
    public static final String FIRST_LOG_NO_PWD_KEY = "first_log_no_pwd";
    public static final String OLD_APP_VERSION_KEY = "old_app_version";
    public static final String IS_FIRST_INSTALL_KEY = "is_first_install";
    public static final String SPLASH_SCREEN_MD5_KEY = "splash_screen_bean_md5";
    public static final String SHOW_COMMISSION_KEY = "IS_SHOW_YONGJIN";
    public static final String SHOW_PROMOTION_FEE_KEY = "IS_SHOW_TUIGUANGFEI";
    public static final String IS_AGREE_KEY = "IS_AGREE";
    public static final String NOT_SHOW_SHARE_TIP_KEY = "IS_NOT_SHOW_SHARE_TIP";
    public static final String PRICE_CB_KEY = "SP_PRICE_CB";


    /**
     * Ignores its argument and returns false in every case.
     */
    public static boolean isAlwaysFalse(boolean result) {
        return false;
    }

    /**
     * Since isAlwaysFalse ignores its input, this returns false on every call.
     */
    public static boolean isFlagDisabled() {
        return isAlwaysFalse(true);
    }


    /**
     * Returns the empty string when no city has been saved.
     */
    public static String getCityName() {
        return PreferencesUtil.getString(CITY_NAME_KEY, "");
    }


    /**
     * Defaults to true when the key is absent, so a fresh install reads true until
     * setCustomerDetailGuideShown stores a value.
     */
    public static boolean isCustomerDetailGuideShown() {
        return PreferencesUtil.getBoolean(CUSTOMER_DETAIL_GUIDE_KEY, true);
    }

    public static void setCustomerDetailGuideShown(boolean b) {
        PreferencesUtil.putBoolean(CUSTOMER_DETAIL_GUIDE_KEY, b);
    }

    /**
     * Same default-true rule as the detail guide flag, kept under a separate key.
     */
    public static boolean isCustomerTargetGuideShown() {
        return PreferencesUtil.getBoolean(CUSTOMER_TARGET_GUIDE_KEY, true);
    }

    public static void setCustomerTargetGuideShown(boolean b) {
        PreferencesUtil.putBoolean(CUSTOMER_TARGET_GUIDE_KEY, b);
    }

    /**
     * Reads true until setFirstLogNoPwd writes false.
     */
    public static boolean isFirstLogNoPwd() {
        return PreferencesUtil.getBoolean(FIRST_LOG_NO_PWD_KEY, true);
    }


    public static void setFirstLogNoPwd(boolean b) {
        PreferencesUtil.putBoolean(FIRST_LOG_NO_PWD_KEY, b);
    }


    public static void setOldAppVersion(String version) {
        PreferencesUtil.putString(OLD_APP_VERSION_KEY, version);
    }

    /**
     * Returns the empty string rather than null before setOldAppVersion has run.
     */
    public static String getOldAppVersion() {
        return PreferencesUtil.getString(OLD_APP_VERSION_KEY, "");
    }

    public static void setFirstInstall(boolean b) {
        PreferencesUtil.putBoolean(IS_FIRST_INSTALL_KEY, b);
    }


    /**
     * Defaults to true, so only an explicit setFirstInstall(false) makes this false.
     */
    public static boolean isFirstInstall() {
        return PreferencesUtil.getBoolean(IS_FIRST_INSTALL_KEY, true);
    }

    public static void setSplashScreenMd5(String md5) {
        PreferencesUtil.putString(SPLASH_SCREEN_MD5_KEY, md5);
    }


    /**
     * Passes no default, unlike the other string getters; use hasSplashScreenMd5 to tell a missing
     * value from a stored one.
     */
    public static String getSplashScreenMd5() {
        return PreferencesUtil.getString(SPLASH_SCREEN_MD5_KEY);
    }


    /**
     * Checks key presence only, so it is true even when an empty string was stored.
     */
    public static boolean hasSplashScreenMd5() {
        return PreferencesUtil.contains(SPLASH_SCREEN_MD5_KEY);
    }


    public static void setShowCommission(boolean isShow) {
        PreferencesUtil.putBoolean(SHOW_COMMISSION_KEY, isShow);
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public static boolean isShowCommission() {
        return PreferencesUtil.getBoolean(SHOW_COMMISSION_KEY, true);
    }


    public static void setShowPromotionFee(boolean isShow) {
        PreferencesUtil.putBoolean(SHOW_PROMOTION_FEE_KEY, isShow);
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public static boolean isShowPromotionFee() {
        return PreferencesUtil.getBoolean(SHOW_PROMOTION_FEE_KEY, true);
    }


    public static void setAgree(boolean isAgree) {
        PreferencesUtil.putBoolean(IS_AGREE_KEY, isAgree);
    }

    /**
     * Defaults to false, so agreement must be stored explicitly before this reads true.
     */
    public static boolean isAgree() {
        return PreferencesUtil.getBoolean(IS_AGREE_KEY, false);
    }

    public static void setNotShowShareTip(boolean isAgree) {
        PreferencesUtil.putBoolean(NOT_SHOW_SHARE_TIP_KEY, isAgree);
    }

    public static boolean isNotShowShareTip() {
        // Defaults to false, so the tip counts as shown until true is stored.
        return PreferencesUtil.getBoolean(NOT_SHOW_SHARE_TIP_KEY, false);
    }

    public static void setPriceCb(boolean isAgree) {
        PreferencesUtil.putBoolean(PRICE_CB_KEY, isAgree);
    }

    public static void setUrlWhiteList(String list) {
        PreferencesUtil.putString(URL_WHITE_LIST_KEY, list);
    }

    public static String getUrlWhiteList() {
        // Returns the empty string when no whitelist has been stored.
        return PreferencesUtil.getString(URL_WHITE_LIST_KEY, "");
    }

    /**
     * 设置关闭dialog的时间
     */
    public static void setCloseDialogTime(long  time){
        PreferencesUtil.putLong(CLOSE_DIALOG_TIME_KEY,time);
    }

    /**
     * 获取关闭dialog的时间
     */
    public static long  getCloseDialogTime(){
        // Returns 0 when no close time was stored; the unit is whatever setCloseDialogTime
        // received.
        return  PreferencesUtil.getLong(CLOSE_DIALOG_TIME_KEY,0);
    }

    /**
     * 以弹框的id为key保存值
     */
    public static void setUserSpValue(String spValue){
        // Without a popup config nothing is written and the value is dropped; with one, the
        // popup's id is the preference key, so each popup id keeps its own value.
        if(ConfigManager.getInstance().getPopupConfig() != null)
            PreferencesUtil.putString(ConfigManager.getInstance().getPopupConfig().id,spValue);
    }

    /**
     * 以弹框的id为key读取值，无弹框时返回null
     */
    public static String getUserSpValue(){
        // Three outcomes: null when there is no popup config, the empty string when the config
        // exists but nothing was stored for its id, otherwise the stored string.
        if(ConfigManager.getInstance().getPopupConfig() != null) {
            return PreferencesUtil.getString(ConfigManager.getInstance().getPopupConfig().id, "");
        }
        return null;
    }
}
