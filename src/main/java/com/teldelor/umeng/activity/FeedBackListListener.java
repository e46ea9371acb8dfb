package com.teldelor.umeng.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Callback for each poll's sync; both callbacks ignore the reply lists.
 */
class FeedBackListListener implements SyncListener {
	final FeedBackPollTask pollTask;

	FeedBackListListener(FeedBackPollTask pollTask) {
		this.pollTask = pollTask;
	}

	@Override
	public void onReceiveDevReply(List<Reply> replies) {
	}

	@Override
	public void onSendUserReply(List<Reply> replies) {
		
	}

}
