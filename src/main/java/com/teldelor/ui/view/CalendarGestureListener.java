/*
 * Routes a single tap on the calendar to CalendarView's week or month touch handler, chosen by the
 * static weekMode flag shared by all calendar views.
 */
package com.teldelor.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CalendarView view;

	CalendarGestureListener(CalendarView view) {
		this.view = view;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// 走月份模式,周模式
		if (CalendarView.weekMode)
			view.onWeekTouch(e.getX(), e.getY());
		else
			view.onMonthTouch(e.getX(), e.getY());
		// Returns the superclass result, which is false, so the tap is not reported as consumed.
		return super.onSingleTapUp(e);
	}

}
