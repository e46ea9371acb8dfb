/*
 * Runs after the calendar's month pager is laid out, binds page clicks and loads month stars for
 * the current position. It unregisters itself first so later layout passes do not repeat this
 * setup.
 */
package com.teldelor.ui.home;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CalendarFragment host;

    LayoutReadyListener(CalendarFragment host) {
        this.host = host;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        host.monthPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        host.setPageClickListener(host.currentPosition);
        host.loadMonthStars(host.currentPosition);
    }
}
