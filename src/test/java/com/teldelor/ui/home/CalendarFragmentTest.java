/*
 * Checks CalendarFragment against runs saved in the app's database: the best-star marks on the
 * month pages, the list of a chosen day's runs, paging between months, and opening a run's detail.
 * setUp clears the run and heart-rate tables. It saves three runs for user u1 and one for u2,
 * attaches the fragment to a bare FragmentActivity, and idles. Taps and swipes are synthesized
 * MotionEvents at positions computed from view sizes, which is why the test fixes a 360x720 dp
 * screen and native graphics.
 */
package com.teldelor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.HeartDetailActivity;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.User;
import com.teldelor.ui.view.CalendarTopView;
import com.teldelor.ui.view.CalendarView;
import com.teldelor.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CalendarFragmentTest {

	/**
	 * today, otherDay and emptyDay are distinct days that exist in every month. otherDay is 1, or
	 * 2 when today is 1. emptyDay is 3, or 28 when today is 3 or less.
	 */
	private final Calendar now = Calendar.getInstance();
	private final int today = now.get(Calendar.DAY_OF_MONTH);
	private final int otherDay = today == 1 ? 2 : 1;
	private final int emptyDay = today > 3 ? 3 : 28;
	private FragmentActivity activity;
	private CalendarFragment fragment;
	private int heartRunId;

	@Before
	public void setUp() throws Exception {
		TeldeLorApplication app = TeldeLorApplication.getInstance();
		User user = new User();
		user.setUid("u1");
		app.setCurrentUser(user);
		DbUtils db = app.getDbUtils();
		db.dropTable(RunData.class);
		db.dropTable(HeartRateData.class);
		// Today's first run, with star 2, holds the heart data and the larger figures; its id is
		// kept for the detail test.
		heartRunId = saveRun(db, "u1", today, 2, 5234, 3723, 321.5);
		HeartRateData heart = new HeartRateData();
		heart.setSportid(heartRunId);
		heart.setHeartdata("120,150,170,130");
		db.saveOrUpdate(heart);
		// A second run today with star 3, so the day's mark must be the better star, not the first
		// one saved.
		saveRun(db, "u1", today, 3, 1000, 600, 50);
		saveRun(db, "u1", otherDay, 1, 2000, 900, 80);
		// Saved under u2, so emptyDay has a run but none for the current user.
		saveRun(db, "u2", emptyDay, 3, 2000, 900, 80);

		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = new CalendarFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		idle();
	}

	private static int saveRun(DbUtils db, String uid, int day, int star, double distance, long usetime, double cost)
			throws Exception {
		RunData run = new RunData();
		run.setUid(uid);
		// The date is this month's prefix plus an unpadded day, passed through
		// DateUtils.normalizeDate; the star map is later looked up with two-digit days.
		run.setDate(DateUtils.normalizeDate(DateUtils.formatNow("yyyy-MM-") + day));
		run.setStar(star);
		run.setDistance(distance);
		run.setUsetime(usetime);
		run.setCost(cost);
		db.saveOrUpdate(run);
		// The id is read after saveOrUpdate, which must fill it in for the heart data and the
		// detail intent to point at this run.
		return run.getId();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private CalendarView page() {
		// months holds three pages in rotation, and the shown one is at the pager position mod 3.
		return fragment.months.get(fragment.monthPager.getCurrentItem() % 3);
	}

	private ListView list() {
		return (ListView) fragment.getView().findViewById(R.id.lv_rundata);
	}

	/**
	 * Takes x,y pairs. The first pair is ACTION_DOWN, the last ACTION_UP, and any in between
	 * ACTION_MOVE, each 20 ms after the previous and all sharing one down time. Two equal pairs
	 * make a tap.
	 */
	private static void touch(View view, float... xy) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, xy[i], xy[i + 1], 0));
		}
	}

	/** Taps the cell of a day of the page's month. */
	private void tapDay(CalendarView page, int day) {
		// first is day 1's weekday, used as a 0-based column offset. rows is the number of week
		// rows the month fills; for example, first 3 with 31 days gives (3 + 31 + 6) / 7 = 5. The
		// day's cell is first + day - 1, tapped at the centre of its column and row.
		int first = page.getWeekday(page.getMonth(), page.getYear(), 1);
		int rows = (first + page.getDaysInMonth(page.getMonth(), page.getYear()) + 6) / 7;
		int cell = first + day - 1;
		float x = (cell % 7 + 0.5f) * page.getWidth() / 7;
		float y = (cell / 7 + 0.5f) * page.getHeight() / rows;
		touch(page, x, y, x, y);
		idle();
	}

	private String rowText(int row, int id) {
		return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void showsThisMonthWithBestStarsAndTodaysRuns() {
		CalendarView page = page();
		assertEquals(now.get(Calendar.MONTH) + 1, page.getMonth());
		assertEquals(now.get(Calendar.YEAR), page.getYear());
		String prefix = DateUtils.formatNow("yyyy-MM-");
		// Today shows 3, the better of its two runs, and otherDay shows 1. emptyDay has no entry
		// because its only run belongs to u2.
		assertEquals(Integer.valueOf(3), page.getStarMap().get(prefix + String.format("%02d", today)));
		assertEquals(Integer.valueOf(1), page.getStarMap().get(prefix + String.format("%02d", otherDay)));
		assertNull(page.getStarMap().get(prefix + String.format("%02d", emptyDay)));

		// Today's two runs are listed, the heart run first: 5234 m shows as 5.23, 3723 s as
		// 01:02:03 (1 h 2 min 3 s), and the cost as 321.50.
		assertEquals(2, list().getChildCount());
		assertEquals("5.23", rowText(0, R.id.tv_item_distance));
		assertEquals("01:02:03", rowText(0, R.id.tv_item_duration));
		assertEquals("321.50", rowText(0, R.id.tv_item_cost));
		// Only the row with heart data shows its heart view, and the legend is shown because a
		// listed run has one.
		assertEquals(View.VISIBLE, list().getChildAt(0).findViewById(R.id.hpv_main_heartbeat).getVisibility());
		assertEquals(View.GONE, list().getChildAt(1).findViewById(R.id.hpv_main_heartbeat).getVisibility());
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.heart_legend).getVisibility());
	}

	@Test
	public void tappingDaysListsTheirRunsOrTheEmptyState() {
		tapDay(page(), emptyDay);
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_empty_record).getVisibility());
		assertEquals(View.GONE, list().getVisibility());

		// otherDay's single run: 2000 m shows as 2.00 and 900 s as 00:15:00. It has no heart data,
		// so the legend hides.
		tapDay(page(), otherDay);
		assertEquals(View.VISIBLE, list().getVisibility());
		assertEquals(1, list().getChildCount());
		assertEquals("2.00", rowText(0, R.id.tv_item_distance));
		assertEquals("00:15:00", rowText(0, R.id.tv_item_duration));
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.heart_legend).getVisibility());
	}

	@Test
	public void arrowsAndSwipeMoveByOneMonth() {
		CalendarTopView top = (CalendarTopView) fragment.getView().findViewById(R.id.calendar_top);
		top.draw(new Canvas(Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888)));
		Calendar month = (Calendar) now.clone();
		// titleLeft is where a centred title of measureTitle's width starts. A tap at its left
		// edge goes back a month, and one at 90% of its width goes forward.
		float titleLeft = top.getWidth() / 2f - measureTitle(top) / 2f;

		touch(top, titleLeft, 10, titleLeft, 10);
		idle();
		month.add(Calendar.MONTH, -1);
		assertShows(month);

		int width = fragment.monthPager.getWidth();
		// A leftward drag from 90% to 10% of the pager's width moves forward one month.
		touch(fragment.monthPager, width * 0.9f, 50, width * 0.6f, 50, width * 0.3f, 50, width * 0.1f, 50);
		idle();
		month.add(Calendar.MONTH, 1);
		assertShows(month);

		touch(top, titleLeft + measureTitle(top) * 0.9f, 10, titleLeft + measureTitle(top) * 0.9f, 10);
		idle();
		month.add(Calendar.MONTH, 1);
		assertShows(month);
	}

	/**
	 * Measures a sample title of the same shape at the view's title text size, so the tap
	 * positions track the drawn title's width.
	 */
	private static float measureTitle(CalendarTopView top) {
		android.graphics.Paint paint = new android.graphics.Paint();
		paint.setTextSize(top.getResources().getDimension(R.dimen.calendar_title_size));
		android.graphics.Rect bounds = new android.graphics.Rect();
		String title = "  <   2015年01月    >  ";
		paint.getTextBounds(title, 0, title.length(), bounds);
		return bounds.width();
	}

	/** The shown page, its neighbours and the pager position agree with the month. */
	private void assertShows(Calendar month) {
		// The pager position must match the fragment's currentPosition. The pages at position - 1,
		// position and position + 1 (mod 3, with + 3 keeping the index non-negative) must show the
		// month before, the month itself and the month after, including the year change at
		// December and January.
		int position = fragment.monthPager.getCurrentItem();
		assertEquals(position, fragment.currentPosition);
		for (int offset = -1; offset <= 1; offset++) {
			Calendar expected = (Calendar) month.clone();
			expected.add(Calendar.MONTH, offset);
			CalendarView view = fragment.months.get((position + offset + 3) % 3);
			assertEquals(expected.get(Calendar.MONTH) + 1, view.getMonth());
			assertEquals(expected.get(Calendar.YEAR), view.getYear());
		}
	}

	@Test
	public void tappingARunOpensItsDetail() {
		// Row 0 is today's heart run, so the detail screen must get that run's id.
		list().getChildAt(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HeartDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(heartRunId, intent.getIntExtra("rundata_id", -1));
	}
}
