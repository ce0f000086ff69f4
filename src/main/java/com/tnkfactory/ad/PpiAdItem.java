/*
 * Models one PPI ad whose fields live in BaseAdItem: it is built empty, copied from another item,
 * parsed from a ValueObject, or rebuilt from a Parcel. Most getters return a field directly, but
 * action type, point amount, point unit and the campaign descriptions come from the first entry of
 * campaigns, so that list must not be empty when they are called. gotoMarket obtains a landing URL
 * and records the click in ClickHistory, and hasValidClick later reads that stored click time.
 * writeToParcel and readFromParcel must handle the same fields in the same order. The request
 * methods hand off to the base class send methods.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.tnkfactory.framework.vo.ValueObject;

import java.util.HashMap;
import java.util.Map;

/**
 * PPI 광고 아이템
 */
public class PpiAdItem extends BaseAdItem implements Parcelable {

	/**
	 * Leaves appId at 0, and getErrorMessage treats that as an error before it looks at
	 * statusCode.
	 */
	PpiAdItem() {
		super();
		appId = 0;
		createdMillis = System.currentTimeMillis(); // 생성 시각
	}

	/**
	 * Used only by CREATOR; every field is restored by readFromParcel.
	 */
	private PpiAdItem(Parcel src) {
		readFromParcel(src);
	}

	public PpiAdItem(BaseAdItem v) {
		super(v);
		createdMillis = System.currentTimeMillis(); // 생성 시각
	}
	
	/**
	 * parse fills the fields from the server value object; the debug lines only log values and
	 * change nothing.
	 */
	public PpiAdItem(ValueObject vo) {
		super();
		parse(vo);
		
		AdLog.debug("app_nm : " + vo.getString("app_nm"));
		AdLog.debug("actn_id : " + vo.getString("actn_id"));
		AdLog.debug("clck_dt : " + vo.getLong("clck_dt"));
		AdLog.debug("actn_dt : " + vo.getLong("actn_dt"));
		
		createdMillis = System.currentTimeMillis(); // 생성 시각
	}

