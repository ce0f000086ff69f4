/*
 * Wraps an AdlibManager for a banner slot inside a caller's LinearLayout. The constructor creates
 * the manager with the key and test flag, registers two platform view classes and adds an
 * AdlibAdViewContainer to the layout. It then binds that container to the manager and installs a
 * Handler that brings the layout forward on message what 1. show() reveals the layout after a
 * short delay, and the lifecycle methods forward to the manager. The context must be an Activity,
 * because show() and invalidate() cast it to call runOnUiThread.
 */
package com.seltadex.common.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.rentanix.adlib.AdlibAdViewContainer;
import com.rentanix.adlib.AdlibConfig;
import com.rentanix.adlib.AdlibManager;

public class RFAdLib {

    private String ADLIB_API_KEY = "YOUR_ADLIB_API_KEY";
    private boolean ADLIB_TEST_MODE = false;

    private Context mContext;
    private LinearLayout _linearLayout;
    /**
     * Becomes true once show() has made the layout visible; nothing here sets it back to false.
     */
    public boolean _isShow = false;
    private AdlibAdViewContainer _avc = null;

    public AdlibManager _amanager;

    public RFAdLib(Context applicationContext, LinearLayout linearlayout) {
        mContext = applicationContext;
        _linearLayout = linearlayout;

        _amanager = new AdlibManager(ADLIB_API_KEY);
        _amanager.onCreate(applicationContext);
        _amanager.setAdlibTestMode(ADLIB_TEST_MODE);

        initAds();

        _avc = new AdlibAdViewContainer(applicationContext);
        _avc.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        _amanager.bindAdsContainer(_avc);
        linearlayout.addView(_avc);

        // What 1 triggers invalidate(); -1 and any other code are ignored, and exceptions from the
        // redraw are swallowed.
        _amanager.setAdsHandler(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case -1:
                            break;
                        case 1:
                            invalidate();
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Maps the ADAM and ADMOB platform names to class names in this package, given as strings.
     */
    private void initAds()
    {
        AdlibConfig.getInstance().bindPlatform("ADAM", "com.seltadex.common.ads.SubAdlibAdViewAdam");
        AdlibConfig.getInstance().bindPlatform("ADMOB", "com.seltadex.common.ads.SubAdlibAdViewAdmob");
    }

    public void show()
    {
        if(_linearLayout != null) {
            // The change runs 100 ms after the call and then hops to the UI thread. new Handler()
            // binds to the calling thread's Looper, so show() needs a thread that has one.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _linearLayout.setVisibility(View.VISIBLE);
                            _linearLayout.bringToFront();
                            _linearLayout.invalidate();
                            _isShow = true;
                        }
                    });
                }
            }, 100);
        }
    }

    /**
     * Posts to the UI thread to raise the layout above its siblings and redraw it, without
     * changing its visibility.
     */
    private void invalidate()
    {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _linearLayout.bringToFront();
                _linearLayout.invalidate();
            }
        });
    }

    public void onResume()
    {
        // Each lifecycle call passes mContext to the manager and does nothing if the manager is
        // null.
        if(_amanager != null) _amanager.onResume(mContext);
    }

    public void onPause()
    {
        if(_amanager != null) _amanager.onPause(mContext);
    }

    public void onDestroy()
    {
        if(_amanager != null) _amanager.onDestroy(mContext);
    }

}
