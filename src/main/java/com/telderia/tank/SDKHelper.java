/*
 * Bridges the Lua game code to a third-party login and payment SDK and to Android activity
 * services. Lua calls the static methods with a JSON string, a Lua function id, or both. Most
 * methods move their work onto the UI thread, while login, logout and exit are sent as message
 * codes to a Handler built in initSDK. SDK results come back through the listener registered in
 * AnfengInit, which hands them to callbackOnGL so the stored Lua function runs on the GL thread.
 * setContext must run first and initSDK before anything that posts a message, since the activity
 * and the Handler are static fields that start out null.
 */
package com.telderia.tank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.anfeng.pay.AnFengSDK;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.AnFengSDKListener;

import java.text.DecimalFormat;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {
	
	public static boolean isSDKInited = true;
	static final String type = "anfan_client";
	/**
	 * The activity used for every SDK call and thread hop; only setContext assigns it.
	 */
	private static Cocos2dxActivity context;
	/**
	 * Lua function ids kept for later SDK callbacks; luaFunctionId_pay is the one the listener's
	 * payment results answer.
	 */
	public static Integer luaFunctionId_login;
	public static Integer luaFunctionId_UserChange;
	public static Integer luaFunctionId_pay;
	/**
	 * Device id appended to the login result; it stays "0" until setContext copies it from Main.
	 */
	public static String strImei="0";

	
	public static void setContext(Cocos2dxActivity context) {
		SDKHelper.context = context;
		strImei  = Main.DEVICE_ID_IMEI;
	}

	
	public static void getType(int lua_fun_id) {
		// Sends the fixed channel name to the Lua callback, then releases the id, so each id is
		// answered once.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_fun_id, type);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_fun_id);
	}
	
	
	public  static void initSDK() {
		// Created without a looper argument, so it binds to the thread that calls initSDK;
		// CallbackHandler dereferences it and needs this to have run.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {

				case gameExit:
					AnFengSDK.Logout(context);
					break;
				case anfeng_login:
					AnFengSDK.Login(context);
					break;
				case anfeng_ChangeUser: {
					// Tells Lua the user changed with "0", then opens the SDK login again.
					AnFengSDK.isLogin();
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"onUserChange", "0");
					AnFengSDK.Login(context);
				}
					break;

				// Posted by logout, so a Lua logout becomes an SDK account switch.
				case anfeng_LuaGetChangeUser:
					AnFengSDK.changeAccount(context);
					break;
				
				// anfeng_ChangeAccount (4) and any other code land here and do nothing.
				default:
					break;
				}
			}
		};

		AnfengInit();  //for anfeng

	     isSDKInited = true;
	}

	public static int getStatusBarHeight()
	{
		// Scales Main's status bar height to 90% and truncates, e.g. 75 gives 67.5 and returns 67.
		int statusBarHeight = (int) (Main.Phone_statusBarHeight * 0.9);
		return statusBarHeight;
	}
	
	public static void logout(String game_openid) {
		// Posts anfeng_LuaGetChangeUser, which the Handler turns into an SDK account change rather
		// than a plain logout.
		CallbackHandler(anfeng_LuaGetChangeUser);
	}

	

	static public void exitGame(int code) {
		// Hops to the UI thread and posts gameExit, whose Handler case asks the SDK to log out;
		// the listener's onLogout then ends the process.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SDKHelper.CallbackHandler(gameExit);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public static void CallbackHandler(int code) {
		// Message.obtain takes a pooled message; it is queued, so the matching case runs on the
		// Handler's thread after this returns.
		Message msg = Message.obtain();
		msg.what = code;
		handler.sendMessage(msg);

	}

	public static void restartGame(Activity mContext) {
		// Asks the package manager for this app's own launch intent; CLEAR_TOP drops activities
		// stacked above it.
		Intent mStartActivity = mContext.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(mStartActivity);
		
		
		// The new launch is requested first; only then are the app's activities closed and the
		// process terminated.
		MyApplication.getInstance().AppExit();
		Cocos2dxHelper.terminateProcess();

	}

	/**
	 * Lua callback for the pending login, read by the listener's onLoginSuccess.
	 */
	private static int recordluaFuncId; 

	/**
	 * Event names indexed by the Lua event number minus one: event 1 maps to "c1", event 15 to
	 * "c15".
	 */
	static String[] events = new String[] { "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "c10", "c11", "c12", "c13",
	"c14", "c15" };

	public static void login(final int lua_fun_id) {
		// The id is stored after posting; the SDK's success callback answers it with the openid,
		// session id and device id.
		CallbackHandler(anfeng_login);
		recordluaFuncId =  lua_fun_id;
	}

	

	
