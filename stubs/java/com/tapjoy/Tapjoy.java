// Stand-in for the Tapjoy SDK, which no registry here serves.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tapjoy SDK's session: it keeps the key it connected with and the activities
 * started and not yet stopped, and reaches no server.
 */
public class Tapjoy {
    private static String sSdkKey;
    private static final List<Activity> sStartedActivities = new ArrayList<Activity>();

    public static void connect(Context context, String sdkKey, Map<String, ?> connectFlags, Object connectListener) {
        // Unlike Tapjoy, the listener never hears of success or failure.
        sSdkKey = sdkKey;
    }

    public static void setGcmSender(String senderId) {
    }

    public static void setDebugEnabled(boolean enable) {
    }

    public static void onActivityStart(Activity activity) {
        sStartedActivities.add(activity);
    }

    public static void onActivityStop(Activity activity) {
        sStartedActivities.remove(activity);
    }

    public static String getSdkKey() {
        return sSdkKey;
    }

    public static List<Activity> getStartedActivities() {
        return sStartedActivities;
    }
}
