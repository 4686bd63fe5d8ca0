/*
 * Checks that launching Main gives SDKHelper the IMEI stored through SaveData.
 */
package com.telderia.tank;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launchHandsSDKHelperTheSavedIdAndKeepsIt() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		String saved = SaveData.getSaveDataString(main, "imei");
		assertEquals(saved, SDKHelper.strImei);

		// A second launch must reuse the stored id, not make a new one.
		Robolectric.buildActivity(Main.class).setup();
		assertEquals(saved, SDKHelper.strImei);
	}
}
