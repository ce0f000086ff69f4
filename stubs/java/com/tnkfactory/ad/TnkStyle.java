// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.os.Parcel;
import android.view.ViewGroup;

/**
 * Stand-in for the Tnk SDK's style of one screen component, and the static ad-wall style that
 * the app sets before the ad wall opens. Zero means "the SDK's default".
 */
public class TnkStyle {
    public static final int AD_LIST_DEFAULT = 0;

    /** The ad-wall style; clear() puts it back to its defaults. */
    public static AdWallStyle AdWall = new AdWallStyle();

    public TnkStyle parent = null;
    public int background = 0;
    public int backgroundColor = 0;
    public int textColor = 0;
    public int textSize = 0;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public TnkStyle() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public TnkStyle(Parcel source) {
        background = source.readInt();
        backgroundColor = source.readInt();
        textColor = source.readInt();
        textSize = source.readInt();
        height = source.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(background);
        dest.writeInt(backgroundColor);
        dest.writeInt(textColor);
        dest.writeInt(textSize);
        dest.writeInt(height);
    }

    public static void clear() {
        AdWall = new AdWallStyle();
    }

    public static class AdWallStyle {
        public TnkStyle Header = new TnkStyle();
        public TnkAdItemStyle Item = new TnkAdItemStyle();
        public TnkAdDetailStyle Detail = new TnkAdDetailStyle();
    }
}
