package com.tnkfactory.ad;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * 피드형 광고 리스트 스타일 설정.
 */
public class TnkAdWallFeedStyle extends TnkStyle implements Parcelable {
	
	/**
	 * Screen Header
	 */
	public TnkStyle Header = null;
	
	/**
	 * Section Label
	 */
	public TnkStyle Section = null;
	
	/**
	 * Feed Item
	 */
	public TnkAdItemStyle FeedItem = null;
	
	/**
	 * Icon Item
	 */
	public TnkAdItemStyle IconItem = null;
	
	/**
	 * Detail Page
	 */
	public TnkAdDetailStyle Detail = null;
	
	/**
	 * Close Button
	 */
	public TnkStyle CloseButton = null;
	
	/**
	 * 개인정보 취급방침 부가 문구
	 */
	public String privacyExtraText = "";
	
	/**
	 * 개인정보 취급방침 동의 버튼 색상
	 */
	public int privacyAgreeBtnColor = 0xFFCC003F;
	
	/**
	 * 개인정보 취급방침 버튼 글자 색상
	 */
	public int privacyAgreeBtnTextColor = Color.TRANSPARENT;
	
	/**
	 * 광고 리스트 타입.
	 */
	public int listType = TnkStyle.AD_LIST_DEFAULT;
	
	/**
	 * PPI 탭 선택시 배경 색상
	 */
	public int ppiTabSelectedColor = 0xFFCC003F;
	
	/**
	 * CPS 탭 선택시 배경 색상
	 */
	public int cpsTabSelectedColor = 0xFF1387DA;
	
	/**
	 * 세로 모드에서 광고 아이템 한줄에 배치할 열 개수
	 */
	public int numColumnsPortrait = 1;
	
	/**
	 * 가로 모드에서 광고 아이템 한줄에 배치할 열 개수
	 */
	public int numColumnsLandscape = 2;
	
	/**
	 * 큰 화면 단말의 세로 모드에서 광고 아이템 한줄에 배치할 열개수
	 */
	public int numColumnsPortraitTablet = 2;
	
	/**
	 * 큰 화면 단말의 가로 모드에서 광고 아이템 한줄에 배치할 열개수
	 */
	public int numColumnsLandscapeTablet = 3;
	
	/**
	 * 닫기 버튼 보이기 여부.
	 */
	public boolean showCloseButton = true;
	
	/**
	 * 통화 형식 사용 여부.
	 */
	public boolean enableCurrencyFormat = true;
	
	/**
	 * Constructor.
	 */
	public TnkAdWallFeedStyle() {
		// The child styles must exist before the apply methods run, because those methods write
		// into them.
		super();
		
		// 루트 텍스트 색상은 검은색으로 설정한다.
		textColor = Color.BLACK;
		
		// 각 클래스 생성.
		Header = new TnkStyle();
		// Each child points back to this object as its parent style.
		Header.parent = this;
		
		Section = new TnkStyle();
		Section.parent = this;
		// applySectionStyle runs later and replaces this text colour with white; only the size of
		// 12 stays.
		Section.textSize = 12;
		Section.textColor = 0xFF010101;
		
		FeedItem = new TnkAdItemStyle();
		FeedItem.parent = this;
		
		IconItem = new TnkAdItemStyle();
		IconItem.parent = this;
		
		Detail = new TnkAdDetailStyle();
		Detail.parent = this;
		
		CloseButton = new TnkStyle();
		CloseButton.parent = this;
		
		// 기본 스타일 설정 적용.
		applyHeaderStyle(Header);
		// This runs after the direct Section settings above, so its values take precedence.
		applySectionStyle(Section);
		applyItemStyles(FeedItem, IconItem);
		applyDetailStyles(Detail);
	}
	
	/**
	 * Header 기본 스타일
	 */
	private void applyHeaderStyle(TnkStyle s) {
		s.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		s.backgroundColor = 0xFFEAEEEF;
		s.textColor = Color.BLACK;
	}
	
	/**
	 * Section header 기본 스타일
	 */
	private void applySectionStyle(TnkStyle s) {
		s.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		s.backgroundColor = 0xFFCC003F;
		s.textColor = Color.WHITE;
	}
	
