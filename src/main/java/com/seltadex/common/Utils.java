/*
 * Static helpers for an Android app: formatting durations and numbers, launching activities, other
 * apps and store or web pages, reading device, locale, telephony and network details, showing
 * dialogs, toasts and progress dialogs, and scaling, saving and recycling bitmaps. All preference
 * helpers read and write one preferences file named by RF. Strings are stored plain, through
 * SimpleCrypto with a seed key from RFEnvironment, or through DES, so a value must be read back
 * through the same family that wrote it. getDeviceUUID builds on these helpers and caches its
 * first result in that file. Several helpers cast the given Context to Activity, so they need an
 * Activity rather than an application or service context.
 */
package com.seltadex.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Name of the preferences file that every SharedPreferences helper below opens, including the
	 * cache used by getDeviceUUID.
	 */
	private static final String RF = "rf";

	public static final String ALLOWED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()";
	public static final String AMP = "&";
	public static final String EQUAL = "=";
	public static final String QUESTION = "?";
	public static final String SCREENSHOT_FILE_NAME = "screenshot.png";

	/**
	 * Pairs each web type with an integer. setInteger turns an integer back into a type and maps
	 * any unknown value to WEB_TYPE_WEB, so 0 or 3 both yield WEB_TYPE_WEB.
	 */
	public enum WEB_TYPE {
		WEB_TYPE_WEB(1), WEB_TYPE_EMBEDED_WEB(2);
		private int mask;

		private WEB_TYPE(int mask) {
			this.mask = mask;
		}

		public static WEB_TYPE setInteger(int mask) {
			switch (mask) {
			case 1:
				return WEB_TYPE_WEB;
			case 2:
				return WEB_TYPE_EMBEDED_WEB;
			}
			return WEB_TYPE_WEB;
		}

		public int getMask() {
			return mask;
		}
	};

	/**
	 * Chooses which fallback getDeviceID reads when the telephony id is null.
	 */
	public enum SecondDeviceId {
		MAC, AndroidId
	}

	/**
	 * 시간을 HH:MM::SS 형식으로 표시
	 * 
	 * @param lTime
	 * @return
	 */
	public static String convertHHMMSS(long lTime, String day, String hour,
			String min, String sec) {
		// lTime counts seconds. h first holds whole hours, then d takes whole days out of them and
		// h keeps the remainder. m and s come from the seconds left within the current hour.
		// Example: 90125 gives h=25, then d=1, h=1, m=2, s=5.
		long h = lTime / 3600;
		long d = h / 24;
		h = h - d * 24;
		long m = (lTime % 3600) / 60;
		long s = (lTime % 3600) % 60;
		String strtime = "";
		if (0 < d) {
			strtime += d + day;
		}
		// A smaller unit is shown once any larger unit is nonzero. So 90125 yields 1+day, 01+hour,
		// 02+min, 05+sec, while 125 yields only 02+min and 05+sec, and 0 yields an empty string.
		// Days are not zero-padded.
		if (0 < h || 0 < d || 0 < h) {
			strtime += String.format("%02d", h) + hour;
		}
		if (0 < m || 0 < d || 0 < h) {
			strtime += String.format("%02d", m) + min;
		}
		if (0 < s || 0 < d || 0 < h || 0 < m) {
			strtime += String.format("%02d", s) + sec;
		}
		return strtime;
	}

	/**
	 * Returns only the largest nonzero unit followed by time. For example, 3725 seconds gives "
	 * 1"+hour+time, because %2d pads with a space rather than a zero. When days, hours and minutes
	 * are all zero, now=true returns "now" whatever the seconds are; otherwise nonzero seconds get
	 * their unit and zero seconds fall through to the empty string.
	 */
	public static String convertHHMMSSOnlyOne(long lTime, String day,
			String hour, String min, String sec, String time, boolean now) {
		long h = lTime / 3600;
		long d = h / 24;
		h = h - d * 24;
		long m = (lTime % 3600) / 60;
		long s = (lTime % 3600) % 60;
		String strtime = "";
		if (0 < d) {
			return d + day + time;
		} else if (0 < h) {
			return String.format("%2d", h) + hour + time;
		} else if (0 < m) {
			return String.format("%2d", m) + min + time;
		} else {
			if (now) {
				return "now";
			} else {
				if (0 < s) {
					return String.format("%2d", s) + sec + time;
				}
			}
		}
		return strtime;
	};

	/**
	 * Extras come from message as consecutive key/value pairs. The loop runs length/2 times, so an
	 * odd trailing element is skipped: ("a","1","b") adds only a=1. SINGLE_TOP with CLEAR_TOP
	 * brings an existing instance of cls forward and removes the activities above it, instead of
	 * stacking a new copy.
	 */
	public static void startActivity(Context context, Class<?> cls,
			int new_anim, String... message) {
		Intent toIntent = new Intent(context, cls);
		for (int i = 0; i < message.length / 2; i++) {
			toIntent.putExtra(message[i * 2], message[i * 2 + 1]);
		}
		toIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		toIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(toIntent);

		// Each handled new_anim value passes 0,0 to suppress the transition, which requires
		// context to be an Activity. Any other value skips the cast and keeps the default
		// animation.
		switch (new_anim) {
		case 0:
			((Activity) context).overridePendingTransition(0, 0);
			break;
		case 1:
			((Activity) context).overridePendingTransition(0, 0);
			break;
		case 2:
			((Activity) context).overridePendingTransition(0, 0);
			break;
		}
	}

	/**
	 * 해당패키지명의 어플리케이션을 실행.
	 * 
	 * @param context
	 * @param packageName
	 * @return true : 앱이 존재해서 실행, false:앱이 존재하지 않음.
	 */
	public static boolean startApp(Context context, String packageName) {
		// The check comes first, so a launch is tried only for packages that expose a launcher
		// activity, which is what getLaunchIntentForPackage resolves.
		if (existPackageName(context, packageName)) {
			Intent launchIntent = context.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			context.startActivity(launchIntent);
			return true;
		}
		return false;
	}

	/**
	 * 어플리케이션을 실행. NEW TASK 설정
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean startAppNewTask(Context context, String packageName) {
		if (existPackageName(context, packageName)) {
			Intent launchIntent = context.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			// NEW_TASK lets the launch work from a non-Activity context and gives the app its own
			// task. CLEAR_TOP removes activities above the launched one when it is already in that
			// task.
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(launchIntent);
			return true;
		}
		return false;
	}

	/**
	 * 마켓을 실행. NEW TASK 설정
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean linkAndroidMarketNewTask(Context context,
			String packageName, boolean lockcheck) {

		Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		marketLaunch.setData(Uri.parse("market://details?id=" + packageName));

		// Availability is checked before launching because startActivity throws
		// ActivityNotFoundException when nothing handles the URI.
		boolean existmarket = isAvailableIntentActivity(context, marketLaunch);

		// With lockcheck true the method only probes: nothing is launched, yet the return still
		// reports whether a handler exists.
		if (existmarket && !lockcheck) {
			marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			marketLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(marketLaunch);
		}

		return existmarket;
	}

	/**
	 * 마켓을 실행. NEW TASK 설정
	 * 
	 * @param context
	 * @param url
	 * @return
	 */
	public static boolean linkAndroidMarketNewTask(Context context, String url) {

		Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		// Same flow as the package-name overload, but url is used as given, so any URI that
		// resolves to an activity works.
		marketLaunch.setData(Uri.parse(url));

		boolean existmarket = isAvailableIntentActivity(context, marketLaunch);

		if (existmarket) {
			marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			marketLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(marketLaunch);
		}

		return existmarket;
	}

	/**
	 * MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the set an implicit
	 * startActivity can reach. A null or empty list gives false.
	 */
	private static boolean isAvailableIntentActivity(Context context,
			Intent marketLaunch) {

		List<ResolveInfo> list = context
				.getPackageManager()
				.queryIntentActivities(
						marketLaunch,
						PackageManager.MATCH_DEFAULT_ONLY);

		if (list == null)
			return false;

		return (list.size() > 0) ? true : false;
	}

	/**
	 * Returns the locale's country code.
	 */
	public static String getCountry(Context context) {
		// Reads the locale of the app's current resource configuration. The country code is empty
		// when that locale has none.
		Locale systemLocale = context.getResources().getConfiguration().locale;
		// 코드로 반환
		String strDefaultCountryCode = systemLocale.getCountry();

		return strDefaultCountryCode;
	}

	public static String getLanguage(Context context) {
		Locale systemLocale = context.getResources().getConfiguration().locale;
		// 언어출력
		String strDefaultLanguage = systemLocale.getLanguage();

		return strDefaultLanguage;
	}

	/**
	 * 기기의 OS 버전을 String 형태로 반환한다.
	 * 
	 * @return
	 */
	public static String getDeviceOS() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 기기의 모델명을 String 형태로 반환한다.
	 * 
	 * @return
	 */
	public static String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 설치된 시간 계속 같은 값을 가진다 다시 설치 할 경우 변경 됨
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getDeviceUUID(Context ctx) {
		// When the plain preference key of the same name is non-empty, that value is returned. So
		// only the first call computes an id, and later calls repeat it until the preferences file
		// is cleared.
		String old_str = getSharedPreferencesStringValueNoCrypt(ctx,
				Context.MODE_PRIVATE, "getDeviceUUID");
		if (!old_str.equals("")) {
			return old_str;
		}
		UUID deviceUuid = null;
		try {
			RFEnvironment.getInstance();
			String deviceId = RFEnvironment.GoogleADID;
			if (deviceId != null) {
				// A non-null id other than the fixed literal goes through nameUUIDFromBytes over
				// its UTF-8 bytes, which yields the same UUID for the same id. The literal gets a
				// random UUID. AndroidID is consulted only when GoogleADID is null, and a random
				// UUID is used when both are null.
				if (!"9774d56d682e549c".equals(deviceId)) {
					deviceUuid = UUID.nameUUIDFromBytes(deviceId
							.getBytes("utf8"));
				} else {
					deviceUuid = UUID.randomUUID();
				}
			} else {
				RFEnvironment.getInstance();
				deviceId = RFEnvironment.AndroidID;
				if (deviceId != null) {
					if (!"9774d56d682e549c".equals(deviceId)) {
						deviceUuid = UUID.nameUUIDFromBytes(deviceId
								.getBytes("utf8"));
					} else {
						deviceUuid = UUID.randomUUID();
					}
				} else {
					deviceUuid = UUID.randomUUID();
				}
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Stored unencrypted, so the next call's lookup above finds it.
		old_str = deviceUuid.toString();
		setSharedPreferencesStringValueNoCrypt(ctx, Context.MODE_PRIVATE,
				"getDeviceUUID", old_str);
		return old_str;
	}

	/**
	 * 기기의 IMEI 정보를 반환한다. NULL이 아닌 라면 IMEI를 반환한다.
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceID(Context context, SecondDeviceId deviceId)
			throws Exception {
		// The telephony device id comes first, and deviceId is consulted only when it is null.
		// AndroidId reads Settings.Secure.ANDROID_ID; MAC reads the Wi-Fi MAC upper-cased in the
		// default locale. A null result becomes an empty string, while failures propagate through
		// the throws clause.
		String strDeviceID = "";
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		strDeviceID = telManager.getDeviceId();

		if (strDeviceID == null) {
			switch (deviceId) {
			case AndroidId:
				strDeviceID = Settings.Secure.getString(
						context.getContentResolver(), Settings.Secure.ANDROID_ID);
				break;
			case MAC:
				WifiManager wifiMan = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				if (wifiMan != null) {
					WifiInfo wifiInf = wifiMan.getConnectionInfo();
					if (wifiInf != null) {
						strDeviceID = wifiInf.getMacAddress();
						if (strDeviceID != null) {
							strDeviceID = strDeviceID.toUpperCase(Locale
									.getDefault());
						}
					}
				}
				break;
			}
		}
		return strDeviceID == null ? "" : strDeviceID;
	}

	/**
	 * Wifi Mac address
	 * 
	 * @param context
	 * @return
	 */
	public static String getMac(Context context) {
		// Same Wi-Fi lookup as the MAC branch of getDeviceID. A missing manager, connection info
		// or address gives an empty string.
		String strWifiId = "";
		WifiManager wifiMan = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiMan != null) {
			WifiInfo wifiInf = wifiMan.getConnectionInfo();
			if (wifiInf != null) {
				strWifiId = wifiInf.getMacAddress();
				if (strWifiId != null) {
					strWifiId = strWifiId.toUpperCase(Locale.getDefault());
				}
			}
		}
		return strWifiId == null ? "" : strWifiId;
	}

	/**
	 * 기기의 ANDROID id 정보를 반환한다.
	 * 
	 * @param context
	 * @return
	 */
	public static String getAndroidId(Context context) {
		String strDeviceID = "";
		strDeviceID = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return strDeviceID == null ? "" : strDeviceID;
	}

	/**
	 * 패키지명을 이용해서 앱이 존재하는 여부를 검색.
	 * 
	 * @param context
	 * @param packageName
	 * @return true : 존재, false: 불존재.
	 */
	public static boolean existPackageName(Context context,
			String packageName) {
		// Only packages with a CATEGORY_LAUNCHER activity are found, so an installed package
		// without a launcher entry returns false here, unlike existPackageNameEx. The scan stops
		// at the first match.
		boolean exist = false;
		final PackageManager pm = context.getPackageManager();

		// get a list of launcher apps.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
		final int size = apps.size();
		for (int i = 0; i < size; i++) {
			ResolveInfo currInfo = apps.get(i);
			if (currInfo.activityInfo.applicationInfo.packageName
					.equals(packageName)) {
				exist = true;
				break;
			}
		}
		return exist;
	}

	/**
	 * 패키지명을 이용해서 앱이 존재하는 여부를 검색. 시스템 목록을 검색
	 * 
	 * @param context
	 * @param packageName
	 * @return true : 존재, false: 불존재.
	 */
	public static boolean existPackageNameEx(Context context,
			String packageName) {
		boolean exist = false;
		final PackageManager packageManager = context.getPackageManager();
		// GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept, so true can
		// come back for an app that is not currently installed.
		final List<ApplicationInfo> apps = packageManager
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (ApplicationInfo app : apps) {
			if (app.packageName.equals(packageName)) {
				exist = true;
				break;
			}
		}
		return exist;
	}

	/**
	 * An empty string becomes "0", and a string of three characters or fewer is returned untouched
	 * whether numeric or not. So "abc" stays "abc", but "abcd" fails parsing and becomes "0". A
	 * null argument throws.
	 */
	public static String toCommifyString(String mStr) {
		if (mStr.equals("")) {
			return "0";
		} else if (mStr.length() <= 3) {
			return mStr;
		}

		String strFormat = "0";
		try {
			// Existing separators are stripped first, so already formatted input round-trips:
			// "12,345" parses as 12345 and formats back to "12,345".
			mStr = mStr.replace(",", "");
			double mNum = Double.parseDouble(mStr);

			// The pattern keeps no fraction digits, and DecimalFormat rounds half-even: "1234.5"
			// gives "1,234", "12345.6" gives "12,346" and "1234567" gives "1,234,567".
			DecimalFormat df = new DecimalFormat("#,###");
			strFormat = df.format(mNum).toString();
		} catch (Exception e) {
			strFormat = "0";
		}
		return strFormat;
	}

	/**
	 * Show the Soft Keyboard
	 * 
	 * @param ctx
	 * @param v
	 */
	public static void showIME(Context ctx, EditText v) {
		InputMethodManager inputMethodManager = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Hide the Soft Keyboard
	 * 
	 * @param ctx
	 * @param v
	 */
	public static void hideIME(Context ctx, EditText v) {
		InputMethodManager inputMethodManager = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so v must be attached to a window for the hide to reach
		// the keyboard.
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Copies the raw resource into memory one byte at a time and decodes it with the platform
	 * default charset. On IOException the content read so far is returned.
	 */
	public static String readTxt(Context context, int resource_id) {
		ByteArrayOutputStream baos = null;
		InputStream inputStream = context.getResources().openRawResource(
				resource_id);
		baos = new java.io.ByteArrayOutputStream();
		try {
			int content;
			while ((content = inputStream.read()) != -1) {
				baos.write(content);
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toString();
	}

	/**
	 * 데이터를 암호화 없이 읽어온다.
	 * 
	 * @param ctx
	 * @param mode
	 * @param strKey
	 * @return
	 */
	public static String getSharedPreferencesStringValueNoCrypt(Context ctx,
			int mode, String strKey) {
		// A missing key reads as an empty string. The mode argument is passed through to the
		// shared file RF.
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		try {
			return mPref.getString(strKey, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 데이터를 암호화 없이 저장한다.
	 * 
	 * @param ctx
	 * @param mode
	 * @param strKey
	 */
	public static boolean setSharedPreferencesStringValueNoCrypt(Context ctx,
			int mode, String strKey, String v1) {
		// commit writes synchronously and returns true when the change reached storage.
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		SharedPreferences.Editor mEditor = mPref.edit();
		try {
			mEditor.putString(strKey, v1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mEditor.commit();
	}

	/**
	 * 데이터를 암호화해서 읽어온다.
	 * 
	 * @param ctx
	 * @param mode
	 * @param strKey
	 * @return
	 */
	public static String getSharedPreferencesStringValue(Context ctx, int mode,
			String strKey) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		try {
			// A missing key passes an empty string to SimpleCrypto.decrypt. Any exception from the
			// seed key lookup or from decryption ends in an empty string.
			return SimpleCrypto.decrypt(RFEnvironment.getInstance()
					.getSeedKey(ctx), mPref.getString(strKey, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 데이터를 암호화해서 읽어온다. 기본값
	 * 
	 * @param ctx
	 * @param mode
	 * @param strKey
	 * @return
	 */
	public static String getSharedPreferencesStringValue(Context ctx, int mode,
			String strKey, String strDefaultValue) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		try {
			// When the key is absent, strDefaultValue itself is passed to decrypt. The raw default
			// comes back only when something in the chain throws.
			return SimpleCrypto.decrypt(RFEnvironment.getInstance()
					.getSeedKey(ctx),
					mPref.getString(strKey, strDefaultValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strDefaultValue;
	}

	/**
	 * 데이터를 암호화해서 저장한다.
	 * 
	 * @param ctx
	 * @param mode
	 * @param strKey
	 */
	public static boolean setSharedPreferencesStringValue(Context ctx,
			int mode, String strKey, String v1) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		SharedPreferences.Editor mEditor = mPref.edit();
		try {
			// An exception from encrypt skips the put. commit then runs with no pending change,
			// and its result is still returned.
			mEditor.putString(
					strKey,
					SimpleCrypto.encrypt(RFEnvironment.getInstance()
							.getSeedKey(ctx), v1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mEditor.commit();
	}

	/**
	 * 데이터를 암호화해서 읽어온다.(기존데이터(DES Type)를 변환 할 수 없어서 새로 만듬)
	 * 
	 * @param ctx
	 * @param mode
	 * @param strKey
	 * @return
	 */
	public static String getSharedPreferencesStringValueByDes(Context ctx,
			int mode, String strKey) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		try {
			// Pairs only with setSharedPreferencesStringValueByDes, because this family goes
			// through DES while the other encrypted pair goes through SimpleCrypto.
			return DES.decrypt(ctx, mPref.getString(strKey, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 데이터를 암호화해서 저장한다.(기존데이터(DES Type)를 변환 할 수 없어서 새로 만듬)
	 * 
	 * @param ctx
	 * @param mode
	 * @param strKey
	 */
	public static boolean setSharedPreferencesStringValueByDes(Context ctx,
			int mode, String strKey, String v1) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		SharedPreferences.Editor mEditor = mPref.edit();
		try {
			mEditor.putString(strKey, DES.encrypt(ctx, v1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mEditor.commit();
	}

	/**
	 * The typed getters return the default for an absent key. A key stored with a different type
	 * makes SharedPreferences throw ClassCastException.
	 */
	public static float getSharedPreferencesFloatValue(Context ctx, int mode,
			String strKey, float defalutReturn) {

		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		return mPref.getFloat(strKey, defalutReturn);
	}

	public static boolean setSharedPreferencesFloatValue(Context ctx, int mode,
			String strKey, float v1) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putFloat(strKey, v1);
		return mEditor.commit();
	}

	public static int getSharedPreferencesIntValue(Context ctx, int mode,
			String strKey, int defalutReturn) {

		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		return mPref.getInt(strKey, defalutReturn);
	}

	public static boolean setSharedPreferencesIntValue(Context ctx, int mode,
			String strKey, int v1) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putInt(strKey, v1);
		return mEditor.commit();
	}

	public static Long getSharedPreferencesLongValue(Context ctx, int mode,
			String strKey, Long defalutReturn) {

		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		// defalutReturn is unboxed for getLong, so a null default throws NullPointerException. The
		// same holds for v1 in the setter below.
		return mPref.getLong(strKey, defalutReturn);
	}

	public static boolean setSharedPreferencesLongValue(Context ctx, int mode,
			String strKey, Long v1) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putLong(strKey, v1);
		return mEditor.commit();
	}

	public static boolean getSharedPreferencesBooleanValue(Context ctx,
			int mode, String strKey, boolean defalutReturn) {

		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		return mPref.getBoolean(strKey, defalutReturn);
	}

	public static boolean setSharedPreferencesBooleanValue(Context ctx,
			int mode, String strKey, boolean v1) {
		SharedPreferences mPref = ctx.getSharedPreferences(RF, mode);
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putBoolean(strKey, v1);
		return mEditor.commit();
	}

	/**
	 * URL 문자열 이상없는지 체크
	 * 
	 * @param strUrl
	 * @return
	 */
	public static boolean checkURL(String strUrl) {
		if (!(strUrl.equals("")) && !(strUrl.equals("http://"))) {
			return true;
		}
		return false;
	}

	/**
	 * Looks only at the active network, which must be connected and of Wi-Fi, mobile or WiMAX
	 * type. An active Ethernet or Bluetooth link therefore gives false. Exceptions such as a
	 * missing network-state permission are swallowed and give false.
	 */
	public static boolean checkNetworkAvailable(Context context) {
		ConnectivityManager cms = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo info = cms.getActiveNetworkInfo();
			if (info != null) {
				if (info.isConnected()) {
					if (info.getType() == ConnectivityManager.TYPE_WIFI
							|| info.getType() == ConnectivityManager.TYPE_MOBILE
							|| info.getType() == ConnectivityManager.TYPE_WIMAX) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Queries each of the three types directly instead of the active network, so a connected type
	 * that is not the default route still counts. Exceptions are not caught here.
	 */
	public static boolean checkNetworkAvailableEx(Context context) {
		ConnectivityManager cms = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mMobile = cms.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo mWiFi = cms.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mWiMax = cms.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

		boolean mResult = false;
		// Wi-Fi and WiMAX may be absent on a device, so their infos are null-checked. Mobile is
		// also allowed to be null.
		boolean mWiFiConnected = mWiFi != null && mWiFi.isConnected();
		boolean mWiMaxConnected = mWiMax != null && mWiMax.isConnected();

		if (mMobile != null) {
			// Both branches reduce to one rule: true when any of mobile, Wi-Fi or WiMAX reports
			// connected.
			if (mMobile.isConnected() || mWiFiConnected || mWiMaxConnected) {
				mResult = true;
			}
		} else {
			if (mWiFiConnected || mWiMaxConnected) {
				mResult = true;
			}
		}
		return mResult;
	}

	/**
	 * 웹을 연결해서 가지고 온다.
	 * 
	 * @param context
	 * @param url
	 */
	public static void startWeb(Context context, String url) {
		// Always casts to Activity to suppress the transition. With no handler for the URI,
		// startActivity throws ActivityNotFoundException before that point.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);

		((Activity) context).overridePendingTransition(0, 0);
	}

	/**
	 * With anim true the default transition stays and no Activity cast happens.
	 */
	public static void startWeb(Context context, String url, boolean anim) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
		if (!anim) {
			((Activity) context).overridePendingTransition(0, 0);
		}
	}

	/**
	 * Scales to a width of scale pixels while keeping the aspect ratio, because both factors
	 * reduce to scale/width. A 200x100 bitmap with scale 100 gets 0.5 and 0.5 and becomes 100x50.
	 * The filter flag smooths the result.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int scale) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = (float) scale / (float) width;
		float scaleHeight = ((float) scale / ((float) width / (float) height))
				/ height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, true);
		// The source bitmap is recycled, unless it is itself the result, so callers must not use
		// bm after this call.
		if (resizedBitmap != bm) bm.recycle();
		return resizedBitmap;
	}

	public static void log(Object... ags) {
	}

	/**
	 * 실행중인 엑티비티를 체크해서 가지고 온다.
	 * 
	 * @param context
	 * @param cls
	 * @return
	 */
	public static boolean isRunningActivity(Context context, Class<?> cls) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Compares only the top activity of up to seven running tasks, so cls counts only when it
		// is on top of its task. On newer platform versions the list covers only the caller's own
		// tasks.
		List<ActivityManager.RunningTaskInfo> mTaskList = mActivityManager.getRunningTasks(7);
		RFLog.writeLog("######" + cls.getName());
		boolean bExist = false;
		// There is no break, so every listed task is logged even after a match.
		for (ActivityManager.RunningTaskInfo rti : mTaskList) {
			RFLog.writeLog("######App " + rti.topActivity.getClassName());
			if (rti.topActivity.getClassName().equals(cls.getName())) {
				bExist = true;
			}
		}
		return bExist;
	}

	/**
	 * String empty Check
	 * 
	 * @param strValue
	 * @return
	 */

	public static boolean isEmptyString(String strValue) {
		// A null argument throws NullPointerException, and a whitespace-only string is not treated
		// as empty.
		if (strValue.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * notification icon cancle
	 * 
	 * @param context
	 */
	public static void cancelNotificationIcon(Context context) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels every notification this app has posted.
		nm.cancelAll();
	}

	// Build the regex for the different parts
	/**
	 * \\+, \\., \\_, \\%, \\-만 가능한 특수문자
	 */
	static private final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

	/**
	 * Validate an Email
	 * 
	 * @param email
	 * @return
	 */
	public static boolean checkEmail(String email) {
		// Match the regex
		Matcher matcher = EMAIL_ADDRESS_PATTERN.matcher(email);

		// Return if the regex matches the email or not
		return matcher.matches();
	}

	/**
	 * 친근한 Dialog Box
	 * 
	 * @param context
	 */
	public static void DialogView(Context context, String title,
			String strMessage) {
		// Shows the dialog on the calling thread, so call it on the UI thread. An empty message or
		// a finishing Activity shows nothing, and an empty title leaves the dialog untitled. The
		// single button has a null listener and only dismisses.
		Activity mActivity = (Activity) context;
		if (!mActivity.isFinishing() && !strMessage.equals("")) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			if (!title.equals("")) {
				alertDialog.setTitle(title);
			}
			alertDialog.setMessage(strMessage);
			alertDialog.setPositiveButton("확인", null);
			alertDialog.show();
		}
	}
	/**
	 * 친근한 Dialog Box
	 * 
	 * @param context
	 */
	public static void DialogView(Context context, String title, String strMessage, boolean bCancelable) {

		// The values are copied into finals for the anonymous Runnable, which runs on the UI
		// thread, so any thread may call this. The finishing check runs before posting; the
		// empty-message check runs inside the Runnable.
		final Context mContext = context;
		final String mTitle = title;
		final String mMessage = strMessage;
		final boolean mCancelable = bCancelable;
		
		Activity mActivity = (Activity) context;
		if (!mActivity.isFinishing()) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!mMessage.equals("")) {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
						
						if (!mTitle.equals("")) {
							alertDialog.setTitle(mTitle);
						}
						
						// With bCancelable false, neither the back key nor an outside touch
						// dismisses the dialog, leaving the button as the only way out.
						alertDialog.setCancelable(mCancelable);
						alertDialog.setMessage(mMessage);
						alertDialog.setPositiveButton("확인", null);
						alertDialog.show();
					}
				}
			});
		}
	}

	/**
	 * 친근한 Dialog Box
	 * 
	 * @param context
	 */
	public static void DialogView(Context context, int icon, String title,
			String strMessage) {
		// Same checks as the first overload, plus a title icon taken from a drawable resource id.
		Activity mActivity = (Activity) context;
		if (!mActivity.isFinishing() && !strMessage.equals("")) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			if (!title.equals("")) {
				alertDialog.setTitle(title);
			}
			alertDialog.setIcon(icon);
			alertDialog.setMessage(strMessage);
			alertDialog.setPositiveButton("확인", null);
			alertDialog.show();
		}
	}

	/**
	 * 친근한 Dialog Box Thread 적용
	 * 
	 * @param context
	 */

	public static void DialogThreadView(Context context, String strMessage) {
		// Posted to the UI thread like the cancelable overload, but with no title and the
		// builder's default cancel behaviour.
		final String mMessage = strMessage;
		final Context mContext = context;
		Activity mActivity = (Activity) context;
		if (!mActivity.isFinishing()) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!mMessage.equals("")) {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(
								mContext);
						alertDialog.setMessage(mMessage);
						alertDialog.setPositiveButton("확인", null);
						alertDialog.show();
					}
				}
			});
		}
	}

	/**
	 * App Version Info
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getVersion(Context mContext) {
		// Returns versionName with every dot removed, so 1.2.10 becomes 1210. An unknown package
		// leaves the empty string.
		String mVersion = "";
		try {
			PackageInfo mPkgInfo = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0);
			mVersion = mPkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return mVersion.replace(".", "");
	}

	/**
	 * App Version Info
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getVersionOri(Context mContext) {
		String mVersion = "";
		try {
			PackageInfo mPkgInfo = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0);
			mVersion = mPkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return mVersion;
	}

	/**
	 * Toast 메시지
	 * 
	 * @param context
	 * @param msg
	 * @param duration
	 */
	public static void showToast(Context context, final String msg,
			final int duration) {

		// context must be an Activity. The centred toast is posted to its UI thread, so this may
		// be called from a worker thread.
		Activity mAct = ((Activity) context);
		final Context mContext = context;
		mAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast myToast = Toast.makeText(mContext, msg, duration);
				myToast.setGravity(Gravity.CENTER, 0, 0);
				myToast.show();
			}

		});

	}

	/**
	 * Debugging 설정시 true
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isDebugable(Context context) {
		// Tests the FLAG_DEBUGGABLE bit, which reflects the manifest's debuggable setting.
		return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	/**
	 * Builds the dialog without showing it, so the caller must call show. It is not cancelable,
	 * and both buttons simply cancel it.
	 */
	public static Dialog createDialog(Context context, int ImageMessage,
			String title, String contents, String ok, String cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title);
		builder.setMessage(contents)
				.setCancelable(false)
				.setPositiveButton(ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						})
				.setNegativeButton(cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		return builder.create();
	}

	/**
	 * byte 배열을 Hex 문자열로 변환
	 * 
	 * @param buf
	 * @return
	 */
	private static String convertToHex(byte[] buf) {
		// Writes two lowercase hex digits per byte, high nibble first, so the 20 bytes of a SHA-1
		// digest give 40 characters.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			// The byte is sign-extended before the unsigned shift, so the mask keeps only bits 4
			// to 7. For example, -81 becomes 0xFFFFFFAF, shifts to 0x0FFFFFFA and masks to 0xA.
			int first = (buf[i] >>> 4) & 0x0f;
			int second;
			int count = 0;
			// The body runs exactly twice per byte, with count 0 and then 1. The first pass emits
			// the high nibble and loads the low nibble for the second pass.
			do {
				// Values 0 to 9 map up from character 0x30. Values 10 to 15 map through first - 10
				// + 0x61, so 0xA gives 'a' and 0xF gives 'f'.
				if (first >= 0 && first <= 9) {
					sb.append((char) (first + 0x30));
				} else {
					sb.append((char) (first - 10 + 0x61));
				}

				second = (buf[i] & 0x0f);
				first = second;
			} while (count++ < 1);
		}
		return sb.toString();
	}

	/**
	 * SHA-1 해시
	 * 
	 * @param text
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public static String convertSha1(String text)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {

		MessageDigest sh = null;
		byte[] byteData = null;
		try {
			sh = MessageDigest.getInstance("SHA-1");
			sh.reset();
			// The text is hashed as UTF-8 bytes, so non-ASCII input gives the same digest on every
			// device.
			byteData = sh.digest(text.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return convertToHex(byteData);
	}

	// scale to Drawable with area
	public static Drawable scaleDrawable(Drawable image, int targetWidth,
			int targetHeight) {
		float scaleBitmap;
		int bitmapWidth = image.getIntrinsicWidth();
		int bitmapHeight = image.getIntrinsicHeight();

		// check the over width and height
		int overWidth = Math.abs(bitmapWidth - targetWidth) - Math.abs(bitmapHeight - targetHeight);

		// overWidth is positive when the width is further from its target than the height is. That
		// side's ratio becomes the single factor for both sides. Example: 200x100 into 100x100
		// gives differences 100 and 0, a factor of 0.5 and bounds of 100x50.
		if (overWidth > 0) {
			scaleBitmap = (float) targetWidth / (float) bitmapWidth;
		} else {
			scaleBitmap = (float) targetHeight / (float) bitmapHeight;
		}

		bitmapWidth = (int) (bitmapWidth * scaleBitmap);
		bitmapHeight = (int) (bitmapHeight * scaleBitmap);

		// Only the bounds change. The same Drawable instance is mutated and returned, so every
		// holder of it sees the new size.
		image.setBounds(new Rect(0, 0, bitmapWidth, bitmapHeight));

		return image;
	}

	/**
	 * A name is returned only when exactly one account of this type exists, and only as
	 * CryptUtils.md5 of it. Zero or several accounts give an empty string.
	 */
	public static String getAccount(Context ctx) {
		Account[] accounts = AccountManager.get(ctx).getAccountsByType(
				"com.google");
		String strEmail = "";
		if (1 == accounts.length) {
			strEmail = accounts[0].name;
		}
		if (!strEmail.equals("")) {
			strEmail = CryptUtils.md5(strEmail);
		}
		return strEmail;
	}

	/**
	 * USIM 존재 여부 체크
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean isUsimCheck(Context ctx) {
		// Returns true exactly when telephony exists and reports a non-null device id. No SIM
		// state is queried.
		TelephonyManager telephony = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (telephony != null) {
			if (null != telephony.getDeviceId()) {

				return true;
			} else {

				return false;
			}
		}
		return false;
	}

	/**
	 * parseDouble trims surrounding whitespace and accepts forms such as "1e3", "NaN" and
	 * "Infinity", so these all return true. A null argument throws NullPointerException, since
	 * only NumberFormatException is caught.
	 */
	public static boolean isStringDouble(String str) {
		try {
			Double.parseDouble(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 숫자만 가져올 수 있음
	 * 
	 * @param str
	 * @return
	 */
	public static String onlyNum(String str) {
		// Keeps every character for which Character.isDigit is true, including non-ASCII digits.
		// "010-1234-5678" gives "01012345678", and null gives an empty string.
		if (str == null) {
			return "";

		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {
				sb.append(str.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * Renders the view through its drawing cache and writes a PNG at the external storage root,
	 * replacing any earlier file of that name. The method returns false only on IOException.
	 */
	public static boolean screenshot(View view) {
		boolean bResult = true;
		view.setDrawingCacheEnabled(true);
		Bitmap bm = view.getDrawingCache();

		FileOutputStream fos;
		try {
			File f = new File(Environment.getExternalStorageDirectory(), Utils.SCREENSHOT_FILE_NAME);
			// When the file already exists, createNewFile returns false and that result is
			// ignored. FileOutputStream then truncates the file.
			f.createNewFile();
			fos = new FileOutputStream(f);
			// PNG is lossless, so the quality argument has no effect.
			bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (IOException e) {
			bResult = false;
			e.printStackTrace();
		}

		view.setDrawingCacheEnabled(false);

		return bResult;
	}

	/**
	 * Bitmap OutOfMemory 를 발생시키지 않기위해 Half size
	 * 
	 * @return
	 */
	public static BitmapFactory.Options bitmapOptionMemoryHalfSize() {
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// A heap of 32 MB or less decodes at inSampleSize 2, which means half the width and half
		// the height, a quarter of the pixels. Larger heaps decode at full size.
		bitmapOptions.inSampleSize = (maxHeapSize() <= 32) ? 2 : 1;
		bitmapOptions.inPurgeable = true;
		bitmapOptions.inDither = true;
		return bitmapOptions;
	}

	public static long maxHeapSize() {
		// Whole megabytes, truncated: 50331648 bytes gives 48.
		long v = Runtime.getRuntime().maxMemory() / 1048576L;
		RFLog.writeLog("@@MaxMemory : " + v);
		return v;
	}

	public static void progressDialogShow(final Context context,
			final ProgressDialog pd) {
		// A null context or dialog is ignored. Otherwise context must be an Activity, and show is
		// posted to its UI thread only when the dialog is hidden and the Activity is not
		// finishing.
		if (context == null) {
			return;
		}
		if (pd == null) {
			return;
		}
		Activity ac = (Activity) context;
		if (!pd.isShowing() && !ac.isFinishing()) {
			ac.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					pd.show();
				}

			});

		}
	}

	public static void progressDialogHide(final Context context,
			final ProgressDialog pd) {
		if (context == null) {
			return;
		}
		if (pd == null) {
			return;
		}
		Activity ac = (Activity) context;
		// Mirror of progressDialogShow: dismiss is posted only while the dialog is showing and the
		// Activity is not finishing.
		if (pd.isShowing() && !ac.isFinishing()) {
			ac.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					pd.dismiss();
				}

			});
		}
	}

	/**
	 * 객체의 이미지 Null 처리
	 * 
	 * @param view
	 */

	public static void bitmapRecycle(ImageView view) {
		// Detaches the drawable's callback, recycles the bitmap when the drawable is a
		// BitmapDrawable, then clears the view's image so it no longer references the drawable.
		if (view != null) {
			Drawable d = view.getDrawable();
			if (d != null) {
				d.setCallback(null);
			}
			if (d instanceof BitmapDrawable) {
				BitmapDrawable bd = (BitmapDrawable) d;
				// Recycling frees the pixels for every holder of this bitmap, so it must not be
				// drawn anywhere afterwards.
				bd.getBitmap().recycle();
			}
			view.setImageBitmap(null);
			view.setImageDrawable(null);
		}
	}

	/**
	 * Same steps as the ImageView overload without touching any view, so the caller must stop
	 * drawing this drawable.
	 */
	public static void bitmapRecycle(Drawable drawable) {
		if (drawable != null) {
			drawable.setCallback(null);
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bd = (BitmapDrawable) drawable;
				bd.getBitmap().recycle();
			}
		}
	}

	public static void bitmapRecycle(BitmapDrawable bd) {
		if (bd != null) {
			bd.getBitmap().recycle();
		}
	}

	public static void bitmapRecycle(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}

	}

	/**
	 * Telecom 사업자 정보
	 * 
	 * @param context
	 * @return
	 */
	public static String getTelecomName(Context context) throws Exception {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String strReturn = "";
		if (telephonyManager != null) {
			// Returns the network operator name, or an empty string when telephony is absent or
			// the name is null or empty.
			if (telephonyManager.getNetworkOperatorName() != null
					&& !telephonyManager.getNetworkOperatorName().equals("")) {
				strReturn = telephonyManager.getNetworkOperatorName();
			} else {
				strReturn = "";
			}
		} else {
			strReturn = "";
		}
		return strReturn;
	}

	/**
	 * 다음 폰트 지정
	 * 
	 * @param context
	 */
	public static Typeface textTypefaceDaum(Context context) {
		// Loads a font from the fonts folder of the app's assets. Typeface.DEFAULT is used only if
		// createFromAsset returns null.
		Typeface daumFace = Typeface.createFromAsset(context.getAssets(),
				"fonts" + "/daum_semibold.ttf");
		if (daumFace != null) {
			return daumFace;
		}
		return Typeface.DEFAULT;
	}

	public static boolean checkSdCard() {
		// Only MEDIA_MOUNTED counts. Read-only, removed or shared storage reports false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static StateListDrawable imageChange(Drawable normalImg,
			Drawable pushImg) {
		// pushImg is drawn while pressed and normalImg in any other state. A negated attribute
		// matches when that state is absent.
		StateListDrawable drawable = new StateListDrawable();

		drawable.addState(new int[] { android.R.attr.state_pressed }, pushImg);
		drawable.addState(
				new int[] { -android.R.attr.state_pressed }, normalImg);
		return drawable;
	}

	/**
	 * API 11 이상에서 뷰를 소프트웨어 레이어로 설정 (하드웨어 가속 해제)
	 * 
	 * @param view
	 */

	@SuppressLint("NewApi")
	public static void hardwareAcceleratedFalse(View view) {
		// setLayerType exists only from API 11, so older versions skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * Matches process names exactly and stops at the first match. On newer platform versions the
	 * list may hold only the caller's own processes.
	 */
	public static boolean isRunningProcess(Context context, String process) {
		boolean isRunningProcess = false;
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo proecssInfo : mActivityManager
				.getRunningAppProcesses()) {
			if (proecssInfo.processName.equals(process)) {
				isRunningProcess = true;
				break;
			}
		}
		return isRunningProcess;
	}
	
	/**
	 * Returns true at the first U+0020 space. Tabs and other whitespace are not detected, and an
	 * empty string gives false.
	 */
	public static boolean spaceChec(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == ' ') {
				return true;
			}
		}
		return false;
	}
}
