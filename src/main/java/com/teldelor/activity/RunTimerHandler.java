/*
 * Main-thread handler that starts the run activity's frame animation on message 1 and stops it on
 * message 2, doing nothing while the animation is null; RunTimerTask sends both messages.
 */
package com.teldelor.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 帧动画的启动与停止控制器
 */
class RunTimerHandler extends Handler {
    
    final RunActivity runActivity;

    RunTimerHandler( RunActivity runActivity ) {
        this.runActivity = runActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if ( runActivity.frameAnimation != null ) {
            switch(msg.what) {
            case 1:
                runActivity.frameAnimation.start();
                break;
            case 2:
                runActivity.frameAnimation.stop();
                break;
            }
        }
    }
}
