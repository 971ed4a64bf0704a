package com.raldedor.jiebao.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Part of the backend stand-in (see {@link Backend}): everything it knows, in memory. Seed files
 * (stubs/backend/seed/*.json) give the back-office content: each top-level key is a name; an array
 * of objects becomes a table that requests may read and change. Accounts and sent codes are made
 * only by requests. Requests are served one at a time, so nothing here needs locking.
 */
public class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, JsonElement> seeds = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Account> byMobile = new LinkedHashMap<>();
    private final Map<String, Account> byMid = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    /** Picture codes sent by user/gt-start, per username, until the next login try uses them (what the picture shows). */
    public final Map<String, String> pictureCodes = new HashMap<>();
    private int lastId = 1000;

    /** One registered user. info holds the fields of the app's Account.Data as replied. */
    public static class Account {
        public final int id;
        public final String mobile;
        public final String mid;
        public String password;
        public String key;
        public boolean cancelled;
        public final JsonObject info = new JsonObject();
        private final Map<String, List<JsonObject>> tables = new HashMap<>();

        Account(int id, String mobile, String mid) {
            this.id = id;
            this.mobile = mobile;
            this.mid = mid;
        }

        /** This user's own rows (customers, logs, ...), made on first use. */
        public List<JsonObject> table(String name) {
            List<JsonObject> rows = tables.get(name);
            if (rows == null) {
                tables.put(name, rows = new ArrayList<>());
            }
            return rows;
        }
    }

    /** Loads every *.json file of the folder (none when it is missing). */
    public static Store load(File dir) throws IOException {
        Store store = new Store();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            Backend.log("no seed folder at " + dir);
            return store;
        }
        Arrays.sort(files);
        for (File f : files) {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Entry<String, JsonElement> e : root.entrySet()) {
                if (store.seeds.containsKey(e.getKey())) {
                    Backend.log("seed " + e.getKey() + " of " + f.getName() + " replaces an earlier one");
                }
                store.seeds.put(e.getKey(), e.getValue());
            }
        }
        for (JsonElement e : store.seeds.values()) {
            store.lastId = Math.max(store.lastId, maxId(e));
        }
        return store;
    }

    private static int maxId(JsonElement e) {
        int max = 0;
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                max = Math.max(max, maxId(item));
            }
        } else if (e.isJsonObject()) {
            JsonElement id = e.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
                max = id.getAsInt();
            }
            for (Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
                max = Math.max(max, maxId(child.getValue()));
            }
        }
        return max;
    }

    /** A copy of the seed value under name (JSON null when no seed file has it). */
    public JsonElement seed(String name) {
        JsonElement e = seeds.get(name);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** The shared table of that name: the seed's objects at first, then as requests change it. */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            JsonElement e = seeds.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        rows.add(item.getAsJsonObject().deepCopy());
                    }
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** A new id, above every id of the seed data. */
    public int nextId() {
        return ++lastId;
    }

    /** A random token of hex digits (keys, tokens). */
    public static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A random code of the given number of digits. */
    public static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    public Account account(String mobile) {
        return mobile == null ? null : byMobile.get(mobile);
    }

    /** The account that holds this mid (cancelled ones too), or null when none was issued. */
    public Account accountByMid(String mid) {
        return mid == null ? null : byMid.get(mid);
    }

    public List<Account> accounts() {
        return new ArrayList<>(byMobile.values());
    }

    public Account addAccount(String mobile, String password) {
        Account a = new Account(nextId(), mobile, token(8));
        a.password = password;
        byMobile.put(mobile, a);
        byMid.put(a.mid, a);
        return a;
    }

    /** Makes, keeps and logs a new SMS code for this mobile and purpose (the last one counts). */
    public String sendCode(String mobile, String type) {
        String code = digits(6);
        codes.put(mobile, new String[]{code, type == null ? "" : type});
        Backend.log("SMS code for " + mobile + " (" + type + "): " + code);
        return code;
    }

    /** The last SMS code sent to mobile and not used yet (what the phone shows), or null. */
    public String sentCode(String mobile) {
        String[] sent = codes.get(mobile);
        return sent == null ? null : sent[0];
    }

    /**
     * Whether code is the last one sent to mobile (and for that type, when a type is given);
     * consume drops it after a match, so it serves once.
     */
    public boolean checkCode(String mobile, String code, String type, boolean consume) {
        String[] sent = codes.get(mobile);
        boolean ok = sent != null && code != null && sent[0].equals(code)
                && (type == null || type.isEmpty() || sent[1].equals(type));
        if (ok && consume) {
            codes.remove(mobile);
        }
        return ok;
    }
}
