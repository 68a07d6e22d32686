/*
 * Stand-in for UC's game SDK, a sign-in and billing service that is not rebuilt here: only the
 * members that UCPlatform calls. Callbacks run on the calling thread, and each call is logged
 * (tag UCGameSDK-stub) with the values it was given. Every payment is answered unpaid (-500),
 * unless a test's own call to setTestPays(true) sets it to pay.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK-stub";
	private static final UCGameSDK sdk = new UCGameSDK();

	private boolean initialised;
	private String sid;
	private boolean pays;
	private UCCallbackListener<String> logoutListener;
	private Button floatButton;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	/** Only a test calls this: true makes pay() succeed. */
	public void setTestPays(boolean pays) {
		this.pays = pays;
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null)
			throw new UCCallbackListenerNullException();
	}

	/** -10 when not initialised, -11 with no session, else 0. */
	private int state() {
		return !initialised ? -10 : sid == null ? -11 : 0;
	}

	public String getSid() {
		return sid;
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		Log.i(TAG, "setLoginUISwitch " + type);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "setLogoutNotifyListener");
		logoutListener = listener;
	}

	/** Each call starts without a session; a positive game id initialises, any other does not. */
	public void initSDK(Context context, UCLogLevel level, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "initSDK level=" + level + " debugMode=" + debugMode + " gameId=" + info.getGameId());
		initialised = info.getGameId() > 0;
		sid = null;
		listener.callback(initialised ? 0 : -1, initialised ? "init ok" : "bad game id");
	}

	public void login(Activity activity, final UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "login initialised=" + initialised);
		if (!initialised) {
			listener.callback(-10, "not initialised");
			return;
		}
		// Two buttons stand in for the whole sign-in. The SDK's own login screen signs in through
		// UC's service, while here 登录 only makes a random UUID the session id.
		new AlertDialog.Builder(activity).setTitle("UC").setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sid = UUID.randomUUID().toString();
						listener.callback(0, "login ok");
					}
				}).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-600, "login closed");
					}
				}).show();
	}

	/** The game-account hook is not used: this is the plain login. */
	public void login(Activity activity, UCCallbackListener<String> listener, IGameUserLogin hook,
			String title) throws UCCallbackListenerNullException {
		login(activity, listener);
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		int code = state();
		Log.i(TAG, "logout sid=" + sid + " code=" + code);
		sid = null;
		logoutListener.callback(code, "logout");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		Log.i(TAG, "createFloatButton sid=" + sid);
		if (sid == null)
			throw new UCFloatButtonCreateException();
		destoryFloatButton(activity);
		floatButton = new Button(activity);
		floatButton.setText("UC");
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton x=" + x + " y=" + y + " visible=" + visible);
		if (visible && floatButton != null && floatButton.getParent() == null)
			activity.addContentView(floatButton, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
		if (floatButton != null && floatButton.getParent() != null)
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
		floatButton = null;
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		int code = state();
		Log.i(TAG, "enterUserCenter sid=" + sid + " code=" + code);
		if (code == 0)
			Toast.makeText(context, "UC 用户中心: " + sid, Toast.LENGTH_LONG).show();
		listener.callback(code, "user center");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay " + info);
		if (!initialised)
			listener.callback(-10, null);
		else if (!pays)
			listener.callback(-500, null);
		else
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount()));
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		new AlertDialog.Builder(activity).setMessage("退出游戏?").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, "exit");
					}
				}).setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, "continue");
					}
				}).show();
	}

	public void notifyZone(String zoneName, String zoneId, String nickName) {
		// Only logs, whereas the SDK reports the zone to UC's service.
		Log.i(TAG, "notifyZone zoneName=" + zoneName + " zoneId=" + zoneId + " nickName=" + nickName);
	}

	public void submitExtendData(String type, JSONObject data) {
		// Only logs, whereas the SDK sends the role data to UC's service.
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}
}
