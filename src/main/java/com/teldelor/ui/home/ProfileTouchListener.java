package com.teldelor.ui.home;

import android.view.MotionEvent;
import android.view.View;

class ProfileTouchListener implements View.OnTouchListener {
    final ProfileFragment host;

    ProfileTouchListener(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Y is compared with a fifth of the width, not the height; returning false leaves the
        // touch unconsumed.
        if (event.getY() > host.touchArea.getWidth() / 5) {
            host.callback.onEvent("clickTop", "");
        }
        return false;
    }

}
