/*
 * Checks Utils, whose code is not in this file, through Robolectric: formatting and validation
 * helpers, stored preferences in three encodings, the cached device UUID, launching activities,
 * apps, the market and the web, dialogs and toasts, device and network facts, and bitmap helpers.
 * Each test uses a fresh activity, and the Android shadows supply the installed apps, accounts,
 * telephony and connectivity. RFEnvironment's ids are static and shared, so they are reset after
 * each test.
 */
package com.seltadex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    static final int MODE = Context.MODE_PRIVATE;

    @After
    public void resetIds() {
        // The ids are static, so a value set in one test would otherwise leak into the next.
        RFEnvironment.GoogleADID = null;
        RFEnvironment.AndroidID = null;
    }

    @Test
    public void formattingAndChecks() {
        // 90061 s is 86400 + 3600 + 60 + 1, giving 1 day, 1 hour, 1 minute and 1 second; hours,
        // minutes and seconds are padded to two digits.
        assertEquals("1d01h01m01s", Utils.convertHHMMSS(90061, "d", "h", "m", "s"));
        // A zero day count is left out, but the zero minutes and seconds after the hour are kept.
        assertEquals("01h00m00s", Utils.convertHHMMSS(3600, "d", "h", "m", "s"));
        assertEquals("05s", Utils.convertHHMMSS(5, "d", "h", "m", "s"));
        // Zero seconds give an empty string, not "00s".
        assertEquals("", Utils.convertHHMMSS(0, "d", "h", "m", "s"));
        // Only the largest non-zero unit is kept, followed by the suffix: 90061 s becomes "1d
        // ago".
        assertEquals("1d ago", Utils.convertHHMMSSOnlyOne(90061, "d", "h", "m", "s", " ago", true));
        // 300 s is 5 minutes; a one-digit value is padded with a space, not a zero.
        assertEquals(" 5m ago", Utils.convertHHMMSSOnlyOne(300, "d", "h", "m", "s", " ago", true));
        // With the last flag true, 30 s reads "now"; with it false, the same 30 s reads "30s ago".
        assertEquals("now", Utils.convertHHMMSSOnlyOne(30, "d", "h", "m", "s", " ago", true));
        assertEquals("30s ago", Utils.convertHHMMSSOnlyOne(30, "d", "h", "m", "s", " ago", false));
        assertEquals("", Utils.convertHHMMSSOnlyOne(0, "d", "h", "m", "s", " ago", false));

        assertEquals("0", Utils.toCommifyString(""));
        assertEquals("12a", Utils.toCommifyString("12a"));
        // Groups the digits by three from the right.
        assertEquals("1,234,567", Utils.toCommifyString("1234567"));
        // The part after the decimal point is dropped before grouping.
        assertEquals("1,234", Utils.toCommifyString("1,234.5"));
        assertEquals("0", Utils.toCommifyString("12ab"));
        assertEquals("12", Utils.onlyNum("a1-b2"));
        // Null input gives an empty string rather than throwing.
        assertEquals("", Utils.onlyNum(null));
        assertTrue(Utils.checkEmail("a.b+c@example.co.kr"));
        // An address needs a dot in its domain part.
        assertFalse(Utils.checkEmail("a@example"));
        assertFalse(Utils.checkURL("http://"));
        assertTrue(Utils.checkURL("http://a"));
        assertTrue(Utils.spaceChec("a b"));
        // A tab does not count as a space here.
        assertFalse(Utils.spaceChec("a\tb"));
        assertTrue(Utils.isStringDouble("1.5"));
        assertFalse(Utils.isStringDouble("x"));
        assertTrue(Utils.isEmptyString(""));
        // 2 maps to WEB_TYPE_EMBEDED_WEB and 7 to WEB_TYPE_WEB.
        assertSame(Utils.WEB_TYPE.WEB_TYPE_EMBEDED_WEB, Utils.WEB_TYPE.setInteger(2));
        assertSame(Utils.WEB_TYPE.WEB_TYPE_WEB, Utils.WEB_TYPE.setInteger(7));
    }

    @Test
    public void preferencesAndDeviceUuid() {
        // The same preferences file holds a plain value, an encrypted one and a DES one, each
        // under its own key.
        Utils.setSharedPreferencesStringValueNoCrypt(activity, MODE, "plain", "v1");
        Utils.setSharedPreferencesStringValue(activity, MODE, "enc", "secret");
        Utils.setSharedPreferencesStringValueByDes(activity, MODE, "des", "d1");
        assertEquals("v1", Utils.getSharedPreferencesStringValueNoCrypt(activity, MODE, "plain"));
        assertEquals("secret", Utils.getSharedPreferencesStringValue(activity, MODE, "enc"));
        // The stored form of an encrypted value differs from its cleartext.
        assertNotEquals("secret", Utils.getSharedPreferencesStringValueNoCrypt(activity, MODE, "enc"));
        assertEquals("d1", Utils.getSharedPreferencesStringValueByDes(activity, MODE, "des"));

        // A missing key reads as "" unless a default is passed.
        assertEquals("", Utils.getSharedPreferencesStringValue(activity, MODE, "missing"));
        assertEquals("fallback", Utils.getSharedPreferencesStringValue(activity, MODE, "missing", "fallback"));
        // Reading a value with the wrong decoder gives "" rather than the stored text or an
        // exception.
        assertEquals("", Utils.getSharedPreferencesStringValue(activity, MODE, "plain"));
        assertEquals("", Utils.getSharedPreferencesStringValue(activity, MODE, "des"));
        assertEquals("", Utils.getSharedPreferencesStringValueByDes(activity, MODE, "enc"));

        // Each typed getter returns the stored value, or the passed default when the key is
        // absent.
        Utils.setSharedPreferencesIntValue(activity, MODE, "i", 3);
        Utils.setSharedPreferencesLongValue(activity, MODE, "l", 4L);
        Utils.setSharedPreferencesFloatValue(activity, MODE, "f", 1.5f);
        Utils.setSharedPreferencesBooleanValue(activity, MODE, "b", true);
        assertEquals(3, Utils.getSharedPreferencesIntValue(activity, MODE, "i", 0));
        assertEquals(Long.valueOf(4), Utils.getSharedPreferencesLongValue(activity, MODE, "l", 0L));
        assertEquals(1.5f, Utils.getSharedPreferencesFloatValue(activity, MODE, "f", 0f), 0);
        assertTrue(Utils.getSharedPreferencesBooleanValue(activity, MODE, "b", false));
        assertEquals(7, Utils.getSharedPreferencesIntValue(activity, MODE, "none", 7));

        // With no advertising id, the UUID is the name-based UUID of the Android id's UTF-8 bytes.
        RFEnvironment.AndroidID = "abc";
        String uuid = Utils.getDeviceUUID(activity);
        assertEquals(UUID.nameUUIDFromBytes("abc".getBytes(StandardCharsets.UTF_8)).toString(), uuid);
        RFEnvironment.AndroidID = "other";
        // The UUID is cached, so changing the Android id afterwards returns the first value.
        assertEquals(uuid, Utils.getDeviceUUID(activity));

        // Blanking the cache under the preference key "getDeviceUUID" forces a new UUID on the
        // next call.
        Utils.setSharedPreferencesStringValueNoCrypt(activity, MODE, "getDeviceUUID", "");
        RFEnvironment.GoogleADID = "ad-id";
        // When both ids are set, the advertising id is the source of the UUID.
        assertEquals(UUID.nameUUIDFromBytes("ad-id".getBytes(StandardCharsets.UTF_8)).toString(), Utils.getDeviceUUID(activity));
        Utils.setSharedPreferencesStringValueNoCrypt(activity, MODE, "getDeviceUUID", "");
        RFEnvironment.GoogleADID = "9774d56d682e549c";
        // This one advertising id value is not hashed into the UUID.
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes(StandardCharsets.UTF_8)).toString(),
                Utils.getDeviceUUID(activity));
    }

    /**
     * Registers a Play Store activity for the intent, so resolving it finds a handler.
     */
    static void resolve(Activity activity, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Market";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void launchingAppsMarketAndWeb() {
        // Extras come in key and value pairs; the trailing "dangling" key has no value and is
        // dropped, leaving 2 extras.
        Utils.startActivity(activity, Activity.class, 0, "k1", "v1", "k2", "v2", "dangling");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("v2", started.getStringExtra("k2"));
        assertEquals(2, started.getExtras().size());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());

        // An app without a launcher activity cannot be started.
        assertFalse(Utils.startApp(activity, "com.example.other"));
        ComponentName launcher = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertTrue(Utils.existPackageName(activity, "com.example.other"));
        assertTrue(Utils.startAppNewTask(activity, "com.example.other"));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Nothing handles market links yet, so the call returns false.
        assertFalse(Utils.linkAndroidMarketNewTask(activity, "com.example.game", false));
        resolve(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game")));
        // With the last argument true, it returns true but starts no activity; with false, it
        // starts the market URI.
        assertTrue(Utils.linkAndroidMarketNewTask(activity, "com.example.game", true));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Utils.linkAndroidMarketNewTask(activity, "com.example.game", false));
        assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
        // This overload takes a full market URI.
        assertTrue(Utils.linkAndroidMarketNewTask(activity, "market://details?id=com.example.game"));
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        Utils.startWeb(activity, "http://example.com");
        assertEquals("http://example.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void dialogsToastProgressAndKeyboard() {
        // An empty message shows no dialog.
        Utils.DialogView(activity, "T", "");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Utils.DialogView(activity, "T", "msg");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("msg", shadowOf(dialog).getMessage());
        // Passing false makes the dialog non-cancelable; idling shows it because it is posted to
        // the main looper.
        Utils.DialogView(activity, "", "m2", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        Utils.DialogThreadView(activity, "m3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("m3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        Utils.showToast(activity, "hi", Toast.LENGTH_SHORT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // The toast is centered on the screen.
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        ProgressDialog pd = new ProgressDialog(activity);
        // Show and hide are posted, so the looper must idle before checking.
        Utils.progressDialogShow(activity, pd);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pd.isShowing());
        Utils.progressDialogHide(activity, pd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pd.isShowing());

        EditText edit = new EditText(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        Utils.showIME(activity, edit);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        Utils.hideIME(activity, edit);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void deviceAndNetworkFacts() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
        // Reads the secure Android id set above.
        assertEquals("aid", Utils.getAndroidId(activity));
        assertEquals("aid", Utils.getDeviceID(activity, Utils.SecondDeviceId.AndroidId));
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("imei");
        // Once the telephony device id is set, it wins over the Android id.
        assertEquals("imei", Utils.getDeviceID(activity, Utils.SecondDeviceId.AndroidId));
        // The shadow telephony state makes the USIM check pass.
        assertTrue(Utils.isUsimCheck(activity));

        AccountManager am = AccountManager.get(activity);
        // With no Google account, the result is empty.
        assertEquals("", Utils.getAccount(activity));
        shadowOf(am).addAccount(new Account("a@example.com", "com.google"));
        // A single Google account gives the MD5 hex of its name, 32 characters.
        assertEquals(CryptUtils.md5("a@example.com"), Utils.getAccount(activity));
        assertEquals(32, Utils.getAccount(activity).length());
        shadowOf(am).addAccount(new Account("b@example.com", "com.google"));
        // With two Google accounts, the result is empty again.
        assertEquals("", Utils.getAccount(activity));

        // The expected version code is 10 and the version name is 1.0.
        assertEquals("10", Utils.getVersion(activity));
        assertEquals("1.0", Utils.getVersionOri(activity));
        assertEquals("US", Utils.getCountry(activity));
        assertEquals("en", Utils.getLanguage(activity));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network counts as available; Bluetooth does not, nor does no network.
        assertTrue(Utils.checkNetworkAvailable(activity));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_BLUETOOTH, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        assertFalse(Utils.checkNetworkAvailable(activity));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Utils.checkNetworkAvailable(activity));
    }

    @Test
    public void bitmapsDrawablesFontAndSha1() throws Exception {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Resizing 200 by 100 to width 100 keeps the aspect ratio, so the height becomes 50, and
        // the source bitmap is recycled.
        Bitmap resized = Utils.getResizedBitmap(source, 100);
        assertEquals(100, resized.getWidth());
        assertEquals(50, resized.getHeight());
        assertTrue(source.isRecycled());
        // A bitmap already at the target width comes back unrecycled.
        assertFalse(Utils.getResizedBitmap(resized, 100).isRecycled());

        Drawable image = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // To fit 200 by 100 within 100 by 80, the scale is min(100/200, 80/100) = 0.5, giving 100
        // by 50; the bounds are set on the passed drawable itself.
        assertEquals(100, Utils.scaleDrawable(image, 100, 80).getBounds().width());
        assertEquals(50, image.getBounds().height());

        Drawable normal = new ColorDrawable(1), pushed = new ColorDrawable(2);
        StateListDrawable states = Utils.imageChange(normal, pushed);
        // The pressed state shows the second drawable, and an empty state shows the first.
        states.setState(new int[] {android.R.attr.state_pressed});
        assertSame(pushed, states.getCurrent());
        states.setState(new int[0]);
        assertSame(normal, states.getCurrent());

        assertNotNull(Utils.textTypefaceDaum(activity));
        // The expected value is the standard SHA-1 digest of "abc" in lowercase hex.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Utils.convertSha1("abc"));
    }
}
