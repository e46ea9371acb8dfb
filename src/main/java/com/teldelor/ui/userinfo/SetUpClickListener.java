/*
 * Opens SetUpActivity when the nickname page's settings link is tapped. The fragment must be
 * attached, since its activity is the intent's context.
 */
package com.teldelor.ui.userinfo;

import android.content.Intent;
import android.view.View;

import com.teldelor.activity.SetUpActivity;

class SetUpClickListener implements View.OnClickListener {
	
	final NicknameFragment fragment;
	
	SetUpClickListener(NicknameFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(),
				SetUpActivity.class);
		this.fragment.startActivity(intent);
	}
}
