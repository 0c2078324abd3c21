package com.pribelix.driftingbottle.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口报文加解密。AES/CBC/PKCS5Padding with the 128-bit key that the key type names; a random
 * 16-byte IV goes in front of the cipher text and the whole is Base64 (no line breaks). The
 * server uses the same scheme for request bodies and every reply.
 */
public class AesEncryptUtils {
    public static final String KEY_TYPE_1 = "1";

    private static final String KEY_1 = "pB7dRiftK3y2019a";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static SecretKeySpec key(String keyType) {
        // Only one key type exists; any other value falls back to it.
        return new SecretKeySpec(KEY_1.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static String encrypt(String content, String keyType) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(keyType), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" for an empty or unreadable text, so a caller's fromJson gets nothing to parse.
     */
    public static String decrypt(String content, String keyType) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        try {
            byte[] in = Base64.decode(content, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(keyType), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Header s1: the request time, encrypted.
     */
    public static String getS1(long time) {
        return encrypt(String.valueOf(time), KEY_TYPE_1);
    }
}
