// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads.reward;

/** Stand-in for the Google Mobile Ads SDK's reward: the amount that a watched video earns. */
public class RewardItem {
    private final int mAmount;

    RewardItem(int amount) {
        mAmount = amount;
    }

    public int getAmount() {
        return mAmount;
    }
}
