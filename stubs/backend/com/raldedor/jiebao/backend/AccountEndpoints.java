package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see {@link Backend}): the account endpoints. Verification codes,
 * register, log in (password or SMS code, with the picture code the app asks for after a failed
 * try), reset password, cancel account (user-logout), user info (two shapes), upload and device tokens
 * (and the upload itself, as the storage service takes it on the upload host), the
 * loading config and the version check. Seed: seed/account.json (account_defaults,
 * loading_splash, loading_pop, loading_background, app_versions).
 */
public class AccountEndpoints implements Endpoints {
    /** The stand-in's own upload key pair (signs upload tokens the way the storage service does). */
    private final String accessKey = "standin-" + Store.token(6);
    private final String secretKey = Store.token(20);

    @Override
    public void register(Backend b) {
        b.on("user/send-code", this::sendCode);
        b.on("user/gt-start", this::pictureCode);
        b.on("user/verify-code", r -> {
            if (!r.store.checkCode(r.required("mobile", "请输入手机号"), r.param("code"), r.param("type"), false)) {
                throw Backend.Fail.of("验证码错误");
            }
            return null;
        });
        b.on("user/register", this::registerAccount);
        b.on("user/login", r -> {
            Store.Account a = checkCredentials(r);
            a.key = Store.token(16);
            return data(a);
        });
        b.on("user/user-logout", r -> {
            Store.Account a = checkCredentials(r);
            a.cancelled = true;
            a.key = null;
            Backend.log("account " + a.mobile + " cancelled");
            return null;
        });
        b.on("user/reset-pwd", r -> {
            String mobile = r.required("mobile", "请输入手机号");
            Store.Account a = active(r.store.account(mobile));
            if (a == null) {
                throw Backend.Fail.of("该手机号未注册");
            }
            String pwd = r.required("newpwd", "请输入新密码");
            if (!r.store.checkCode(mobile, r.param("code"), "resetpwd", true)) {
                throw Backend.Fail.of("验证码错误");
            }
            a.password = pwd;
            return null;
        });
        b.on("user/user-info", r -> {
            // the card of the member whose mid is asked for (MyCardActivity), else the user's own
            Store.Account a = r.user();
            Store.Account asked = active(r.store.accountByMid(r.param("mid", "")));
            return data(asked != null ? asked : a);
        });
        b.on("user/info", r -> {
            // the second shape (the app's AccountV2): uid, name and register_date beside the profile
            Store.Account a = r.user();
            JsonObject data = data(a);
            data.addProperty("uid", String.valueOf(a.id));
            data.add("name", a.info.get("member_name"));
            data.add("register_date", a.info.get("join_at"));
            return data;
        });
        b.on("common/qiniu-upload-token", r -> {
            r.user();
            JsonObject data = new JsonObject();
            data.addProperty("token", uploadToken("jiebao-" + r.param("type", "file"), System.currentTimeMillis() / 1000 + 3600));
            return data;
        });
        b.upload = this::upload;
        b.on("common/up-device-token", this::deviceToken);
        b.on("index/get-loading-config", this::loadingConfig);
        b.on("app-version/check", this::checkVersion);
    }

    private static Store.Account active(Store.Account a) {
        return a == null || a.cancelled ? null : a;
    }

    private Object sendCode(Req r) {
        String mobile = r.required("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw Backend.Fail.of("请输入正确的手机号");
        }
        String type = r.param("type", "");
        boolean registered = active(r.store.account(mobile)) != null;
        if ("regist".equals(type) && registered) {
            throw new Backend.Fail(10002, "该手机号已注册");
        }
        if (("login".equals(type) || "resetpwd".equals(type)) && !registered) {
            throw Backend.Fail.of("该手机号未注册");
        }
        r.store.sendCode(mobile, type);
        return null;
    }

    private Object pictureCode(Req r) {
        String username = r.required("username", "请输入手机号");
        String code = Store.digits(4);
        r.store.pictureCodes.put(username, code);
        Backend.log("picture code for " + username + ": " + code);
        return new Backend.Raw("image/png", Pictures.digits(code));
    }

    private Object registerAccount(Req r) {
        String mobile = r.required("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw Backend.Fail.of("请输入正确的手机号");
        }
        if (active(r.store.account(mobile)) != null) {
            throw new Backend.Fail(10002, "该手机号已注册");
        }
        String password = r.required("password", "请输入密码");
        if (!r.store.checkCode(mobile, r.param("code"), "regist", true)) {
            throw Backend.Fail.of("验证码错误");
        }
        Store.Account a = r.store.addAccount(mobile, password);
        JsonElement defaults = r.store.seed("account_defaults");
        if (defaults.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : defaults.getAsJsonObject().entrySet()) {
                a.info.add(e.getKey(), e.getValue());
            }
        }
        a.info.addProperty("mobile", mobile);
        a.info.addProperty("nick_name", "用户" + mobile.substring(mobile.length() - 4));
        a.info.addProperty("avatar", "/img/avatar-" + a.id + ".png");
        a.info.addProperty("share_url", r.url("/web/card/" + a.id));
        a.info.addProperty("join_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        a.info.addProperty("hasBranch", r.store.table("team_members").stream().anyMatch(m -> Rows.str(m, "parent").isEmpty()));
        a.key = Store.token(16);
        Backend.log("registered " + mobile + " as user " + a.id);
        return data(a);
    }

