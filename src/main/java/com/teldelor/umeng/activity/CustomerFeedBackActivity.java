/*
 * Opens the feedback screen through FeedbackAgent, then syncs its default Conversation every five
 * seconds while this activity lives. onCreate sets polling and posts FeedBackPollTask on a
 * main-looper Handler, and each run syncs and reposts itself while polling is true. onDestroy
 * clears the flag and removes any pending post. The activity finishes itself on a window focus
 * change while the settings page is visible.
 */
package com.teldelor.umeng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.teldelor.ui.home.SharedPages;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * 自定义 轮询反馈消息
 */
public class CustomerFeedBackActivity extends Activity {
    private FeedbackAgent feedbackAgent;
    Conversation conversation;
    Handler handler;
    // 每五秒 轮询一次
    int pollIntervalMs = 1000 * 5;
    boolean polling = false;
    Runnable pollTask = new FeedBackPollTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackAgent = new FeedbackAgent(this);

        feedbackAgent.startFeedbackActivity();
        conversation = feedbackAgent.getDefaultConversation();
        // Must be true before the first post, because the task reposts itself only while this flag
        // is set.
        polling = true;
        handler = new Handler(this.getMainLooper());
        handler.postDelayed(pollTask, pollIntervalMs);
    }

    @Override
    protected void onDestroy() {
        // Ends the poll chain, so no sync runs and nothing holds this screen once it is left.
        polling = false;
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // 界面 聚焦
        if (SharedPages.settingsPage.isVisible()) {
            this.finish();
        }

    }

}
