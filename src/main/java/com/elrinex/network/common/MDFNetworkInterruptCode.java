/*
 * Holds the default interrupt code, 1000, and a source-only annotation that marks int
 * interrupt-code parameters.
 */
package com.elrinex.network.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MDFNetworkInterruptCode {

    /**
     * 默认中断值
     */
    public static final int DEFAULT_INTERRUPT_CODE = 1000;

    @Retention(RetentionPolicy.SOURCE)
    public @interface InterruptCode{}

}
