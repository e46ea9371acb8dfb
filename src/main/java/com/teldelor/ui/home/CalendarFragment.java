/*
 * Builds the run-history screen. Three CalendarView objects are reused as the pages of a long
 * month pager, and position modulo 3 picks the view that a position shows. A page change calls
 * onPageChanged, which re-dates the two neighbouring views around the shown one and reloads its
 * stars; tapping a day lists that day's runs. Stars and rows both come from scanning all of the
 * current user's runs in the local database, selected by uid. The constructor publishes the
 * instance in SharedPages so that logout can reach clearRecords.
 */
package com.teldelor.ui.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.adapter.MonthPagerAdapter;
import com.teldelor.adapter.RunRecordAdapter;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.ui.view.CalendarTopView;
import com.teldelor.ui.view.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Run history (tab 0): a month pager of three CalendarViews with the best star of each day, and
 * the chosen day's runs below it.
 */
public class CalendarFragment extends BaseFragment {

	/** Pager position of the month shown at start; MonthPagerAdapter has 1000 pages. */
	private static final int START_POSITION = 500;

	ViewPager monthPager;
	/**
	 * Position of the page on screen; the value modulo 3 selects its CalendarView in months.
	 */
	int currentPosition = START_POSITION;

	List<CalendarView> months;
	private CalendarTopView topView;
	private ListView recordList;
	private View emptyView;
	private View heartLegend;
	private RunRecordAdapter adapter;

	public CalendarFragment() {
		SharedPages.calendarPage = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar, container, false);
		topView = (CalendarTopView) view.findViewById(R.id.calendar_top);
		monthPager = (ViewPager) view.findViewById(R.id.month_pager);
		recordList = (ListView) view.findViewById(R.id.lv_rundata);
		emptyView = view.findViewById(R.id.tv_empty_record);
		heartLegend = view.findViewById(R.id.heart_legend);

		months = new ArrayList<CalendarView>();
		// Exactly three views, because showNeighbours and every position lookup use modulo 3.
		for (int i = 0; i < 3; i++) {
			months.add(new CalendarView(getActivity()));
		}
		currentPosition = START_POSITION;
		// Runs before the adapter is set, so the neighbours already hold the right months when the
		// pager first builds its pages.
		showNeighbours(currentPosition);
		topView.setclicklistener(new PagerArrowListener(this));

		adapter = new RunRecordAdapter(getActivity(), new ArrayList<DbModel>());
		recordList.setAdapter(adapter);

		monthPager.setAdapter(new MonthPagerAdapter(months, getActivity()));
		monthPager.setCurrentItem(currentPosition);
		monthPager.addOnPageChangeListener(new PagerChangeListener(this));
		monthPager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
		return view;
	}

	/**
	 * The pages before and after position show the months before and after its month, and the
	 * top bar shows its month.
	 */
	private void showNeighbours(int position) {
		// Example: at position 500, 500 % 3 = 2 shows months[2]. months[0] (501 % 3) becomes the
		// next month and months[1] (502 % 3, the same slot as 499) the previous one, so a swipe
		// either way lands on a view that already has its date.
		CalendarView shown = months.get(position % 3);
		CalendarView next = months.get((position + 1) % 3);
		CalendarView previous = months.get((position + 2) % 3);
		next.setYear(shown.getYear());
		next.setMonth(shown.getMonth());
		next.nextMonth();
		previous.setYear(shown.getYear());
		previous.setMonth(shown.getMonth());
		previous.previousMonth();
		topView.setYear(shown.getYear());
		topView.setMonth(shown.getMonth());
	}

	void onPageChanged(int position) {
		showNeighbours(position);
		currentPosition = position;
		loadMonthStars(position);
	}

	/** The page's date taps list that day's runs; today's are listed at once. */
	void setPageClickListener(int position) {
		months.get(position % 3).setClickListener(new DayClickListener(this, months.get(position % 3)));
	}

	/** Marks each day of the page's grid with the best star of the user's runs that day. */
	void loadMonthStars(int position) {
		CalendarView page = months.get(position % 3);
		String first = page.getFirstDay();
		String last = page.getEndDay();
		Map<String, Integer> stars = new HashMap<String, Integer>();
		// Every run of the user is loaded on each call, not only this month's.
		for (RunData run : findUserRuns()) {
			String date = run.getDate();
			// Dates compare as strings, so the range test relies on getDate, getFirstDay and
			// getEndDay sharing one format. A day keeps its highest star: runs of 2 and 3 stars on
			// one day give 3, in either order.
			if (date.compareTo(first) >= 0 && date.compareTo(last) <= 0
					&& (stars.get(date) == null || stars.get(date) < run.getStar())) {
				stars.put(date, run.getStar());
			}
		}
		page.setStarMap(stars);
		page.invalidate();
	}

	/**
	 * Lists the runs of the day as rows of id, distance, usetime, cost and heartdata, the last
	 * taken from the run's HeartRateData (null when it has none).
	 */
	void loadRecords(String date) {
		List<DbModel> records = new ArrayList<DbModel>();
		DbUtils db = TeldeLorApplication.getInstance().getDbUtils();
		try {
			for (RunData run : findUserRuns()) {
				if (!run.getDate().equals(date)) {
					continue;
				}
				// One query per matching run; a run with no heart data row gives null here.
				HeartRateData heart = db.findFirst(Selector.from(HeartRateData.class).where("sportid", "=", run.getId()));
				DbModel record = new DbModel();
				record.add("id", String.valueOf(run.getId()));
				record.add("distance", String.valueOf(run.getDistance()));
				record.add("usetime", String.valueOf(run.getUsetime()));
				record.add("cost", String.valueOf(run.getCost()));
				record.add("heartdata", heart == null ? null : heart.getHeartdata());
				records.add(record);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		adapter.setRecords(records);
	}

	private List<RunData> findUserRuns() {
		try {
			String uid = TeldeLorApplication.getInstance().getCurrentUser().getUid();
			return TeldeLorApplication.getInstance().getDbUtils()
					.findAll(Selector.from(RunData.class).where("uid", "=", uid));
		} catch (DbException e) {
			// A database error gives an empty list.
			e.printStackTrace();
			return new ArrayList<RunData>();
		}
	}

	/**
	 * @param state 0 no runs (the empty hint), 1 runs, 2 a run with heart data (the zone legend)
	 */
	public void setState(int state) {
		// State 0 hides the list; any other value shows it, and only 2 shows the legend.
		recordList.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		heartLegend.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
	}

	/** Empties the list and the stars, after a logout. */
	public void clearRecords() {
		adapter.setRecords(new ArrayList<DbModel>());
		// All three pages are cleared, because paging can bring back any of them.
		for (CalendarView page : months) {
			page.setStarMap(new HashMap<String, Integer>());
			page.invalidate();
		}
	}
}
