/*
 * Callbacks from UiHandler: onResult gets upload reply text, onFinish follows a download.
 */
package com.dorsazo.devtool.update;

public interface TransferCallback {
	public void onResult(String result);

	public void onFinish();
}
