// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.tnkfactory.framework.vo.ValueObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Stand-in for the Tnk SDK's ad item and its requests to the ad server, which is not reached:
 * each request is answered from the item's own state, 0 when the ad is available, else its
 * status code (2 for an ad without an id).
 */
public class BaseAdItem {
    long appId;
    int adType;
    String trType;
    String title;
    String subtitle;
    String appPackage;
    String osType;
    String appDescription;
    String extraDescription;
    String extraInfo;
    int extraType;
    int extraCount;
    ArrayList<AdCampaignItem> campaigns = new ArrayList<AdCampaignItem>();
    String bannerImageUrl;
    String featureImageUrl;
    long imageUpdateMillis;
    String videoUrl;
    String clickUrl;
    String clickParam;
    String installParam;
    String runParam;
    String actionParam;
    String rewardParam;
    int joinState;
    int rewardState;
    int statusCode;
    String statusMessage;
    String extraMessage;
    String marketId;
    String marketReferrer;
    String webviewYn;
    int weight;
    long createdMillis;
    int extraValue;
    long updateDate;
    int badgeType;
    String noInstall;
    String freeYn;
    int advertiseType;
    int campnType;
    long completeDateTime;
    long lastClickDateTime;
    String iconUrl;
    String leftHour;
    int validClickHours;

    BaseAdItem() {
    }

    /** Copies every field of v; the campaign list is copied, not shared. */
    BaseAdItem(BaseAdItem v) {
        try {
            for (Field f : BaseAdItem.class.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) f.set(this, f.get(v));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        campaigns = new ArrayList<AdCampaignItem>(v.campaigns);
    }

    /** Reads the server's fields; campaign 0 comes from actn_id, pnt_amt, pnt_unit, actn_desc and user_desc. */
    void parse(ValueObject vo) {
        appId = vo.getLong("app_id");
        title = vo.getString("app_nm");
        subtitle = vo.getString("corp_desc");
        osType = vo.getString("os_type");
        appPackage = vo.getString("app_pkg");
        updateDate = vo.getLong("updt_dt");
        badgeType = vo.getInt("badge_tag");
        noInstall = vo.getString("no_inst");
        bannerImageUrl = vo.getString("bimg_url");
        featureImageUrl = vo.getString("fad_url");
        imageUpdateMillis = vo.getLong("img_dt");
        videoUrl = vo.getString("vdo_url");
        clickUrl = vo.getString("clck_url");
        freeYn = vo.getString("free_yn");
        trType = vo.getString("tr_type");
        adType = vo.getInt("ad_type");
        weight = vo.getInt("weight");
        webviewYn = vo.getString("webview_yn");
        AdCampaignItem campaign = new AdCampaignItem();
        campaign.actionType = vo.getInt("actn_id");
        campaign.pointAmount = vo.getLong("pnt_amt");
        campaign.pointUnit = vo.getString("pnt_unit");
        campaign.actionDescription = vo.getString("actn_desc");
        campaign.userDescription = vo.getString("user_desc");
        campaigns.clear();
        campaigns.add(campaign);
    }

    String buildMarketUrl() {
        return "market://details?id=" + appPackage;
    }

    /**
     * Opens the ad's landing page, its clickUrl for a web ad and its market page otherwise, and
     * returns that URL; null when the ad is unavailable or nothing can open the page.
     */
    String requestClickUrl(Context context, ViewGroup webViewParent, AdLayout.OnCompleteListener listener) {
        if (answer() != 0) return null;
        String url = "W".equals(osType) ? clickUrl : buildMarketUrl();
        if (url == null) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return null;
        }
        return url;
    }

    int sendInfo(Context context, int eventType) {
        return answer();
    }

    int sendJoin(Context context, int x, int y, String extra) {
        return answer();
    }

    int sendAttendReward(Context context) {
        return answer();
    }

    int sendInstallReward(Context context) {
        return answer();
    }

    int sendVideoViewReward(Context context) {
        return answer();
    }

    private int answer() {
        return appId == 0 ? 2 : statusCode;
    }
}
