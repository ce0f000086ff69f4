/*
 * Loads one Google Mobile Ads interstitial as soon as it is built and relays its events to an
 * optional listener. Load success, load failure and close map to onAdLoaded, onAdFailedToLoad and
 * onClose. show() either displays the loaded ad or reports onShowFail. Only the constructor calls
 * init(), so nothing here loads a second ad after a close.
 */
package com.seltadex.common.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RFAdmobFullBanner {

    /**
     * onShowFail comes from show(); the other three mirror AdListener callbacks.
     */
    public interface OnRFAdmobFullBannerListener {
        public void onAdLoaded();
        public void onAdFailedToLoad();
        public void onClose();
        public void onShowFail();
    }

    /// VARIABLES -------------------------------
    private final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    private Context mContext;
    private OnRFAdmobFullBannerListener mOnRFAdmobFullBannerListener;

    private InterstitialAd mAdmobInterstitial;

    /// FUNCTIONS -------------------------------
    public void setOnRFAdmobFullBannerListener(OnRFAdmobFullBannerListener listener)
    {
        mOnRFAdmobFullBannerListener = listener;
    }

    public RFAdmobFullBanner(Context context){
        mContext = context;

        init();
    }

    private void init()
    {
        // The context is cast to Activity, so any other Context makes the constructor throw
        // ClassCastException.
        mAdmobInterstitial = new InterstitialAd((Activity)mContext);
        mAdmobInterstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        mAdmobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(mOnRFAdmobFullBannerListener != null) mOnRFAdmobFullBannerListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The SDK error code is dropped; listeners learn only that loading failed.
                if(mOnRFAdmobFullBannerListener != null) mOnRFAdmobFullBannerListener.onAdFailedToLoad();
            }

            @Override
            public void onAdClosed() {
                if(mOnRFAdmobFullBannerListener != null) mOnRFAdmobFullBannerListener.onClose();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobInterstitial.loadAd(adRequest);
    }

    public void show()
    {
        // Calling show() before onAdLoaded has fired finds isLoaded() false and reports onShowFail
        // instead.
        if(mAdmobInterstitial.isLoaded()){
            mAdmobInterstitial.show();
        } else {
            if(mOnRFAdmobFullBannerListener != null) mOnRFAdmobFullBannerListener.onShowFail();
        }
    }
}
