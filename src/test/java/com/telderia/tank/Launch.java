package com.telderia.tank;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, which stands for Android here: Main launches, then the
 * game's Lua asks for the channel type and logs in, and what Lua and the SDK received is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Robolectric.buildActivity(Main.class).setup();
		SDKHelper.getType(1);
		SDKHelper.login(2);
		shadowOf(Looper.getMainLooper()).idle();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("Cocos2dxLuaJavaBridge") || item.tag.equals("AnFengSDK")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}
}
