package com.seltadex.common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class RFBase64 {
    /** Base64 of the text's UTF-8 bytes. */
    public static String encode(String text) {
        // Standard alphabet with padding, not the URL-safe one. A null text throws
        // NullPointerException.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
