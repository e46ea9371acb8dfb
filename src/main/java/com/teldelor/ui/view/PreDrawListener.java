/*
 * Sizes the three heart-rate zone bars of HeartPercentView once the view has its width. Each
 * nonzero count gets a share of the width in proportion to its count over all entries in
 * heartStrs, plus a label with its percentage to two decimals, and a zero count hides its bar. The
 * listener removes itself after this first pass.
 */
package com.teldelor.ui.view;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.text.DecimalFormat;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final HeartPercentView view;
	
	PreDrawListener(HeartPercentView view){
		this.view=view;
	}
	
	@Override
	public boolean onPreDraw() {
		int width_view = view.getWidth();
		Log.e("setHeartStr", "width_view=" + width_view+"  simple="+view.simpleCount+"  highlevel="+view.highCount+"  anaerobic="+view.anaerobicCount);
		
		DecimalFormat df = new DecimalFormat("0.00");
		if(view.simpleCount!=0) {
			// Integer share: width 300 with 10 entries and 3 simple gives 90 px labelled 30.00%.
			int width_simple = width_view*view.simpleCount/view.heartStrs.length;
			view.simpleView.getLayoutParams().width = width_simple;
			double percentage = (double)view.simpleCount*100/(double)view.heartStrs.length;
			view.simpleView.setText(df.format(percentage)+"%");
			view.simpleView.setVisibility(View.VISIBLE);
		} else {				
			view.simpleView.setVisibility(View.GONE);
		}
		if(view.highCount!=0) {
			int width_highlevel = width_view*view.highCount/view.heartStrs.length;
			view.highView.getLayoutParams().width = width_highlevel;
			double percentage = (double)view.highCount*100/(double)view.heartStrs.length;
			view.highView.setText(df.format(percentage)+"%");
			view.highView.setVisibility(View.VISIBLE);
		} else {
			view.highView.setVisibility(View.GONE);
		}
		if(view.anaerobicCount!=0) {
			// The anaerobic bar takes whatever width remains, so integer rounding loss lands here;
			// for example 300 minus 90 and 120 leaves 90.
			int width_anaerobic = width_view - view.simpleView.getLayoutParams().width - view.highView.getLayoutParams().width;
			view.anaerobicView.getLayoutParams().width = width_anaerobic;
			double percentage = (double)view.anaerobicCount*100/(double)view.heartStrs.length;
			view.anaerobicView.setText(df.format(percentage)+"%");
			view.anaerobicView.setVisibility(View.VISIBLE);
		} else {
			view.anaerobicView.setVisibility(View.GONE);
		}
		
		// Removed after one pass so later draws keep these widths; returning false cancels this
		// frame, and the next one draws at the new sizes.
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		return false;
	}

}
