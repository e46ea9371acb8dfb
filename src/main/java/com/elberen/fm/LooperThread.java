/*
 * Runs an Android Looper on a maximum-priority thread and exposes its Handler so other code can
 * post work to it.
 */
package com.elberen.fm;

import android.os.Handler;
import android.os.Looper;

class LooperThread extends Thread {
    final FmProxy proxy;
    public Handler handler;

    public LooperThread(FmProxy proxy) {
        super();
        this.proxy = proxy;
        setPriority(MAX_PRIORITY);
    }

    public void quit() {
        if (handler != null) {
            Looper looper = handler.getLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();

        // handler stays null until run reaches this point, so a quit call made earlier does
        // nothing.
        handler = new Handler();

        Looper.loop();
    }
}
