/*
 * Opens SetUpActivity when the signed-out panel's settings link is tapped. LoginEntryFragment's
 * activity is the intent's context, so the fragment must be attached.
 */
package com.teldelor.ui.userinfo;

import android.content.Intent;
import android.view.View;

import com.teldelor.activity.SetUpActivity;

class SetUpNavListener implements View.OnClickListener {
	
	final LoginEntryFragment fragment;
	
	SetUpNavListener(LoginEntryFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		Intent set = new Intent(this.fragment.getActivity(),
				SetUpActivity.class);
		this.fragment.startActivity(set);
	}
	
}