/////////////////// Anfeng SDK code Start//////////////////////////////
	
	
	
	 public static void AnfengInit(){
		 
		 // Registers one listener for all SDK results; an exception thrown by init is caught and
		 // dropped without a log.
		 try {
			AnFengSDK.sdkInit(context, new AnFengSDKListener() {
			
				@Override
				public void onRealNameRegister(String msg) {
						
				}
				
				@Override
				public void onPreventWallowQuery(String msg) {
					
				}
				
				@Override
				public void onPayUnderway(String msg) {
					
				}
				
				@Override
				public void onPaySuccess(String msg) {
					// Success answers the Lua pay callback with "success"; failure and cancel both
					// answer "0", so Lua cannot tell those two apart.
					callbackOnGL(luaFunctionId_pay, "success");		
				}
				
				@Override
				public void onPayFailure(String msg) {
					callbackOnGL(luaFunctionId_pay, "0");
				}
				
				@Override
				public void onPayCancel() {
					callbackOnGL(luaFunctionId_pay, "0");
				}
				
				@Override
				public void onLogout() {
					// The SDK's logout ends the whole process.
					System.exit(0);
					context.finish();
					System.gc();
				}
				
				@Override
				public void onLoginSuccess(String strOpenId, String strSessionId) {
					
					// Joins the parts with "&", e.g. openid "u1", session "s9" and imei "0" give
					// "u1&s9&0"; the openid is also kept in game_openid.
					String strRes = strOpenId +"&" +strSessionId + "&" + strImei;
					callbackOnGL(SDKHelper.recordluaFuncId, strRes);
					
					game_openid = strOpenId;
				}
				
				@Override
				public void onLoginFailure(String msg) {
				}
				
				@Override
				public void onLoginCancel() {
				}
				
				@Override
				public void onInitSuccess() {
				}
				
				@Override
				public void onInitFailure(String msg) {
				}
				
				@Override
				public void onChangeUser() {	
					
					AnFengSDK.isLogin();
					// Lua must run on the GL thread, so this hops to the UI thread and from there
					// queues the onUserChange call on the GL view.
					context.runOnUiThread(new Runnable() 
                    { 
						@Override
                        public void run() 
                        { 
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() 
                            { 
                                public void run() 
                                { 
                                	Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
                  							"onUserChange", "0");
                                } 
                            }); 
                        } 
                    });
					
				}
			});
		} catch (Exception e) {

		}
	}
	
	
	
	private static String TD_userId;
	private static String orderId;
	private static String pay_amount;

	/**
	 * Expects JSON with orderId, payUrl, money, diamond, productName and productId; the outcome
	 * reaches lua_fun_id later through the listener's pay callbacks.
	 */
	public static void pay(String jsonStr , final int lua_fun_id) {
		System.out.println("  jsonStr============="+jsonStr );
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				luaFunctionId_pay = lua_fun_id;	
				JSONObject jsonObject;
				
				String payUrl;
				String strPrice;
				String strGems;
				String strName;
				String strProductid;

				try {
					jsonObject = new JSONObject(jsonStr);
					orderId = jsonObject.getString("orderId");
					payUrl =  jsonObject.getString("payUrl");
					strPrice = jsonObject.getString("money");
					strGems = jsonObject.getString("diamond");
					strName = jsonObject.getString("productName");
					strProductid = jsonObject.getString("productId");
					
				} catch (JSONException e) {
					e.printStackTrace();
					// Any missing field ends the attempt here, before the SDK is called.
					return;

				}
				
				System.out.println("  orderId============="+orderId );
				DecimalFormat df = new DecimalFormat("0.00"); // 格式化小数，不足的补0
				double pay_money = Double.parseDouble(strPrice);

				pay_amount = strPrice;
                 
				TD_userId = null;

				
				// The amount goes to the SDK as a two-decimal string, e.g. money "6" becomes
				// "6.00" and "12.5" becomes "12.50"; the fourth argument joins diamond and
				// productName with no separator, so "60" and "Gems" give "60Gems".
				OrderInfo orderInfo = new OrderInfo(orderId,
						df.format(pay_money),
						strName, strGems +strName);
				orderInfo.setProductId(strProductid);
				AnFengSDK.pay(context, orderInfo, payUrl);
			}
		});
		
	}
	
///////////////////////////////////////////////////////////
	public static void submitLoginInfo(String jsonStr ,final int lua_fun_id) {
		System.out.println("  submitLoginInfo============="+jsonStr );
		
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					String uid =  jsonObject.getString("uid");
					String userName =  jsonObject.getString("userName");
					String serverId =  jsonObject.getString("serverId");
					String serverName =  jsonObject.getString("serverName");
					String userLevel =  jsonObject.getString("userLevel");
					String userVipLevel =  jsonObject.getString("userVip");
					// Reports the role to the SDK; userLevel must be a decimal integer string for
					// parseInt.
					AnFengSDK.setRoleData(context, uid, userName, Integer.parseInt(userLevel), serverId, serverName);
					// The id is stored only after setRoleData returns.
					SDKHelper.luaFunctionId_UserChange =  lua_fun_id;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}
	
