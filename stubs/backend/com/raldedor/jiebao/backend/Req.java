package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see {@link Backend}): one request as a handler sees it.
 */
public class Req {
    /** Items per page of a list reply (the app's list screens show 10 per page). */
    public static final int PAGE_SIZE = 10;

    public final Backend backend;
    public final Store store;
    public final String path;
    public final Map<String, String> params;
    /** The file parts of a multipart upload, by part name. */
    public final Map<String, byte[]> files = new java.util.HashMap<>();
    private final Map<String, String> headers;

    Req(Backend backend, String path, Map<String, String> params, Map<String, String> headers) {
        this.backend = backend;
        this.store = backend.store;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }

    /** A form or query parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A parameter that must be there: a request without it gets code -1 with this message. */
    public String required(String name, String msg) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw Backend.Fail.of(msg);
        }
        return v.trim();
    }

    /** A request header, any case (x-mid, x-token, x-timestamp, x-clientVersion, ...), or null. */
    public String header(String name) {
        return headers.get(name);
    }

    /**
     * The account that sent this request: the one whose mid is in x-mid, if this stand-in issued
     * it and the account is not cancelled; else null. (x-token is a hash of the params, the
     * timestamp and the app key, made with the app's own JSON writer; it is not checked.)
     */
    public Store.Account account() {
        Store.Account a = store.accountByMid(header("x-mid"));
        return a == null || a.cancelled ? null : a;
    }

    /** The logged-in account; a request without one is answered with code 401 (log in again). */
    public Store.Account user() {
        Store.Account a = account();
        if (a == null) {
            throw new Backend.Fail(401, "登录已失效，请重新登录");
        }
        return a;
    }

    /**
     * Page `page` (from 1) of the rows: data {"list":[...],"page":<next page>,"has_more":0|1}.
     * The app sends data.page back as the next request's `page`.
     */
    public JsonObject page(List<?> rows) {
        int page = Math.max(1, intParam("page", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (Object row : rows.subList(from, to)) {
            list.add(Backend.GSON.toJsonTree(row));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("page", page + 1);
        data.addProperty("has_more", to < rows.size() ? 1 : 0);
        return data;
    }

    /** The full URL of a path of this stand-in, e.g. "/img/a.png" -> http://127.0.0.1:P/img/a.png. */
    public String url(String path) {
        return backend.baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
