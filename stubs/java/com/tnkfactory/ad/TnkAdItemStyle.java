// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.os.Parcel;

/** Stand-in for the Tnk SDK's style of an ad item in a list. */
public class TnkAdItemStyle extends TnkStyle {
    public TnkStyle Title;
    public TnkStyle Subtitle;
    public TnkAdTagStyle Tag;
    public TnkAdCampaignTypeStyle CampnType;

    public TnkAdItemStyle() {
        Title = new TnkStyle();
        Subtitle = new TnkStyle();
        Tag = new TnkAdTagStyle();
        CampnType = new TnkAdCampaignTypeStyle();
    }

    public TnkAdItemStyle(Parcel source) {
        super(source);
        Title = new TnkStyle(source);
        Subtitle = new TnkStyle(source);
        Tag = new TnkAdTagStyle(source);
        CampnType = new TnkAdCampaignTypeStyle(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Title.writeToParcel(dest, flags);
        Subtitle.writeToParcel(dest, flags);
        Tag.writeToParcel(dest, flags);
        CampnType.writeToParcel(dest, flags);
    }
}
