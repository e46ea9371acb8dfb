/*
 * A background loop advances the gallery's shared currentPosition, wrapping to 0 past the last
 * item, and sleeps autoScrollTime between steps. It posts each selection change through the
 * gallery's handler and stops once autoScrolling turns false.
 */
package com.dorsazo.devtool.widget.view;

/**
 * 自动播放的定时器线程，默认间隔时间为3秒
 */
class AutoScrollThread extends Thread {
	final IndicatorGallery gallery;

	AutoScrollThread(IndicatorGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		while (gallery.autoScrolling) {
			if (gallery.paused) {
				try {
					Thread.sleep(8 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// A touch sets paused, which costs one eight-second wait; clearing it here lets
				// the next pass step normally again.
				gallery.paused = false;
				continue;
			}
			//滑动到下一张
			gallery.currentPosition++;
			if (gallery.currentPosition >= gallery.getCount()) {
				gallery.currentPosition = 0;
			}
			try {
				Thread.sleep(gallery.autoScrollTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 通过handler回到主线程设置选中项
			gallery.handler.post(new AutoScrollRunnable(this));

		}
	}

}
