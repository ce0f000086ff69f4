package com.seltadex.common;

import android.content.Context;

/**
 * Process-wide facts about the device and the install. The start fills AndroidID; GoogleADID stays
 * null until an advertising-id service reports one.
 */
public class RFEnvironment {
    private static final RFEnvironment instance = new RFEnvironment();

    /**
     * Public and mutable. Every reader must treat null as not known yet.
     */
    public static String GoogleADID = null;
    public static String AndroidID = null;

    public static RFEnvironment getInstance() {
        return instance;
    }

    /**
     * Seed of the encrypted preferences. It is the package name, so a stored value stays readable
     * for as long as the app is installed.
     */
    public String getSeedKey(Context context) {
        // Renaming the package changes the seed, and values already stored can then no longer be
        // decrypted.
        return context.getPackageName();
    }
}
