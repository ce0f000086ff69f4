// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

/**
 * Stand-in for the Google Mobile Ads SDK's entry point. No ad network is reached: every load
 * succeeds on the main thread, unless a test's own call makes loads fail with an error code.
 */
public class MobileAds {
    private static int sLoadError = 0;
    private static final Map<String, Integer> sRewardAmounts = new HashMap<String, Integer>();

    public static void initialize(Context context, String applicationCode) {
        // Nothing to set up: the stand-in serves its ads locally.
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new ad per call here; the SDK returns one shared instance.
        return new RewardedVideoAd();
    }

    /** Test's call: loads fail with this code from now on; 0 lets them succeed again. */
    public static void setLoadError(int errorCode) {
        sLoadError = errorCode;
    }

    /** Test's call: the reward of the ad unit's videos; 1 when none is set. */
    public static void setRewardAmount(String adUnitId, int amount) {
        sRewardAmounts.put(adUnitId, amount);
    }

    public static int getRewardAmount(String adUnitId) {
        Integer amount = sRewardAmounts.get(adUnitId);
        return amount == null ? 1 : amount;
    }

    /** Answers a load on the main thread: loaded, or failed with the error code set. */
    public static void answerLoad(final Runnable loaded, final IntConsumer failed) {
        final int error = sLoadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != 0) failed.accept(error);
            else loaded.run();
        });
    }
}
