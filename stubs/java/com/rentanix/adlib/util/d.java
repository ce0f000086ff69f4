// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib.util;

import android.util.Log;

/** Stand-in for the Adlib SDK's logger, writing to the Android log. */
public class d {
    private static final d instance = new d();

    public static d a() {
        return instance;
    }

    public void a(Class<?> source, String message) {
        Log.d(source.getName(), message);
    }

    public void a(Class<?> source, Exception e) {
        Log.e(source.getName(), String.valueOf(e), e);
    }

    public void b(Class<?> source, String message) {
        Log.v(source.getName(), message);
    }
}
