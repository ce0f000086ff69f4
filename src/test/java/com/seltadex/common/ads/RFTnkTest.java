/*
 * Exercises the Tnk wrapper reached through RFOfferwallStatic: point reports to an offerwall
 * listener, the cached video ad, and the full adwall style. setUp initialises RFOfferwallStatic
 * with a fresh activity before each test. Results arrive on the main looper, so each call is
 * followed by idle() before the check.
 */
package com.seltadex.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;

import com.pushmsg.sypj.R;
import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.TnkStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RFTnkTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        RFOfferwallStatic.init(activity);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void earnedPointsReachTheOfferwallListenerOnce() {
        final List<String> done = new ArrayList<String>();
        RFOfferwallStatic.OnRFOfferwallListener listener = new RFOfferwallStatic.OnRFOfferwallListener() {
            public void onDone(int point, String offerType) { done.add(point + " " + offerType); }
        };
        // With no points earned, the check reports nothing.
        RFOfferwallStatic.offersPointCheck(listener);
        idle();
        assertEquals("[]", done.toString());

        TnkSession.addPoints(120);
        RFOfferwallStatic.offersPointCheck(listener);
        idle();
        // The 120 points are reported once; the second check finds none left, so the list keeps a
        // single entry with offer type [Tnk].
        RFOfferwallStatic.offersPointCheck(listener);
        idle();
        assertEquals("[120 [Tnk]]", done.toString());

        TnkSession.addPoints(5);
        // onResum also checks points and reports them to the listener last passed to
        // offersPointCheck, here the 5 new points.
        RFOfferwallStatic.mRFTnk.onResum();
        idle();
        assertEquals("[120 [Tnk], 5 [Tnk]]", done.toString());
    }

    @Test
    public void videoAdLoadsOnMissAndIsUsedUpWhenShown() {
        RFTnk tnk = RFOfferwallStatic.mRFTnk;
        // A miss returns false and starts a load that only the following idle completes; a
        // successful show then uses the ad up.
        assertFalse(tnk.showVideoAd());
        assertFalse(tnk.hasVideoAd());
        idle();
        assertTrue(tnk.hasVideoAd());
        assertTrue(tnk.showVideoAd());
        assertFalse(tnk.hasVideoAd());
    }

    @Test
    public void fullStyleStartsFromDefaultsAndClearUndoesIt() {
        // A non-default value set first shows that setTnkStyleFull resets the style to defaults
        // before it writes its own colours, sizes and drawables.
        TnkStyle.AdWall.Item.Title.textColor = Color.RED;
        RFOfferwallStatic.mRFTnk.setTnkStyleFull();
        assertEquals(0, TnkStyle.AdWall.Item.Title.textColor);
        assertEquals(Color.BLACK, TnkStyle.AdWall.Header.backgroundColor);
        assertEquals(22, TnkStyle.AdWall.Header.textSize);
        assertEquals(0xFFFF871C, TnkStyle.AdWall.Item.Subtitle.textColor);
        assertEquals(R.drawable.com_tnk_tag_red, TnkStyle.AdWall.Item.Tag.Web.background);
        assertEquals(R.drawable.com_tnk_tag_grey, TnkStyle.AdWall.Detail.Body.Tag.Confirm.background);
        assertNotNull(activity.getDrawable(TnkStyle.AdWall.Item.Tag.Free.background));

        // TnkStyle fields are static and shared by every test in the run; clear sets them back, as
        // the two zero checks show.
        TnkStyle.clear();
        assertEquals(0, TnkStyle.AdWall.Header.backgroundColor);
        assertEquals(0, TnkStyle.AdWall.Detail.Body.Tag.Confirm.background);
    }
}
