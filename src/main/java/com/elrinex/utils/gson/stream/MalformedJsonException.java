/*
 * Checked IOException signalling malformed JSON text; the two cause-taking constructors attach the
 * cause through initCause instead of passing it to the superclass constructor.
 */
package com.elrinex.utils.gson.stream;

import java.io.IOException;

/**
 * 用于指示编码损坏的Json文本。
 */
public final class MalformedJsonException extends IOException {

    public static final long serialVersionUID = 1L;

    public MalformedJsonException(String msg) {
        super(msg);
    }

    public MalformedJsonException(String msg, Throwable throwable) {
        super(msg);
        initCause(throwable);
    }

    public MalformedJsonException(Throwable throwable) {
        initCause(throwable);
    }
}
