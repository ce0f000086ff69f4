package com.seltadex.googlebilling.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase, read from the purchase JSON that the billing service signs.
 */
public class Purchase {
    /** 0 unless RFGoogleBilling marks the purchase as cancelled or failed verification. */
    public int errorType = 0;

    String mPackageName;
    String mSku;
    long mPurchaseTime;
    int mPurchaseState;
    String mDeveloperPayload;
    String mToken;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        // Malformed JSON throws. Missing fields give "" for strings and 0 for numbers, so a
        // purchase without productId is stored under the empty SKU.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mPackageName = o.optString("packageName");
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mPurchaseState = o.optInt("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
    }

    public String getPackageName() { return mPackageName; }
    public String getSku() { return mSku; }
    public long getPurchaseTime() { return mPurchaseTime; }
    public int getPurchaseState() { return mPurchaseState; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getToken() { return mToken; }
}