    /**
     * The account named by `username` if the request proves it: the picture code `t` when one was
     * sent to this username (one try per picture), then the SMS `code` or else the `password`.
     * The messages are the ones the app's login screen reacts to.
     */
    private Store.Account checkCredentials(Req r) {
        String username = r.required("username", "请输入手机号");
        String picture = r.store.pictureCodes.remove(username);
        if (picture != null && !picture.equals(r.param("t"))) {
            throw Backend.Fail.of("图片验证码错误");
        }
        Store.Account a = r.store.account(username);
        if (a == null) {
            throw Backend.Fail.of("该手机号未注册");
        }
        if (a.cancelled) {
            throw Backend.Fail.of("该账号已注销");
        }
        String code = r.param("code", "");
        if (!code.isEmpty()) {
            if (!r.store.checkCode(username, code, "login", true)) {
                throw Backend.Fail.of("验证码错误");
            }
        } else if (!r.required("password", "请输入密码").equals(a.password)) {
            throw Backend.Fail.of("密码错误");
        }
        return a;
    }

    /** The account as the app's Account.Data reads it. */
    private static JsonObject data(Store.Account a) {
        JsonObject data = a.info.deepCopy();
        data.addProperty("user_id", String.valueOf(a.id));
        data.addProperty("mid", a.mid);
        data.addProperty("key", a.key);
        data.addProperty("has_password", a.password == null || a.password.isEmpty() ? 0 : 1);
        return data;
    }

    /** access key : url-safe base64 of HMAC-SHA1(put policy) : url-safe base64 of the put policy. */
    private String uploadToken(String scope, long deadline) throws Exception {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", scope);
        policy.addProperty("deadline", deadline);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return sign(encoded) + ":" + encoded;
    }

    private String sign(String encoded) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return accessKey + ":" + Base64.getUrlEncoder().encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The storage service's form upload: a token this stand-in signed and still valid, then the
     * file kept under `key` (or its hash) and served from /files/; replies hash, key and url.
     */
    private Object upload(Req r) throws Exception {
        String token = r.param("token", "");
        int cut = token.lastIndexOf(':');
        if (cut < 0 || !token.equals(sign(token.substring(cut + 1)) + token.substring(cut))) {
            throw Backend.Fail.of("invalid token");
        }
        JsonObject policy = Backend.GSON.fromJson(new String(Base64.getUrlDecoder().decode(token.substring(cut + 1)), StandardCharsets.UTF_8), JsonObject.class);
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw Backend.Fail.of("expired token");
        }
        byte[] file = r.files.get("file");
        if (file == null) {
            throw Backend.Fail.of("file is empty");
        }
        byte[] digest = java.security.MessageDigest.getInstance("SHA-1").digest(file);
        String hash = String.format("%040x", new java.math.BigInteger(1, digest));
        String key = r.param("key", hash);
        JsonObject data = new JsonObject();
        data.addProperty("hash", hash);
        data.addProperty("key", key);
        data.addProperty("url", r.backend.serveFile(key, file));
        return data;
    }

    /** Keeps the push device token of this device (x-udid), with the account when logged in. */
    private Object deviceToken(Req r) {
        String token = r.required("device_token", "device_token is empty");
        String udid = r.header("x-udid");
        Store.Account a = r.account();
        JsonObject row = null;
        for (JsonObject each : r.store.table("device_tokens")) {
            if (Rows.str(each, "udid").equals(String.valueOf(udid))) {
                row = each;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", r.store.nextId());
            row.addProperty("udid", String.valueOf(udid));
            r.store.table("device_tokens").add(row);
        }
        row.addProperty("device_token", token);
        row.addProperty("platform", r.header("x-platform"));
        row.addProperty("user_id", a == null ? "" : String.valueOf(a.id));
        return null;
    }

    /** Splash screens and the pop-up that are live now, and the tab backgrounds. */
    private Object loadingConfig(Req r) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray splash = new JsonArray();
        for (JsonObject row : live(r.store.table("loading_splash"), now)) {
            splash.add(row);
        }
        List<JsonObject> pops = live(r.store.table("loading_pop"), now);
        JsonObject data = new JsonObject();
        data.add("pop", pops.isEmpty() ? null : pops.get(0));
        data.add("splash_screen", splash);
        data.add("background_banner", r.store.seed("loading_background"));
        return data;
    }

    /** Rows whose start_at/end_at window (either may be absent) holds now. */
    private static List<JsonObject> live(List<JsonObject> rows, String now) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            String start = Rows.str(row, "start_at"), end = Rows.str(row, "end_at");
            if ((start.isEmpty() || start.compareTo(now) <= 0) && (end.isEmpty() || end.compareTo(now) >= 0)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The newest release for the caller's platform, with a download URL this stand-in serves. */
    private Object checkVersion(Req r) {
        String platform = r.header("x-platform");
        JsonObject newest = null;
        for (JsonObject row : Rows.where(r.store.table("app_versions"), "platform", platform)) {
            if (newest == null || row.get("versioncode").getAsInt() > newest.get("versioncode").getAsInt()) {
                newest = row;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject data = newest.deepCopy();
        String version = Rows.str(newest, "version");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 256; i++) {
            body.append("update package ").append(version).append(" (backend stand-in) ").append(i).append('\n');
        }
        data.addProperty("url", r.backend.serveFile("jiebao-" + version + ".apk", body.toString().getBytes(StandardCharsets.UTF_8)));
        JsonArray hosts = new JsonArray();
        hosts.add("127.0.0.1");
        data.add("allowedHost", hosts);
        return data;
    }
}
