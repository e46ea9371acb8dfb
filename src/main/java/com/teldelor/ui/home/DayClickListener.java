/*
 * Binds one CalendarView page to the fragment: a tapped date is first marked on that page, then
 * CalendarFragment.loadRecords fills the list with that date's runs.
 */
package com.teldelor.ui.home;

import com.teldelor.ui.view.CalendarView;
import com.teldelor.ui.view.OnDateClickListener;

/**
 * A date chosen on a month page: it is marked as selected and its runs are listed.
 */
class DayClickListener implements OnDateClickListener {
    final CalendarFragment host;
    final CalendarView page;

    DayClickListener(CalendarFragment host, CalendarView page) {
        this.host = host;
        this.page = page;
    }

    @Override
    public void onDateClick(String date) {
        page.setOnTouchDay(date);
        host.loadRecords(date);
    }
}
