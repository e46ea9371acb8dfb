package com.teldelor.ui.home;

import android.widget.CompoundButton;

import com.teldelor.util.AppPreferences;

class NotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment host;

    NotifyCheckListener(SettingsFragment host) {
        this.host = host;
    }

    /**
     * Each change of the notify checkbox is saved at once as the heart rate preference.
     */
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        AppPreferences.getInstance(host.getActivity()).setHeartRateEnabled(arg1);
    }

}