//////////////////////////////////////////////////////////
	
	public static void gotoURL(String jsonStr ,final int lua_fun_id) {
		System.out.println("  gotoURL============="+jsonStr );
		
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					String url =  jsonObject.getString("url");
					// The scheme is always prepended, so Lua passes host and path only; a value
					// that already has a scheme would get a second one.
					Uri uri = Uri.parse( "https://" + url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(it); 
					SDKHelper.luaFunctionId_UserChange =  lua_fun_id;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
///////////////////////////////////////////////////////////////////	
	public static void submitUpgrade(final String jsonStr, final int lua_fun_id) {
		
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					

					
					// Both fields are read as strings; userLevel must parse as an int, and any
					// failure is dropped by the empty catch.
					String userLevel =  jsonObject.getString("userLevel");
					String userLevelName =  jsonObject.getString("userLevelName");
					
					AnFengSDK.roleUpgrade(context, Integer.parseInt(userLevel), userLevelName);
					
				} catch (Exception e) {
					
				}
				
			}
		});		
	}
	
/////////////////////////////////////////////////////////////////////////
	
	public static void EventStics( final String jsonStr ,final int lua_fun_id ){
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					int iEvent = jsonObject.getInt("event");
				
					// Event numbers are 1-based: 3 selects "c3"; 0 or anything above 15 throws out
					// of bounds, which the empty catch drops.
					AnFengSDK.CPEvent( events[iEvent - 1]);					
				} catch (Exception e) {
					
				}
				
			}
		});		
	}
	
	
	
//////////////////////////////////////////////////	
	
	public  static void submitRoleData(final String jsonStr, final int lua_fun_id){
		
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					String areaid =  jsonObject.getString("areaid");
					String uid =  jsonObject.getString("uid");
				} catch (Exception e) {
					
				}
				
			}
		});		
	}
	
	
	
			
//////////////////////////////////////////////////
	
	public static void submitConsume(int balance, int consumeType){
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});		
	}
//////////////////////////////////////////////////////////////////
	
	static private JSONObject userObj = null;
	public static void setUserInfo(final String userJsonStr) {

		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	
				try {
					// userObj is assigned before the fields are read, so it keeps the parsed
					// object even when a later getInt fails.
					SDKHelper.userObj = new JSONObject(userJsonStr);
					int roleId = SDKHelper.userObj.getInt("roleId");
					String roleName = SDKHelper.userObj.getString("roleName");
					int roleLevel = SDKHelper.userObj.getInt("roleLevel");
					int zoneId = SDKHelper.userObj.getInt("zoneId");
					String zoneName = SDKHelper.userObj.getString("zoneName");
					int vip = SDKHelper.userObj.getInt("vip");
					int coin = SDKHelper.userObj.getInt("coin");
				} catch (Exception e) {

				}

			}
		});
		
	}

	public static void userChangeGame(final int lua_fun_id ) {

	
		
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	
				try {
					// Only records the id on the UI thread; nothing else is triggered here.
					SDKHelper.luaFunctionId_UserChange = lua_fun_id;
				
				} catch (Exception e) {
					
				}
				
			}
		});
	}
		
///////////////////////////////////////////////////////////////////

	public static void callbackOnGL(final int lua_fun_id ,final String res) {
	
		// Lua callbacks must run on the GL thread, so the call is queued there instead of running
		// on the caller's thread.
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						lua_fun_id, res);
				
				//Don't forget to release it, otherwise memory will leak
				Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_fun_id);	
			}
		});
	}
	
	public static void callbackOnGL_login(final int lua_fun_id ,final String res) {
		
		// Same steps as callbackOnGL: queue on the GL thread, call once, release.
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						lua_fun_id, res);
				
				//Don't forget to release it, otherwise memory will leak
				Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_fun_id);	
			}
		});
	}
	
	public static void AnUserChange(int lua_fun_id) {
		
	}


	////////////////////////////////////////////////////////////////////
	public static String game_openid = "0";
	
	/**
	 * Message codes for CallbackHandler, matched by the Handler's switch in initSDK.
	 */
	static public final int gameExit = 0; // 游戏退出
	static public final int anfeng_login = 1;	
	static public final int anfeng_ChangeUser = 2;
	static public final int anfeng_LuaGetChangeUser = 3;
	static public final int anfeng_ChangeAccount = 4;
	
	//////////////////////// 
	
	public static final int appid=38; 
	public static final String appkey="YOUR_APP_KEY";
	
	/**
	 * Assigned in initSDK; null until then.
	 */
	public static Handler handler;
	
	static AlertDialog gameExit_dlg;

}
