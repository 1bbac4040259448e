/*
 * Computes HMAC-SHA256 with javax.crypto, returning raw bytes from byte or UTF-8 string inputs, or
 * a Base64 string. Each call gets a fresh Mac, so no Mac instance is shared between threads.
 */
package com.drariria.global.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMACSHA256Util {

    private static final String HMACSHA256 = "HmacSHA256";

    public static byte[] getBytes(final byte[] key, final byte[] source)
            throws InvalidKeyException, NoSuchAlgorithmException {
        final Mac mac = Mac.getInstance(HMACSHA256);
        mac.init(new SecretKeySpec(key, HMACSHA256));
        return mac.doFinal(source);
    }

    public static byte[] getBytes(final String key, final String source)
            throws InvalidKeyException, NoSuchAlgorithmException {
        return getBytes(key.getBytes(StandardCharsets.UTF_8),
                source.getBytes(StandardCharsets.UTF_8));
    }

    public static String getBase64EncodedString(final String key, final String source)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // Uses the URL-safe alphabet with no padding and no line breaks, so a 32-byte MAC becomes
        // 43 characters.
        return Base64.encodeToString(getBytes(key, source),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
