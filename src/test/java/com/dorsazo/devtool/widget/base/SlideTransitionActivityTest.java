/*
 * Uses Robolectric's shadow, which records the animations passed to overridePendingTransition, to
 * check that SlideTransitionActivity slides right on pause unless setSlideEnabled(false) was
 * called. A second test builds ListScreen the way a subclass of ImageLoaderScrollActivity would,
 * then checks that recreating it keeps the typed text.
 */
package com.dorsazo.devtool.widget.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.teldelor.devtool.AnimResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SlideTransitionActivityTest {
	@Test
	public void slidesRightOnPauseUnlessTurnedOff() {
		SlideTransitionActivity activity = Robolectric.buildActivity(SlideTransitionActivity.class).setup().pause().get();
		assertEquals(AnimResources.slide_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(AnimResources.slide_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

		SlideTransitionActivity still = Robolectric.buildActivity(SlideTransitionActivity.class).setup().get();
		// Turned off before the pause, so no transition is recorded and the shadow reports -1.
		still.setSlideEnabled(false);
		still.onPause();
		assertEquals(-1, shadowOf(still).getPendingTransitionEnterAnimationResourceId());
	}

	/** A screen as a caller writes it: an input and the list whose image loading pauses on a fling. */
	public static class ListScreen extends ImageLoaderScrollActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			EditText input = new EditText(this);
			// The platform saves and restores the EditText's text across recreate only when the
			// view has an id.
			input.setId(1);
			root.addView(input);
			// listView is the field inherited from ImageLoaderScrollActivity, assigned after
			// super.onCreate has run.
			listView = new ListView(this);
			root.addView(listView);
			setContentView(root);
		}
	}

	@Test
	public void imageLoaderScreenKeepsItsInputWhenRecreated() {
		ActivityController<ListScreen> screen = Robolectric.buildActivity(ListScreen.class).setup();
		((EditText) screen.get().findViewById(1)).setText("10 km");
		screen.recreate();
		assertEquals("10 km", ((EditText) screen.get().findViewById(1)).getText().toString());
	}
}
