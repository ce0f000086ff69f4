package com.seltadex.googlebilling.util;

/**
 * Decodes the Base64 of public keys and signatures; text that is not Base64 throws
 * IllegalArgumentException.
 */
public class Base64 {
    public static byte[] decode(String s) {
        // The basic decoder rejects line breaks and URL-safe characters.
        return java.util.Base64.getDecoder().decode(s);
    }
}
