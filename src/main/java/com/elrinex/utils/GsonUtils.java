/*
 * All three methods share one Gson built once. Its naming strategy reads this package's own
 * SerializedName annotation, so tagged fields map to the same JSON name when written and when
 * read.
 */
package com.elrinex.utils;

import com.elrinex.utils.gson.annotations.SerializedName;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * JSON to and from objects. A field's JSON name is its {@link SerializedName}, else its own name.
 * Text that does not parse gives null.
 */
public class GsonUtils {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    // Example: a field count tagged with the value total is written and read as
                    // total, while an untagged field keeps its own name.
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    return name != null ? name.value() : field.getName();
                }
            })
            .create();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Takes a Type, such as one from TypeToken, so generic targets like a list of entities keep
     * their element type.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
