// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the Tnk SDK's app helpers. */
public class AppUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
