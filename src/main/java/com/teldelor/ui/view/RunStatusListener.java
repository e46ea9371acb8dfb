/*
 * Callbacks from PullDoorView for bottom-button taps and a completed door opening.
 */
package com.teldelor.ui.view;

public interface RunStatusListener {
	void onDoorOpening();//门正在拉开
	void onDoorOpened();//门已经拉开
	void onFirstButtonClicked();//第一个小按钮按下
}
