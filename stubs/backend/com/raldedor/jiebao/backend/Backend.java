package com.raldedor.jiebao.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server (the back end behind NetworkConfig.HOME_PATH and WEB_HOME_PATH),
 * which cannot be reached from here. A small in-memory HTTP server on a free port of 127.0.0.1;
 * every reply is computed from the request and the data it keeps (seed data + what requests
 * stored). Test source root only: it never ships with the app.
 *
 * RUN ALONE (from the repo root; prints the base URLs and every verification code it sends; it
 * needs only Gson, so it runs whatever state the app's build is in):
 *   G=~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
 *   javac -nowarn -source 8 -target 8 -d target/backend-classes -cp $G $(find stubs/backend -name '*.java')
 *   java -cp target/backend-classes:$G com.raldedor.jiebao.backend.Backend [port]
 * (or, after `build/mvn.sh test-compile`: java -cp target/test-classes:$G com.raldedor.jiebao.backend.Backend)
 *
 * USE FROM A TEST / THE START RUNNER:
 *   Backend backend = Backend.start(0);          // 0 = any free port
 *   System.setProperty("jiebao.homePath", backend.homePath());       // http://127.0.0.1:P/api/
 *   System.setProperty("jiebao.webHomePath", backend.webHomePath()); // http://127.0.0.1:P/web/
 *   System.setProperty("jiebao.uploadHost", backend.uploadHost());   // 127.0.0.1:P (photo uploads)
 *   System.setProperty("jiebao.wxApiPath", backend.weChatPath());     // http://127.0.0.1:P/ (WeChat sign-in)
 *   ... backend.stop();
 *
 * PROTOCOL (as the app's request chain speaks it): form-encoded POST (query string read too),
 * headers x-mid, x-token, x-timestamp, ... from ParameterInterceptor; reply
 *   {"code":0,"msg":"","data":{...}}  with Content-Type application/json; charset=utf-8.
 * code 0 = success; any other code is an error shown with msg; 401 = log in again.
 *
 * ADDING AN AREA'S ENDPOINTS:
 *   1. Write stubs/backend/com/raldedor/jiebao/backend/XxxEndpoints.java implementing
 *      {@link Endpoints}: in register(Backend b) call
 *        b.on("customer/list", r -> r.page(r.user().table("customers")));
 *      the path is the part after "/api/" of a NetworkConfig getter (e.g. getLoginPath() ->
 *      "user/login").
 *   2. Add the line `new XxxEndpoints(),` to the one list {@link #areas()} below.
 *   AccountEndpoints is a worked example (codes, register, login, version check, ...).
 *   3. Put the area's back-office content in stubs/backend/seed/<area>.json (every file there
 *      is loaded; top-level keys are table names, values arrays of objects or any JSON).
 *
 * IN A HANDLER (r is a {@link Req}):
 *   r.param("name") / r.param("name", "default") / r.intParam("page", 1)   form + query params
 *   r.header("x-mid")                                                      request headers
 *   r.account()   the logged-in account (from x-mid, which must be one this stand-in issued), or null
 *   r.user()      the same, but a request without one gets {"code":401,...} (the app's re-login);
 *                 a Store.Account has id (the app's user_id), mobile, mid, info (the profile
 *                 fields of the app's Account.Data) and table("customers"): this user's own rows
 *   r.store       shared data: r.store.table("news") -> List<JsonObject> (seeded, mutable),
 *                 r.store.seed("name") -> raw seed JSON, r.store.nextId()
 *   Rows.where / Rows.search / Rows.byId                                   filter helpers
 *   return any object            -> {"code":0,"msg":"","data":<object as JSON>} (null -> {})
 *   return r.page(list)          -> data {"list":[Req.PAGE_SIZE = 10 items of page `page`],"page":<next page>,
 *                                   "has_more":0|1} (the app sends back data.page as the next
 *                                   `page`, see ZJBaseListPresenter.doLoadMore)
 *   throw new Backend.Fail(code, "msg") -> {"code":code,"msg":"msg","data":{}}; Backend.Fail.of("msg") is code -1
 *   return new Backend.Raw(type, bytes) -> a non-JSON body (images, files)
 * To log in from a test: user/send-code (mobile, type=regist), read the code from
 * backend.store.sentCode(mobile) (or the log), user/register (mobile, code, password), user/login.
 * Unknown /api/ paths answer code 404 with the path in msg, so a missing endpoint shows.
 * /sns/<path> is WeChat's sign-in service (WeChatEndpoints, registered as "sns/..."), at the root
 * as on WeChat's host; its handlers return Raw, plain JSON without the envelope.
 * Requests are served one at a time, so handlers need no locking.
 * /web/<path> answers a plain HTML page titled from the path (H5 screens); /files/<name> serves
 * files the stand-in made (e.g. the update package of the version check); /img/<name>.png is a
 * plain one-colour picture (colour from the name) for any image URL of the seed data.
 * In every JSON reply a text value starting with "/img/", "/files/" or "/web/" is made a full URL
 * of this stand-in, so seed files write images as "/img/banner-1.png".
 */
public class Backend {

    /**
     * One entry per area: register its endpoints here, one line each, each ending in a comma.
     * Made anew for each Backend, so no state of an area is shared between two stand-ins.
     */
    static Endpoints[] areas() {
        return new Endpoints[]{
                new AccountEndpoints(),
                new CustomerEndpoints(),
                new AccountSettingsEndpoints(),
                new MoneyEndpoints(),
                new OrderEndpoints(),
                new OtherEndpoints(),
                new TrainEndpoints(),
                new JournalEndpoints(),
                new HomeEndpoints(),
                new WeChatEndpoints(),
        };
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private ServerSocket server;
    /** The storage service's form upload (multipart POST to / of uploadHost()); AccountEndpoints sets it. */
    Handler upload;

    /** What an endpoint does with one request. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error reply: {"code":code,"msg":msg,"data":{}}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public static Fail of(String msg) {
            return new Fail(-1, msg);
        }
    }

    /** A reply that is not the JSON envelope (images, downloads). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public Backend(Store store) {
        this.store = store;
        for (Endpoints area : areas()) {
            area.register(this);
        }
    }

    /** Starts a stand-in with the seed files of stubs/backend/seed on the given port (0 = free). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(Store.load(seedDir()));
        backend.listen(port);
        return backend;
    }

    /** Seed folder: system property jiebao.backend.seed, else stubs/backend/seed under the repo. */
    static File seedDir() {
        String dir = System.getProperty("jiebao.backend.seed");
        if (dir != null) {
            return new File(dir);
        }
        File f = new File("stubs/backend/seed").getAbsoluteFile();
        for (File d = new File("").getAbsoluteFile(); d != null && !f.isDirectory(); d = d.getParentFile()) {
            f = new File(d, "stubs/backend/seed");
        }
        return f;
    }

    /** Registers an endpoint; path as after "/api/", e.g. "user/login". */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves bytes under /files/<name> and returns the full URL. */
    public String serveFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl() + "files/" + name;
    }

    /** Opens the port and serves requests on one thread, one connection at a time. */
    public void listen(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    socket.setSoTimeout(10000);
                    exchange(socket);
                } catch (IOException e) {
                    if (!server.isClosed()) {
                        log("connection failed: " + e);
                    }
                }
            }
        }, "backend");
        thread.setDaemon(true);
        thread.start();
        log("listening on " + baseUrl());
    }

    public int port() {
        return server.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String homePath() {
        return baseUrl() + "api/";
    }

    public String webHomePath() {
        return baseUrl() + "web/";
    }

    /** WeChat's sign-in service (/sns/...) for the app's setting jiebao.wxApiPath. */
    public String weChatPath() {
        return baseUrl();
    }

    /** The upload host for the app's setting jiebao.uploadHost (FileUploadHelper's uploads). */
    public String uploadHost() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /**
     * One HTTP/1.1 exchange: request line, headers, a Content-Length body; the reply closes the
     * connection. (Written by hand so the reply's header names keep their case, Content-Type.)
     */
    private void exchange(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        String[] start = readLine(in).split(" ");
        if (start.length < 2) {
            return;
        }
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[headers.containsKey("Content-Length") ? Integer.parseInt(headers.get("Content-Length")) : 0];
        for (int n = 0; n < body.length; ) {
            int got = in.read(body, n, body.length - n);
            if (got < 0) {
                throw new EOFException("body cut short");
            }
            n += got;
        }
        OutputStream out = socket.getOutputStream();
        String target = start[1];
        String path = URLDecoder.decode(target.split("\\?", 2)[0], "UTF-8");
        try {
            if (path.startsWith("/api/") || path.startsWith("/sns/")) {
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null, params);
                parseForm(new String(body, StandardCharsets.UTF_8), params);
                api(out, new Req(this, path.substring(path.startsWith("/sns/") ? 1 : 5), params, headers));
            } else if (path.equals("/") && upload != null && "POST".equals(start[0])) {
                Req r = new Req(this, "", new LinkedHashMap<>(), headers);
                multipart(headers.get("Content-Type"), body, r);
                upload(out, r);
            } else if (path.startsWith("/web/")) {
                String title = path.substring(5).replaceAll("/+$", "");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                        + "</title></head><body><h1>" + escape(title) + "</h1></body></html>";
                send(out, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(out, 200, "image/png", Pictures.plain(path, 320, 180));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(out, 200, "application/octet-stream", files.get(path.substring(7)));
            } else {
                send(out, 404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(out, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(OutputStream out, Req r) throws Exception {
        Handler handler = routes.get(r.path);
        JsonObject envelope = new JsonObject();
        try {
            if (handler == null) {
                throw new Fail(404, "no endpoint " + r.path);
            }
            Object data = handler.handle(r);
            if (data instanceof Raw) {
                log(r.path + " " + r.params + " -> " + ((Raw) data).type);
                send(out, 200, ((Raw) data).type, ((Raw) data).bytes);
                return;
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "");
            envelope.add("data", data == null ? new JsonObject() : absolute(GSON.toJsonTree(data)));
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
            envelope.add("data", new JsonObject());
        }
        String json = GSON.toJson(envelope);
        log(r.path + " " + r.params + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        send(out, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Replies as the storage service does: the JSON itself, or {"error":msg} with status 401. */
    private void upload(OutputStream out, Req r) throws Exception {
        byte[] json;
        int status = 200;
        try {
            json = GSON.toJson(upload.handle(r)).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            JsonObject error = new JsonObject();
            error.addProperty("error", f.getMessage());
            json = error.toString().getBytes(StandardCharsets.UTF_8);
            status = 401;
        }
        log("upload " + r.params + " -> " + status + " " + new String(json, StandardCharsets.UTF_8));
        send(out, status, "application/json; charset=utf-8", json);
    }

    /** multipart/form-data: text parts into r.params, file parts (with a filename) into r.files. */
    private static void multipart(String type, byte[] body, Req r) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + (type == null ? "" : type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, end);
            String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name, value);
            } else {
                r.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Makes the stand-in's own paths in text values full URLs (see the top comment). */
    JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
                child.setValue(absolute(child.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/files/") || s.startsWith("/web/")) {
                return new JsonPrimitive(baseUrl() + s.substring(1));
            }
        }
        return e;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("jiebao.homePath=" + backend.homePath());
        System.out.println("jiebao.webHomePath=" + backend.webHomePath());
        Thread.currentThread().join();
    }
}
