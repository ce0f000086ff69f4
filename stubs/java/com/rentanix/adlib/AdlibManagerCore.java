// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib;

/**
 * Stand-in for the core of the Adlib SDK's manager: the media key, the test mode and whether the
 * host screen is away (paused or destroyed).
 */
public class AdlibManagerCore {
    protected final String mAdlibKey;
    protected boolean mTestMode = false;
    protected boolean mAway = false;

    public AdlibManagerCore(String adlibKey) {
        mAdlibKey = adlibKey;
    }

    public String getAdlibKey() {
        return mAdlibKey;
    }

    /** The test mode. */
    public boolean k() {
        return mTestMode;
    }

    /** True while the manager is paused or destroyed, so that no interstitial opens then. */
    public boolean t() {
        return mAway;
    }
}
