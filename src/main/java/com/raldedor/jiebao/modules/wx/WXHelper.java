/*
 * Runs WeChat OAuth sign-in and the profile fetch. authorize either reuses the refresh token kept
 * in WeixinPreferences or posts a SendAuth request through the IWXAPI. In the second case, the
 * reply reaches codeListener, whose code goes to requestAccessToken to be exchanged for tokens and
 * stored. authorizeAndFetchUserInfo chains authorize with fetchUserInfo, which calls sns/userinfo
 * with the stored token and openid and flattens the profile into a map. Network calls run on new
 * threads, and results come back through ApplicationProxy.post.
 */
package com.raldedor.jiebao.modules.wx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.XLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXHelper {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * 保存微信授权信息的配置名
     */
    public static final String PREFS_NAME = "wx_prefer";
    /**
     * formatGender accepts these spellings as male and female, alongside the letter and number
     * codes.
     */
    public static String MALE_VALUE = "男";
    public static String FEMALE_VALUE = "女";
    /**
     * This comma-separated scope list goes on the SendAuth request built in authorize.
     */
    public static String SCOPE = "snsapi_userinfo,snsapi_friend,snsapi_message";
    /** WeChat's sign-in service (ZJApplication may point it elsewhere). */
    public static String API_PATH = "https://api.weixin.qq.com/";
    /**
     * Obtained from WXMananger in the constructor; when it is null, isWxInstalled returns false.
     */
    public IWXAPI api;
    public Context mContext;
    /**
     * Holds the listener of the latest authorize call. requestAccessToken and the refresh branch
     * of authorize report to this field, so a later authorize call redirects the results of an
     * earlier one still in flight.
     */
    public WXAuthListener authListener;
    public WeixinPreferences preferences;
    public WXMananger.WXResultListener internalListener = new WXMananger.WXResultListener() {
        @Override
        public void onFailure() {
            if (authListener != null) {
                authListener.onError();
            }
        }

        @Override
        public void onCancel() {
            if (authListener != null) {
                authListener.onError();
            }
        }

        @Override
        public void onSuccess(String result) {
            if (authListener != null) {
                authListener.onSuccess(result);
            }
        }
    };
    /**
     * Installed as WXMananger's result listener just before the SendAuth request is sent. It
     * receives the authorization reply as JSON and starts the token exchange.
     */
    public WXMananger.WXResultListener codeListener = new WXMananger.WXResultListener() {
        @Override
        public void onSuccess(String result) {
            // If the reply is empty or has no "code" entry, the flow ends here and authListener
            // gets no callback.
            if (!TextUtils.isEmpty(result)) {
                Map<String, String> map = GsonUtils.fromJson(result, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null && map.containsKey("code")) {
                    String code = map.get("code");
                    requestAccessToken(code);
                }
            }
        }

        // A failure is reported as onError, while a cancel is passed on as onCancel.
        @Override
        public void onFailure() {
            if (authListener != null) {
                authListener.onError();
            }
        }

        @Override
        public void onCancel() {
            if (authListener != null) {
                authListener.onCancel();
            }
        }
    };

    /**
     * api and preferences are set only here, and every token helper below reads from or writes to
     * the store named PREFS_NAME.
     */
    public WXHelper(Context context) {
        this.mContext = context;
        api = WXMananger.getApi(context);
        preferences = new WeixinPreferences(mContext, PREFS_NAME);
    }

    /**
     * 根据code换取access_token，保存后回调结果
     *
     * @param code
     */
    private void requestAccessToken(String code) {
        // API_PATH must end with a slash, because the path is appended to it directly.
        final String uri = API_PATH + "sns/oauth2/access_token?" +
                "appid=" + APP_ID + "&secret=" + "YOUR_WX_APP_SECRET" +
                "&code=" + code + "&grant_type=authorization_code";

        Thread t = new Thread(new Runnable() {
            public void run() {
                // This runs on the worker thread because fetchUrl blocks on the network.
                String data = WXAuthUtils.fetchUrl(uri);
                try {

                    if (data.endsWith("/n")) {
                        data = data.substring(0, data.length() - 2);
                    }
                    final String result = data;
                    Map<String, String> map = GsonUtils.fromJson(data, new TypeToken<Map<String, String>>() {
                    }.getType());
                    // parseTokenBundle turns the response into string entries plus camelCase
                    // aliases, and setBundle commits them to the store before the listener is
                    // told.
                    Bundle values = parseTokenBundle(data);
                    setBundle(values);
                    // A null map or any errcode entry counts as failure; otherwise the listener
                    // receives the raw response text.
                    if (map == null || map.get("errcode") != null) {
                        ApplicationProxy.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                authListener.onError();
                            }
                        });
                    } else {
                        ApplicationProxy.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                authListener.onSuccess(result);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or storing is reported as onError,
                    // through a posted runnable.
                    e.printStackTrace();
                    ApplicationProxy.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (authListener != null) {
                                authListener.onError();
                            }
                        }
                    });
                }
            }
        });
        t.start();
    }

    /**
     * 通过RefreshToken刷新AccessToken
     *
     * @param refreshToken
     * @return
     */
    private Map<String, String> refreshAccessToken(String refreshToken) {
        // This call blocks, and it is invoked only from authorize's worker thread. It returns null
        // when the response cannot be parsed into a string map.
        final String uri =
                API_PATH + "sns/oauth2/refresh_token?" +
                        "appid=" + APP_ID +
                        "&grant_type=refresh_token" +
                        "&refresh_token=" + refreshToken;
        String data = WXAuthUtils.fetchUrl(uri);
        Map<String, String> map = null;
        try {
            map = GsonUtils.fromJson(data, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Blocks while it fetches a token response, then commits the response to the store without
     * checking for an error code.
     */
    private void fetchAndStoreToken(String uri) {
        String data = WXAuthUtils.fetchUrl(uri);
        Bundle values = parseTokenBundle(data);
        setBundle(values);
    }

    /**
     * Copies every top-level JSON field as a string, then adds a fixed refresh-token lifetime and
     * camelCase aliases. For example, {"access_token":"A","expires_in":7200} also yields
     * accessToken=A and expiration=7200. An alias whose source key is absent is stored as null,
     * and empty or malformed input gives an empty Bundle.
     */
    private Bundle parseTokenBundle(String data) {
        Bundle values = new Bundle();
        if (TextUtils.isEmpty(data)) {
            return values;
        }
        try {
            JSONObject json = new JSONObject(data);
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                values.putString(key, json.optString(key));
            }
            long rt_expiration = 604800L;//7天，604800 秒
            values.putLong("refresh_token_expires", rt_expiration);
            values.putString("accessToken", values.getString("access_token"));
            values.putString("expiration", values.getString("expires_in"));
            values.putString("refreshToken", values.getString("refresh_token"));
            values.putString("uid", values.getString("unionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * 解析用户信息，错误时只返回errcode和errmsg
     */
    private Map<String, String> parseUserInfo(String data) {
        // Three outcomes are possible: an empty map for empty input, only errcode and errmsg for
        // an error response, and null when the JSON cannot be parsed or errcode or errmsg is
        // missing.
        if (TextUtils.isEmpty(data)) {
            return Collections.emptyMap();
        }
        Map<String, String> values = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("errcode")) {
                XLog.e("UMWXHandler", "" + data);
                values.put("errcode", json.getString("errcode"));
                values.put("errmsg", json.getString("errmsg"));
                return values;
            }
            // Several fields are written under two keys each: nickname as screen_name and name,
            // headimgurl as profile_image_url and iconurl, and unionid as unionid and uid.
            values.put("openid", json.optString("openid"));
            values.put("screen_name", json.optString("nickname"));
            values.put("name", json.optString("nickname"));
            values.put("language", json.optString("language"));
            values.put("city", json.optString("city"));
            values.put("province", json.optString("province"));
            values.put("country", json.optString("country"));
            values.put("profile_image_url", json.optString("headimgurl"));
            values.put("iconurl", json.optString("headimgurl"));
            values.put("unionid", json.optString("unionid"));
            values.put("uid", json.optString("unionid"));

            values.put("gender", formatGender(json.optString("sex")));
            // privilege is stored as its JSON array text, and only when the array is non-empty.
            JSONArray array = json.optJSONArray("privilege");
            String[] privilege = null;
            int size = (array == null ? 0 : array.length());
            if (size > 0) {
                privilege = new String[size];
                for (int index = 0; index < size; index++) {
                    privilege[index] = array.get(index).toString();
                }
                values.put("privilege", array.toString());
            }
            // The token values come from the store, not from this response, so they reflect what
            // the last token exchange saved.
            values.put("access_token", getAccessToken());
            values.put("refresh_token", getRefreshToken());
            values.put("expires_in", String.valueOf(getExpiresAt()));
            values.put("accessToken", getAccessToken());
            values.put("refreshToken", getRefreshToken());
            values.put("expiration", String.valueOf(getExpiresAt()));
        } catch (JSONException e) {
            return null;
        }
        return values;
    }

    /**
     * Returns the store's getExpiresIn value, or 0 when there is no store.
     */
    private long getExpiresAt() {
        return (preferences != null ? preferences.getExpiresIn() : 0);
    }

    private boolean isAccessTokenValid() {
        return (preferences != null ? preferences.isAccessTokenValid() : false);
    }

    private boolean isRefreshTokenValid() {
        return (preferences != null ? preferences.isRefreshTokenValid() : false);
    }

    private String getAccessToken() {
        return (preferences != null ? preferences.getAccessToken() : "");
    }

    private String getRefreshToken() {
        return (preferences != null ? preferences.getRefreshToken() : "");
    }

    private String readOpenId() {
        return (preferences != null ? preferences.getOpenId() : "");
    }

    private void clearPreferences() {
        if (preferences != null) {
            preferences.delete();
        }
    }

    private void setBundle(Bundle values) {
        if (preferences != null) {
            preferences.parseFromBundle(values).commit();
        }
    }

    public String getOpenId() {
        return (preferences != null ? preferences.getOpenId() : "");
    }

    public void logout() {
        clearPreferences();
    }

    public boolean hasAccessToken() {
        return preferences.hasAccessToken();
    }

    public boolean isWxInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /**
     * Maps a code to the male or female resource string. "m", "1" or MALE_VALUE give male, and the
     * Integer 2 gives female. An unrecognised value such as "0" comes back as its own text.
     */
    public String formatGender(Object gender) {
        String male = ApplicationProxy.getInstance().getApplication().getResources().getString(R.string.wx_helper_male);
        String female = ApplicationProxy.getInstance().getApplication().getResources().getString(R.string.wx_helper_female);

        if (gender == null) {
            return "";
        }

        if (gender instanceof String) {
            String sex = (String) gender;
            if ("m".equals(sex) || "1".equals(sex) || sex.equals(MALE_VALUE)) {
                return male;
            }

            if ("f".equals(sex) || "2".equals(sex) || sex.equals(FEMALE_VALUE)) {
                return female;
            }

            return gender.toString();
        }

        if (gender instanceof Integer) {
            Integer sex = (Integer) gender;
            if (sex == 1) {
                return male;
            }

            if (sex == 2) {
                return female;
            }

            return gender.toString();
        }

        return gender.toString();
    }

    private void fetchUserInfo(WXAuthListener listener) {
        // The openid and token are read on the calling thread, and only the request runs on the
        // new thread.
        String openId = readOpenId();
        // 用已保存的access_token和openid请求用户信息
        final String accessToken = getAccessToken();
        final String userInfoUrl = API_PATH + "sns/userinfo?access_token=" + accessToken + "&openid=" + openId + "&lang=zh_CN";

        new Thread() {

            public void run() {
                super.run();
                final String data = WXAuthUtils.fetchUrl(userInfoUrl);
                // The "##" prefix marks a fetchUrl failure, so an exception message is never
                // parsed as profile JSON.
                if (TextUtils.isEmpty(data) || data.startsWith("##")) {

                    ApplicationProxy.getInstance().post(new Runnable() {

                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                } else {
                    final Map<String, String> userInfo = parseUserInfo(data);
                    if (userInfo == null) {
                        ApplicationProxy.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError();
                            }
                        });
                        return;
                    }
                    if (userInfo.containsKey("errcode")) {
                        // For errcode 40001, the stored tokens are cleared and authorize restarts
                        // with this same listener. Any other error code becomes onError.
                        if ("40001".equals(userInfo.get("errcode"))) {
                            clearPreferences();
                            authorize(listener);
                        } else {
                            ApplicationProxy.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError();
                                }
                            });
                        }
                    } else {
                        ApplicationProxy.getInstance().post(new Runnable() {

                            @Override
                            public void run() {
                                // On success, the listener receives the flattened profile map as
                                // JSON.
                                listener.onSuccess(GsonUtils.toJson(userInfo));
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * Wraps the caller's listener so that a successful authorize is followed by fetchUserInfo.
     * Errors and cancels pass straight through, and the text from authorize itself is not
     * forwarded.
     */
    public void authorizeAndFetchUserInfo(final WXAuthListener listener) {
        authorize(new WXAuthListener() {

            @Override
            public void onSuccess(String jsonString) {
                ApplicationProxy.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        fetchUserInfo(listener);
                    }

                });
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

        });
    }

    /**
     * The listener is stored first, because codeListener, requestAccessToken and the refresh
     * branch report to the authListener field rather than to this parameter.
     */
    public void authorize(final WXAuthListener listener) {
        this.authListener = listener;
        final Thread t = new Thread() {
            public void run() {
                super.run();
                // If the app is not installed, a toast is shown and the listener gets no callback.
                if (!isWxInstalled()) {
                    MDFToast.showToast(mContext, 1, mContext.getString(R.string.wx_helper_need_install));
                    return;
                }
                // With a valid refresh token, no WeChat screen appears: the access token is
                // refreshed if it has expired, and a refresh response is reported as success.
                if (isRefreshTokenValid()) // 根据refreshToken判断是否需要继续授权，如果没有则进行登录授权
                {
                    if (!isAccessTokenValid()) {
                        // access token is expired, refresh it
                        final String uri =
                                API_PATH + "sns/oauth2/refresh_token?" +
                                        "appid=" + APP_ID +
                                        "&grant_type=refresh_token" +
                                        "&refresh_token=" + getRefreshToken();
                        fetchAndStoreToken(uri);
                    }
                    String refreshToken = getRefreshToken();
                    // This second refresh call's parsed response is both checked for error codes
                    // and sent to the listener as JSON. If parsing failed, the listener receives
                    // the text "null".
                    final Map<String, String> userInfo = refreshAccessToken(refreshToken);
                    // On either of the two listed error codes, the store is wiped and authorize
                    // runs again with the same listener.
                    if (userInfo != null && userInfo.containsKey("errcode") && ("42002".equals(userInfo.get("errcode")) || "40030".equals(userInfo.get("errcode")))) {
                        clearPreferences();
                        authorize(listener);
                        return;
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            authListener.onSuccess(GsonUtils.toJson(userInfo));
                        }
                    };
                    ApplicationProxy.getInstance().post(runnable);
                } else {
                    // refresh_token is expired, request code first
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // codeListener is installed before sendReq so the reply is routed to
                            // the token exchange. The state value is fixed.
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = SCOPE;
                            req.state = "none";
                            WXMananger.setResultListener(codeListener);
                            api.sendReq(req);
                        }
                    };
                    ApplicationProxy.getInstance().post(runnable);
                }
            }
        };
        t.start();
    }

    /**
     * Callbacks for sign-in results. The JSON passed to onSuccess depends on the path: the token
     * response, the refresh response or the profile map.
     */
    public interface WXAuthListener {

        int CODE_ZERO = 0;
        int CODE_TWO = 2;
        int ACTION_DELETE = 1;

        void onStart();

        void onError();

        void onCancel();

        void onSuccess(String jsonString);
    }
}
