/*
 * Launches the cocos2d-x AppActivity under Robolectric and checks the wiring it sets up at start.
 * That covers the AdLib banner, billing setup, Tapjoy session tracking, the rewarded video
 * wrapper, purchase results through onActivityResult, and links opened from a push payload. launch
 * drops any billing singleton left by another test and idles the main looper, so asynchronous
 * setup has finished when it returns.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.vending.billing.StandInBillingService;
import com.rentanix.adlib.AdlibAdViewContainer;
import com.seltadex.common.ads.RFAdmobRewardedVideo;
import com.seltadex.common.ads.RFInApp;
import com.seltadex.googlebilling.RFGoogleBilling;
import com.seltadex.googlebilling.RFGoogleBillingTest;
import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    static final String PUSH_PAYLOAD = "com.tapjoy.PUSH_PAYLOAD";

    static ActivityController<AppActivity> launch(Intent intent) {
        // Without this, RFInApp could keep a billing instance bound in an earlier test.
        RFGoogleBilling.releaseInstence();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void startCreatesAndStartsEveryWrapper() throws Exception {
        // The billing service must be bound before launch, or setup at start finds no service and
        // mIsSetup stays false.
        StandInBillingService service = RFGoogleBillingTest.bindStandInBillingService();
        ActivityController<AppActivity> controller = launch(new Intent());
        AppActivity activity = controller.get();

        // The first child of the content view holds the banner layout, whose first child is the
        // container filled during start.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bannerLayout = (ViewGroup) root.getChildAt(0);
        AdlibAdViewContainer container = (AdlibAdViewContainer) bannerLayout.getChildAt(0);
        assertEquals(1, container.getChildCount());

        assertTrue(RFInApp.mRFGoogleBilling.mIsSetup);
        assertEquals("YOUR_TAPJOY_SDK_KEY", Tapjoy.getSdkKey());
        // Tapjoy records the activity while it is started; stop removes it, and restart adds it
        // back exactly once, not twice.
        assertTrue(Tapjoy.getStartedActivities().contains(activity));
        controller.pause().stop();
        assertFalse(Tapjoy.getStartedActivities().contains(activity));
        controller.restart().start().resume();
        assertEquals(1, Tapjoy.getStartedActivities().stream().filter(a -> a == activity).count());

        final List<String> events = new ArrayList<String>();
        RFAdmobRewardedVideo.getInstance().setOnRFAdmobRewardedVideoListener(new RFAdmobRewardedVideo.OnRFAdmobRewardedVideoListener() {
            public void onRewarded(int point) { events.add("rewarded " + point); }
            public void onClose() {}
            public void onFail(int errorcode) {}
            public void onFailLoad() { events.add("failLoad"); }
            public void onRewardedDirect() {}
        });
        // The ad loaded during launch, so this show rewards at once, with amount 1.
        RFAdmobRewardedVideo.getInstance().showRewardedVideo();
        assertEquals("[rewarded 1]", events.toString());

        // The purchase screen's answer reaches the billing helper through onActivityResult.
        final List<Integer> errors = new ArrayList<Integer>();
        RFInApp.setOnRFInAppListener(new RFInApp.OnRFInAppListener() {
            public void onSuccess(String productID) {}
            public void onError(int errorCode) { errors.add(errorCode); }
            public void onTokenGet(String[] tokens) {}
            public void onLoading() {}
        });
        RFInApp.mRFGoogleBilling.itemBuyAndCheck("com.seltadex.hideps1");
        shadowOf(Looper.getMainLooper()).idle();
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        // Only the result code is passed, with null data, and the wrapper then reports -1005
        // through onError.
        activity.onActivityResult(requestCode, service.answerPurchaseScreen().getResultCode(), null);
        assertEquals("[-1005]", errors.toString());
    }

    static Intent opened(String payload) {
        // Launches with the payload as the Tapjoy push extra, if there is one, and returns the
        // activity the app started, or null when it started none.
        Intent intent = new Intent();
        if (payload != null) intent.putExtra(PUSH_PAYLOAD, payload);
        AppActivity activity = launch(intent).get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pushPayloadOpensItsLink() {
        // A payload with both keys opens the market page for its package, not the web link.
        assertEquals("market://details?id=com.example.game",
                opened("{\"market\":\"com.example.game\",\"web\":\"http://example.com\"}").getDataString());
        assertEquals("http://example.com/page", opened("{\"web\":\"http://example.com/page\"}").getDataString());
        // A payload without a link, text that is not JSON, and no payload at all each start
        // nothing.
        assertNull(opened("{\"other\":1}"));
        assertNull(opened("not json"));
        assertNull(opened(null));

        AppActivity activity = launch(new Intent()).get();
        // A payload delivered to a running activity through onNewIntent is opened the same way, as
        // an ACTION_VIEW intent for its link.
        activity.onNewIntent(new Intent().putExtra(PUSH_PAYLOAD, "{\"web\":\"http://example.com/new\"}"));
        Intent started = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://example.com/new", started.getDataString());
    }
}
