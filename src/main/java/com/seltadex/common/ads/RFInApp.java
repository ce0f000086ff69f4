/*
 * Static bridge between the app and RFGoogleBilling. init() gets the shared billing object for an
 * Activity and key, and registers an internal callback and runs setup only while mIsSetup is
 * false. That callback forwards success, error, token and loading events to whichever
 * OnRFInAppListener was set last, and drops them when none is set. Setup success is not forwarded.
 */
package com.seltadex.common.ads;

import android.app.Activity;
import android.content.Context;

import com.seltadex.googlebilling.RFGoogleBilling;

public class RFInApp {

    public interface OnRFInAppListener {
        public void onSuccess(String productID);
        public void onError(int errorCode);
        public void onTokenGet(String[] tokens);
        public void onLoading();
    }

    /// VARIABLES -------------------------------
    private static Context mContext;
    /**
     * Holds one listener at a time; a new one replaces the old, and null silences all events.
     */
    private static OnRFInAppListener mOnRFInAppListener;
    public static RFGoogleBilling mRFGoogleBilling;

    /// FUNCTIONS -------------------------------
    public static void init(Context context, String key)
    {
        mContext = context;
        // The context must be an Activity because of this cast.
        mRFGoogleBilling = RFGoogleBilling.getInstence((Activity)mContext, key);

        // When setup is already done, another init() call only updates mContext and the billing
        // reference.
        if(mRFGoogleBilling.mIsSetup == false) {
            mRFGoogleBilling.setOnRFGoogleBilling(mOnRFGoogleBilling);
            mRFGoogleBilling.setup();
        }
    }

    public static void setOnRFInAppListener(OnRFInAppListener listener)
    {
        mOnRFInAppListener = listener;
    }

    /**
     * Created once when the class loads, so every setup call registers this same callback object.
     */
    private static final RFGoogleBilling.OnRFGoogleBilling mOnRFGoogleBilling = new RFGoogleBilling.OnRFGoogleBilling(){

        @Override
        public void onSetpuSuccess() {

        }

        @Override
        public void onSuccess(String productID) {
            if(mOnRFInAppListener != null) mOnRFInAppListener.onSuccess(productID);
        }

        @Override
        public void onError(int errorCode) {
            if(mOnRFInAppListener != null) mOnRFInAppListener.onError(errorCode);
        }

        @Override
        public void onTokenGet(String[] tokens) {
            if(mOnRFInAppListener != null) mOnRFInAppListener.onTokenGet(tokens);
        }

        @Override
        public void onLoading() {
            if(mOnRFInAppListener != null) mOnRFInAppListener.onLoading();
        }
    };

}
