/*
 * Listener for the countdown animation before a run. When the animation starts it posts map setup
 * to the main looper; on each repeat it shows the current count and decrements it; when it ends it
 * removes the countdown text, shows the overlay and starts tracking.
 */
package com.teldelor.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

/**
 * 倒计时动画监听
 */
class RunCountdownListener implements Animation.AnimationListener {
    
    final RunActivity runActivity;

    RunCountdownListener( RunActivity runActivity ) {
        this.runActivity = runActivity;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
    	// Setting countdownText to null below makes the end step run once, and later repeat
    	// callbacks then do nothing.
    	if (runActivity.countdownText != null) {
    		runActivity.overlayLayout.setVisibility(View.VISIBLE);
    		runActivity.overlayLayout.removeView(runActivity.countdownText);
    		runActivity.countdownText = null;
    		runActivity.startTracking();
    	}
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    	if ( runActivity.countdownText != null ) {
            // The value is shown before it is decremented, so a countdown of 3 displays 3 and
            // leaves 2 for the next repeat.
            runActivity.countdownText.setText(runActivity.countdown+"");
            runActivity.countdown--;
        }
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        Handler taskHandler = new Handler(Looper.getMainLooper());
        taskHandler.post(new RunCountdownMapInit(this));
    }
}
