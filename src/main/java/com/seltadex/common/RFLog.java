/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.seltadex.common;

import android.util.Log;

public class RFLog {
    private static final String TAG = "RFLog";

    public static void writeLog(String message) {
        Log.d(TAG, message);
    }
}
