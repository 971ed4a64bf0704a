package com.raldedor.jiebao.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): filters over stored rows (JSON objects).
 * Each returns a new list, so the caller can sort or page it without touching the table.
 */
public final class Rows {
    private Rows() {
    }

    /** Text of a field ("" when absent or null); numbers as written, e.g. 3 -> "3". */
    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Rows whose field equals value; an empty or null value keeps every row (no filter asked). */
    public static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value == null || value.isEmpty() || value.equals(str(row, field))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Rows where any of the fields contains the keyword (case-insensitive); empty keeps all. */
    public static List<JsonObject> search(List<JsonObject> rows, String keyword, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        for (JsonObject row : rows) {
            boolean hit = k.isEmpty();
            for (int i = 0; i < fields.length && !hit; i++) {
                hit = str(row, fields[i]).toLowerCase().contains(k);
            }
            if (hit) {
                out.add(row);
            }
        }
        return out;
    }

    /** The row whose "id" equals id, or null. */
    public static JsonObject byId(List<JsonObject> rows, String id) {
        for (JsonObject row : rows) {
            if (str(row, "id").equals(id)) {
                return row;
            }
        }
        return null;
    }
}
