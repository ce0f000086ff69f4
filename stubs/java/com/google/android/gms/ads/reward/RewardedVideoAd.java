// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for the Google Mobile Ads SDK's rewarded video: a load is answered by MobileAds, and a
 * show of a loaded video plays it through (opened, started, completed, rewarded, closed) and uses
 * it up.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private String mAdUnitId;
    private boolean mLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mAdUnitId = adUnitId;
        MobileAds.answerLoad(() -> {
            mLoaded = true;
            if (mListener != null) mListener.onRewardedVideoAdLoaded();
        }, code -> {
            if (mListener != null) mListener.onRewardedVideoAdFailedToLoad(code);
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        if (mListener == null) return;
        // Here every event fires at once inside show(); the SDK sends them as the video plays.
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
        mListener.onRewardedVideoCompleted();
        mListener.onRewarded(new RewardItem(MobileAds.getRewardAmount(mAdUnitId)));
        mListener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
        // A stand-in video plays at once on show, so there is nothing to pause.
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        mListener = null;
        mLoaded = false;
    }
}
