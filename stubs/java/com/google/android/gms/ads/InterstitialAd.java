// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial: a load is answered by MobileAds, and a
 * show of a loaded ad plays it through to onAdClosed and uses it up.
 */
public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(() -> {
            mLoaded = true;
            if (mAdListener != null) mAdListener.onAdLoaded();
        }, code -> {
            if (mAdListener != null) mAdListener.onAdFailedToLoad(code);
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        // The SDK calls onAdOpened first; this stub goes straight to closed.
        if (mAdListener != null) mAdListener.onAdClosed();
    }
}
