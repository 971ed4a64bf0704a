/*
 * Keeps a WeChat login session in memory and mirrors it in a private SharedPreferences file: union
 * id, open id, access and refresh tokens, and their expiry times. The constructor loads the saved
 * values. parseFromBundle replaces them from a response bundle, turns relative lifetimes into
 * absolute millisecond deadlines and writes them back at once. The validity checks compare those
 * deadlines with the current clock, and delete wipes the file and blanks both tokens in memory.
 */
package com.raldedor.jiebao.modules.wx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class WeixinPreferences {

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_UNIONID = "unionid";
    private static final String KEY_OPENID = "openid";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_RT_EXPIRES_IN = "rt_expires_in";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_ICON = "user_icon";

    private SharedPreferences prefs = null;
    private String accessToken;
    private String unionId;
    private String openId;
    private String refreshToken;
    private long refreshTokenExpiresIn;
    private long expiresIn;

    public WeixinPreferences(Context context, String name) {
        // The file name is the given name with "full" appended, so two instances built with the
        // same name share one store.
        this.prefs = context.getSharedPreferences(name + "full", Context.MODE_PRIVATE);
        unionId = prefs.getString(KEY_UNIONID, null);
        openId = prefs.getString(KEY_OPENID, null);
        accessToken = prefs.getString(KEY_ACCESS_TOKEN, null);
        // The zero default means a session that was never saved counts as expired in
        // isAccessTokenValid.
        expiresIn = prefs.getLong(KEY_EXPIRES_IN, 0);
        refreshToken = prefs.getString(KEY_REFRESH_TOKEN, null);
        refreshTokenExpiresIn = prefs.getLong(KEY_RT_EXPIRES_IN, 0);
    }

    /**
     * A key missing from the bundle sets its field to null, and commit persists the result right
     * away.
     */
    public WeixinPreferences parseFromBundle(Bundle bundle) {
        unionId = bundle.getString(KEY_UNIONID);
        openId = bundle.getString(KEY_OPENID);
        accessToken = bundle.getString(KEY_ACCESS_TOKEN);
        refreshToken = bundle.getString(KEY_REFRESH_TOKEN);
        String ei = bundle.getString(KEY_EXPIRES_IN);
        if(!TextUtils.isEmpty(ei)) {
            // expires_in arrives as seconds in a string, so "7200" read at clock 1,000,000 gives a
            // deadline of 7,201,000 ms. A non-numeric string throws NumberFormatException before
            // commit runs, so the store keeps its earlier values.
            expiresIn = Long.valueOf(ei) * 1000 + System.currentTimeMillis();
        }
        long ftime = bundle.getLong("refresh_token_expires");
        // The refresh lifetime comes as a long under a different key; a missing key reads as 0 and
        // keeps the earlier deadline.
        if(ftime!=0){
            refreshTokenExpiresIn = ftime*1000 + System.currentTimeMillis();
        }
        commit();
        return this;
    }
    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public  Map<String,String> toMap(){
        Map<String, String> values = new HashMap<>();
        values.put(KEY_ACCESS_TOKEN,accessToken);
        values.put(KEY_UNIONID,unionId);
        values.put(KEY_OPENID, openId);
        values.put(KEY_REFRESH_TOKEN, refreshToken);
        // This is the absolute deadline in milliseconds, not the seconds value received.
        values.put(KEY_EXPIRES_IN, String.valueOf(expiresIn));
        return values;
    }

    /**
     * Valid only when a token is present and its deadline is still in the future; a deadline equal
     * to now already counts as expired.
     */
    public boolean isAccessTokenValid(){
        boolean empty = TextUtils.isEmpty(accessToken);
        long remaining = expiresIn - System.currentTimeMillis();
        boolean expired = remaining <= 0;
        return !empty&&!expired;
    }
    public String getAccessToken(){
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
    public boolean isRefreshTokenValid(){
        boolean empty = TextUtils.isEmpty(refreshToken);
        long remaining = refreshTokenExpiresIn - System.currentTimeMillis();
        boolean expired = remaining <= 0;
        return !empty&&!expired;
    }
    public boolean hasAccessToken() {
        return !TextUtils.isEmpty(getAccessToken());
    }
    /**
     * Blanking the tokens makes hasAccessToken and both validity checks false at once, while the
     * ids stay in memory until the next load or parse.
     */
    public void delete() {
        prefs.edit().clear().commit();
        accessToken = "";
        refreshToken = "";
    }

    /**
     * Uses the synchronous commit, so the values are on disk when this returns.
     */
    public void commit() {
        prefs.edit()
                .putString(KEY_UNIONID, unionId)
                .putString(KEY_OPENID, openId)
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .putLong(KEY_RT_EXPIRES_IN, refreshTokenExpiresIn)
                .putLong(KEY_EXPIRES_IN, expiresIn)
                .commit();
    }
}