	/**
	 * Builds a map keyed by the server field names. It reads campaigns.get(0), so a call with an
	 * empty campaign list throws IndexOutOfBoundsException.
	 */
	public Map<String, Object> getData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("app_id", appId);
		map.put("app_nm", title);
		map.put("corp_desc", subtitle);
		map.put("os_type", osType);
		map.put("app_pkg", appPackage);
		map.put("updt_dt", updateDate);
		map.put("badge_tag", badgeType);
		map.put("no_inst", noInstall);
		map.put("bimg_url", bannerImageUrl);
		map.put("fad_url", featureImageUrl);
		map.put("img_dt", imageUpdateMillis);
		map.put("vdo_url", videoUrl);
		map.put("clck_url", clickUrl);
		map.put("free_yn", freeYn);
		map.put("tr_type", trType);
		map.put("ad_type", adType);
		map.put("actn_id", getActionType());
		map.put("pnt_unit", getPointUnit());
		map.put("pnt_amt", getPointAmount());
		map.put("actn_desc", campaigns.get(0).actionDescription);
		map.put("user_desc", campaigns.get(0).userDescription);
		map.put("weight", weight);
		map.put("webview_yn", webviewYn);
		return map;
	}
	
	/**
	 * 광고 단가 유형 
	 */
	private int getActionType(int idx) {
		// idx must be a valid index into campaigns.
		return campaigns.get(idx).actionType;
	}

	/**
	 * 적립 포인트
	 */
	private long getPointAmount(int idx) {
		// idx must be a valid index into campaigns.
		return campaigns.get(idx).pointAmount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 광고 단가 유형
	 */
	public int getActionType() {
		// Always uses the first campaign.
		return getActionType(0);
	}

	/**
	 * 광고 유형
	 */
	public int getAdType() {
		return adType;
	}

	/**
	 * 광고 구분
	 */
	public int getAdvertiseType() {
		return advertiseType;
	}
	
	/**
	 * 광고 설명
	 */
	public String getAppDescription() {
		return appDescription;
	}

	/**
	 * 광고 Id
	 */
	public long getAppId() {
		return appId;
	}

	/**
	 * 광고 패키지명
	 */
	public String getAppPackage() {
		return appPackage;
	}

	/**
	 * 광고 배지 유형
	 */
	public int getBadgeType() {
		return badgeType;
	}

	/**
	 * 광고 배너 이미지 URL
	 */
	public String getBannerImageUrl() {
		return bannerImageUrl;
	}

	/**
	 * 광고 구분 유형
	 */
	public int getCampnType() {
		return campnType;
	}

	/**
	 * 오퍼 완료 시점
	 */
	public long getCompleteDateTime() {
		return completeDateTime;
	}

	/**
	 * 상태 코드에 따른 오류 메시지를 반환한다. 정상(0)인 경우 null.
	 */
	public String getErrorMessage() {
		// The appId check runs first, so an item with appId 0 returns the status-2 message even
		// when statusCode is 0.
		if(appId == 0L) return AdMessages.getInstance().messageForStatus2;
		int status = statusCode;
		if(status == 0) return null;
		// Codes 2 and 9 share one message.
		if(status == 2) return AdMessages.getInstance().messageForStatus2;
		if(status == 1) return AdMessages.getInstance().messageForStatus1;
		if(status == 4) return AdMessages.getInstance().messageForStatus4;
		if(status == 9) return AdMessages.getInstance().messageForStatus2;
		if(status == 6) return AdMessages.getInstance().messageForStatus6;
		if(status == 3) return AdMessages.getInstance().messageForStatus3;
		if(status == 10) return AdMessages.getInstance().messageForStatus10;
		if(status == 5) return AdMessages.getInstance().messageForStatus5;
		// Code 11 replaces the {left_hour} placeholder with leftHour.
		if(status == 11) return AdMessages.getInstance().messageForStatus11.replace("{left_hour}", leftHour);
		// Any other code falls through, for example 7: it returns the server's statusMessage if
		// one is set, and otherwise the default message.
		if(statusMessage != null) return statusMessage;
		return AdMessages.getInstance().defaultErrorMessage;
	}

	/**
	 * 부가 설명
	 */
	public String getExtraDescription() {
		return extraDescription;
	}

	/**
	 * 부가 값
	 */
	public int getExtraValue() {
		return extraValue;
	}
	
	/**
	 * 피처 이미지 URL
	 */
	public String getFeatureImageUrl() {
		return featureImageUrl;
	}

	/**
	 * 마지막 클릭 시간
	 */
	public long getLastClickDateTime() {
		return lastClickDateTime;
	}

	/**
	 * 소재 업데이트 시간
	 */
	public long getImageUpdateMillis() {
		return imageUpdateMillis;
	}
	
	/**
	 * 광고 아이콘 URL
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * 마켓 ID
	 */
	public String getMarketId() {
		return marketId;
	}

	/**
	 * 광고의 마켓URL
	 */
	public String getMarketUrl() {
		// The URL is rebuilt on every call and is not cached.
		return buildMarketUrl();
	}

	/**
	 * 적립 포인트
	 */
	public long getPointAmount() {
		return getPointAmount(0);
	}

	/**
	 * 포인트 단위
	 */
	public String getPointUnit() {
		return campaigns.get(0).pointUnit;
	}

	/**
	 * 소제목
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * 광고 대제목
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 광고 동영상 URL
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * 마켓으로 보냄
	 */
	public boolean gotoMarket(Context context, ViewGroup viewGroup) {
		return gotoMarket(context, viewGroup, null);
	}

	/**
	 * 마켓으로 보냄
	 */
	public boolean gotoMarket(Context context, ViewGroup viewGroup, AdLayout.OnCompleteListener listener) {

		// 개별 광고의 웹뷰 여부에 따라 웹뷰로 노출할지 결정한다.
		String landingUrl = requestClickUrl(context, "Y".equals(webviewYn) ? viewGroup : null, listener);

		// The view group is passed on only when webviewYn is "Y". A null landing URL counts as
		// failure: the listener, if any, gets onFailure and the method returns false. On success
		// the click is saved with whether the action type is 0, which gives hasValidClick a time
		// to check.
		if(landingUrl != null) {
			// 클릭 정보를 기록한다.
			ClickHistory.saveClick(context, appId, 
					getActionType()==0, landingUrl, appPackage);
		} else {
			// 실패한 경우 리스너에 알린다.
			if(listener != null) listener.onFailure();
			return false;
		}

		return true;
	}

	/**
	 * 저장된 클릭 시간이 유효 시간 이내인지 체크한다.
	 */
	public boolean hasValidClick(Context context) {

		// Starts out false, so the method returns false unless one of the branches below sets it.
		boolean timeoutSkipped = false;
		long clickTs = ClickHistory.getClickTime(context, appId);

		// With a positive window the click must be newer than the window, e.g. 3 hours gives
		// 10,800,000 ms, and a click 2 hours ago (7,200,000 ms) passes. With a window of 0 or less
		// and a stored click (clickTs > 0), the result is true with no time check. With no stored
		// click, elapsed is about the current epoch time, which is larger than any realistic
		// window, so the result is false.
		if (validClickHours > 0 || clickTs <= 0) {
			long timeout = validClickHours * 60 * 60 * 1000L;
			long elapsedTime = System.currentTimeMillis() - clickTs;

			if (elapsedTime < timeout) {
				timeoutSkipped = true;
			}
		} else {
			timeoutSkipped = true;
		}

		return timeoutSkipped;
	}

	/**
	 * 광고단가 유형이 "무료" 유형일 경우 true 반환된다.
	 */
	public boolean isFreeContents() {
		// Only the exact string "Y" counts; null returns false.
		return "Y".equals(freeYn);
	}

	/**
	 * 광고가 설치(또는 실행)된 상태이면 true 반환된다.
	 */
	public boolean isInstalled(Context context) {
		// Web-landing items ("W") never count as installed, because there is no package to look
		// up.
		if(appPackage == null) return false;
		else if("W".equals(osType)) return false;
		else return AppUtils.isPackageInstalled(context, appPackage);
	}

	/**
	 * 광고의 랜딩페이지가 웹페이지인지 결정한다. 
	 */
	public boolean isWebContents() {
		return "W".equals(osType);
	}

	/**
	 * 광고의 큰 이미지를 로딩하여 반환한다.
	 */
	public Bitmap loadFeaturedImage(Context context) {
		String url = this.featureImageUrl;
		// A missing URL returns null without calling the loader.
		if(url == null) return null;
		return ImageLoader.loadBitmap(context, url, imageUpdateMillis);
	}

	/**
	 * Must read fields in exactly the order writeToParcel writes them, or every later value is
	 * shifted.
	 */
	public void readFromParcel(Parcel src) {

		appId = src.readLong();
		adType = src.readInt();
		trType = src.readString();
		title = src.readString();
		subtitle = src.readString();
		appPackage = src.readString();
		osType = src.readString();
		appDescription = src.readString();
		extraDescription = src.readString();
		extraInfo = src.readString();
		extraType = src.readInt();
		extraCount = src.readInt();

		// The count written by writeToParcel says how many campaign records follow. The list is
		// cleared first so a reused item does not keep its old entries.
		int actionSize = src.readInt();
		campaigns.clear();
		for (int i = 0; i < actionSize; i++) {
			campaigns.add(new AdCampaignItem(src));
		}
		bannerImageUrl = src.readString();
		featureImageUrl = src.readString();
		imageUpdateMillis = src.readLong();
		videoUrl = src.readString();
		clickUrl = src.readString();
		clickParam = src.readString();
		installParam = src.readString();
		runParam = src.readString();
		actionParam = src.readString();
		rewardParam = src.readString();
		joinState = src.readInt();
		rewardState = src.readInt();
		statusCode = src.readInt();
		statusMessage = src.readString();
		extraMessage = src.readString();
		marketId = src.readString();
		marketReferrer = src.readString();
		webviewYn = src.readString();
		weight = src.readInt();
		createdMillis = src.readLong();
		extraValue = src.readInt();
	}

	/**
	 * 광고 정보 요청
	 */
	public int requestInfo(Context context, int eventType) {

		// Returns whatever sendInfo returns for this event type.
		return super.sendInfo(context, eventType);
	}

	/**
	 * 참여 요청
	 */
	public int requestJoin(Context context) {

		// Calls sendJoin with zero and null for its extra arguments.
		return super.sendJoin(context, 0, 0, null);
	}

	/**
	 * 출석체크 적립 요청
	 */
	public int requestRewardForAttend(Context context) {

		return super.sendAttendReward(context);
	}

	/**
	 * 설치 적립 요청
	 */
	public int requestRewardForInstall(Context context) {

		return super.sendInstallReward(context);
	}

	/**
	 * 동영상 보기 적립 요청
	 */
	public int requestRewardForVideoView(Context context) {

		return super.sendVideoViewReward(context);
	}

	/**
	 * 부가 값을 설정한다.
	 */
	public void setExtraValue(int value) {
		extraValue = value;
	}

	/**
	 * Parcel layout: scalar header fields, then the campaign count and each campaign, then the
	 * URL, parameter, state and message fields, and finally createdMillis and extraValue.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	
		dest.writeLong(appId);
		dest.writeInt(adType);
		dest.writeString(trType);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeString(appPackage);
		dest.writeString(osType);
		dest.writeString(appDescription);
		dest.writeString(extraDescription);
		dest.writeString(extraInfo);
		dest.writeInt(extraType);
		dest.writeInt(extraCount);
		// The size prefix lets readFromParcel rebuild exactly this many AdCampaignItem records.
		dest.writeInt(campaigns.size());
		for (int i = 0; i < campaigns.size(); i++) {
			campaigns.get(i).writeToParcel(dest, 0);
		}
		dest.writeString(bannerImageUrl);
		dest.writeString(featureImageUrl);
		dest.writeLong(imageUpdateMillis);
		dest.writeString(videoUrl);
		dest.writeString(clickUrl);
		dest.writeString(clickParam);
		dest.writeString(installParam);
		dest.writeString(runParam);
		dest.writeString(actionParam);
		dest.writeString(rewardParam);
		dest.writeInt(joinState);
		dest.writeInt(rewardState);
		dest.writeInt(statusCode);
		dest.writeString(statusMessage);
		dest.writeString(extraMessage);
		dest.writeString(marketId);
		dest.writeString(marketReferrer);
		dest.writeString(webviewYn);
		dest.writeInt(weight);
		dest.writeLong(createdMillis);
		dest.writeInt(extraValue);
	}

	/**
	 * Lets Android recreate items from a Parcel through the private Parcel constructor.
	 */
	public static final Parcelable.Creator<PpiAdItem> CREATOR = new Parcelable.Creator<PpiAdItem>() {
		public PpiAdItem createFromParcel(Parcel in) {
			return new PpiAdItem(in);
		}

		public PpiAdItem[] newArray(int size) {
			return new PpiAdItem[size];
		}
	};

}
