/*
 * Background thread that animates Arc_ProgressView from 0 up to mprogress, setting the arc angle
 * and posting a redraw every 5 ms.
 */
package com.teldelor.ui.view;

class ProgressAnimator extends Thread{

	final Arc_ProgressView view;

	ProgressAnimator(Arc_ProgressView view) {
		this.view = view;
	}

	@Override
	public void run() {
		for (int i = 0; i <= view.mprogress; i++) {
			// 刷新进度条
			view.progressAngle = 310 * i / 100;
			view.postRedraw();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
