/*
 * Runs the Play billing wrapper end to end against StandInBillingService, which is bound where
 * Play's in-app billing service would resolve. It checks purchase, restore, consume, signature and
 * setup outcomes through the RFInApp listener. Each test starts from a fresh RFGoogleBilling set
 * up with the service's public key, and each callback is logged as a string so their order can be
 * asserted. Work runs on the main looper, so calls are followed by idle(). Purchase-screen answers
 * are fed back by hand through the helper's handleActivityResult, and consumes are settled by the
 * verdict passed to startConsume.
 */
package com.seltadex.googlebilling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.vending.billing.StandInBillingService;
import com.seltadex.common.Utils;
import com.seltadex.common.ads.RFInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RFGoogleBillingTest {
    static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

    /** The host's part: Play's billing service resolves and binds to the stand-in. */
    public static StandInBillingService bindStandInBillingService() throws Exception {
        // Registers the component under Play's package and gives it an intent filter for the BIND
        // action. A bind of that action aimed at com.android.vending then returns this service. A
        // second call rebinds to a new service with its own key.
        Application app = RuntimeEnvironment.getApplication();
        StandInBillingService service = new StandInBillingService(app);
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(BIND));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND).setPackage("com.android.vending"), name, service);
        return service;
    }

    final List<String> events = new ArrayList<String>();
    /**
     * Set by onTokenGet to the most recently reported token array.
     */
    String[] tokens;
    Activity activity;
    StandInBillingService service;

    @Before
    public void setUp() throws Exception {
        service = bindStandInBillingService();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drops the singleton left by an earlier test so that init builds and sets up a new one.
        RFGoogleBilling.releaseInstence();
        RFInApp.setOnRFInAppListener(new RFInApp.OnRFInAppListener() {
            public void onSuccess(String productID) { events.add("success " + productID); }
            public void onError(int errorCode) { events.add("error " + errorCode); }
            public void onTokenGet(String[] t) { tokens = t; events.add("token " + t[2]); }
            public void onLoading() { events.add("loading"); }
        });
        RFInApp.init(activity, service.getPublicKey());
        // Setup binds and queries asynchronously, so mIsSetup is true only after the looper has
        // run.
        idle();
        assertTrue(RFInApp.mRFGoogleBilling.mIsSetup);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the purchase screen's answer back, as AppActivity.onActivityResult does. */
    void answerPurchaseScreen() throws Exception {
        // Uses the request code of the purchase screen the activity last launched;
        // handleActivityResult returns true here when it takes the result as its own flow.
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        Instrumentation.ActivityResult r = service.answerPurchaseScreen();
        assertTrue(RFInApp.mRFGoogleBilling.mHelper.handleActivityResult(requestCode, r.getResultCode(), r.getResultData()));
    }

    @Test
    public void paidPurchaseIsReportedThenConsumed() throws Exception {
        // With payNextPurchase the service answers the purchase screen with a paid result; without
        // it the answer is a cancel, as the next test shows.
        service.payNextPurchase();
        RFInApp.mRFGoogleBilling.itemBuyAndCheck("com.seltadex.hideps2");
        idle();
        answerPurchaseScreen();
        // The token array has seven entries: device UUID at 0, package name at 1, product id at 2,
        // non-empty values at 3 and 6, and "0" at 5.
        assertEquals("[token com.seltadex.hideps2]", events.toString());
        assertEquals(Utils.getDeviceUUID(activity), tokens[0]);
        assertEquals(activity.getPackageName(), tokens[1]);
        assertEquals("0", tokens[5]);
        assertEquals(7, tokens.length);
        assertFalse(tokens[3].isEmpty() || tokens[6].isEmpty());

        // Verdict 1 leads to onSuccess with the product id.
        RFInApp.mRFGoogleBilling.startConsume(1);
        idle();
        assertEquals("success com.seltadex.hideps2", events.get(1));
    }

    @Test
    public void unpaidPurchaseIsCancelledByTheUser() throws Exception {
        RFInApp.mRFGoogleBilling.itemBuyAndCheck("com.seltadex.hideps1");
        idle();
        answerPurchaseScreen();
        assertEquals("[error " + RFGoogleInAppList.ERROR_USER_CANCELLED + "]", events.toString());
        // Once the flow has ended, a further result with request code 1 is not handled.
        assertFalse(RFInApp.mRFGoogleBilling.mHelper.handleActivityResult(1, Activity.RESULT_OK, null));
    }

    @Test
    public void ownedPurchaseOfTheSameItemIsReportedAgain() throws Exception {
        service.addOwnedPurchase(activity.getPackageName(), "com.seltadex.hideps3");
        RFInApp.mRFGoogleBilling.itemBuyAndCheck("com.seltadex.hideps3");
        idle();
        assertEquals("[token com.seltadex.hideps3]", events.toString());
        // An item already owned is reported straight away, and no purchase screen is launched.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void restoreReportsOwnedItemsInListOrderOneConsumeAtATime() throws Exception {
        service.addOwnedPurchase(activity.getPackageName(), "com.seltadex.hideps4");
        service.addOwnedPurchase(activity.getPackageName(), "com.seltadex.hideps2");
        // hideps4 was added first, yet hideps2 is reported first. Only one token is out at a time
        // until startConsume settles it.
        RFInApp.mRFGoogleBilling.onlyCheck();
        idle();
        assertEquals("[token com.seltadex.hideps2]", events.toString());
        RFInApp.mRFGoogleBilling.startConsume(1);
        idle();
        assertEquals("[token com.seltadex.hideps2, success com.seltadex.hideps2, token com.seltadex.hideps4]", events.toString());
        RFInApp.mRFGoogleBilling.startConsume(1);
        idle();
        // Consuming hideps4 adds its success as the fourth event. Nothing is left to report, so
        // the next onlyCheck adds no event.
        assertEquals(4, events.size());
        RFInApp.mRFGoogleBilling.onlyCheck();
        idle();
        assertEquals(4, events.size());
    }

    @Test
    public void consumeVerdictsPickTheCallback() throws Exception {
        service.addOwnedPurchase(activity.getPackageName(), "com.seltadex.hideps1");
        RFInApp.mRFGoogleBilling.itemBuyAndCheck("com.seltadex.hideps1");
        idle();
        // Two verdicts before one idle. In call order, the expected list gives verdict 5 → error 0
        // and -100 → error -100, then verdict 0 → error -900.
        RFInApp.mRFGoogleBilling.startConsume(5);
        RFInApp.mRFGoogleBilling.startConsume(-100);
        idle();
        RFInApp.mRFGoogleBilling.startConsume(0);
        idle();
        assertEquals("[token com.seltadex.hideps1, error 0, error -100, error -900]", events.toString());
    }

    @Test
    public void secondRequestWhileQueryRunsGetsLoading() {
        RFInApp.mRFGoogleBilling.itemBuyAndCheck("com.seltadex.hideps1");
        // The first query is still pending because no idle has run, so both later requests get
        // onLoading at once.
        RFInApp.mRFGoogleBilling.itemBuyAndCheck("com.seltadex.hideps2");
        RFInApp.mRFGoogleBilling.onlyCheck();
        assertEquals("[loading, loading]", events.toString());
    }

    @Test
    public void purchaseSignedWithAnotherKeyIsRefused() throws Exception {
        // Rebinding gives purchases signed with the second service's key, while the wrapper is set
        // up with the first service's key. The owned purchase then fails verification with -1003.
        StandInBillingService other = bindStandInBillingService();
        RFGoogleBilling.releaseInstence();
        RFInApp.init(activity, service.getPublicKey());
        idle();
        other.addOwnedPurchase(activity.getPackageName(), "com.seltadex.hideps1");
        RFInApp.mRFGoogleBilling.onlyCheck();
        idle();
        assertEquals("[error -1003]", events.toString());
    }

    @Test
    public void setupWithoutServiceReportsBillingUnavailable() {
        // With no billing service to resolve, setup reports error 3 and mIsSetup stays false.
        shadowOf(activity.getPackageManager()).removeService(
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"));
        RFGoogleBilling.releaseInstence();
        RFInApp.init(activity, service.getPublicKey());
        idle();
        assertEquals("[error 3]", events.toString());
        assertFalse(RFInApp.mRFGoogleBilling.mIsSetup);
    }

    @Test
    public void verifyPurchaseFalsePaths() throws Exception {
        String key = service.getPublicKey();
        // Each case fails at a different check: null purchase data, an empty signature, a key that
        // is not base64 (generatePublicKey gives null for it), and a signature that does not match
        // the data.
        assertFalse(t_inapp_verify.verifyPurchase(key, null, "c2ln"));
        assertFalse(t_inapp_verify.verifyPurchase(key, "{}", ""));
        assertFalse(t_inapp_verify.verifyPurchase("not base64!", "{}", "c2ln"));
        assertNull(t_inapp_verify.generatePublicKey("not base64!"));
        assertFalse(t_inapp_verify.verifyPurchase(key, "{}", "c2ln"));
    }
}
