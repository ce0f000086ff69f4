// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.os.Parcel;

/** Stand-in for the Tnk SDK's style of the campaign-type label, by type. */
public class TnkAdCampaignTypeStyle extends TnkStyle {
    public TnkStyle Install, Run, Action, Reservation, SNS, Join, Video, Etc;

    public TnkAdCampaignTypeStyle() {
        Install = new TnkStyle();
        Run = new TnkStyle();
        Action = new TnkStyle();
        Reservation = new TnkStyle();
        SNS = new TnkStyle();
        Join = new TnkStyle();
        Video = new TnkStyle();
        Etc = new TnkStyle();
    }

    public TnkAdCampaignTypeStyle(Parcel source) {
        super(source);
        Install = new TnkStyle(source);
        Run = new TnkStyle(source);
        Action = new TnkStyle(source);
        Reservation = new TnkStyle(source);
        SNS = new TnkStyle(source);
        Join = new TnkStyle(source);
        Video = new TnkStyle(source);
        Etc = new TnkStyle(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        for (TnkStyle s : new TnkStyle[] {Install, Run, Action, Reservation, SNS, Join, Video, Etc}) {
            s.writeToParcel(dest, flags);
        }
    }
}
