/*
 * Hashes a string with MD5 and writes each of the 16 digest bytes as two hex digits.
 */
package com.drariria.global.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * The MD5 of the UTF-8 bytes of source, as 32 lowercase hex digits.
     */
    public static String md5(final String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // A negative byte such as -1 prints as ff, because %x formats a Byte as an
                // unsigned 8-bit value.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
