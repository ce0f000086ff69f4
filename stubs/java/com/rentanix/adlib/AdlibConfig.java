// Stand-in for the Adlib SDK, which no registry here serves.
package com.rentanix.adlib;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Adlib SDK's settings: the ad platforms bound by name to their view classes. */
public class AdlibConfig {
    private static final AdlibConfig instance = new AdlibConfig();
    private final Map<String, String> mPlatforms = new HashMap<String, String>();

    public static AdlibConfig getInstance() {
        return instance;
    }

    public void bindPlatform(String name, String className) {
        mPlatforms.put(name, className);
    }
}
