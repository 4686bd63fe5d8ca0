/*
 * Starts the game's activity. It registers itself for a group exit and keeps the saved device id
 * and the system status bar height in static fields. Then it hands itself to SDKHelper and
 * initializes the SDK.
 */
package com.telderia.tank;

import android.content.res.Resources;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Main extends Cocos2dxActivity {

	public static String DEVICE_ID_IMEI;
	public static int Phone_statusBarHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		DEVICE_ID_IMEI = SaveData.getRandomImei(this, "imei");
		Resources res = getResources();
		// If the identifier is missing, getIdentifier returns 0, and getDimensionPixelSize then
		// throws.
		Phone_statusBarHeight = res.getDimensionPixelSize(
				res.getIdentifier("status_bar_height", "dimen", "android"));

		SDKHelper.setContext(this);
		SDKHelper.initSDK();
	}
}
