/*
 * Fixed product ids that the billing code scans in list order, plus an error code constant.
 */
package com.seltadex.googlebilling;

import java.util.ArrayList;

public class RFGoogleInAppList {
    /**
     * Order matters: inventory scans verify the first owned id found here.
     */
    public static final ArrayList<String> getInAppProductId = new ArrayList<String>() {
        {
            add("com.seltadex.hideps1");
            add("com.seltadex.hideps2");
            add("com.seltadex.hideps3");
            add("com.seltadex.hideps4");
            add("com.seltadex.hideps5");

        }
    };

    // 결제 에러 처리를 하기 위함
    public static final int ERROR_USER_CANCELLED = -1005;
}
