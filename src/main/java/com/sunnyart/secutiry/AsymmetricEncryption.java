package com.sunnyart.secutiry;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) with the server's public key, which arrives as Base64 text of its
 * X.509 encoding. Data longer than one block is encrypted block by block.
 */
public class AsymmetricEncryption {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** data encrypted with the public key, as Base64 text without line breaks. */
    public static String encodeByPublicKey(String data, String key) {
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] plain = data.getBytes(UTF8);
            int block = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < plain.length; off += block) {
                out.write(cipher.doFinal(plain, off, Math.min(block, plain.length - off)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            throw new IllegalArgumentException("RSA encryption failed", e);
        }
    }
}
