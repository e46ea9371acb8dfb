/*
 * List whose rows each hold a fixed part and a horizontally scrollable part, kept in line with a
 * moving header and an optional summary, while a motionless header stays put. Every touch goes to
 * the list and then to a GestureDetector. The detector's ScrollGestureListener turns horizontal
 * drags into scrollOffset and applies it to the header, the summary and child 1 of each visible
 * row. ScrollListener reapplies that offset whenever the list scrolls vertically. onTouchEvent
 * counts MOVE events to set scrolled, which ItemClickForwarder checks so that a drag does not
 * count as an item tap.
 */
package com.dorsazo.devtool.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class HeaderListView extends ListView {

	private int scrollCount = 0;

	/**
	 * Shared horizontal offset in pixels, applied with scrollTo; written by ScrollGestureListener
	 * and reapplied by ScrollListener.
	 */
	int scrollOffset = 0;

	LinearLayout headerView;
	LinearLayout summaryView;
	private LinearLayout motionlessHeaderView;
	private LinearLayout motionlessSummaryView;

	/**
	 * Natural widths set by updateHeaderWidths; their sum is the horizontal scroll limit in
	 * ScrollGestureListener.
	 */
	int headerWidth = 0;
	int motionlessHeaderWidth = 0;
	
	/**
	 * Both must be true, through setMotionHeader and setMotionlessHeader, before either listener
	 * moves anything.
	 */
	boolean motionHeaderEnabled = false;
	boolean motionlessHeaderEnabled = false;
	
	boolean scrolled = true;
	private boolean scrollListenerSet = false;
	

	public void setMotionHeader(View headerView) {
		this.motionHeaderEnabled = true;
		this.headerView = (LinearLayout) headerView;
		updateHeaderWidths();
	}

	public void setMotionSummary(View summaryView) {

		this.summaryView = (LinearLayout) summaryView;

		updateHeaderWidths();

	}

	public void setMotionlessHeader(View headerView) {
		this.motionlessHeaderEnabled = true;
		motionlessHeaderView = (LinearLayout) headerView;

		updateHeaderWidths();
	}

	public void setMotionlessSummary(View summaryView) {

		this.motionlessSummaryView = (LinearLayout) summaryView;

		updateHeaderWidths();

	}

	private GestureDetector.OnGestureListener gestureListener = new ScrollGestureListener(this);

	private GestureDetector gestureDetector;

	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A cache color hint of 0 (transparent) keeps the list from filling a solid color behind
		// rows while scrolling.
		setCacheColorHint(0);

		gestureDetector = new GestureDetector(context, gestureListener);

		// Clears the flag so that the call in installScrollListener is the one accepted.
		scrollListenerSet = false;
		installScrollListener();

	}

	private void installScrollListener() {
		setOnScrollListener(new ScrollListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// The list handles the event first; the return value comes from the detector, which is
		// true for DOWN because ScrollGestureListener.onDown returns true.
		super.dispatchTouchEvent(event);

		return gestureDetector.onTouchEvent(event);
	}

	private void updateHeaderWidths() {

		if (headerView != null) {

			// measure(0, 0) uses UNSPECIFIED specs, so the measured width is the content's natural
			// width.
			headerView.measure(0, 0);

			headerWidth = headerView.getMeasuredWidth();

		}

		if (motionlessHeaderView != null) {

			motionlessHeaderView.measure(0, 0);

			motionlessHeaderWidth = motionlessHeaderView.getMeasuredWidth();

		}

		if (summaryView != null) {

			summaryView.measure(0, 0);

		}

		if (motionlessSummaryView != null) {

			motionlessSummaryView.measure(0, 0);

		}
		System.out.println(headerWidth+"---"+motionlessHeaderWidth);

		// 表头横向宽度小于屏幕剩余宽度
		if(headerWidth < getResources().getDisplayMetrics().widthPixels - motionlessHeaderWidth){
			headerWidth = getResources().getDisplayMetrics().widthPixels - motionlessHeaderWidth-20;
		}
		System.out.println(headerWidth+"---"+motionlessHeaderWidth);

	}

	public int getScreenWidth() {
		// Measured width of the list itself, used as the visible width when clamping horizontal
		// scrolling.
		return this.getMeasuredWidth();
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

	}

	/**
	 * 设置Listview触屏事件区分item点击或滑动事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		try {
			// 设置Listview触屏事件区分item点击或滑动事件
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				// scrolled is cleared on DOWN and set at UP only if more than 3 MOVE events came
				// in between.
				scrollCount = 0;

				scrolled = false;

			}

			if (event.getAction() == MotionEvent.ACTION_UP) {

				if (scrollCount > 3) {

					scrolled = true;

				} else {

					scrolled = false;

				}
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {

				scrollCount++;

			}

		} catch (Exception e) {

			e.printStackTrace();

			return true;

		}

		// Always reports the event consumed, including in the catch branch, which skips the list's
		// own handling.
		super.onTouchEvent(event);

		return true;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// Only the first listener is kept, and the constructor installs ScrollListener, so later
		// calls from outside are ignored.
		if (!scrollListenerSet) {
			scrollListenerSet = true;
			super.setOnScrollListener(listener);
		}
	}

	public void setOnItemClickListener(OnItemTapListener listener) {
		setOnItemClickListener(new ItemClickForwarder(this, listener));
	}
}
