/*
 * Each run syncs the activity's conversation with a new listener. It then reposts the activity's
 * pollTask after pollIntervalMs, which is 1000 * 5 = 5000 ms, but only while polling is still
 * true, so clearing that flag ends the chain after the current run.
 */
package com.teldelor.umeng.activity;

/**
 * 周期性同步反馈对话，轮询开启时重新排入下一次
 */
class FeedBackPollTask implements Runnable {
	final CustomerFeedBackActivity activity;

	FeedBackPollTask(CustomerFeedBackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.conversation.sync(new FeedBackListListener(this));
		if (activity.polling) {
			activity.handler.postDelayed(activity.pollTask, activity.pollIntervalMs);
		}
	}
}
