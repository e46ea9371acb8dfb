/*
 * Places widgets in a plain Robolectric activity and checks two scrolling behaviours.
 * IndicatorGallery keeps one indicator dot per item, in step with its selection while it
 * auto-scrolls. HeaderListView applies a sideways drag on its rows to the moving part of its
 * header and of every row alike.
 */
package com.dorsazo.devtool.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelor.devtool.Drawables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollingWidgetsTest {
	/**
	 * Built once per test instance, and JUnit creates a new instance for each test.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void galleryMovesItsIndicatorByItself() throws Exception {
		IndicatorGallery gallery = new IndicatorGallery(activity, null);
		LinearLayout indicator = new LinearLayout(activity);
		LinearLayout root = new LinearLayout(activity);
		root.addView(gallery);
		root.addView(indicator);
		activity.setContentView(root);
		gallery.setIndicatorView(indicator);
		gallery.setIndicatorImages(Drawables.dotunsel, Drawables.dotsel);
		gallery.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		gallery.setCurrentPage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, indicator.getChildCount());
		assertEquals(Drawables.dotsel, shadowOf(((ImageView) indicator.getChildAt(0)).getDrawable()).getCreatedFromResId());

		// Auto-scrolls every 100 ms for 150 ms of real time, then stops; the selection should have
		// moved past 0, with the selected image on the dot under it.
		gallery.setAutoScrollTime(100);
		gallery.setAutoScroll(true);
		Thread.sleep(150);
		gallery.setAutoScroll(false);
		Thread.sleep(150);
		shadowOf(Looper.getMainLooper()).idle();
		int shown = gallery.getSelectedItemPosition();
		assertEquals(true, shown > 0);
		assertEquals(Drawables.dotsel, shadowOf(((ImageView) indicator.getChildAt(shown)).getDrawable()).getCreatedFromResId());
	}

	/**
	 * A row with a fixed 100 px part and a 1000 px part that the list scrolls sideways.
	 */
	LinearLayout row() {
		LinearLayout row = new LinearLayout(activity);
		row.addView(new LinearLayout(activity), new LinearLayout.LayoutParams(100, 40));
		LinearLayout moving = new LinearLayout(activity);
		moving.addView(new TextView(activity), new LinearLayout.LayoutParams(1000, 40));
		row.addView(moving, new LinearLayout.LayoutParams(1000, 40));
		return row;
	}

	@Test
	public void headerListViewScrollsItsHeaderWithItsRows() {
		HeaderListView list = new HeaderListView(activity, null);
		LinearLayout header = row();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(header);
		root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
		activity.setContentView(root);
		// The first child stays still, while the second moves with the rows.
		list.setMotionlessHeader(header.getChildAt(0));
		list.setMotionHeader(header.getChildAt(1));
		list.setAdapter(new ArrayAdapter<String>(activity, 0, new String[] { "1", "2", "3" }) {
			public View getView(int position, View convertView, ViewGroup parent) {
				return row();
			}
		});
		shadowOf(Looper.getMainLooper()).idle();

		long t = SystemClock.uptimeMillis();
		// A 150 px drag to the left, with x going from 300 to 150 at a constant y of 60.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 60, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 60, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 150, 60, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 150, 60, 0));
		int offset = header.getChildAt(1).getScrollX();
		// After the leftward drag the header's moving part has a positive scrollX, and each
		// visible row's moving child matches it exactly.
		assertEquals(true, offset > 0);
		for (int i = 0; i < list.getChildCount(); i++)
			assertEquals(offset, ((ViewGroup) list.getChildAt(i)).getChildAt(1).getScrollX());
	}
}
