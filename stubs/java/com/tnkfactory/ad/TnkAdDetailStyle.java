// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.os.Parcel;

/** Stand-in for the Tnk SDK's style of an ad's detail page. */
public class TnkAdDetailStyle extends TnkStyle {
    public BodyStyle Body;
    public TnkAdCampaignTypeStyle CampnType;
    public FooterStyle Footer;

    public TnkAdDetailStyle() {
        Body = new BodyStyle();
        CampnType = new TnkAdCampaignTypeStyle();
        Footer = new FooterStyle();
    }

    public TnkAdDetailStyle(Parcel source) {
        super(source);
        Body = new BodyStyle(source);
        CampnType = new TnkAdCampaignTypeStyle(source);
        Footer = new FooterStyle(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Body.writeToParcel(dest, flags);
        CampnType.writeToParcel(dest, flags);
        Footer.writeToParcel(dest, flags);
    }

    public static class BodyStyle extends TnkStyle {
        public TnkAdTagStyle Tag;

        BodyStyle() {
            Tag = new TnkAdTagStyle();
        }

        BodyStyle(Parcel source) {
            super(source);
            Tag = new TnkAdTagStyle(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            Tag.writeToParcel(dest, flags);
        }
    }

    public static class FooterStyle extends TnkStyle {
        public TnkStyle ConfirmButton;

        FooterStyle() {
            ConfirmButton = new TnkStyle();
        }

        FooterStyle(Parcel source) {
            super(source);
            ConfirmButton = new TnkStyle(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ConfirmButton.writeToParcel(dest, flags);
        }
    }
}
