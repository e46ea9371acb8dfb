/*
 * Runs on the gallery handler's thread and moves the selection to the currentPosition that the
 * auto-scroll thread last set.
 */
package com.dorsazo.devtool.widget.view;

class AutoScrollRunnable implements Runnable {
    private final AutoScrollThread thread;

    AutoScrollRunnable(AutoScrollThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.gallery.setSelection(thread.gallery.currentPosition);
    }
}
