/*
 * Hashes UTF-8 text with MD5 and hex-encodes the digest; toHex is package-visible so SHA1Utils can
 * reuse it.
 */
package com.elrinex.utils.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /** The MD5 of the UTF-8 text, as 32 lower-case hex digits. */
    public static String toMD5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return toMD5(text);
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble first. Masking with 0xf drops the sign extension, so byte -1
            // gives ff and byte 10 gives 0a.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
