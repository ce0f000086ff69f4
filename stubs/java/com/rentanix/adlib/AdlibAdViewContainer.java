// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Adlib SDK's banner container: the view group that holds the shown ad. */
public class AdlibAdViewContainer extends FrameLayout {
    public AdlibAdViewContainer(Context context) {
        super(context);
    }
}
