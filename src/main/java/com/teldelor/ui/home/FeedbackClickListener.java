/*
 * Click handler that starts CustomerFeedBackActivity, using the activity of the SettingsFragment
 * it was built with as the Intent's context.
 */
package com.teldelor.ui.home;

import android.content.Intent;
import android.view.View;

import com.teldelor.umeng.activity.CustomerFeedBackActivity;

/**
 * Feedback click listener.
 */
class FeedbackClickListener implements View.OnClickListener {
	final SettingsFragment outer;
	FeedbackClickListener(SettingsFragment outer){
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(outer.getActivity(),
				CustomerFeedBackActivity.class);
		outer.startActivity(intent);
	}
}
