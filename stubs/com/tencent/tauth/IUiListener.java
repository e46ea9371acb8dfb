// Stand-in for the Tencent QQ SDK (com.tencent.tauth, not served): the answer listener of a login or share.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
