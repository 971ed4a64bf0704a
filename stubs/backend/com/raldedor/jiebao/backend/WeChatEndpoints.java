package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): WeChat's sign-in service, which WXHelper
 * calls on WeChat's host (GET with query parameters; replies plain JSON, not the app's envelope,
 * an error as {"errcode":n,"errmsg":"..."}). The WeChat users are the shared table
 * "wechat_users" (openid, unionid, nickname, sex, province, city, country, headimgurl,
 * privilege). A test playing WeChat lets one of them confirm the app's sign-in with
 * {@link #authorize}, which gives the code WeChat hands the app. sns/oauth2/access_token turns
 * that code, once, into the user's tokens; sns/oauth2/refresh_token renews them (tokens do not
 * expire here, so the access_token stays, as WeChat's does while valid); sns/userinfo gives the
 * user for an access_token and openid it issued.
 */
public class WeChatEndpoints implements Endpoints {
    /** The lifetime WeChat gives an access_token, in seconds. */
    private static final int EXPIRES_IN = 7200;

    @Override
    public void register(Backend b) {
        b.on("sns/oauth2/access_token", r -> {
            List<JsonObject> codes = r.store.table("wechat_codes");
            JsonObject code = find(codes, "code", r.param("code"));
            if (code == null) {
                return error(r, 40029, "invalid code");
            }
            codes.remove(code);
            JsonObject token = new JsonObject();
            token.addProperty("access_token", Store.token(16));
            token.addProperty("refresh_token", Store.token(16));
            token.add("openid", code.get("openid"));
            r.store.table("wechat_tokens").add(token);
            return tokens(r, token);
        });
        b.on("sns/oauth2/refresh_token", r -> {
            JsonObject token = find(r.store.table("wechat_tokens"), "refresh_token", r.param("refresh_token"));
            return token == null ? error(r, 40030, "invalid refresh_token") : tokens(r, token);
        });
        b.on("sns/userinfo", r -> {
            JsonObject token = find(r.store.table("wechat_tokens"), "access_token", r.param("access_token"));
            if (token == null) {
                return error(r, 40001, "invalid credential, access_token is invalid or not latest");
            }
            if (!Rows.str(token, "openid").equals(r.param("openid"))) {
                return error(r, 40003, "invalid openid");
            }
            return json(r, find(r.store.table("wechat_users"), "openid", r.param("openid")));
        });
    }

    /**
     * The WeChat user of this openid (added to wechat_users under this nickname when new)
     * confirms the app's sign-in in WeChat: returns the code WeChat hands the app.
     */
    public static String authorize(Store store, String openid, String nickname) {
        if (find(store.table("wechat_users"), "openid", openid) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("openid", openid);
            user.addProperty("unionid", Store.token(14));
            user.addProperty("nickname", nickname);
            user.addProperty("sex", 0);
            user.addProperty("province", "");
            user.addProperty("city", "");
            user.addProperty("country", "");
            user.addProperty("headimgurl", "/img/wechat-" + openid + ".png");
            user.add("privilege", new JsonArray());
            store.table("wechat_users").add(user);
        }
        JsonObject code = new JsonObject();
        code.addProperty("code", Store.token(16));
        code.addProperty("openid", openid);
        store.table("wechat_codes").add(code);
        return code.get("code").getAsString();
    }

    private static JsonObject find(List<JsonObject> rows, String field, String value) {
        for (JsonObject row : rows) {
            if (value != null && value.equals(Rows.str(row, field))) {
                return row;
            }
        }
        return null;
    }

    private static Backend.Raw tokens(Req r, JsonObject token) {
        JsonObject reply = token.deepCopy();
        reply.addProperty("expires_in", EXPIRES_IN);
        reply.add("unionid", find(r.store.table("wechat_users"), "openid", Rows.str(token, "openid")).get("unionid"));
        return json(r, reply);
    }

    private static Backend.Raw error(Req r, int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", msg);
        return json(r, reply);
    }

    private static Backend.Raw json(Req r, JsonObject reply) {
        String text = Backend.GSON.toJson(r.backend.absolute(reply.deepCopy()));
        return new Backend.Raw("application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
