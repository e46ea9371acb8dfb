/*
 * Callback handed the new ScrollState when the scroll phase changes.
 */
package com.dorsazo.devtool.widget.view;

public interface ScrollStateListener {
    
    void onScrollStateChanged(ScrollState newState);

}
