package com.seltadex.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 128-bit key taken from the SHA-256 of the seed, so the same seed gives the same key on
 * every run and machine. The cipher text is Base64, and text that this class did not make throws on
 * decrypt.
 */
public class SimpleCrypto {

    public static String encrypt(String seed, String cleartext) throws Exception {
        return encrypt(cipher(seed, Cipher.ENCRYPT_MODE), cleartext);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        return decrypt(cipher(seed, Cipher.DECRYPT_MODE), encrypted);
    }

    /**
     * Package-private so that DES can pass in its own cipher and share the Base64 framing.
     */
    static String encrypt(Cipher cipher, String cleartext) throws Exception {
        return Base64.getEncoder().encodeToString(cipher.doFinal(cleartext.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(Cipher cipher, String encrypted) throws Exception {
        // A wrong key or bad padding throws from doFinal. Text that is not Base64 throws
        // IllegalArgumentException.
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(String seed, int mode) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        // ECB needs no IV, so the cipher text alone is enough to decrypt. PKCS5 pads to 16-byte
        // blocks: 5 bytes of text become one block.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Only the first 16 of SHA-256's 32 bytes are kept, which makes an AES-128 key.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        return cipher;
    }
}
