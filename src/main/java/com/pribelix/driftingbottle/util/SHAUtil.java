/*
 * Builds the s2 signature header from the joined fields; a failed digest gives "" instead of
 * throwing.
 */
package com.pribelix.driftingbottle.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Header s2: SHA-256 (lower-case hex) of keyType|url|body|time, with a null body as "".
 */
public class SHAUtil {

    public static String getS2(String keyType, String url, String body, long time) {
        String text = keyType + "|" + url + "|" + (body == null ? "" : body) + "|" + time;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Formatting a byte with %x adds 256 to negative values, so each byte becomes
                // exactly two digits (-85 gives "ab") and the result is 64 characters long.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
