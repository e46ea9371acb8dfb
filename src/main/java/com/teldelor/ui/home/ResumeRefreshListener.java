package com.teldelor.ui.home;

import com.teldelor.activity.SportRecordListener;

class ResumeRefreshListener implements SportRecordListener {
    final ProfileFragment host;

    ResumeRefreshListener(ProfileFragment host) {
        this.host = host;
    }

    /**
     * Recomputes the level after a run record succeeds.
     */
    @Override
    public void onRecordSuccess() {

        host.updateLevel();

    }

}
