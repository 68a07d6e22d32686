/*
 * Robolectric tests that launch the manifest's launcher activity, hhlife, and drive its static
 * entry points the way the game does. Each test checks what was logged under the tag "game" (the
 * callbacks the game receives, joined by game()) and the last "UCGameSDK-stub" line (what reached
 * the SDK stub), and where relevant the dialogs, toasts, wake lock and the float button.
 * UCPlatform's static flags, UCSdkConfig.gameId and the SDK singleton are shared by every step, so
 * launch() resets them first. Most tests must call init() before logging in, paying or exiting.
 * idle() then runs the queued main-thread work before anything is asserted.
 */
package com.brivovia.ucgamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.UCGameSDK;

import com.kl.ytjh.hhlife;

import java.security.Permission;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Each job driven as the game drives it, on hhlife launched from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Kept so tests can drive the lifecycle, such as pause and resume.
	 */
	private ActivityController<? extends Activity> controller;
	private hhlife activity;

	@Before
	public void launch() throws Exception {
		// Static state outlives a test, so it is reset here so that one test's init or login does
		// not leak into the next. A positive gameId makes the stub's initSDK succeed, and
		// setTestPays(false) makes every pay answer unpaid unless a test turns it on.
		UCPlatform.g_UChaveInit = 0;
		UCPlatform.g_ucSdkLoginsIsLogining = false;
		UCSdkConfig.gameId = 555733;
		UCGameSDK.defaultSDK().setTestPays(false);
		Context app = RuntimeEnvironment.getApplication();
		// Launches whichever activity the manifest marks as launcher. If that is not hhlife, the
		// cast below throws ClassCastException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		activity = (hhlife) controller.get();
		// Launch itself logs, so the log is cleared and game() and sdk() see only the test's own
		// steps.
		ShadowLog.clear();
	}

	@Test
	public void launchHoldsScreenLockWhileInFront() {
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Pausing must release the lock, and resuming must take a new lock rather than reuse the
		// old one.
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertNotSame(lock, ShadowPowerManager.getLatestWakeLock());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void initReportsSuccessToGame() {
		init();
		assertEquals("OnUCSDKInitCallBack(1);", game());
	}

	@Test
	public void loginReportsSessionAndShowsFloatButton() {
		login();
		// The session id the stub created at login is passed to the game as the third argument,
		// after the earlier init callback.
		assertEquals("OnUCSDKInitCallBack(1);OnUCLoginCallBack(1, login ok, " + UCGameSDK.defaultSDK().getSid() + ");", game());
		assertTrue(floatButtonShown());
	}

	@Test
	public void payReportsOrderToGame() {
		init();
		UCGameSDK.defaultSDK().setTestPays(true);
		hhlife.UCPay("r1", "hero", 6f, 7);
		idle();
		// The expected line is the stub PaymentInfo's toString. It shows grade 12 and serverId 0,
		// and the fourth argument, 7, appears as customInfo. The game then receives a non-blank
		// order id and the amount with two decimals, so 6f becomes 6.00.
		assertEquals("pay roleId=r1 roleName=hero grade=12 amount=6.0 serverId=0 customInfo=7", sdk());
		assertTrue(game(), game().matches("OnUCSDKInitCallBack\\(1\\);OnUCPayCallBack\\(\\S+, 6.00\\);"));
	}

	@Test
	public void logoutEndsSessionAndShowsLoginAgain() {
		login();
		// The first login dialog is kept so the test can show that logout opens a new one.
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		hhlife.UCLogoutStatic();
		idle();
		assertNull(UCGameSDK.defaultSDK().getSid());
		assertFalse(floatButtonShown());
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void exitDialogContinuesGame() {
		init();
		hhlife.UCExitStatic();
		idle();
		// The negative button, 继续游戏, makes the stub answer -703, which reaches the game as
		// OnUCContinueGame.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("OnUCSDKInitCallBack(1);OnUCContinueGame();", game());
	}

	@Test
	public void roleDataReachesSdk() {
		// No idle() is needed: the role data reaches the stub during the call. In the logged JSON,
		// zoneId is a number and the other values are strings.
		hhlife.UCSdkSubmitExtendDataStatic("r1", "hero", "5", 3, "east");
		assertEquals("submitExtendData loginGameRole {\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"5\","
				+ "\"zoneId\":3,\"zoneName\":\"east\"}", sdk());
	}

	@Test
	public void deviceInfoForGame() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
		TelephonyManager tm = (TelephonyManager) activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("imei");
		shadowOf(tm).setSimSerialNumber("sn");
		// Expected value: the high 64 bits are the ANDROID_ID hash, the low ones are the IMEI hash
		// shifted up 32, ORed with the SIM serial hash. That int is sign-extended, so a negative
		// serial hash would fill the upper 32 bits. "sn" hashes to 115*31+110 = 3675, which is
		// positive.
		assertEquals(new UUID("aid".hashCode(), ((long) "imei".hashCode() << 32) | "sn".hashCode()).toString(),
				hhlife.getUUID());
		assertEquals(Build.MODEL, hhlife.getAndroidModel());
		assertEquals(Build.VERSION.RELEASE, hhlife.getAndroidVersion());
	}

	@Test
	public void userCenterNamesSession() {
		login();
		UCPlatform.getInstance().ucSdkEnterUserCenter(activity);
		assertEquals("UC 用户中心: " + UCGameSDK.defaultSDK().getSid(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zoneReachesSdk() {
		// UCPlatform passes fixed zone values, so the test expects literal zone name, id 111 and
		// nickname.
		UCPlatform.getInstance().ucSdkNotifyZone();
		assertEquals("notifyZone zoneName=龙吟虎啸 zoneId=111 nickName=傲红尘", sdk());
	}

	@Test
	public void noNetworkOffersSettingsOrExit() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes APNUtil report none, so init shows a dialog. Its positive
		// button opens system settings. The second init's negative button ends the process with
		// status 0, and no init callback reaches the game.
		shadowOf(cm).setActiveNetworkInfo(null);
		init();
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		init();
		clickExpectingExit(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("", game());
	}

	@Test
	public void failedInitReportsZero() {
		// A gameId of 0 makes the stub's init answer -1, which the game receives as 0.
		// SinaLoginStatic goes through init too.
		UCSdkConfig.gameId = 0;
		hhlife.SinaLoginStatic();
		idle();
		assertEquals("OnUCSDKInitCallBack(0);", game());
	}

	@Test
	public void loginAndExitDoNothingBeforeInitAndLoginNotTwice() {
		// Before init, login and exit must show nothing. After init, a second login while the
		// first dialog is still open must not open another, so exactly one dialog is expected.
		hhlife.UCLogin();
		hhlife.UCExitStatic();
		idle();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		init();
		hhlife.UCLogin();
		idle();
		hhlife.UCLogin();
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void closedLoginGivesTwoAndUninitialisedLoginInitsAgain() {
		init();
		hhlife.UCLogin();
		idle();
		click(DialogInterface.BUTTON_NEGATIVE);
		failInit();
		hhlife.UCLogin();
		idle();
		// Trace: init gives 1; closing the login dialog gives -600, reported as 2 with empty
		// strings; the failed re-init gives 0; login on the uninitialised SDK gets -10, reported
		// as 0, and a fresh init then gives 1.
		assertEquals("OnUCSDKInitCallBack(1);OnUCLoginCallBack(2, , );OnUCSDKInitCallBack(0);"
				+ "OnUCLoginCallBack(0, , );OnUCSDKInitCallBack(1);", game());
	}

	@Test
	public void unpaidReachesNoGame() {
		init();
		hhlife.UCPay("r1", "hero", 6f, 7);
		idle();
		assertEquals("OnUCSDKInitCallBack(1);", game());
	}

	@Test
	public void logoutNoticesWithoutSessionOrInit() {
		// With no session, the stub's logout answers -11, and the result is one dialog, the login
		// dialog. After failInit it answers -10, and the game then sees a fresh init report 1.
		init();
		hhlife.UCLogoutStatic();
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		failInit();
		hhlife.UCLogoutStatic();
		idle();
		assertEquals("OnUCSDKInitCallBack(1);OnUCSDKInitCallBack(0);OnUCSDKInitCallBack(1);", game());
	}

	@Test
	public void userCenterWithoutSessionLogsInOrInits() {
		init();
		// Same two cases as logout: with no session a login dialog appears, and on an
		// uninitialised SDK init runs again.
		UCPlatform.getInstance().ucSdkEnterUserCenter(activity);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		failInit();
		UCPlatform.getInstance().ucSdkEnterUserCenter(activity);
		assertEquals("OnUCSDKInitCallBack(1);OnUCSDKInitCallBack(0);OnUCSDKInitCallBack(1);", game());
	}

	@Test
	public void backKeyExitRemovesFloatButtonAndEndsGame() {
		login();
		// Back opens the stub's exit dialog, and its positive button gives -702. Before the
		// process exits with status 0, the float button is removed and OnUCExitGame is logged.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickExpectingExit(DialogInterface.BUTTON_POSITIVE);
		assertFalse(floatButtonShown());
		assertTrue(game(), game().endsWith("OnUCExitGame();"));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each message is followed by ';', so expected strings end in ';' and an empty log gives "".
	 */
	private static String game() {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game"))
			sb.append(item.msg).append(';');
		return sb.toString();
	}

	private static String sdk() {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("UCGameSDK-stub");
		// Throws if the stub logged nothing after launch().
		return items.get(items.size() - 1).msg;
	}

	private static void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		idle();
	}

	private static void init() {
		hhlife.UCInitSDK();
		idle();
	}

	/** A re-init that fails: the SDK is left uninitialised while g_UChaveInit stays 1. */
	private static void failInit() {
		UCSdkConfig.gameId = 0;
		init();
		UCSdkConfig.gameId = 555733;
	}

	private static void login() {
		init();
		hhlife.UCLogin();
		idle();
		// The positive button, 登录, gives the stub a random session id.
		click(DialogInterface.BUTTON_POSITIVE);
	}

	private boolean floatButtonShown() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// True only when the content view holds exactly one child and it is the stub's button
		// labelled UC. Any other lone child that is not a Button throws ClassCastException.
		return content.getChildCount() == 1 && ((Button) content.getChildAt(0)).getText().equals("UC");
	}

	@SuppressWarnings("removal")
	private static void clickExpectingExit(int button) {
		// A SecurityManager is installed that turns System.exit into a SecurityException carrying
		// the status. Its empty checkPermission overrides let every other action, including
		// restoring the old manager, go ahead. On newer JDKs setSecurityManager throws unless the
		// JVM allows a security manager.
		SecurityManager saved = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(button);
			fail("the process did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The old manager is always restored, so a failed click cannot leave later tests
			// unable to exit or to set a manager.
			System.setSecurityManager(saved);
		}
	}
}
