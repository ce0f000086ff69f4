/*
 * Connects the Tnk ad SDK to one activity: it names the user, loads and shows the intro_video ad,
 * styles the ad wall, and turns pending install rewards into points for a listener. Rewards pass
 * from pointCheck to the SDK's install settlement and then to tnkPoint's withdrawal, whose
 * callback hands the amount to the listener. Several methods cast the context to Activity, so it
 * must be one.
 */
package com.seltadex.common.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.pushmsg.sypj.R;
import com.seltadex.common.RFBase64;
import com.seltadex.common.RFLog;
import com.seltadex.common.Utils;
import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.TnkStyle;
import com.tnkfactory.ad.VideoAdListener;

public class RFTnk {
    private Context mContext;
    /**
     * May be null, in which case the withdrawal callback drops the points.
     */
    private OnRFTnkListener mOnRFTnkListener;
    public interface OnRFTnkListener {
        /**
         * point is the amount withdrawn in one call, and offerType is always the "[Tnk]" source
         * tag.
         */
        void onSuccess(int point, String offerType);
    };

    public RFTnk(Context context, OnRFTnkListener listener) {
        mContext = context;
        mOnRFTnkListener = listener;
        // The user name is the Base64 of the device UUID, set at construction so every later SDK
        // call carries the same name.
        TnkSession.setUserName(mContext, RFBase64.encode(Utils.getDeviceUUID(mContext)));
    }

    public void videoAdInit() {
        // Each event is only logged, so callers learn of a loaded ad only through hasVideoAd or
        // showVideoAd.
        TnkSession.prepareVideoAd((Activity) mContext, "intro_video", new VideoAdListener() {

            @Override
            public void onShow() {
                RFLog.writeLog("Video onShow");
            }

            @Override
            public void onLoad() {
                RFLog.writeLog("Video onLoad");
            }

            @Override
            public void onFailure(int errorCode) {
                RFLog.writeLog("Video onFailure : " + errorCode);
            };

            @Override
            public void onClose(int closeType) {
                RFLog.writeLog("Video onClose : " + closeType);
            };
            @Override
            public void onVideoCompleted(boolean isComplete) {
                RFLog.writeLog("Video onVideoCompleted" + isComplete);
            }
        }, true);
    }

    public boolean hasVideoAd() {
        return TnkSession.hasVideoAd(mContext, "intro_video");
    }

    // Shows the ad if one is loaded; otherwise starts loading one.
    public boolean showVideoAd() {
        boolean show = false;
        if(hasVideoAd()) {
            TnkSession.showVideoAd((Activity) mContext, "intro_video");
            show = true;
        } else {
            // A miss returns false and starts a fresh load, so a later call can show the ad once
            // it has loaded.
            videoAdInit();
        }
        RFLog.writeLog("Video showVideoAd : " + show);
        return show;
    }

    public void onResum() {
        // Each resume checks for rewards, so points earned while the app was away are credited
        // when it returns.
        pointCheck();
    }

    public void onPause() {

    }

    public void pointCheck() {
        ((Activity) mContext).runOnUiThread(new Runnable(){
            @Override
            public void run(){
                TnkSession.requestPayForInstalls(mContext, false, new ServiceCallback() {
                    @Override
                    public void onReturn(Context context, Object result)
                    {
                        // The settlement result is ignored, and a withdrawal always follows it.
                        tnkPoint();
                    }
                });
            }
        });
    }

    private void tnkPoint() {
        TnkSession.withdrawPoints(mContext, "포인트 인출. 게임 돈 으로 전환.", false, new ServiceCallback() {
            @Override
            public void onReturn(Context context, Object result) {
                // The result holds the withdrawn count; for example, 50 becomes onSuccess(50,
                // "[Tnk]").
                int poins = (Integer) result;
                if (mOnRFTnkListener != null) {
                    mOnRFTnkListener.onSuccess(poins, "[Tnk]");
                }
            }
        });
    }

    public void setTnkStyleFull() {
        // TnkStyle fields are static, so clearing first drops any earlier styling, and the values
        // below hold for every ad wall shown afterwards.
        TnkStyle.clear();
        TnkStyle.AdWall.Header.backgroundColor = Color.BLACK;
        TnkStyle.AdWall.Header.textColor = Color.WHITE;
        TnkStyle.AdWall.Header.textSize = 22;
        TnkStyle.AdWall.Item.Title.textSize = 14;
        TnkStyle.AdWall.Item.Subtitle.textColor = 0xFFFF871C;
        TnkStyle.AdWall.Item.Subtitle.textSize = 10;
        // Free, Paid and Web tags share the red drawable and Confirm uses grey, in both the list
        // items and the detail body.
        TnkStyle.AdWall.Item.Tag.Free.background = R.drawable.com_tnk_tag_red;
        TnkStyle.AdWall.Item.Tag.Free.textColor = Color.WHITE;
        TnkStyle.AdWall.Item.Tag.Paid.background = R.drawable.com_tnk_tag_red;
        TnkStyle.AdWall.Item.Tag.Paid.textColor = Color.WHITE;
        TnkStyle.AdWall.Item.Tag.Web.background = R.drawable.com_tnk_tag_red;
        TnkStyle.AdWall.Item.Tag.Web.textColor = Color.WHITE;
        TnkStyle.AdWall.Item.Tag.Confirm.background = R.drawable.com_tnk_tag_grey;
        TnkStyle.AdWall.Item.Tag.Confirm.textColor = Color.WHITE;
        TnkStyle.AdWall.Detail.Body.Tag.Free.background = R.drawable.com_tnk_tag_red;
        TnkStyle.AdWall.Detail.Body.Tag.Free.textColor = Color.WHITE;
        TnkStyle.AdWall.Detail.Body.Tag.Paid.background = R.drawable.com_tnk_tag_red;
        TnkStyle.AdWall.Detail.Body.Tag.Paid.textColor = Color.WHITE;
        TnkStyle.AdWall.Detail.Body.Tag.Web.background = R.drawable.com_tnk_tag_red;
        TnkStyle.AdWall.Detail.Body.Tag.Web.textColor = Color.WHITE;
        TnkStyle.AdWall.Detail.Body.Tag.Confirm.background = R.drawable.com_tnk_tag_grey;
        TnkStyle.AdWall.Detail.Body.Tag.Confirm.textColor = Color.WHITE;
    }
}
