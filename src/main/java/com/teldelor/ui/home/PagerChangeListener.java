/*
 * Reacts to a newly selected month page by telling the calendar fragment first and then rebinding
 * page clicks for that position. Scroll callbacks are ignored.
 */
package com.teldelor.ui.home;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final CalendarFragment host;

    PagerChangeListener(CalendarFragment host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {
        host.onPageChanged(position);
        host.setPageClickListener(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
