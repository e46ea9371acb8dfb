// Stand-in for Umeng feedback's SyncListener (obfuscated as com.umeng.fb.f_2).
package com.umeng.fb;

import java.util.List;

import com.umeng.fb.f.m;

public interface f_2 {

	/** onReceiveDevReply */
	void a(List<m> replies);

	/** onSendUserReply */
	void b(List<m> replies);
}
