// Stand-in for Umeng feedback's sync listener (com.umeng.fb.SyncListener).
package com.umeng.fb;

import java.util.List;

import com.umeng.fb.model.Reply;

public interface SyncListener {

	void onReceiveDevReply(List<Reply> replies);

	void onSendUserReply(List<Reply> replies);
}
