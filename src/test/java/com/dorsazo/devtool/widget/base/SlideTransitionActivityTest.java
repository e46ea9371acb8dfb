package com.dorsazo.devtool.widget.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.teldelor.devtool.AnimResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideTransitionActivityTest {
	@Test
	public void slidesRightOnPauseUnlessTurnedOff() {
		SlideTransitionActivity activity = Robolectric.buildActivity(SlideTransitionActivity.class).setup().pause().get();
		assertEquals(AnimResources.slide_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(AnimResources.slide_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

		SlideTransitionActivity still = Robolectric.buildActivity(SlideTransitionActivity.class).setup().get();
		still.setSlideEnabled(false);
		still.onPause();
		assertEquals(-1, shadowOf(still).getPendingTransitionEnterAnimationResourceId());
	}
}
