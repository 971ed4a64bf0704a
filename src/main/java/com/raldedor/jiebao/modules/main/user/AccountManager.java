/*
 * Holds the signed-in account for the whole app as a lazily created singleton whose state lives in
 * static fields. Those fields are backed by two stores: the sys_setting SharedPreferences file
 * holds the user as JSON, and PreferencesUtil holds user id, mid, app key, phone and login type.
 * Getters return the in-memory value when there is one and otherwise read storage. Setters for mid
 * and user id update both memory and storage. Being logged in needs both a user and a non-empty
 * app key, and clearUser wipes memory, storage and customer data in one call.
 */
package com.raldedor.jiebao.modules.main.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.PreferencesUtil;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.utils.SPUtils;

public class AccountManager {
    public static synchronized AccountManager getInstance() {
        if (mInstance == null) {
            mInstance = new AccountManager();
        }
        return mInstance;
    }

    public static AccountManager mInstance;
    public static String token;

    public String getDisplayName(){
        // Fetches the user through getUser on each branch. An auth_status of 1 selects the member
        // name and any other value selects the nick name.
        if(getInstance().getUser().auth_status == 1){
            return getInstance().getUser().member_name;
        }else{
            return getInstance().getUser().nick_name;
        }
    }

    public int getLoginType() {
        // Returns 2 when no login type has been saved.
        return PreferencesUtil.getInt(LOGIN_TYPE_KEY, 2);
    }

    public String getToken() {
        return token;
    }

    public void clearUser() {
        user_id = "";
        currentUser = null;
        mid = null;
        cachedToken = "";
        token = null;
        loginTicket = "";

        // Removing these keys stops getUser, getMid, getUserId and isLoggedIn from reloading the
        // old account. The phone and login type stay stored.
        removeSysKey(CURRENT_USER_KEY);
        PreferencesUtil.remove(USER_ID_KEY);
        PreferencesUtil.remove(MID_KEY);
        PreferencesUtil.remove(APP_KEY_KEY);
        CustomerManager.getInstance().clear();

        SPUtils.setCloseDialogTime(0L);
    }

    public void openLogin(boolean isHome) {
        LoginActivity.startAndGoHome(ApplicationProxy.getInstance().getApplication(), isHome);
    }

    public String getAppKey() {
        return PreferencesUtil.getString(APP_KEY_KEY, "");
    }

    public static final String SYS_SETTING_NAME = "sys_setting";

    public static final String CURRENT_USER_KEY = "sp_current_user";

    public static String cachedToken = "";

    public static final String LOGIN_TYPE_KEY = "sp_login_type";
    public static final String PHONE_KEY = "sp_phone";

    public String getMid() {
        // A null or empty cached mid falls through to storage, which yields "-1" when nothing was
        // saved.
        if(!TextUtils.isEmpty(mid)){
            return mid;
        }
        return PreferencesUtil.getString(MID_KEY, "-1");
    }

    public String getPhone() {
        return PreferencesUtil.getString(PHONE_KEY, "");
    }

    public static String user_id = "";

    public static String loginTicket;

    public SharedPreferences getPreferences() {
        // Same file that getSysString, putSysString and removeSysKey open, so the stored user is
        // read and written in one place.
        return ApplicationProxy.getInstance().getApplication().getSharedPreferences(SYS_SETTING_NAME, Context.MODE_PRIVATE);
    }

    public static Account.Data currentUser;

    public static final String USER_ID_KEY = "sp_user_id";

    public static String mid;

    public static final String MID_KEY = "sp_mid";

    public static final String APP_KEY_KEY = "sp_app_key";

    public Account.Data getUser() {
        if (null != currentUser) {
            return currentUser;
        }

        // The contains check leaves currentUser null when nothing is stored, instead of parsing an
        // empty string. A parsed user is cached in the static field, so later calls skip the JSON
        // step until clearUser resets it.
        if (getPreferences().contains(CURRENT_USER_KEY)) {
            currentUser = GsonUtils.fromJson(getPreferences().getString(CURRENT_USER_KEY, ""), Account.Data.class);
        }
        return currentUser;
    }

    public String getUserId() {
        // Same fallback as getMid, but the stored default is an empty string.
        if(!TextUtils.isEmpty(user_id)){
            return user_id;
        }
        return PreferencesUtil.getString(USER_ID_KEY, "");
    }

    public String getSysString(String key, String defaultStr) {
        return ApplicationProxy.getInstance().getApplication().getSharedPreferences(SYS_SETTING_NAME, Context.MODE_PRIVATE).getString(key, defaultStr);
    }

    public void saveUser(Account.Data user) {
        // The in-memory copy is set before the write, so getUser returns this user even if the
        // commit reports false.
        currentUser = user;
        putSysString(AccountManager.CURRENT_USER_KEY, GsonUtils.toJson(user));
    }

    public boolean putSysString(String key, String val) {
        // commit writes synchronously and returns whether the change reached storage.
        return ApplicationProxy.getInstance().getApplication().getSharedPreferences(SYS_SETTING_NAME, Context.MODE_PRIVATE).edit().putString(key, val).commit();
    }

    public void setLoginType(int loginType) {
        PreferencesUtil.putInt(LOGIN_TYPE_KEY, loginType);
    }

    public boolean removeSysKey(String key) {
        return ApplicationProxy.getInstance().getApplication().getSharedPreferences(SYS_SETTING_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    public void setToken(String token) {
        // Kept in memory only, unlike mid and user id, so the token does not survive a process
        // restart.
        AccountManager.token = token;
    }

    public void setAppKey(String appKey) {
        PreferencesUtil.putString(APP_KEY_KEY, appKey);
    }

    public void setMid(String mid) {
        AccountManager.mid = mid;
        PreferencesUtil.putString(MID_KEY, mid);
    }

    public void setPhone(String phone) {
        PreferencesUtil.putString(PHONE_KEY, phone);
    }

    public void setUserId(String userId) {
        AccountManager.user_id = userId;
        PreferencesUtil.putString(USER_ID_KEY, userId);
    }

    public boolean isLoggedIn() {
        // Needs a user, from memory or storage, and a stored app key. After clearUser both checks
        // fail.
        return getUser() != null && !TextUtils.isEmpty(getAppKey());
    }

    /**
     * The ZJ category tab last chosen on the old home tab; kept for the session only.
     */
    public static String categoryId = "";

    /**
     * Id of the areas-table city matching the saved city name; set by DBManager.findCityByName.
     */
    public static String areasCacheId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        AccountManager.categoryId = categoryId;
    }

    /**
     * Posters belong to the signed-in agent, so the poster section shows only after login.
     */
    public boolean isPosterEnabled() {
        return isLoggedIn();
    }
}
