// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Adlib SDK's banner manager. No ad network is reached: on resume, a bound
 * container gets a plain ad view and the handler hears what 1, or, without a media key, what -1
 * and nothing is shown.
 */
public class AdlibManager extends AdlibManagerCore {
    private AdlibAdViewContainer mContainer;
    private Handler mHandler;

    public AdlibManager(String adlibKey) {
        super(adlibKey);
    }

    public void onCreate(Context context) {
        mAway = false;
    }

    public void setAdlibTestMode(boolean testMode) {
        mTestMode = testMode;
    }

    public void bindAdsContainer(AdlibAdViewContainer container) {
        mContainer = container;
    }

    public void setAdsHandler(Handler handler) {
        mHandler = handler;
    }

    public void onResume(Context context) {
        mAway = false;
        if (mContainer == null) return;
        if (TextUtils.isEmpty(mAdlibKey)) {
            send(-1);
            return;
        }
        if (mContainer.getChildCount() == 0) {
            TextView ad = new TextView(mContainer.getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF1565C0);
            mContainer.addView(ad);
        }
        mContainer.setVisibility(View.VISIBLE);
        send(1);
    }

    public void onPause(Context context) {
        mAway = true;
    }

    public void onDestroy(Context context) {
        mAway = true;
        if (mContainer != null) mContainer.removeAllViews();
        mContainer = null;
    }

    private void send(int what) {
        if (mHandler != null) mHandler.sendEmptyMessage(what);
    }
}
