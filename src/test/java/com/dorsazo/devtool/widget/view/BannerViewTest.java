/*
 * Builds a BannerView of three images in a plain activity and reads its package-visible pager,
 * indicatorContainer and views. It checks the page count and the dots, that a click both reports
 * the page and moves on, and that the banner advances by itself.
 */
package com.dorsazo.devtool.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.teldelor.devtool.Drawables;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
	BannerView banner;

	/**
	 * Index of the last dot whose background came from Drawables.dotsel, or -1 when none does.
	 */
	int selectedDot() {
		int selected = -1;
		for (int i = 0; i < banner.indicatorContainer.getChildCount(); i++)
			if (shadowOf(((ImageView) banner.indicatorContainer.getChildAt(i)).getBackground())
					.getCreatedFromResId() == Drawables.dotsel)
				selected = i;
		return selected;
	}

	@Test
	public void showsPagesWithDotsAndMovesOnClickAndByItself() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		banner = new BannerView(activity);
		activity.setContentView(banner);
		List<Integer> clicks = new ArrayList<Integer>();
		banner.setOnPageClickListener(clicks::add);
		banner.setIsClickChangePage(true);
		banner.setDotsVisible(true);
		banner.setResId(new int[] { Drawables.file_picker_file, Drawables.file_picker_folder, Drawables.dotsel });
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, banner.pager.getAdapter().getCount());
		assertEquals(3, banner.indicatorContainer.getChildCount());
		assertEquals(0, selectedDot());

		// With click-to-change on, clicking page 0 reports index 0 to the listener and moves to
		// page 1.
		banner.views.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[0]", clicks.toString());
		assertEquals(1, banner.getCurIndex());
		assertEquals(1, selectedDot());

		// 3.5 s of real time is expected to bring exactly one automatic step, from page 1 to page
		// 2.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, banner.getCurIndex());
		assertEquals(2, selectedDot());
	}
}
