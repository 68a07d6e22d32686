/*
 * Connects a native game to the UC game SDK: it checks the network, initializes the SDK, and runs
 * login, payment, logout, exit, the user center, the floating button and role reporting. SDK
 * results reach native code through the static native OnUC* methods. checkNetwork either shows a
 * settings-or-quit dialog or calls ucSdkInit. A successful login then creates and shows the float
 * button. Two static flags are shared state: g_UChaveInit gates login and exit, and
 * g_ucSdkLoginsIsLogining blocks a second login while one is pending. Callbacks that report code
 * -10 or -11 re-enter init or login.
 */
package com.brivovia.ucgamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public class UCPlatform {
	/**
	 * Prefix for the System.out lines, so they can be told apart from the Log lines.
	 */
	private final static String TAG = "UCPlatform--------------------";
	/**
	 * Lazily created on the first getInstance call and reused after that.
	 */
	private static UCPlatform ucPlatform = null;
	/**
	 * Stays 0 until the init callback reports code 0, then becomes 1. ucSdkLogin returns early
	 * while it is 0, and ucSdkExit does nothing unless it is 1.
	 */
	protected static int g_UChaveInit = 0;
	
	public static UCPlatform getInstance() {
		if (ucPlatform == null) {
			ucPlatform = new UCPlatform();
		}
		return ucPlatform;
	}

	/*
	 * 检查网络
	 */
	public void checkNetwork(final Activity mActivity) {
		Log.e("UCGameSDK", "checkNetwork初始化接");
		// With no network, init is not started and a dialog is shown instead. Its positive button
		// opens system Settings with request code 0, and its negative button ends the process.
		if (!APNUtil.isNetworkAvailable(mActivity)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(
							android.provider.Settings.ACTION_SETTINGS);
					mActivity.startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
		} else {
			ucSdkInit(mActivity);
		}
	}

	/*
	 * uc手动登陆
	 */
	public void ucSdkLogin(final Activity mActivity) {
		Log.e("uc sdk login", "uclogin--------");		
		// Login needs a finished init. The next check also drops the call while an earlier login
		// has not yet called back.
		if (g_UChaveInit == 0)
			return;		
		if (g_ucSdkLoginsIsLogining)
			return;
		
		// SDK login is posted to the UI thread, because the SDK comment below requires the main
		// thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					String gameAccountTitle = "松鼠大战";
					// Fixed to false, so the plain login(mActivity, listener) branch is the one
					// that runs.
					boolean gameAccountEnable = false;
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						public void callback(int code, String msg) {
							// Cleared first on every code, so a later ucSdkLogin is not blocked.
							// Code 0 sends status 1 with msg and the SDK sid; -10 sends status 0
							// and re-inits; -600 sends status 2 with empty strings. Any other code
							// only clears the flag.
							g_ucSdkLoginsIsLogining = false;
							Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + code + ",msg=" + msg);
							if(code == 0){
								String ss = UCGameSDK.defaultSDK().getSid();
								System.out.println(TAG + "UC 登录成功!!!" + ss);
								// 将登录结果和sid通知本地代码
								OnUCLoginCallBack(1, msg, ss);
								System.out.println(TAG + "UC 登录成功!!!");
								ucSdkCreateFloatButton(mActivity);
								ucSdkShowFloatButton(mActivity);
							}
							if (code == -10){
								OnUCLoginCallBack(0, "", "");
								ucSdkInit(mActivity);//如果没有初始化成功就重新初始化
								}
							if (code == -600){
								OnUCLoginCallBack(2, "", "");
							}

						}
					};

					if (gameAccountEnable) {
						// 游戏接入游戏账号体系，在UCGameSDK登录过程中完成账号校验（游戏必需在主线程调用登录接口）
						IGameUserLogin gameUserLoginHook = new IGameUserLogin() {
							@Override
							public GameUserLoginResult process(String userName,
									String passWord) {
								GameUserLoginResult galr = new GameUserLoginResult();
								// The hook reports result 0 with the sid when verifyGameUser
								// returns a non-empty string, and -201 with an empty sid
								// otherwise.
								String sid = verifyGameUser(userName, passWord);
								if (sid != null && sid != ""
										&& sid.length() > 0) {
									galr.setLoginResult(0);
									galr.setSid(sid);
								} else {
									galr.setLoginResult(-201);
									galr.setSid("");
								}
								return galr;
							}
						};
						UCGameSDK.defaultSDK().login(mActivity,
								loginCallbackListener, gameUserLoginHook,
								gameAccountTitle);
						g_ucSdkLoginsIsLogining = true;
					} else {
						// 未实现游戏账号体系
						UCGameSDK.defaultSDK().login(mActivity,
								loginCallbackListener);
						// Set only after login() returns without throwing. It is cleared by the
						// callback or by ucSdkLogout.
						g_ucSdkLoginsIsLogining = true;
					}
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * True from a login() call until its callback or ucSdkLogout. While it is true, ucSdkLogin
	 * does nothing.
	 */
	static boolean g_ucSdkLoginsIsLogining = false;
	// 初始化
	private void ucSdkInit(final Activity mActivity)

	{		// 注册用户退出通知回调
		try {
			// Registered before initSDK. Status -10 re-inits, -11 logs in again, 0 destroys the
			// float button and logs in again, and -2 calls ucSdkLogout. A null-listener exception
			// here is swallowed, and init still goes ahead.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				public void callback(int statuscode, String msg) {
					String s = "游戏接收到用户退出通知。" + msg + statuscode;
					Log.e("UCGameSDK", s);
					if (statuscode == -10) {
						ucSdkInit(mActivity);
					}

					if (statuscode == -11) {
						ucSdkLogin(mActivity);
					}
					if (statuscode == 0) {
						ucSdkDestoryFloatButton(mActivity);
						ucSdkLogin(mActivity);
					}
					if (statuscode == -2) {
						ucSdkLogout();
					}
				}
			});
		} catch (UCCallbackListenerNullException e1) {
			}
		try {
			GameParamInfo gpi = new GameParamInfo();
			// Game id comes from UCSdkConfig. The SDK settings made below (orientation, login UI)
			// are applied before initSDK is called.
			gpi.setGameId(UCSdkConfig.gameId);

			// FeatureSwitch是功能开关类

			FeatureSwitch fs = new FeatureSwitch(true, false);
			gpi.setFeatureSwitch(fs);

			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);

			UCGameSDK.defaultSDK().setLoginUISwitch(
					UCLoginFaceType.USE_WIDGET);// 调用界面
			
			// Runs with debug log level and UCSdkConfig.debugMode.
			UCGameSDK.defaultSDK().initSDK(mActivity,
					UCLogLevel.DEBUG,
					UCSdkConfig.debugMode, gpi,
					new UCCallbackListener<String>() {
						// 接收SDK初始化返回数据,code是初始化返回结果状态码
						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code
									+ ",debug:" + UCSdkConfig.debugMode + "\n");
							// Only code 0 counts as success: it sets g_UChaveInit to 1 and sends
							// native status 1. Every other code sends status 0 and leaves the flag
							// as it was.
							switch (code) {
							case 0:// 初始化SDK成功
								UCPlatform.getInstance().ucSdkLogin(mActivity);
								g_UChaveInit = 1;
								System.out.println(TAG + "UC 初始化成功!!!");
								OnUCSDKInitCallBack(1);
								break;
							default:// 初始化SDK失败
								OnUCSDKInitCallBack(0);
								break;
							}
						}

					});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		}catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	

	//对用户输入的username，password进行验证
    private String verifyGameUser(String username,String password){
    	// Returns the fixed sid only when username equals password; any other pair gives "", which
    	// the hook treats as failure.
    	String sid = "";
    	//验证成功时给出sid，否则sid为空字符串
    	if(username.equals(password)){
    		sid = "0c3b8357-2b24-4b2f-97d9-c14ff687bd6d113550";
    	}
    	return sid;    
    }
    
    
	/** 游戏退出系统提供对话框-示例代码 **/

	public void ucSdkExit(final Activity mActivity) {
		// Before init succeeds this is a no-op. Code -703 tells native code to keep playing. Code
		// -702 destroys the float button, notifies native code and ends the process. Other codes
		// are ignored.
		if (g_UChaveInit == 1)
			UCGameSDK.defaultSDK().exitSDK(mActivity,
					new UCCallbackListener<String>() {
						public void callback(int code, String msg) {
							if (-703 == code) {
								OnUCContinueGame();
							} else if (-702 == code) {
								ucSdkDestoryFloatButton(mActivity);
								OnUCExitGame();
								System.exit(0);
							}
						}
					});

	}

	/** 游戏退出登录-示例代码 **/

	public void ucSdkLogout() {

		try {
			// Cleared before logout so a later ucSdkLogin is not refused. A null-listener
			// exception is swallowed.
			g_ucSdkLoginsIsLogining = false;
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/** 创建悬浮按钮 **/

	public void ucSdkCreateFloatButton(final Activity mActivity) {

		// The button is created on the UI thread. Its callback only logs the status and data.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(mActivity,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
									Log.d("SelectServerActivity`floatButton Callback",
											"statusCode == " + statuscode + "  data == "
													+ data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 显示悬浮窗口
	private void ucSdkShowFloatButton(final Activity mActivity) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					// Called with the fixed values 100, 50 and true.
					UCGameSDK.defaultSDK().showFloatButton(mActivity, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 气泡的销毁调用示例
	private void ucSdkDestoryFloatButton(final Activity mActivity) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Destruction is also posted to the UI thread, matching creation.
				UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
			}
		});
	}

	/** 调用用户中心-示例代码 **/
	public void ucSdkEnterUserCenter(final Activity mActivity) {

		try {
			// Opened with the application context. Status -11 logs in again and -10 re-inits;
			// other statuses are ignored.
			UCGameSDK.defaultSDK().enterUserCenter(
					mActivity.getApplicationContext(),
					new UCCallbackListener<String>() {
						public void callback(int statuscode, String data) {
							switch (statuscode) {
							case -11:// 游戏登录态丢失,需要重新登陆
								ucSdkLogin(mActivity);
								break;
							case -10:// 没有初始化
								ucSdkInit(mActivity);
								break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 调用支付-示例代码 **/
	public void ucSdkPay(final Activity mActivity, String roleId,
			String roleName, float amount, int serverId) {
		PaymentInfo pInfo = new PaymentInfo();
		// 业务参数，用来标识一笔充值，此处传入服务器id
		pInfo.setCustomInfo(String.valueOf(serverId));

		// 分区编码，固定传0
		pInfo.setServerId(0);

		pInfo.setRoleId(roleId);

		// 游戏中用户的角色名
		pInfo.setRoleName(roleName);

		// 角色等级，固定传"12"
		pInfo.setGrade("12");

		// The float amount is passed through unchanged. Any result code arrives in
		// payResultListener, not as a return value.
		pInfo.setAmount(amount);

		// 支付结果通过payResultListener返回
		try {
			UCGameSDK.defaultSDK().pay(mActivity.getApplicationContext(),
					pInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}

	}

	/* 支付接口数据回调--实例化 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		/**
		 * 在这里获取支付完成之后返回的订单信息
		 * */
		@Override
		public void callback(int statudcode, OrderInfo orderInfo) {
			// statudcode 为0 代表支付成功

			if (statudcode == -10) {
				Log.e("pay err", "pary init err");
			}

			if (statudcode == 0) { // 支付成功
				// orderInfo 的orderId 为订单号，amount 订单价格，payWay
				// 支付方式代码，payWayName 支付方式名称
				if (orderInfo != null) {

					String ordereId = orderInfo.getOrderId();
					float orderAmount = orderInfo.getOrderAmount();
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();
					System.out.print(ordereId + "," + orderAmount + ","
							+ payWay + "," + payWayName);
					OnUCPayCallBack(ordereId, orderAmount);
				}

			}

			if (statudcode == -500) {
				Log.e("pay qui", "pay qui");
			}

		}
	};

	/**
	 * Zone name, id and nickname are constants here, not taken from the caller.
	 */
	public void ucSdkNotifyZone() {
		// 以下设置必须在初始化成功(收到UC SDK初始化成功回调)之后调用才能生效
		String zoneName = "龙吟虎啸";
		String zoneId = "111";
		String nickName = "傲红尘";

		UCGameSDK.defaultSDK().notifyZone(zoneName, zoneId, nickName);
		Log.e("UCGameSDK", "通知SDK用户进入游戏分区功能调用成功");
	}

	/**
	 * 提供角色进度
	 */
	//1.loginGameRole2.createRole3.upgradeRole4.exitGame5.submitOrderInfo
	public static void ucSdkSubmitExtendData(String roleId,String roleName, String roleLevel,int zoneId, String zoneName) {
		try {
			// The five role fields are sent under the "loginGameRole" event. Any exception is
			// swallowed, so the success log appears only when submitExtendData did not throw.
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("zoneId", zoneId);
			jsonExData.put("zoneName", zoneName);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
					jsonExData);
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch (Exception e) {

		}
	}
	
	/**
	 * These are bound through JNI at run time. Calling one before its native library is loaded
	 * throws UnsatisfiedLinkError.
	 */
	public  static native void OnUCSDKInitCallBack (int status);
	public  static native void OnUCLoginCallBack (int status, String nick, String sid);
	public  static native void OnUCPayCallBack (String orderid,float amount);
	public  static native void OnUCExitGame();
	public  static native void OnUCContinueGame();
}
