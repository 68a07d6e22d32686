/*
 * Cocos2d-x activity that connects native game code to UCPlatform. Static entry points reach the
 * single s_activity. Its instance methods post numbered Messages to myHandler, which makes the
 * UCPlatform calls on the activity's main looper. A screen-bright wake lock is held in the
 * foreground: it is taken in onCreate and onResume and released in onPause. The Back key and
 * onDestroy both go to ucSdkExit.
 */
package com.kl.ytjh;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.brivovia.ucgamesdk.UCPayInfo;
import com.brivovia.ucgamesdk.UCPlatform;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class hhlife extends Cocos2dxActivity{
	/**
	 * Set in onCreate. Every static entry point dereferences it, so calling one before onCreate
	 * throws NullPointerException.
	 */
	private static hhlife s_activity;
	static {
		// Loads the native game library when the class initializes, before any native method can
		// be called.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		
		s_activity = this;		
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		wakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
		// Acquired here. The onResume that follows sees a non-null lock and does not acquire a
		// second one.
		wakelock.acquire();	
		
	}
	
	@Override
	protected void onStop() {		
		super.onStop();
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onPause(){				
		super.onPause();
		// Released and nulled so the next onResume creates a fresh lock.
		if(wakelock != null)
		{
			wakelock.release();
			wakelock = null;
		}		
	}	
	
	@Override 
	protected void onResume() {  
	    super.onResume();  
	    if(wakelock == null)
		{
	    	PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
			wakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
			wakelock.acquire();	
		}
	    
		
	}  
	    
	@Override  
	protected void onDestroy() {  
	    super.onDestroy();
	    // Does nothing when the SDK never initialized.
	    UCPlatform.getInstance().ucSdkExit(this);
	}  
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = true;
    	switch(keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		// Back returns true without calling super, so the default finish is skipped and the
    		// SDK exit dialog decides. Other keys fall through to super.
    		bRet = false;
    		UCPlatform.getInstance().ucSdkExit(s_activity);
    		break;
    	}
    	return bRet ? super.onKeyDown(keyCode, event) : true;
    } 

	
	public static String getUUID()
	{
		
		// The UUID's high half is the ANDROID_ID hash. Its low half ORs the IMEI hash, shifted
		// left 32, with the SIM serial hash. The "" + prefix turns a null IMEI or serial into
		// "null" before hashing.
		String m_szAndroidID = Settings.Secure.getString(s_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		TelephonyManager tm = (TelephonyManager)s_activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);         
		String szImei = "" + tm.getDeviceId();
		String m_szSN = "" + tm.getSimSerialNumber();
			
		UUID uuid = new UUID(m_szAndroidID.hashCode(), ((long)szImei.hashCode()<<32) | m_szSN.hashCode());
		String ss = uuid.toString();
		Log.e("UCLoginInClass log------", "uuid+"+ss);
		return ss;
		
	}
	public static String getAndroidModel()
	{
		return Build.MODEL;  //型号
	}
	
	public static String getAndroidVersion()
	{
		return android.os.Build.VERSION.RELEASE;  //安卓版本
	}

	Handler myHandler = new Handler(){    
	    public void handleMessage(Message msg){
	    	// Codes: 1 does nothing, 2 runs the network check and then init, 3 logs in, 4 pays
	    	// with a UCPayInfo taken from obj, 5 logs out, 6 shows exit, and 100 clears flag. Any
	    	// other code is ignored.
	    	switch (msg.what) {
			case 1:
				
				break;
			case 2:
				
				UCPlatform.getInstance().checkNetwork(hhlife.this);
				break;
			case 3:
				//添加uc登录
				UCPlatform.getInstance().ucSdkLogin(s_activity);
				break;
			case 4:
				UCPayInfo payinfo;
				payinfo = (UCPayInfo) msg.obj;
				//添加uc支付
				UCPlatform.getInstance().ucSdkPay(s_activity, payinfo.getRoleId(), payinfo.getRoleName(), payinfo.getAmount(), payinfo.getServerId());
				break;
			case 5:
				UCPlatform.getInstance().ucSdkLogout();
				
				break;
			case 6:
				UCPlatform.getInstance().ucSdkExit(s_activity);
				break;
			case 100:
				flag = false;
				break;
	    	}
			super.handleMessage(msg);
	    }    
	};
	
	public void QQLogin()
	{
		Message msg = new Message(); 
		// Code 1 has an empty case in myHandler.
		msg.what = 1; 
		myHandler.sendMessage(msg); //发送message信息 
	}
	
	public void SinaLogin()
	{
		Message msg = new Message(); 
		// Posts the same code as InitUCSDKinClass.
		msg.what = 2; 
		myHandler.sendMessage(msg); //发送message信息 
	}

	
	public  void InitUCSDKinClass() {
		Log.e("InitUCSDKinClass log------", "InitUCSDKinClass");
		Message msg = new Message();
		msg.what = 2;
		myHandler.sendMessage(msg);
	}
	
	public  void UCLoginInClass() {
		Log.e("UCLoginInClass log------", "UCLoginInClass");
		Message msg = new Message();
		msg.what = 3;
		myHandler.sendMessage(msg);
	}
	
	public  void UCPayInClass(String roleId, String roleName, float amount, int serverId) {
		// The arguments travel to the handler inside msg.obj, and case 4 reads them back by
		// casting.
		UCPayInfo payinfo = new UCPayInfo();
		payinfo.setRoleId(roleId);
		payinfo.setAmount(amount);
		payinfo.setRoleName(roleName);
		payinfo.setServerId(serverId);
		Message msg = new Message();
		msg.what = 4;
		msg.obj = payinfo;
		myHandler.sendMessage(msg);
	}
	
	public  void UCLogout() {
		Message msg = new Message();
		msg.what = 5;
		myHandler.sendMessage(msg);
	}
	
	public  void UCExit() {
		Message msg = new Message();
		msg.what = 6;
		myHandler.sendMessage(msg);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

    public static void SetPayParam(String inUserId,String pay_token,String gameZome){
    	
    }
    public static void RechargeGold(int count) { 	
    	Log.e("pay"+" log"+"------", "RechargeGold ");         	
    }   
  
	private PowerManager.WakeLock wakelock;	
	private boolean flag;
	
	public static void SaveGoods(String goodsUrl,String iconPath) {
		
	}
	
	//供本地代码调用
	public static void QQLoginStatic()
	{	
		s_activity.QQLogin();
	}	
	public static void SinaLoginStatic()
	{	
		s_activity.SinaLogin();
	}
	public static void UCInitSDK(){		
		Log.e("UCInitSDK"+"------", "UCInitSDK::----------------");
		s_activity.InitUCSDKinClass();
	}
	public static void UCLogin(){		
		Log.e("UCLogin UCLogin"+"------", "UCLogin::----------------");
		s_activity.UCLoginInClass();
	}	
	public static void UCPay(String roleId, String roleName, float amount, int serverId){
		
		s_activity.UCPayInClass(roleId, roleName, amount, serverId);
	}	
	public static void UCLogoutStatic(){
		s_activity.UCLogout();
	}	
	public static void UCExitStatic(){		
		s_activity.UCExit();
	}
	/**
	 * 提交角色信息
	 */
	
	public static void UCSdkSubmitExtendDataStatic(String roleId, String roleName, String roleLevel, int zoneId, String zoneName){
		Log.e("UCSdkSubmitExtendDataStatic log"+"------", "amount::----------------");		
		// Called directly rather than through myHandler, so it runs on the caller's thread.
		UCPlatform.ucSdkSubmitExtendData(roleId, roleName, roleLevel, zoneId,zoneName);
	}
}
