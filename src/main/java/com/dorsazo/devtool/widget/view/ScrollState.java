/*
 * Three scroll phases, named like the AbsListView scroll-state constants.
 */
package com.dorsazo.devtool.widget.view;

public enum ScrollState {
    
    SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING;

}
