// Stand-in for the AnFeng login and payment SDK, which is not part of this project: a player signs
// in at once, and a payment answers unpaid: nothing here sets it paid, only the tests do, by their
// own code. Each call is logged under the tag "AnFengSDK" with what it gets.
package com.anfeng.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.AnFengSDKListener;

import java.util.UUID;

public class AnFengSDK {

	private static final String TAG = "AnFengSDK";
	private static final String openId = UUID.randomUUID().toString();
	private static AnFengSDKListener listener;
	private static boolean login;
	private static boolean paid;

	public static void sdkInit(Activity activity, AnFengSDKListener sdkListener) {
		Log.i(TAG, "sdkInit");
		listener = sdkListener;
		listener.onInitSuccess();
	}

	public static void Login(Activity activity) {
		String sessionId = UUID.randomUUID().toString();
		Log.i(TAG, "Login " + openId + " " + sessionId);
		login = true;
		listener.onLoginSuccess(openId, sessionId);
	}

	public static boolean isLogin() {
		Log.i(TAG, "isLogin " + login);
		return login;
	}

	public static void changeAccount(Activity activity) {
		Log.i(TAG, "changeAccount");
		login = false;
		listener.onChangeUser();
	}

	public static void Logout(Activity activity) {
		Log.i(TAG, "Logout");
		new AlertDialog.Builder(activity)
				.setMessage("Leave the game?")
				.setPositiveButton("Leave", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onLogout();
					}
				})
				.setNegativeButton("Stay", null)
				.show();
	}

	public static void pay(Activity activity, OrderInfo order, String payUrl) {
		Log.i(TAG, "pay " + order + " " + payUrl);
		if (paid) {
			listener.onPaySuccess(order.toString());
		} else {
			listener.onPayFailure("unpaid");
		}
	}

	public static void setRoleData(Activity activity, String uid, String userName, int level,
			String serverId, String serverName) {
		Log.i(TAG, "setRoleData " + uid + " " + userName + " " + level + " " + serverId + " " + serverName);
	}

	public static void roleUpgrade(Activity activity, int level, String levelName) {
		Log.i(TAG, "roleUpgrade " + level + " " + levelName);
	}

	public static void CPEvent(String event) {
		Log.i(TAG, "CPEvent " + event);
	}
}
