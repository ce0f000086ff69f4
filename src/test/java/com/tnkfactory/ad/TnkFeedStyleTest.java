/*
 * Checks TnkAdWallFeedStyle, the nested style tree for the feed adwall. It covers default values
 * and parent links after construction, a parcel round trip that restores the whole tree, and
 * TnkFeedStyle.clear replacing the shared static instance.
 */
package com.tnkfactory.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TnkFeedStyleTest {
    @Test
    public void defaultsAreAppliedAfterTheDirectSettings() {
        TnkAdWallFeedStyle s = new TnkAdWallFeedStyle();
        // Each nested section links back to its owning style through parent. The point label
        // formats differ: a single line in feed items, and a line break in icon items and the
        // detail view.
        assertEquals(Color.WHITE, s.Section.textColor);
        assertEquals(0xFFCC003F, s.Section.backgroundColor);
        assertEquals(12, s.Section.textSize);
        assertSame(s, s.Section.parent);
        assertEquals(Color.BLACK, s.textColor);
        assertEquals("{point} {unit}", s.FeedItem.Tag.pointLabelFormat);
        assertEquals("{point}<br>{unit}", s.IconItem.Tag.pointLabelFormat);
        assertEquals("{point}<br>{unit}", s.Detail.Body.Tag.pointLabelFormat);
        assertEquals(R.drawable.com_tnk_ppi_ad_check_btn, s.FeedItem.Tag.Confirm.background);
        assertEquals(R.drawable.com_tnk_tag_grey, s.IconItem.Tag.Confirm.background);
        assertEquals(R.drawable.com_tnk_ppi_ad_default_btn, s.Detail.Footer.ConfirmButton.background);
        assertEquals(15, s.Detail.CampnType.Etc.textSize);
    }

    @Test
    public void parcelRoundTripKeepsEveryField() {
        TnkAdWallFeedStyle s = new TnkAdWallFeedStyle();
        s.privacyExtraText = "extra";
        s.showCloseButton = false;
        s.numColumnsLandscapeTablet = 4;
        s.CloseButton.height = 40;
        Parcel first = Parcel.obtain();
        s.writeToParcel(first, 0);
        first.setDataPosition(0);
        TnkAdWallFeedStyle copy = TnkAdWallFeedStyle.CREATOR.createFromParcel(first);
        // The reader consumes exactly the bytes written; a field read but not written, or the
        // reverse, would leave the position short of the end or past it.
        assertEquals(first.dataSize(), first.dataPosition());

        Parcel second = Parcel.obtain();
        copy.writeToParcel(second, 0);
        // Same bytes on the second write, and the copy's sections link back to the copy itself,
        // not to the original.
        assertArrayEquals(first.marshall(), second.marshall());
        assertFalse(copy.showCloseButton);
        assertEquals(40, copy.CloseButton.height);
        assertEquals("{point}<br>{unit}", copy.IconItem.Tag.pointLabelFormat);
        assertSame(copy, copy.Detail.parent);
    }

    @Test
    public void clearReplacesTheFeedStyle() {
        TnkAdWallFeedStyle old = TnkFeedStyle.AdWall;
        old.listType = 3;
        // clear installs a new object rather than resetting the old one, and the new one starts
        // from AD_LIST_DEFAULT.
        TnkFeedStyle.clear();
        assertNotSame(old, TnkFeedStyle.AdWall);
        assertEquals(TnkStyle.AD_LIST_DEFAULT, TnkFeedStyle.AdWall.listType);
    }
}
