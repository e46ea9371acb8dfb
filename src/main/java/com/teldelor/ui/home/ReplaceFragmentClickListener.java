package com.teldelor.ui.home;

import android.view.View;

class ReplaceFragmentClickListener implements View.OnClickListener {
    final ModeSelectFragment host;

    ReplaceFragmentClickListener(ModeSelectFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Relies on the pages registered in SharedPages by the settings and run screens'
        // constructors.
        host.getFragmentManager().beginTransaction().remove(SharedPages.modeSelectPage).show(SharedPages.settingsPage).commit();
    }
}
