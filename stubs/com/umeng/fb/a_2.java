// Stand-in for Umeng's feedback agent (FeedbackAgent, obfuscated as com.umeng.fb.a_2): there is no feedback service, so
// it opens no screen of its own and hands out an empty conversation.
package com.umeng.fb;

import android.content.Context;

public class a_2 {

	private final com.umeng.fb.f.a_2 conversation = new com.umeng.fb.f.a_2();

	public a_2(Context context) {
	}

	/** startFeedbackActivity: no feedback screen exists. */
	public void f() {
	}

	/** getDefaultConversation */
	public com.umeng.fb.f.a_2 b() {
		return conversation;
	}
}
