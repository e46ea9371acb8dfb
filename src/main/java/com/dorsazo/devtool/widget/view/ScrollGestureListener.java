/*
 * Turns horizontal drags on a HeaderListView into its shared scrollOffset. It clamps the offset to
 * the combined header widths and applies it to the moving header, the summary and child 1 of every
 * visible row. It does so only when both headers are set; otherwise it prints a hint naming the
 * two setters.
 */
package com.dorsazo.devtool.widget.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HeaderListView listView;

    ScrollGestureListener(HeaderListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e1) {

        // Returning true makes HeaderListView.dispatchTouchEvent report DOWN as handled.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // Flings do not move the columns.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        try {

            if (listView.motionHeaderEnabled == true && listView.motionlessHeaderEnabled == true) {
                // Horizontal steps under 10 pixels per callback are ignored.
                if (Math.abs(distanceX) < 10) {
                } else {
                    synchronized (listView) {
                        int moveX = (int) distanceX;
                        int scrollX = listView.headerView.getScrollX();

                        // 滑到最左边时将偏移归零
                        boolean resetOffset = false;

                        int maxScrollX = listView.headerWidth + listView.motionlessHeaderWidth;

                        int scrollBy = moveX;

                        // distanceX is the previous x minus the current x, so positive values move
                        // content left. Going past the left edge moves nothing and zeroes the
                        // offset in the row loop.
                        if (((scrollX + moveX) < 0)) {

                            scrollBy = 0;

                            resetOffset = true;

                        }

                        if (((scrollX + moveX + listView.getScreenWidth()) > (maxScrollX))) {
                            // Clamps the right edge: header 1500 plus motionless 300 gives a limit
                            // of 1800. At scrollX 700 and moveX 40 with width 1080, 1820 > 1800,
                            // so scrollBy is 1800 - 1080 - 700 = 20.
                            scrollBy = maxScrollX - listView.getScreenWidth() - scrollX;

                            resetOffset = false;

                        }

                        listView.scrollOffset += scrollBy;

                        int c = listView.getChildCount();
                        int i = 0;
                        while (i < c) {

                            // Each row must be a ViewGroup with at least two children; child 1 is
                            // the part that moves.
                            ViewGroup vg = (ViewGroup) listView.getChildAt(i);

                            View lv = vg.getChildAt(1);

                            if (resetOffset == true) {

                                listView.scrollOffset = 0;

                            }

                            lv.scrollTo(listView.scrollOffset, 0);

                            i++;
                        }

                        listView.headerView.scrollTo(listView.scrollOffset, 0);
                        if (listView.summaryView != null)
                            listView.summaryView.scrollTo(listView.scrollOffset, 0);

                    }

                    listView.requestLayout();
                }

            } else {
                System.out.print("请使用setMotionHeader() 和  setMotionlessHeader() 设置列表头");
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

        return true;
    }
}
