/*
 * Checks the AdLib banner wrapper inside a real view tree. Constructing it places an
 * AdlibAdViewContainer in the given layout, onResume fills it, show reveals the layout after a
 * delay, and onDestroy empties the container.
 */
package com.seltadex.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentanix.adlib.AdlibAdViewContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RFAdLibTest {
    @Test
    public void bannerIsFilledOnResumeAndShownAfterTheDelay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        LinearLayout layout = new LinearLayout(activity);
        parent.addView(layout);
        // The sibling added after the layout sits above it; the later assertSame shows that
        // onResume moves the layout to the last, topmost index.
        parent.addView(new View(activity));
        activity.setContentView(parent);
        layout.setVisibility(View.GONE);

        RFAdLib banner = new RFAdLib(activity, layout);
        AdlibAdViewContainer container = (AdlibAdViewContainer) layout.getChildAt(0);
        banner.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertSame(layout, parent.getChildAt(1));

        banner.show();
        // show only schedules the reveal; _isShow stays false and the layout stays GONE until 100
        // ms of looper time pass.
        assertFalse(banner._isShow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(banner._isShow);
        assertEquals(View.VISIBLE, layout.getVisibility());

        banner.onDestroy();
        assertEquals(0, container.getChildCount());
    }
}
