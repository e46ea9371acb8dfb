// Stand-in for Umeng feedback's Conversation (obfuscated as com.umeng.fb.f.a_2): nothing to sync with, so a sync
// reports empty reply lists.
package com.umeng.fb.f;

import java.util.ArrayList;

import com.umeng.fb.f_2;

public class a_2 {

	/** sync(SyncListener) */
	public void a(f_2 listener) {
		listener.a(new ArrayList<m>());
		listener.b(new ArrayList<m>());
	}
}
