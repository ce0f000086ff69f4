/*
 * Runs b and c in Robolectric against a real activity and an AdlibManager with media key
 * "media-key". A main-looper handler records the what and obj of each message, and each check
 * idles the main looper first, so posted messages have been delivered. Started activities are read
 * back from the activity's shadow.
 */
package com.rentanix.adlib.platform.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentanix.adlib.AdlibDialogActivity;
import com.rentanix.adlib.AdlibManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final AdlibManager manager = new AdlibManager("media-key");
    /**
     * whats and objs grow together, so index i of each belongs to the same message; both lists
     * span the whole test.
     */
    final List<Integer> whats = new ArrayList<Integer>();
    final List<Object> objs = new ArrayList<Object>();
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            whats.add(msg.what);
            objs.add(msg.obj);
        }
    };

    /**
     * Delivers all work posted to the main looper; without it, the lists and started activities
     * would still be empty.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preloadSendsTheAdOrFailure() throws Exception {
        b preload = new b(activity, manager, false, true, true);
        // Two calls on one instance must give a single message.
        preload.a(handler);
        preload.a(handler);
        idle();
        assertEquals("[1]", whats.toString());
        JSONObject result = (JSONObject) objs.get(0);
        assertEquals(21, result.getInt("adMode"));
        assertTrue(result.getJSONObject("adData").getBoolean("fullScreen"));
        assertTrue(result.getLong("adDate") > 0);

        // Passing 320 by 480 must carry the height 480 into adData.
        preload.a(handler, 320, 480);
        idle();
        assertEquals(480, ((JSONObject) objs.get(1)).getJSONObject("adData").getInt("height"));

        // An empty media key must end with what -1 and obj "ADLIBr", appended after the two
        // earlier messages.
        new b(activity, new AdlibManager(""), false, true, true).a(handler);
        idle();
        assertEquals("[1, 1, -1]", whats.toString());
        assertEquals("ADLIBr", objs.get(2));
    }

    @Test
    public void screenOpensTheDialogActivityUnlessPaused() throws Exception {
        new c(activity, manager, false, true).a(handler, true, false);
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdlibDialogActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isFull", false));
        // With its third constructor argument false, the opened activity gets backSec 1500; the
        // second instance, with true, gets no backSec but the house flags.
        assertEquals(1500, opened.getIntExtra("backSec", 0));
        assertEquals("media-key", opened.getStringExtra("mediaKey"));
        assertTrue(opened.getStringExtra("data").contains("media-key"));

        new c(activity, manager, true, true).a(handler, false, true);
        idle();
        opened = shadowOf(activity).getNextStartedActivity();
        assertFalse(opened.hasExtra("backSec"));
        assertTrue(opened.getBooleanExtra("isHouse", false));
        assertTrue(new JSONObject(opened.getStringExtra("data")).getBoolean("house"));

        new c(activity, manager, false, true).a("main");
        idle();
        assertEquals("main", shadowOf(activity).getNextStartedActivity().getStringExtra("position"));
        // Both lists count every message from the three instances above.
        assertEquals("[1, 1]", whats.toString());
        assertEquals("[ADLIBr, HOUSE]", objs.toString());

        // After the manager is paused, neither an activity start nor a message may follow, so the
        // count stays at 2.
        manager.onPause(activity);
        new c(activity, manager, false, true).a(handler, true, true);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, whats.size());
    }
}