	/**
	 * PPI 및 Icon Item 기본 스타일.
	 */
	private void applyItemStyles(TnkAdItemStyle s1, TnkAdItemStyle s2) {
		
		// PPI Feed Item Tag 스타일.
		TnkAdTagStyle t1 = s1.Tag;
		// Colours in this class are ARGB ints with full alpha, for example 0xFFCC003F.
		t1.Free.background = R.drawable.com_tnk_ppi_ad_default_btn;
		t1.Paid.background = R.drawable.com_tnk_ppi_ad_default_btn;
		t1.Web.background = R.drawable.com_tnk_ppi_ad_default_btn;
		t1.Confirm.background = R.drawable.com_tnk_ppi_ad_check_btn;
		t1.Free.textColor = Color.WHITE;
		t1.Paid.textColor = Color.WHITE;
		t1.Web.textColor = Color.WHITE;
		t1.Confirm.textColor = Color.WHITE;
		
		// The feed item shows point and unit on one line. The icon and detail tags below use <br>
		// to split them across two lines.
		t1.pointLabelFormat = "{point} {unit}";
		
		// PPI feed Item campn 타입 설정.
		TnkAdCampaignTypeStyle ps1 = s1.CampnType;
		
		ps1.Install.textSize = 13;
		ps1.Install.textColor = Color.BLACK;
		
		ps1.Run.textSize = 13;
		ps1.Run.textColor = Color.BLACK;
		
		ps1.Action.textSize = 13;
		ps1.Action.textColor = Color.BLACK;
		
		ps1.Reservation.textSize = 13;
		ps1.Reservation.textColor = Color.BLACK;
		
		ps1.SNS.textSize = 13;
		ps1.SNS.textColor = Color.BLACK;
		
		ps1.Join.textSize = 13;
		ps1.Join.textColor = Color.BLACK;
		
		ps1.Video.textSize = 13;
		ps1.Video.textColor = Color.BLACK;
		
		ps1.Etc.textSize = 13;
		ps1.Etc.textColor = Color.BLACK;
		
		// Icon Item Tag 스타일.
		TnkAdTagStyle t2 = s2.Tag;
		t2.Free.background = R.drawable.com_tnk_tag_red;
		t2.Paid.background = R.drawable.com_tnk_tag_red;
		t2.Web.background = R.drawable.com_tnk_tag_red;
		t2.Confirm.background = R.drawable.com_tnk_tag_grey;
		t2.Free.textColor = 0xFFCC003F;
		t2.Paid.textColor = 0xFFCC003F;
		t2.Web.textColor = 0xFFCC003F;
		t2.Confirm.textColor = 0xFF9B9B9B;
		
		t2.pointLabelFormat = "{point}<br>{unit}";
	}
	
	/**
	 * 상세 페이지 관련 기본 스타일을 설정한다.
	 */
	private void applyDetailStyles(TnkAdDetailStyle s) {
		
		// Tag 기본 스타일을 설정한다.
		TnkAdTagStyle tag = s.Body.Tag;
		tag.Free.background = R.drawable.com_tnk_tag_red;
		tag.Paid.background = R.drawable.com_tnk_tag_red;
		tag.Web.background = R.drawable.com_tnk_tag_red;
		tag.Confirm.background = R.drawable.com_tnk_tag_grey;
		tag.Free.textColor = 0xFFCC003F;
		tag.Paid.textColor = 0xFFCC003F;
		tag.Web.textColor = 0xFFCC003F;
		tag.Confirm.textColor = 0xFFA6A6A6;
		
		// campn type 기본 스타일 설정.
		TnkAdCampaignTypeStyle cs = s.CampnType;
		
		cs.Install.textSize = 15;
		cs.Install.textColor = 0xFFCC003F;
		
		cs.Run.textSize = 15;
		cs.Run.textColor = 0xFFCC003F;
		
		cs.Action.textSize = 15;
		cs.Action.textColor = 0xFFCC003F;
		
		cs.Reservation.textSize = 15;
		cs.Reservation.textColor = 0xFFCC003F;
		
		cs.SNS.textSize = 15;
		cs.SNS.textColor = 0xFFCC003F;
		
		cs.Join.textSize = 15;
		cs.Join.textColor = 0xFFCC003F;
		
		cs.Video.textSize = 15;
		cs.Video.textColor = 0xFFCC003F;
		
		cs.Etc.textSize = 15;
		cs.Etc.textColor = 0xFFCC003F;
		
		// Tag 포인트 라벨 형식 설정.
		tag.pointLabelFormat = "{point}<br>{unit}";
		
		// 하단 confirm button 기본 스타일.
		TnkStyle ft = s.Footer.ConfirmButton;
		ft.background = R.drawable.com_tnk_ppi_ad_default_btn;
		ft.backgroundColor = 0xFFCC003F;
		ft.textColor = Color.WHITE;
	}
	
