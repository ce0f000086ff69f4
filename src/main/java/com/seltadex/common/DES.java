package com.seltadex.common;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with its key taken from the MD5 of the package name. The cipher text is Base64, as
 * SimpleCrypto's, but neither reads the other's.
 */
public class DES {

    /**
     * Base64 of DES cipher text. SimpleCrypto's decrypt with a seed builds an AES key instead, so
     * it cannot read this.
     */
    public static String encrypt(Context context, String cleartext) throws Exception {
        return SimpleCrypto.encrypt(cipher(context, Cipher.ENCRYPT_MODE), cleartext);
    }

    public static String decrypt(Context context, String encrypted) throws Exception {
        return SimpleCrypto.decrypt(cipher(context, Cipher.DECRYPT_MODE), encrypted);
    }

    private static Cipher cipher(Context context, int mode) throws Exception {
        // DESKeySpec uses only the first 8 of MD5's 16 bytes. The key therefore depends on the
        // package name alone and is the same on every install.
        byte[] hash = MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(hash)));
        return cipher;
    }
}
