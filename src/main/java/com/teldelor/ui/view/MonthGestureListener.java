/*
 * Maps a single tap on CalendarTopView's title row to selection 1 or 2 through the view's click
 * listener.
 */
package com.teldelor.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MonthGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CalendarTopView view;
	
	MonthGestureListener(CalendarTopView view){
		this.view=view;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Zones are measured from the left edge of the centred title in fifths of its width; for
		// example view 1000 and title 500 give left 250 and width 100, so taps in 150–350 select 1
		// and taps in 550–850 select 2.
		float left=view.viewWidth/2.0F-view.titleWidth/2.0F;
		float width=view.titleWidth/5.0F;
		if(e.getX() > left-width && e.getX()<left+width )
			view.clickListener.onSelect(1);
		else if(e.getX() > left+width*3 && e.getX()<left+width*6)
			view.clickListener.onSelect(2);
		return super.onSingleTapUp(e);
	}

}
