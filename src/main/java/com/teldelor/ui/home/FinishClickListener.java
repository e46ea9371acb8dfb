/*
 * Back button of the settings page: finishes the activity that hosts the fragment.
 */
package com.teldelor.ui.home;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SettingsFragment host;

    FinishClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.getActivity().finish();
    }
}
