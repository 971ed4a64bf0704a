package com.elrinex.utils.gson.stream;

/**
 * Where a JSON writer stands in the nesting of arrays and objects.
 */
enum JsonScope {
    EMPTY_ARRAY,
    NONEMPTY_ARRAY,
    EMPTY_OBJECT,
    DANGLING_NAME,
    NONEMPTY_OBJECT,
    EMPTY_DOCUMENT,
    NONEMPTY_DOCUMENT
}
