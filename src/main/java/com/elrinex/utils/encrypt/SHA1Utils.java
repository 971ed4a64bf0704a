/*
 * Hashes UTF-8 text with SHA-1 and renders the 20-byte digest through MD5Utils.toHex.
 */
package com.elrinex.utils.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1Utils {
    /** The SHA-1 of the UTF-8 text, as 40 lower-case hex digits. */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return MD5Utils.toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply SHA-1, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
