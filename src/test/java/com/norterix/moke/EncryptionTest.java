/*
 * Checks that the app's encryption helpers produce output that plain javax.crypto can reverse with
 * the matching key. Each test encrypts with a helper, decrypts independently and expects the
 * original text back.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sunnyart.secutiry.AsymmetricEncryption;
import com.sunnyart.secutiry.SymmetricEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device token and the request parameters that every job sends: what the app encrypts, the
 * server side opens with javax.crypto and the matching key.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {

    @Test
    public void deviceIdEncryptedWithTheAppKeyOpensWithAes() throws Exception {
        // The resource string's UTF-8 bytes become the AES key directly, so their length must be
        // 16, 24 or 32 or init throws.
        String key = RuntimeEnvironment.getApplication().getString(R.string.native_secret_key3);
        String deviceId = "0f8fad5bd9cb469fa16570867728950e";
        String openToken = SymmetricEncoder.aesEncrypt(deviceId, key);
        assertNotEquals(deviceId, openToken);

        // The helper's output must be Base64 of AES/ECB/PKCS5 ciphertext for this decryption to
        // match.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals(deviceId, new String(aes.doFinal(Base64.getDecoder().decode(openToken)), StandardCharsets.UTF_8));
    }

    @Test
    public void parameterEncryptedWithTheServerKeyOpensWithItsPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit modulus makes every RSA ciphertext block exactly 128 bytes, which the length
        // check and loop depend on.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicToken = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        StringBuilder text = new StringBuilder();
        // Four CJK characters take 12 UTF-8 bytes, so with the digits the text is 550 bytes, far
        // over PKCS#1's 117-byte limit per block, forcing the helper to split.
        for (int i = 0; i < 40; i++) {
            text.append("作品评论").append(i);
        }
        String value = text.toString();

        byte[] sent = Base64.getDecoder().decode(AsymmetricEncryption.encodeByPublicKey(value, publicToken));
        assertEquals(0, sent.length % 128);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Blocks are decrypted separately and joined as bytes before decoding, since a block
        // boundary can split a multi-byte character.
        for (int off = 0; off < sent.length; off += 128) {
            plain.write(rsa.doFinal(sent, off, 128));
        }
        assertEquals(value, new String(plain.toByteArray(), StandardCharsets.UTF_8));
    }
}
