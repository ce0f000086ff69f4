// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.util.Log;

/** Stand-in for the Tnk SDK's logger, writing to the Android log. */
public class AdLog {
    public static void debug(String message) {
        Log.d("TnkAd", message);
    }
}
