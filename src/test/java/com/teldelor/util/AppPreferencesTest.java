package com.teldelor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

	@Test
	public void voiceModeAndHeartRateSwitchSurviveANewInstance() {
		AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(prefs.isHeartRateEnabled());
		assertEquals("男声", prefs.getVoiceGenderLabel());

		prefs.setHeartRateEnabled(false);
		prefs.setVoiceGender("2");

		AppPreferences again = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		assertFalse(again.isHeartRateEnabled());
		assertEquals("女声", again.getVoiceGenderLabel());
		again.setVoiceGender("0");
		assertEquals("关", again.getVoiceGenderLabel());
	}
}
