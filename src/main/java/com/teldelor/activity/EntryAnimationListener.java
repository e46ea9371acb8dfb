/*
 * Animation listener for the entry screen that reacts only when the animation ends, calling the
 * entry activity's goToMainActivity; the start and repeat callbacks do nothing.
 */
package com.teldelor.activity;

import android.view.animation.Animation;

/**
 * 启动画面动画监听
 */
class EntryAnimationListener implements Animation.AnimationListener {
    
    final EntryActivity entryActivity;

    EntryAnimationListener( EntryActivity entryActivity ) {
        this.entryActivity = entryActivity;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        entryActivity.goToMainActivity();
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
