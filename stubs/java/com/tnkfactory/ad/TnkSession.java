// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tnk SDK's session with the Tnk ad service, which is not reached. A placement's
 * video loads when prepared and is used up when shown. The user's point balance starts at 0 and
 * only a test's own call adds points; a withdrawal hands over the whole balance.
 */
public class TnkSession {
    public static final int CLOSE_COMPLETED = 0;

    private static int sPoints = 0;
    private static final Map<String, VideoAdListener> sLoadedVideos = new HashMap<String, VideoAdListener>();

    public static void setUserName(Context context, String userName) {
        // The stand-in serves one user, so the name picks nothing.
    }

    /** Test's call: the user earns points at the ad service. */
    public static void addPoints(int points) {
        sPoints += points;
    }

    public static void prepareVideoAd(Activity activity, final String placement, final VideoAdListener listener, boolean showProgress) {
        post(() -> {
            sLoadedVideos.put(placement, listener);
            listener.onLoad();
        });
    }

    public static boolean hasVideoAd(Context context, String placement) {
        return sLoadedVideos.containsKey(placement);
    }

    public static void showVideoAd(Activity activity, String placement) {
        VideoAdListener listener = sLoadedVideos.remove(placement);
        if (listener == null) return;
        listener.onShow();
        listener.onVideoCompleted(true);
        listener.onClose(CLOSE_COMPLETED);
    }

    /** Answers with the points paid for installs; the stand-in has none to pay. */
    public static void requestPayForInstalls(final Context context, boolean showProgress, final ServiceCallback callback) {
        post(() -> callback.onReturn(context, 0));
    }

    /** Hands the whole balance to the callback as an Integer and empties it. */
    public static void withdrawPoints(final Context context, String description, boolean showProgress, final ServiceCallback callback) {
        post(() -> {
            int points = sPoints;
            sPoints = 0;
            callback.onReturn(context, points);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
