// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.content.Context;

/** Stand-in for the Tnk SDK's answer to a service request, called on the main thread. */
public interface ServiceCallback {
    void onReturn(Context context, Object result);
}
