package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.seltadex.common.RFEnvironment;
import com.seltadex.common.ads.RFAdLib;
import com.seltadex.common.ads.RFAdmobFullBanner;
import com.seltadex.common.ads.RFAdmobRewardedVideo;
import com.seltadex.common.ads.RFInApp;
import com.seltadex.common.ads.RFOfferwallStatic;

/**
 * The app's activity. It creates every wrapper that the game calls and forwards the activity's
 * lifecycle to them. The cocos2d-x engine view is not part of this build.
 */
public class AppActivity extends Activity {

    private static final String GOOGLE_PLAY_PUBLIC_KEY = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";

    public RFAdmobFullBanner mRFAdmobFullBanner;
    public RFAdLib mRFAdLib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The banner strip spans the width at the bottom of the root and sits over whatever fills
        // it.
        FrameLayout root = new FrameLayout(this);
        LinearLayout bannerLayout = new LinearLayout(this);
        root.addView(bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        // Read before any wrapper asks for the device UUID; no advertising-id service runs here.
        RFEnvironment.AndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Must run in onCreate, because onActivityResult reads RFInApp's billing helper.
        RFInApp.init(this, GOOGLE_PLAY_PUBLIC_KEY);
        RFOfferwallStatic.init(this);
        // A launch from a push opens the push's link.
        RFOfferwallStatic.mRFTapjoyPush.newIntent();
        RFAdmobRewardedVideo.getInstance().init(this);
        mRFAdmobFullBanner = new RFAdmobFullBanner(this);
        // Created after the layout exists, since the banners go into bannerLayout.
        mRFAdLib = new RFAdLib(this, bannerLayout);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RFOfferwallStatic.mRFTapjoyPush.deepPush(intent);
    }

    // RFTapjoyPush reports the first start itself, so only later starts are reported here.
    @Override
    protected void onRestart() {
        super.onRestart();
        RFOfferwallStatic.mRFTapjoyPush.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        RFOfferwallStatic.mRFTapjoyPush.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRFAdLib.onResume();
        RFAdmobRewardedVideo.getInstance().onResume();
        RFOfferwallStatic.mRFTnk.onResum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRFAdLib.onPause();
        RFAdmobRewardedVideo.getInstance().onPause();
        RFOfferwallStatic.mRFTnk.onPause();
    }

    @Override
    protected void onDestroy() {
        mRFAdLib.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees each result first. Only results it does not own reach the
        // default handling.
        if (!RFInApp.mRFGoogleBilling.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
