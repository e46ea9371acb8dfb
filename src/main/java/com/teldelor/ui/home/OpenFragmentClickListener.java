/*
 * Click handler that, in one transaction, adds a ModeSelectFragment to outside_content_panel and
 * hides SharedPages.settingsPage, so the settings page stays in the fragment manager, hidden
 * rather than removed.
 */
package com.teldelor.ui.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.teldelor.R;

class OpenFragmentClickListener implements View.OnClickListener {

	final SettingsFragment outer;

	OpenFragmentClickListener(SettingsFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {

		FragmentManager fragmentManager = outer.getFragmentManager();
		FragmentTransaction t = fragmentManager.beginTransaction().add(
				R.id.outside_content_panel, new ModeSelectFragment());
		t.hide(SharedPages.settingsPage).commit();
	}

}
