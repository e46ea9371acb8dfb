/*
 * Reapplies the current scrollOffset each time the list scrolls vertically. Rows that come into
 * view then take the same horizontal position as the header and summary. This only happens when
 * both headers are enabled.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final HeaderListView listView;

    ScrollListener(HeaderListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (listView.motionHeaderEnabled == true && listView.motionlessHeaderEnabled == true) {
            int c = listView.getChildCount();
            int i = 0;
            while (i < c) {
                ViewGroup vg = (ViewGroup) listView.getChildAt(i);

                View lv = vg.getChildAt(1);

                // Rows with no second child are skipped.
                if (lv != null) {
                    lv.scrollTo(listView.scrollOffset, 0);
                }
                i++;
            }

            listView.headerView.scrollTo(listView.scrollOffset, 0);

            if (listView.summaryView != null)
                listView.summaryView.scrollTo(listView.scrollOffset, 0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
