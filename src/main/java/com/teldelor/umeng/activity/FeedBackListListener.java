package com.teldelor.umeng.activity;

import com.umeng.fb.f.m;
import com.umeng.fb.f_2;

import java.util.List;

/**
 * Callback for each poll's sync; both overloads ignore the reply lists.
 */
class FeedBackListListener implements f_2 {
	final FeedBackPollTask pollTask;

	FeedBackListListener(FeedBackPollTask pollTask) {
		this.pollTask = pollTask;
	}

	@Override
	public void a(List<m> replies) {
	}

	@Override
	public void b(List<m> replies) {
		
	}

}
