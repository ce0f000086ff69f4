// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.os.Parcel;

/**
 * Stand-in for the Tnk SDK's style of an ad's point tag, by kind of ad. In pointLabelFormat,
 * {point} and {unit} stand for the reward and <br> breaks the line.
 */
public class TnkAdTagStyle extends TnkStyle {
    public TnkStyle Free;
    public TnkStyle Paid;
    public TnkStyle Web;
    public TnkStyle Confirm;
    public String pointLabelFormat = "{point} {unit}";

    public TnkAdTagStyle() {
        Free = new TnkStyle();
        Paid = new TnkStyle();
        Web = new TnkStyle();
        Confirm = new TnkStyle();
    }

    public TnkAdTagStyle(Parcel source) {
        super(source);
        Free = new TnkStyle(source);
        Paid = new TnkStyle(source);
        Web = new TnkStyle(source);
        Confirm = new TnkStyle(source);
        pointLabelFormat = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Free.writeToParcel(dest, flags);
        Paid.writeToParcel(dest, flags);
        Web.writeToParcel(dest, flags);
        Confirm.writeToParcel(dest, flags);
        dest.writeString(pointLabelFormat);
    }
}
