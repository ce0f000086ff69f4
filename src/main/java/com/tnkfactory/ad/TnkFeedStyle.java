package com.tnkfactory.ad;

import android.view.ViewGroup;

/**
 * 피드형 광고 리스트 관련 스타일을 설정하기 위한 클래스
 */
public class TnkFeedStyle {
	
	/**
	 * The constructor is protected so the class is used through its static members.
	 */
	protected TnkFeedStyle() {};
	
	/**
	 * 광고 리스트 스타일.
	 */
	public static TnkAdWallFeedStyle AdWall = new TnkAdWallFeedStyle();
	
	/**
	 * 부모 스타일
	 */
	public TnkFeedStyle parent = null;
	
	/**
	 * 컴포넌트 배경 리소스
	 */
	public int background = 0;
	
	/**
	 * 컴포넌트 배경 색상
	 */
	public int backgroundColor = 0;
	
	/**
	 * 컴포넌트 글자 색상.
	 */
	public int textColor = 0;
	
	/**
	 * 컴포넌트 글자 크기.
	 */
	public int textSize = 0;
	
	/**
	 * 컴포넌트 높이. 기본값은 ViewGroup.LayoutParams.WRAP_CONTENT 이다.
	 */
	public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	
	/**
	 * 기본 언어. 기본값은 영어("en")이다.
	 */
	public static String defaultLanguage = "en";
	
	/**
	 * PPI 광고 토스트 메시지 리소스 ID
	 */
	public static int resIdToastMessageCPI;
	
	/**
	 * CPE 광고 토스트 메시지 리소스 ID
	 */
	public static int resIdToastMessageCPE;
	
	/**
	 * 지원 언어 목록 문자열<br>
	 * 기본 값은 "en,ko,ja,in" 으로 설정되어있다.
	 */
	public static String availableLanguages = "en,ko,ja,in";
	
	/**
	 * 통화 형식 변환에 사용되는 객체.
	 */
	public static AdMessages.CurrencyFormatter FormatCurrency = null;
	
	/**
	 * 광고 리스트 스타일을 기본값으로 초기화 한다.
	 */
	public static void clear() {
		// This replaces the whole instance. Code still holding the old AdWall reference keeps the
		// old settings.
		AdWall = new TnkAdWallFeedStyle();
	}
}
