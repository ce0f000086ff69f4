/*
 * Binds Google Play's billing service once in startSetup; every later call goes through service(),
 * which turns a missing binding into a RemoteException and so into an IABHELPER_REMOTE_EXCEPTION
 * result. Inventory queries and consumption make their service calls on the caller's thread and
 * only post the listener to the main looper. A purchase is split in two: launchPurchaseFlow stores
 * the request code and listener, and the activity must forward onActivityResult to
 * handleActivityResult, which clears them and reports once. Every purchase passes signature
 * verification before a Purchase is built from its JSON.
 */
package com.seltadex.googlebilling.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.seltadex.googlebilling.RFGoogleInAppList;
import com.seltadex.googlebilling.t_inapp_verify;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Talks to Google Play's in-app billing service (API version 3): setup, the owned purchases,
 * the purchase flow and consumption. Every purchase is checked against the app's public key
 * before it is reported. Listeners are called on the main thread.
 */
public class IabHelper {
    /**
     * Codes 0 and 3 come back from the service; the negative codes are made by this helper only.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    /**
     * Sent as the API version on every service call.
     */
    static final int API_VERSION = 3;
    static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Key of the response code both in service bundles and in the purchase result intent.
     */
    static final String RESPONSE_CODE = "RESPONSE_CODE";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Posting through this handler makes listeners run on the main thread after the current call
     * has returned.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog = false;
    /**
     * Null until onServiceConnected and again after a disconnect; service() checks it.
     */
    private IInAppBillingService mService;
    /**
     * Request code and listener of the one pending purchase; a new launch overwrites them, and
     * handling a result clears the listener.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is kept so the binding and later service calls do not hold an
        // activity.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Binds the billing service and checks that it supports in-app items. Without a service on
     * the device, the listener hears BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The package is set so the bind intent names the Play Store app explicitly, which
        // bindService requires on recent Android versions.
        intent.setPackage("com.android.vending");
        // When no service answers the intent, the failure is posted and nothing is bound, so
        // mService stays null.
        if (mContext.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            mHandler.post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device.")));
            return;
        }
        // bindService returns at once; the setup listener fires later from onServiceConnected, on
        // the main thread.
        mContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                mService = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    // A non-zero answer reports failure, yet mService stays set.
                    response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                logDebug("Setup finished, response " + response);
                listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                        ? "Setup successful." : "In-app billing is not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, every later call fails through service() until setup runs
                // again.
                mService = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /** Asks for the owned in-app purchases; a purchase that fails verification fails the query. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // The queries block the calling thread; only the listener call is posted.
        Inventory inventory = null;
        IabResult result;
        try {
            inventory = queryPurchases();
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        } catch (IabException e) {
            result = e.getResult();
        }
        final Inventory inv = inventory;
        final IabResult res = result;
        mHandler.post(() -> listener.onQueryInventoryFinished(res, inv));
    }

    /**
     * Pages through getPurchases: a call whose bundle carries token "t" is followed by a call
     * passing "t", and the loop stops when the token is null or empty. Any page error or failed
     * verification throws, and the purchases read so far are dropped.
     */
    private Inventory queryPurchases() throws IabException {
        Inventory inv = new Inventory();
        String continueToken = null;
        do {
            Bundle owned;
            try {
                owned = service().getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
            } catch (RemoteException e) {
                throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
            }
            int response = owned.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK)
                throw new IabException(response, "Error refreshing inventory (querying owned items).");
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data == null || signatures == null)
                throw new IabException(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
            // The data and signature lists must be parallel, with signatures at least as long as
            // data.
            for (int i = 0; i < data.size(); i++) {
                // Stored by SKU, so a later purchase of the same SKU replaces an earlier one.
                inv.addPurchase(verifiedPurchase(data.get(i), signatures.get(i)));
            }
            continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return inv;
    }

    /** Asks the service for the purchase screen of the SKU and starts it for a result. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        try {
            // extraData is passed as the purchase's developer payload.
            Bundle buyIntentBundle = service().getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored before the screen starts so handleActivityResult can match the returned
            // request code.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // No result will arrive, so the pending listener is cleared.
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            // Also reached when the service is not bound, since service() throws RemoteException.
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow."), null);
        }
    }

    /**
     * Turns the purchase screen's answer into the purchase listener's result. Returns false when
     * the result belongs to another request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False lets the activity pass results of other requests, or results with no purchase
        // pending, to its own handling.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before the listener runs, so a second delivery of the same result returns false.
        mPurchaseListener = null;

        Purchase purchase = null;
        IabResult result;
        // Order matters: a cancel is reported as user-cancelled even with null data; then null
        // data, then any other non-OK result code, then the service code inside the intent, which
        // counts as 0 when missing.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(RFGoogleInAppList.ERROR_USER_CANCELLED, "User canceled.");
        } else if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result.");
        } else if (resultCode != Activity.RESULT_OK) {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else if (data.getIntExtra(RESPONSE_CODE, 0) != BILLING_RESPONSE_RESULT_OK) {
            result = new IabResult(data.getIntExtra(RESPONSE_CODE, 0), "Problem purchasing item.");
        } else {
            try {
                // Either extra may be null; verification receives the values as they are.
                purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
                result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success.");
            } catch (IabException e) {
                result = e.getResult();
            }
        }
        logDebug("Purchase finished: " + result);
        // Called directly, on the thread that delivered the activity result.
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        IabResult result;
        try {
            // The service's own response code is passed through as the result.
            int response = service().consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
            result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                    ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
        } catch (RemoteException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
        }
        final IabResult res = result;
        mHandler.post(() -> listener.onConsumeFinished(purchase, res));
    }

    private Purchase verifiedPurchase(String data, String signature) throws IabException {
        // The signature is checked over the raw JSON string, so the parse below reads only data
        // that was signed.
        if (!t_inapp_verify.verifyPurchase(mSignatureBase64, data, signature))
            throw new IabException(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
        try {
            return new Purchase(data);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.", e);
        }
    }

    private IInAppBillingService service() throws RemoteException {
        // The caller catches this and turns it into IABHELPER_REMOTE_EXCEPTION.
        if (mService == null) throw new RemoteException("Billing service is not connected.");
        return mService;
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d("IabHelper", msg);
    }
}
