/*
 * Encrypts a UTF-8 string with AES in CBC mode, using the fixed KEY and IV constants, and returns
 * the ciphertext as standard Base64 text.
 */
package com.pelmelia.edu.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encoding of the login requests' body (AES/CBC/PKCS5Padding, Base64 text). The login server
 * decrypts with the same key and IV.
 */
public class AESUtils {

    public static final String KEY = "pelmelia.edu.key";
    public static final String IV = "pelmelia.edu.ivs";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Key and IV are the UTF-8 bytes of the constants. The IV must be 16 bytes, and a key
            // that is not 16, 24 or 32 bytes makes init fail.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Every failure, including a null plain, is rethrown unchecked, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
