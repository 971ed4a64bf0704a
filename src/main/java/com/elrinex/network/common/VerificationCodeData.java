/*
 * Exposes one shared zero-length byte array through a mutable static field.
 */
package com.elrinex.network.common;

public class VerificationCodeData {
    public static byte[] emptyBytes = new byte[0];
}
