/*
 * Reads the type argument of an anonymous subclass. The protected constructor forces that
 * subclassing, and a raw subclass fails the ParameterizedType cast.
 */
package com.elrinex.utils.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: {@code new TypeToken<List<String>>() {}.getType()}.
 */
public class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
