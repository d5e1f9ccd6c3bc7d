/*
 * Each call builds a fresh Cipher from the stored key bytes, so one instance serves both
 * directions. decryptFromHex(encryptToHex(x)) returns x when the key is the same.
 */
package com.zensazo.youche.core;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of UTF-8 text to upper-case hex, and back. The key is a setting shared
 * with the server: system property "youche.des.key" (8 characters are used).
 */
public class DesCipher {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * Holds the UTF-8 bytes of the key; DESKeySpec reads the first 8 and throws if there are
     * fewer.
     */
    private final byte[] key;

    public DesCipher() {
        this(System.getProperty("youche.des.key", "yc8des01"));
    }

    public DesCipher(String key) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
    }

    public String encryptToHex(String plain) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes two upper-case digits per byte; the mask makes a negative byte print as, for
            // example, "FF" rather than a sign-extended value.
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    public String decryptFromHex(String hex) throws Exception {
        // Reads two hex digits per byte; a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return cipher;
    }
}
