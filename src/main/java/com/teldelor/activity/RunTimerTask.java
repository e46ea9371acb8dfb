/*
 * Background loop that, while the run activity stays visible, tells the handler to start the frame
 * animation, waits 1.8 seconds and tells it to stop, so each cycle plays the animation for about
 * that long.
 */
package com.teldelor.activity;

/**
 * 循环启动和停止帧动画的任务
 */
class RunTimerTask implements Runnable {
    
    final RunActivity runActivity;
    
    RunTimerTask(RunActivity runActivity) {
        this.runActivity = runActivity;
    }
    
    @Override
    public void run() {
        while (runActivity.isVisible) {
            try {
                runActivity.handler.sendEmptyMessage(1);
                
                Thread.sleep(1800);
                // The stop is followed at once by the next start, with no pause between them.
                runActivity.handler.sendEmptyMessage(2);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }
    }
}
