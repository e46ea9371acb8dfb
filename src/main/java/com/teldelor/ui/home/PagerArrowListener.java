/*
 * Turns arrow presses into month pager moves: index 1 goes one page back, index 2 one page
 * forward, and any other index does nothing.
 */
package com.teldelor.ui.home;

import com.teldelor.ui.view.OnMonthSwitchListener;

/**
 * 向左或向右切换月份
 */
class PagerArrowListener implements OnMonthSwitchListener {
    final CalendarFragment host;

    PagerArrowListener(CalendarFragment host) {
        this.host = host;
    }

    @Override
    public void onSelect(int index) {
        if (index == 1) {
            host.monthPager.setCurrentItem(host.monthPager.getCurrentItem() - 1);
        }

        if (index == 2) {
            host.monthPager.setCurrentItem(host.monthPager.getCurrentItem() + 1);
        }
    }
}
