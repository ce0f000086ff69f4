/*
 * Drives the AdMob rewarded-video and interstitial wrappers in a Robolectric activity and records
 * each listener callback as a string, so one assertion can check the whole callback order.
 * MobileAds.setRewardAmount and MobileAds.setLoadError decide how later loads turn out. Loads
 * finish only when the main looper runs, so tests call idle() to let a pending load complete. They
 * set an error code before a load to make that load fail.
 */
package com.seltadex.common.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
    final List<String> events = new ArrayList<String>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The load error is set through a static call and would carry into the next test; zero makes
     * loads succeed again.
     */
    @After
    public void loadsSucceedAgain() {
        MobileAds.setLoadError(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedVideoRewardsClosesAndReloads() {
        MobileAds.setRewardAmount("YOUR_ADMOB_REWARDED_AD_UNIT_ID", 30);
        RFAdmobRewardedVideo video = RFAdmobRewardedVideo.getInstance();
        video.init(activity);
        video.setOnRFAdmobRewardedVideoListener(new RFAdmobRewardedVideo.OnRFAdmobRewardedVideoListener() {
            public void onRewarded(int point) { events.add("rewarded " + point); }
            public void onClose() { events.add("close"); }
            public void onFail(int errorcode) { events.add("fail " + errorcode); }
            public void onFailLoad() { events.add("failLoad"); }
            public void onRewardedDirect() { events.add("direct"); }
        });

        // Nothing has loaded yet, so this shows the loading toast and reports failLoad instead of
        // playing.
        video.showRewardedVideo();
        assertEquals("동영상 광고를 로드중입니다. 다시 시도해 주세요.", ShadowToast.getTextOfLatestToast());
        idle();
        // Now loaded: it plays, rewards the 30 set for this unit and closes, then starts a reload
        // that the next idle completes with no error.
        video.showRewardedVideo();
        idle();
        MobileAds.setLoadError(3);
        // Plays the reloaded ad (direct, close); the reload after it fails with code 3, which
        // gives the final fail 3.
        video.showRewardedVideoDirect();
        idle();
        assertEquals("[failLoad, rewarded 30, close, direct, close, fail 3]", events.toString());
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        RFAdmobFullBanner.OnRFAdmobFullBannerListener listener = new RFAdmobFullBanner.OnRFAdmobFullBannerListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailedToLoad() { events.add("failedToLoad"); }
            public void onClose() { events.add("close"); }
            public void onShowFail() { events.add("showFail"); }
        };
        RFAdmobFullBanner banner = new RFAdmobFullBanner(activity);
        banner.setOnRFAdmobFullBannerListener(listener);
        banner.show();
        idle();
        // The show before idle gave showFail. This one, after the load, shows and closes. The next
        // fails again because no new load has run yet.
        banner.show();
        banner.show();

        MobileAds.setLoadError(2);
        // With code 2 set, the load run by the following idle reports failedToLoad to the shared
        // listener.
        new RFAdmobFullBanner(activity).setOnRFAdmobFullBannerListener(listener);
        idle();
        assertEquals("[showFail, loaded, close, showFail, failedToLoad]", events.toString());
    }
}
