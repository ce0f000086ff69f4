// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.os.Parcel;

/** Stand-in for the Tnk SDK's campaign of an ad: what the user does and the points it earns. */
public class AdCampaignItem {
    int actionType;
    long pointAmount;
    String pointUnit;
    String actionDescription;
    String userDescription;

    AdCampaignItem() {
    }

    AdCampaignItem(Parcel src) {
        actionType = src.readInt();
        pointAmount = src.readLong();
        pointUnit = src.readString();
        actionDescription = src.readString();
        userDescription = src.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionType);
        dest.writeLong(pointAmount);
        dest.writeString(pointUnit);
        dest.writeString(actionDescription);
        dest.writeString(userDescription);
    }
}
