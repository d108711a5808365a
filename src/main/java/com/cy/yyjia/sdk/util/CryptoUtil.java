package com.cy.yyjia.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request payloads: AES/CBC/PKCS5Padding under the SHA-256 of the key, a fresh random IV
 * in front of the cipher text, all in URL-safe Base64 without padding, so that a form body takes it
 * unescaped.
 */
public class CryptoUtil {

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(cipher.getIV(), 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
