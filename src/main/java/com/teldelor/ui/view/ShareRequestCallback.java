/*
 * Listener passed with the Weibo share request. Cancel and completion do nothing, and an SDK
 * exception only has its message printed to standard output.
 */
package com.teldelor.ui.view;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class ShareRequestCallback implements WeiboAuthListener{
	final PopupMenuDialog shareDialog;
	ShareRequestCallback(PopupMenuDialog shareDialog){
		this.shareDialog=shareDialog;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle values) {
	}

	@Override
	public void onWeiboException(WeiboException e) {
		System.out.println(e.getMessage());
		
	}

}
