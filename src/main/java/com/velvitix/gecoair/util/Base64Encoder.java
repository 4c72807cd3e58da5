/*
 * Encodes a string's UTF-8 bytes as single-line URL-safe Base64, with '-' and '_' in place of '+'
 * and '/'.
 */
package com.velvitix.gecoair.util;

import java.nio.charset.StandardCharsets;

public class Base64Encoder {
    public static String encodeUtf8ToBase64(String string) {
        return android.util.Base64.encodeToString(string.getBytes(StandardCharsets.UTF_8), android.util.Base64.URL_SAFE|android.util.Base64.NO_WRAP);
    }
}
