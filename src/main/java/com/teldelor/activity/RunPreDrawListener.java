/*
 * Pre-draw listener that starts the run activity's frame animation just before the view tree
 * draws, returning true so the draw goes ahead.
 */
package com.teldelor.activity;

import android.view.ViewTreeObserver;

/**
 * 预绘制监听
 */
class RunPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    
    final RunActivity runActivity;
    
    RunPreDrawListener( RunActivity runActivity ) {
        this.runActivity = runActivity;
    }
    
    @Override
    public boolean onPreDraw() {
        runActivity.frameAnimation.start();
        return true;
    }
}
