// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib;

import android.app.Activity;

/** Stand-in for the Adlib SDK's interstitial screen; it renders no ad. */
public class AdlibDialogActivity extends Activity {
}
