// Stand-in for Umeng feedback's conversation (com.umeng.fb.model.Conversation): nothing to sync with, so a sync
// reports empty reply lists.
package com.umeng.fb.model;

import java.util.ArrayList;

import com.umeng.fb.SyncListener;

public class Conversation {

	public void sync(SyncListener listener) {
		listener.onReceiveDevReply(new ArrayList<Reply>());
		listener.onSendUserReply(new ArrayList<Reply>());
	}
}
