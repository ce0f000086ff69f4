// Stand-in for Google Play's in-app billing service, which is not rebuilt here.
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play's billing service and its purchase screen. It answers unpaid: it owns
 * nothing and its purchase screen answers "cancelled by the user", until a test's own call gives it
 * an owned purchase or makes the next purchase paid. Purchase data is signed with an RSA key pair
 * of its own, so a purchase verifies only against getPublicKey().
 */
public class StandInBillingService extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0, RESULT_USER_CANCELED = 1, RESULT_BILLING_UNAVAILABLE = 3,
            RESULT_ITEM_ALREADY_OWNED = 7, RESULT_ITEM_NOT_OWNED = 8;

    private final Context mContext;
    private final KeyPair mKeys;
    private final Map<String, JSONObject> mOwned = new LinkedHashMap<String, JSONObject>(); // by SKU
    private boolean mPayNext = false;
    private String mPendingPackage, mPendingSku, mPendingPayload;

    public StandInBillingService(Context context) throws NoSuchAlgorithmException {
        mContext = context;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        mKeys = generator.generateKeyPair();
    }

    /** Base64 of the X.509 public key that verifies this service's signatures. */
    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(mKeys.getPublic().getEncoded());
    }

    /** Test's call: the user owns an unconsumed purchase of the SKU. */
    public void addOwnedPurchase(String packageName, String sku) throws JSONException {
        own(packageName, sku, "");
    }

    /** Test's call: the next purchase screen is paid instead of cancelled. */
    public void payNextPurchase() {
        mPayNext = true;
    }

    /** What the purchase screen of the last buy intent hands back to the activity. */
    public Instrumentation.ActivityResult answerPurchaseScreen() throws JSONException {
        if (!mPayNext || mPendingSku == null) {
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
                    new Intent().putExtra("RESPONSE_CODE", RESULT_USER_CANCELED));
        }
        mPayNext = false;
        String json = own(mPendingPackage, mPendingSku, mPendingPayload);
        mPendingSku = null;
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", RESULT_OK)
                .putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", sign(json)));
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Subscriptions ("subs") answer unavailable here, though Play's version 3 service supports
        // them; apiVersion is ignored.
        return "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        if (mOwned.containsKey(sku)) {
            bundle.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
            return bundle;
        }
        mPendingPackage = packageName;
        mPendingSku = sku;
        mPendingPayload = developerPayload;
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // Every owned SKU comes back whatever the type, package or token, and no continuation
        // token is set; Play lists only the type asked for.
        ArrayList<String> skus = new ArrayList<String>(), data = new ArrayList<String>(), signatures = new ArrayList<String>();
        for (Map.Entry<String, JSONObject> e : mOwned.entrySet()) {
            skus.add(e.getKey());
            data.add(e.getValue().toString());
            signatures.add(sign(e.getValue().toString()));
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, JSONObject> e : mOwned.entrySet()) {
            if (e.getValue().optString("purchaseToken").equals(purchaseToken)) {
                mOwned.remove(e.getKey());
                return RESULT_OK;
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }

    private String own(String packageName, String sku, String payload) throws JSONException {
        JSONObject purchase = new JSONObject()
                .put("orderId", "GPA." + UUID.randomUUID())
                .put("packageName", packageName)
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("developerPayload", payload)
                .put("purchaseToken", UUID.randomUUID().toString());
        mOwned.put(sku, purchase);
        return purchase.toString();
    }

    private String sign(String data) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(mKeys.getPrivate());
            signature.update(data.getBytes());
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
