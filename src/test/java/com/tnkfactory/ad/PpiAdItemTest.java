/*
 * Checks PpiAdItem, an ad entry built from server fields held in a ValueObject. It covers reading
 * the fields back, status error messages, opening the landing page, parcelling, and the install
 * and request calls. serverItem gives each test a fresh, fully filled item, and tests then change
 * public fields such as statusCode, osType and validClickHours to choose a case. The no-argument
 * constructor gives an item with no server data, which the failure paths use.
 */
package com.tnkfactory.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.tnkfactory.framework.vo.ValueObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PpiAdItemTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static PpiAdItem serverItem() {
        // Value types matter: 77L and 300L come back as Long, and actn_id and weight come back as
        // Integer, as the getData checks expect.
        return new PpiAdItem(new ValueObject().put("app_id", 77L).put("app_nm", "Game").put("os_type", "A")
                .put("app_pkg", "com.example.game").put("free_yn", "Y").put("clck_url", "http://ad.example/click")
                .put("actn_id", 1).put("pnt_amt", 300L).put("pnt_unit", "P").put("actn_desc", "Install")
                .put("user_desc", "Run once").put("webview_yn", "N").put("weight", 5));
    }

    @Test
    public void serverDataComesBackAsData() {
        PpiAdItem item = serverItem();
        Map<String, Object> data = item.getData();
        assertEquals(77L, data.get("app_id"));
        assertEquals("Game", data.get("app_nm"));
        assertEquals(1, data.get("actn_id"));
        assertEquals(300L, data.get("pnt_amt"));
        assertEquals("P", data.get("pnt_unit"));
        assertEquals("Run once", data.get("user_desc"));
        assertEquals(5, data.get("weight"));
        // The copy constructor carries the same data; an item with no server data throws
        // IndexOutOfBoundsException from getData.
        assertEquals(data, new PpiAdItem(item).getData());
        assertThrows(IndexOutOfBoundsException.class, () -> new PpiAdItem().getData());
    }

    @Test
    public void errorMessageFollowsIdAndStatus() {
        AdMessages m = AdMessages.getInstance();
        PpiAdItem none = new PpiAdItem();
        none.statusCode = 1;
        // With no server data, status 1 gives messageForStatus2.
        assertEquals(m.messageForStatus2, none.getErrorMessage());

        PpiAdItem item = serverItem();
        // No message before a status is set. Status 9 maps to messageForStatus2, 11 puts leftHour
        // into the retry text, and 42 falls back to the default. A statusMessage from the server
        // overrides the chosen text.
        assertNull(item.getErrorMessage());
        item.statusCode = 9;
        assertEquals(m.messageForStatus2, item.getErrorMessage());
        item.statusCode = 11;
        item.leftHour = "3";
        assertEquals("You can take part again in 3 hours.", item.getErrorMessage());
        item.statusCode = 42;
        assertEquals(m.defaultErrorMessage, item.getErrorMessage());
        item.statusMessage = "From the server";
        assertEquals("From the server", item.getErrorMessage());
    }

    @Test
    public void clickOpensTheLandingPageAndIsRemembered() {
        PpiAdItem item = serverItem();
        // No click is recorded yet. gotoMarket with validClickHours 24 opens the market page for
        // app_pkg and records the click, and hasValidClick still reports it after validClickHours
        // drops to 0.
        assertFalse(item.hasValidClick(activity));
        item.validClickHours = 24;
        assertTrue(item.gotoMarket(activity, null));
        assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(item.hasValidClick(activity));
        item.validClickHours = 0;
        assertTrue(item.hasValidClick(activity));

        // osType W marks web content, so the click URL opens instead of the market page.
        item.osType = "W";
        assertTrue(item.isWebContents());
        assertTrue(item.gotoMarket(activity, null));
        assertEquals("http://ad.example/click", shadowOf(activity).getNextStartedActivity().getDataString());

        final boolean[] failed = {false};
        // An item with no data opens nothing: gotoMarket returns false and runs the failure
        // callback.
        assertFalse(new PpiAdItem().gotoMarket(activity, null, () -> failed[0] = true));
        assertTrue(failed[0]);
    }

    @Test
    public void parcelRoundTripKeepsEveryField() {
        PpiAdItem item = serverItem();
        item.statusMessage = "msg";
        item.setExtraValue(9);
        Parcel first = Parcel.obtain();
        item.writeToParcel(first, 0);
        first.setDataPosition(0);
        PpiAdItem copy = PpiAdItem.CREATOR.createFromParcel(first);
        Parcel second = Parcel.obtain();
        copy.writeToParcel(second, 0);
        // Writing the copy yields the same bytes as the first write, so each field is read back in
        // the order it was written.
        assertArrayEquals(first.marshall(), second.marshall());
        assertEquals(9, copy.getExtraValue());
        assertEquals("Install", copy.getData().get("actn_desc"));
    }

    @Test
    public void stateChecksAndRequests() {
        PpiAdItem item = serverItem();
        assertTrue(item.isFreeContents());
        // isInstalled looks app_pkg up in the package manager, but with osType W it reports false
        // even after the package is installed.
        assertFalse(item.isInstalled(activity));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertTrue(item.isInstalled(activity));
        item.osType = "W";
        assertFalse(item.isInstalled(activity));

        // As traced, requestJoin gives 0 here, requestRewardForInstall gives 4 once statusCode is
        // 4, and requestInfo on an empty item gives 2.
        assertEquals(0, item.requestJoin(activity));
        item.statusCode = 4;
        assertEquals(4, item.requestRewardForInstall(activity));
        assertEquals(2, new PpiAdItem().requestInfo(activity, 1));
    }
}
