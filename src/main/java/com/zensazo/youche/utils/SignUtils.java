package com.zensazo.youche.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signature of the payment requests: MD5 (lower-case hex) of the values joined in the given order
 * (a null value counts as empty), followed by the sign key. The key is a setting shared with the
 * server: system property "youche.sign.key". Reordering the values changes the signature.
 */
public class SignUtils {

    private static final String SIGN_KEY = System.getProperty("youche.sign.key", "youche-sign-key");

    public static String sign(String[] values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            if (value != null) {
                text.append(value);
            }
        }
        text.append(SIGN_KEY);
        return md5Hex(text.toString());
    }

    /**
     * The same signature as sign, over the six values in this order.
     */
    public static String generateSign(String payAmt, String sysCd, String timeStamp, String type, String usrId, String versionCode) {
        return sign(new String[]{payAmt, sysCd, timeStamp, type, usrId, versionCode});
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
