// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.content.Context;

/** Stand-in for the Tnk SDK's record of ad clicks: the last click time of each ad, in preferences. */
public class ClickHistory {
    private static final String PREFS = "tnk_click_history";

    public static void saveClick(Context context, long appId, boolean isInstallAd, String landingUrl, String appPackage) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(String.valueOf(appId), System.currentTimeMillis()).commit();
    }

    /** The ad's last click time in epoch milliseconds, or 0 when there is none. */
    public static long getClickTime(Context context, long appId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(String.valueOf(appId), 0);
    }
}