	/**
	 * parcel을 이용한 객체 생성자.
	 */
	public TnkAdWallFeedStyle(Parcel source) {
		// Children are read in the same order writeToParcel writes them: Header, Section,
		// FeedItem, IconItem, Detail, CloseButton.
		super(source);
		
		// 각 클래스 생성.
		Header = new TnkStyle(source);
		Header.parent = this;
		
		Section = new TnkStyle(source);
		Section.parent = this;
		
		FeedItem = new TnkAdItemStyle(source);
		FeedItem.parent = this;
		
		IconItem = new TnkAdItemStyle(source);
		IconItem.parent = this;
		
		Detail = new TnkAdDetailStyle(source);
		Detail.parent = this;
		
		CloseButton = new TnkStyle(source);
		CloseButton.parent = this;
		
		// 나머지 값들 설정.
		privacyExtraText = source.readString();
		privacyAgreeBtnColor = source.readInt();
		privacyAgreeBtnTextColor = source.readInt();
		
		listType = source.readInt();
		
		ppiTabSelectedColor = source.readInt();
		cpsTabSelectedColor = source.readInt();
		
		numColumnsPortrait = source.readInt();
		numColumnsLandscape = source.readInt();
		
		numColumnsPortraitTablet = source.readInt();
		numColumnsLandscapeTablet = source.readInt();
		
		// The array length must equal the two flags written in writeToParcel. A mismatched length
		// makes readBooleanArray fail.
		boolean[] flags = new boolean[2];
		source.readBooleanArray(flags);
		showCloseButton = flags[0];
		enableCurrencyFormat = flags[1];
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's fields come first in the stream, matching super(source) in the parcel
		// constructor.
		super.writeToParcel(dest, 0);
		
		Header.writeToParcel(dest, 0);
		Section.writeToParcel(dest, 0);
		FeedItem.writeToParcel(dest, 0);
		IconItem.writeToParcel(dest, 0);
		Detail.writeToParcel(dest, 0);
		CloseButton.writeToParcel(dest, 0);
		
		dest.writeString(privacyExtraText);
		dest.writeInt(privacyAgreeBtnColor);
		dest.writeInt(privacyAgreeBtnTextColor);
		
		dest.writeInt(listType);
		
		dest.writeInt(ppiTabSelectedColor);
		dest.writeInt(cpsTabSelectedColor);
		
		dest.writeInt(numColumnsPortrait);
		dest.writeInt(numColumnsLandscape);
		
		dest.writeInt(numColumnsPortraitTablet);
		dest.writeInt(numColumnsLandscapeTablet);
		
		// The flags are packed into one array. Add new flags to both this array and the read side,
		// at the same index.
		dest.writeBooleanArray(new boolean[] {
			showCloseButton,
			enableCurrencyFormat
		});
	}
	
	public static final Parcelable.Creator<TnkAdWallFeedStyle> CREATOR = new Parcelable.Creator<TnkAdWallFeedStyle>() {
		public TnkAdWallFeedStyle createFromParcel(Parcel in) {
			return new TnkAdWallFeedStyle(in);
		}
		
		public TnkAdWallFeedStyle[] newArray(int size) {
			return new TnkAdWallFeedStyle[size];
		}	
	};
	
}
