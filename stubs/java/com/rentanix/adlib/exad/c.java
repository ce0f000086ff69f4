// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib.exad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Adlib SDK's interstitial ad loader. No ad network is reached: a request is
 * answered on the main thread with an ad built from the request's settings, or with
 * ERROR_NO_MEDIA_KEY when the media key is empty.
 */
public class c {
    public static final int ERROR_NO_MEDIA_KEY = -2;

    private boolean mFullScreen, mHouse, mPreload;
    private int mTestMode;
    private b mListener;
    private String mMediaKey;

    public c(Context context) {
    }

    /** Full screen. */
    public void a(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    /** House ad. */
    public void b(boolean house) {
        mHouse = house;
    }

    /** Preload. */
    public void c(boolean preload) {
        mPreload = preload;
    }

    /** Test mode, 1 or 0. */
    public void a(int testMode) {
        mTestMode = testMode;
    }

    public void a(b listener) {
        mListener = listener;
    }

    public void a(String mediaKey) {
        mMediaKey = mediaKey;
    }

    /** Requests an ad of the default size. */
    public void c() {
        b(-1, -1);
    }

    /** Requests an ad of the given size. */
    public void b(final int width, final int height) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) return;
            if (TextUtils.isEmpty(mMediaKey)) {
                mListener.a(ERROR_NO_MEDIA_KEY);
                return;
            }
            try {
                JSONObject ad = new JSONObject().put("mediaKey", mMediaKey).put("fullScreen", mFullScreen)
                        .put("house", mHouse).put("preload", mPreload).put("testMode", mTestMode);
                if (width > 0 && height > 0) ad.put("width", width).put("height", height);
                mListener.a(ad);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
