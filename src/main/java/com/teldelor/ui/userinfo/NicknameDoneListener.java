/*
 * Reacts to the profile page's done event: it moves focus to the anchor edit, hides the soft
 * keyboard from that field's window, then submits the nickname. The action and params arguments
 * are ignored.
 */
package com.teldelor.ui.userinfo;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.teldelor.ui.home.ProfileEventHandler;

class NicknameDoneListener implements ProfileEventHandler {
	final NicknameFragment fragment;

	NicknameDoneListener(NicknameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String action, String params) {
		this.fragment.focusTargetEdit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) this.fragment
				.getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(
				this.fragment.focusTargetEdit.getWindowToken(), 0);
		this.fragment.submitNickname();
	}
}
