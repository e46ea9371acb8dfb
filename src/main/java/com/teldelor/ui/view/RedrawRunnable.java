/*
 * Runnable that invalidates Arc_ProgressView so that it is redrawn.
 */
package com.teldelor.ui.view;

class RedrawRunnable implements Runnable {

	final Arc_ProgressView view;

	RedrawRunnable(Arc_ProgressView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}

}
