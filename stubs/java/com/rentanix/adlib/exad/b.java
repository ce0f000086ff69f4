// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib.exad;

import org.json.JSONObject;

/** Stand-in for the Adlib SDK's ad loader listener: an error code, or the loaded ad. */
public interface b {
    void a(int errorCode);

    void a(JSONObject ad);
}
