// Stand-in for Umeng's feedback agent (com.umeng.fb.FeedbackAgent): there is no feedback service, so
// it opens no screen of its own and hands out an empty conversation.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

	private final Conversation conversation = new Conversation();

	public FeedbackAgent(Context context) {
	}

	/** No feedback screen exists. */
	public void startFeedbackActivity() {
	}

	public Conversation getDefaultConversation() {
		return conversation;
	}
}
