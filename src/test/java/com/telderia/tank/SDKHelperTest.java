package com.telderia.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.anfeng.pay.AnFengSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {

	private Main main;

	private static void setStandInPaid(boolean paid) throws Exception {
		Field field = AnFengSDK.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.setBoolean(null, paid);
	}

	@Before
	public void startMain() throws Exception {
		setStandInPaid(false);
		main = Robolectric.buildActivity(Main.class).setup().get();
		// Drops the lines written during launch, so each test reads only its own calls.
		ShadowLog.clear();
	}

	/**
	 * Runs all work posted to the main looper before reading, so that GL-queued Lua calls are
	 * logged, then returns one tag's messages in log order.
	 */
	private static List<String> idleAndRead(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static List<String> lua() {
		return idleAndRead("Cocos2dxLuaJavaBridge");
	}

	private static List<String> sdk() {
		return idleAndRead("AnFengSDK");
	}

	@Test
	public void getTypeAnswersChannelAndReleases() {
		SDKHelper.getType(7);
		assertEquals(List.of("callLuaFunctionWithString 7 anfan_client", "releaseLuaFunction 7"), lua());
	}

	@Test
	public void statusBarHeightIsNinetyPercentOfMains() {
		// Main keeps the raw height of 24 pixels. SDKHelper must give 90 percent of it: 21.6, cut
		// to 21.
		assertEquals(24, Main.Phone_statusBarHeight);
		assertEquals(21, SDKHelper.getStatusBarHeight());
	}

	@Test
	public void loginAnswersOpenIdSessionAndImei() {
		SDKHelper.login(3);
		String[] login = sdk().get(0).split(" ");
		assertEquals("Login", login[0]);
		assertEquals(List.of("callLuaFunctionWithString 3 " + login[1] + "&" + login[2] + "&" + Main.DEVICE_ID_IMEI,
				"releaseLuaFunction 3"), lua());
		assertEquals(login[1], SDKHelper.game_openid);

		ShadowLog.clear();
		SDKHelper.callbackOnGL_login(4, "u1&s9&0");
		assertEquals(List.of("callLuaFunctionWithString 4 u1&s9&0", "releaseLuaFunction 4"), lua());
	}

	@Test
	public void logoutChangesAccountAndTellsLua() {
		SDKHelper.logout("u1");
		assertTrue(sdk().contains("changeAccount"));
		assertEquals(List.of("callLuaGlobalFunctionWithString onUserChange 0"), lua());
	}

	@Test
	public void changeUserTellsLuaThenLogsInAgain() {
		SDKHelper.CallbackHandler(SDKHelper.anfeng_ChangeUser);
		assertEquals("callLuaGlobalFunctionWithString onUserChange 0", lua().get(0));
		// The new Login is expected as the second SDK line.
		assertTrue(sdk().get(1).startsWith("Login "));
	}

	@Test
	public void exitGameAsksToLeave() {
		SDKHelper.exitGame(0);
		// Only Logout is expected, because leaving waits on the dialog's button.
		assertEquals(List.of("Logout"), sdk());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void restartGameRelaunchesMainAndFinishesIt() {
		SDKHelper.restartGame(main);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(new ComponentName(main, Main.class), next.getComponent());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(main.isFinishing());
	}

	@Test
	public void payHandsOrderToSdkAndAnswersLua() throws Exception {
		String json = "{orderId:'o1',payUrl:'https://pay.example.org/n',money:'6',diamond:'60',"
				+ "productName:'Gems',productId:'p6'}";
		SDKHelper.pay(json, 4);
		// Money 6 becomes 6.00, and the description is diamond plus name, 60Gems. The pay URL
		// comes last.
		assertEquals(List.of("pay o1 6.00 Gems 60Gems p6 https://pay.example.org/n"), sdk());
		// While unpaid, Lua gets 0; once paid, it gets success.
		assertEquals("callLuaFunctionWithString 4 0", lua().get(0));

		ShadowLog.clear();
		setStandInPaid(true);
		SDKHelper.pay(json, 5);
		assertEquals("callLuaFunctionWithString 5 success", lua().get(0));
	}

	@Test
	public void payWithMissingKeyReachesNothing() {
		SDKHelper.pay("{orderId:'o1',payUrl:'u',money:'6',diamond:'60',productName:'Gems'}", 4);
		// Without a productId, neither the SDK nor Lua hears anything.
		assertTrue(sdk().isEmpty());
		assertTrue(lua().isEmpty());
	}

	@Test
	public void submitLoginInfoSetsRoleData() {
		SDKHelper.submitLoginInfo("{uid:'u1',userName:'Ann',serverId:'s2',serverName:'North',"
				+ "userLevel:'9',userVip:'1'}", 6);
		// userVip is not passed on.
		assertEquals(List.of("setRoleData u1 Ann 9 s2 North"), sdk());
	}

	@Test
	public void gotoURLViewsHttpsPage() {
		SDKHelper.gotoURL("{url:'example.org/news'}", 8);
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/news", view.getDataString());
	}

	@Test
	public void submitUpgradeReportsWholeLevelsOnly() {
		SDKHelper.submitUpgrade("{userLevel:'10',userLevelName:'Captain'}", 9);
		assertEquals(List.of("roleUpgrade 10 Captain"), sdk());

		ShadowLog.clear();
		SDKHelper.submitUpgrade("{userLevel:'ten',userLevelName:'Captain'}", 9);
		// A level that is not a whole number sends nothing.
		assertTrue(sdk().isEmpty());
	}

	@Test
	public void eventSticsMapsNumberToEventAndDropsZero() {
		SDKHelper.EventStics("{event:15}", 10);
		// Event 15 becomes c15.
		assertEquals(List.of("CPEvent c15"), sdk());

		ShadowLog.clear();
		SDKHelper.EventStics("{event:0}", 10);
		assertTrue(sdk().isEmpty());
	}
}
