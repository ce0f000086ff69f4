/*
 * Static hub for offerwall rewards. init() builds the RFTnk and RFTapjoyPush helpers,
 * offersPointCheck() stores a listener and asks RFTnk for points, and RFTnk success reaches that
 * listener through offersPointSave.
 */
package com.seltadex.common.ads;

import android.content.Context;

public class RFOfferwallStatic {

    public interface OnRFOfferwallListener {
        public void onDone(int point, String offerType);
    }

    /// VARIABLES -------------------------------
    private static Context mContext;
    private static OnRFOfferwallListener mOnRFOfferwallListener;

    public static RFTnk mRFTnk;
    public static RFTapjoyPush mRFTapjoyPush;

    /// FUNCTIONS -------------------------------
    public static void init(Context c)
    {
        mContext = c;

        mRFTnk = new RFTnk(mContext, mOnRFTnkListener);
        mRFTapjoyPush = new RFTapjoyPush(mContext);
    }

    public static void offersPointCheck(OnRFOfferwallListener listener)
    {
        mOnRFOfferwallListener = listener;

        // Before init() this does nothing beyond replacing the listener.
        if(mRFTnk != null) mRFTnk.pointCheck();
    }

    private static void offersPointSave(int reward, String name)
    {
        // A reward of 0 or less is dropped, so the listener sees only positive points.
        if(reward > 0) {
            if(mOnRFOfferwallListener != null) mOnRFOfferwallListener.onDone(reward, name);
        }
    }

    private static final RFTnk.OnRFTnkListener mOnRFTnkListener = new RFTnk.OnRFTnkListener() {
        @Override
        public void onSuccess(int reward, String name) {
            offersPointSave(reward, name);
        }
    };

}
