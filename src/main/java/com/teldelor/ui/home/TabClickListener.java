/*
 * Handles a tap on any of the three voice mode tabs: hides the icon marked now, picks the icon and
 * stores the mode that match the tapped view's id, then shows the new icon. selectedIcon on
 * ModeSelectFragment is the state shared with initViews.
 */
package com.teldelor.ui.home;

import android.view.View;

import com.teldelor.R;
import com.teldelor.util.AppPreferences;

class TabClickListener implements View.OnClickListener {
    final ModeSelectFragment host;

    TabClickListener(ModeSelectFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // With no icon chosen yet, falls back to iconZero so the hide below has a target.
        if (host.selectedIcon == null) {
            host.selectedIcon = host.iconZero;
            host.selectedIcon.setVisibility(View.VISIBLE);
        }
        host.selectedIcon.setVisibility(View.GONE);
        int id = v.getId();
        // Ids map mode_standard to "1", mode_trainer to "2" and mode_crowd to "0"; any other id
        // keeps the old icon, which is shown again below with no preference written.
        switch (id) {
            case R.id.mode_standard:
                host.selectedIcon = host.iconOne;
                AppPreferences.getInstance(host.getActivity()).setVoiceGender("1");
                break;
            case R.id.mode_trainer:
                host.selectedIcon = host.iconTwo;
                AppPreferences.getInstance(host.getActivity()).setVoiceGender("2");

                break;
            case R.id.mode_crowd:

                host.selectedIcon = host.iconZero;
                AppPreferences.getInstance(host.getActivity()).setVoiceGender("0");
                break;
        }
        host.selectedIcon.setVisibility(View.VISIBLE);
    }
}
