/*
 * Checks SaveData's string round trip on the application context: a stored value reads back
 * unchanged, and a key that was never stored reads back as an empty string, not null.
 */
package com.telderia.tank;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {

	@Test
	public void savedStringComesBackAndUnsavedKeyGivesEmpty() {
		Context context = RuntimeEnvironment.getApplication();
		SaveData.setSaveDataString(context, "level", "12");
		assertEquals("12", SaveData.getSaveDataString(context, "level"));
		assertEquals("", SaveData.getSaveDataString(context, "never"));
	}
}
