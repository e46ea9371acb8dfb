/*
 * Logs out from the settings screen: swaps in an empty User, clears the stored login id, sets
 * login type 0, sends "exitLogin" through the settings page's callback and finishes the activity.
 */
package com.teldelor.ui.home;

import android.view.View;

import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.User;
import com.teldelor.util.AppPreferences;

class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment host;

    LogoutClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        TeldeLorApplication.getInstance().setCurrentUser(new User());
        AppPreferences.getInstance(host.getActivity()).setLoginId("");
        AppPreferences.getInstance(host.getActivity()).setLoginType(0);
        // The callback was read from SharedPages.profileEventHandler in setupViews, so it is only
        // as set as that field was then.
        host.callback.onEvent("exitLogin", "");
        host.getActivity().finish();
    }

}
