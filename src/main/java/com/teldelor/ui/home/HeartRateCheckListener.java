/*
 * Saves SettingsFragment's heart-rate checkbox through AppPreferences on every toggle; RunFragment
 * reads the same flag in onResume to show or hide its heart-rate line.
 */
package com.teldelor.ui.home;

import android.widget.CompoundButton;

import com.teldelor.util.AppPreferences;

class HeartRateCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment host;

    HeartRateCheckListener(SettingsFragment host) {
        this.host = host;
    }

    /**
     * Each change of the checkbox is saved at once as the heart rate preference.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance(host.getActivity()).setHeartRateEnabled(isChecked);
    }

}
