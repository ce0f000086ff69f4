/*
 * Manages one shared rewarded video ad from Google Mobile Ads and forwards its results to a single
 * listener. getInstance() creates the shared object lazily. init(context) must run before any load
 * or show call, because it creates the ad, registers this object as its listener and starts the
 * first load. Each show call records whether it was direct, and the reward callback uses that to
 * choose between onRewardedDirect and onRewarded with the amount. Closing the ad starts the next
 * load.
 */
package com.seltadex.common.ads;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.seltadex.common.RFEnvironment;

public class RFAdmobRewardedVideo implements RewardedVideoAdListener {

    public interface OnRFAdmobRewardedVideoListener {
        public void onRewarded(int point);
        public void onClose();
        public void onFail(int errorcode);
        public void onFailLoad();
        public void onRewardedDirect();
    }

    /// VARIABLES -------------------------------
    private static volatile RFAdmobRewardedVideo singleton = null;
    private final String AD_UNIT_ID = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
    private final String APP_ID = "YOUR_ADMOB_APP_ID";

    private Context mContext;
    private OnRFAdmobRewardedVideoListener mOnRFAdmobRewardedVideoListener;

    private RewardedVideoAd mRewardedVideoAd;
    private boolean mIsDirect = false;

    /// FUNCTIONS -------------------------------
    public void setOnRFAdmobRewardedVideoListener(OnRFAdmobRewardedVideoListener listener)
    {
        mOnRFAdmobRewardedVideoListener = listener;
    }

    public RFAdmobRewardedVideo() {}

    public static RFAdmobRewardedVideo getInstance() {
        if (singleton == null) {
            // The lock is taken on RFEnvironment.class, and only calls that find singleton null
            // enter it.
            synchronized (RFEnvironment.class) {
                if (singleton == null) singleton = new RFAdmobRewardedVideo();
            }
        }

        return singleton;
    }

    /**
     * Destroys the old object's ad, so that it holds no listener, then drops the static reference.
     */
    public static void releaseInstance() {
        // Uses the context stored by init(); if init() never ran, the ad is null and only the
        // reference is cleared.
        if(singleton != null && singleton.mRewardedVideoAd != null) singleton.mRewardedVideoAd.destroy(singleton.mContext);
        if(singleton != null) singleton = null;
    }

    public void init(Context context)
    {
        mContext = context;

        // Initializes the SDK with the app id each time init() runs, then takes the shared
        // rewarded ad for the context.
        MobileAds.initialize(mContext, APP_ID);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    public void loadRewardedVideoAd() {
        // Skips loading when an ad is already loaded, so the calls from init, a failed show or a
        // close do not replace a ready ad.
        if(!mRewardedVideoAd.isLoaded()) mRewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());
    }

    public void showRewardedVideo()
    {
        // Set before show() so onRewarded can tell which entry point started the video; it keeps
        // this value until the next show call.
        mIsDirect = false;
        if(mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            // When no ad is ready, a toast is shown, a new load is requested and onFailLoad is
            // called, with no error code.
            Toast.makeText(mContext, "동영상 광고를 로드중입니다. 다시 시도해 주세요.", Toast.LENGTH_LONG).show();

            loadRewardedVideoAd();

            if(mOnRFAdmobRewardedVideoListener != null) mOnRFAdmobRewardedVideoListener.onFailLoad();
        }
    }

    public void showRewardedVideoDirect()
    {
        // Same as showRewardedVideo except for the flag, which makes the reward callback call
        // onRewardedDirect without an amount.
        mIsDirect = true;
        if(mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Toast.makeText(mContext, "동영상 광고를 로드중입니다. 다시 시도해 주세요.", Toast.LENGTH_LONG).show();

            loadRewardedVideoAd();

            if(mOnRFAdmobRewardedVideoListener != null) mOnRFAdmobRewardedVideoListener.onFailLoad();
        }
    }

    public void onPause()
    {
        if(mRewardedVideoAd != null) mRewardedVideoAd.pause(mContext);
    }

    public void onResume()
    {
        if(mRewardedVideoAd != null) mRewardedVideoAd.resume(mContext);
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts the next load before notifying the listener.
        loadRewardedVideoAd();
        if(mOnRFAdmobRewardedVideoListener != null) mOnRFAdmobRewardedVideoListener.onClose();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if(mIsDirect) {
            if(mOnRFAdmobRewardedVideoListener != null) mOnRFAdmobRewardedVideoListener.onRewardedDirect();
        } else {
            // The reward amount is passed as the point count; for example, a reward item of 10
            // reaches onRewarded(10).
            if(mOnRFAdmobRewardedVideoListener != null) mOnRFAdmobRewardedVideoListener.onRewarded(rewardItem.getAmount());
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Passes the SDK error code on unchanged, with no retry here.
        if(mOnRFAdmobRewardedVideoListener != null) mOnRFAdmobRewardedVideoListener.onFail(i);
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
