// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib.platform.interstitial;

/** Stand-in for the Adlib SDK's base of the interstitial platforms b and c; they use nothing of it. */
public abstract class a_2 {
}
