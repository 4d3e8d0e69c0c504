package com.sunnyart.secutiry;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a key given as text: its UTF-8 bytes, 16, 24 or 32 of them.
 */
public class SymmetricEncoder {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** content encrypted with key, as Base64 text without line breaks. */
    public static String aesEncrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException("AES encryption failed", e);
        }
    }
}
