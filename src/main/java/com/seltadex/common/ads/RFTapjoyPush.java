/*
 * Sets up the Tapjoy SDK for one activity and turns Tapjoy push payloads into a store or web
 * launch. The constructor connects, sets the push sender and turns debug output off, then calls
 * onStart, so the activity is reported as started from construction on; onStop is the matching
 * call. The context is cast to Activity, and in newIntent to AppActivity, so any other context
 * fails with a ClassCastException.
 */
package com.seltadex.common.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltadex.common.Utils;
import com.seltadex.json.Sp_Util;
import com.tapjoy.Tapjoy;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class RFTapjoyPush {
    private Context mContext;

    public RFTapjoyPush(Context context) {
        mContext = context;

        Tapjoy.connect(mContext.getApplicationContext(), "YOUR_TAPJOY_SDK_KEY", null, null);
        Tapjoy.setGcmSender("YOUR_GCM_SENDER_ID");
        Tapjoy.setDebugEnabled(false);

        onStart();
    }

    public void newIntent() {
        AppActivity act = (AppActivity) mContext;
        act.onNewIntent(act.getIntent());
    }

    // Opens the store page or web page named in the push payload, store first.
    public void deepPush(Intent intent) {
        // With no payload extra, nothing is opened.
        String msg = intent.getStringExtra("com.tapjoy.PUSH_PAYLOAD");
        if (msg != null) {
            try {
                JSONObject object = new JSONObject(msg);
                // Missing keys read as empty, and an empty value counts as absent below.
                String market = Sp_Util.getJsonString(object, "market", "");
                String web = Sp_Util.getJsonString(object, "web", "");
                if (!market.equals("")) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse("market://details?id=" + market));
                    mContext.startActivity(intent2);
                }
                else if (!web.equals("")) {
                    Utils.startWeb(mContext, web, true);
                }
            }
            catch (JSONException e) {}
        }
    }

    public void onStart() {
        Tapjoy.onActivityStart((Activity) mContext);
    }

    public void onStop() {
        Tapjoy.onActivityStop((Activity) mContext);
    }
}
