/*
 * Relays FM events to the listener held by the FmProxy given at construction, passing every
 * argument unchanged and in the same order. Each callback checks proxy.listener for null when the
 * event arrives. Events that come while no listener is set are dropped rather than queued. All
 * methods are synchronized on this object, so a second event waits until the listener returns from
 * the first, and a slow listener holds back all later events.
 */
package com.elberen.fm;

class FmCallbackProxy extends FmCallbackStub {
    /**
     * The proxy is read on every event instead of keeping a copy of its listener, so a replaced
     * listener takes effect from the next callback.
     */
    final FmProxy proxy;

    FmCallbackProxy(FmProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public synchronized void onStateChanged(int state) {
        if (proxy.listener != null) {
            proxy.listener.onStateChanged(state);
        }
    }

    @Override
    public synchronized void onTuned(int freq, int mode, int step, boolean valid) {
        if (proxy.listener != null) {
            proxy.listener.onTuned(freq, mode, step, valid);
        }
    }

    @Override
    public synchronized void onStationInfo(int freq, int quality, int multipath, boolean stereo,
            int mute, String name, String rt, String ah, boolean ta) {
        if (proxy.listener != null) {
            proxy.listener.onStationInfo(freq, quality, multipath, stereo, mute, name, rt, ah, ta);
        }
    }

    @Override
    public synchronized void onTextReceived(int freq, int textType, String text) {
        if (proxy.listener != null) {
            proxy.listener.onTextReceived(freq, textType, text);
        }
    }

    @Override
    public synchronized void onStarted(int status) {
        if (proxy.listener != null) {
            proxy.listener.onStarted(status);
        }
    }

    @Override
    public synchronized void onRangeChanged(int low, int high) {
        if (proxy.listener != null) {
            proxy.listener.onRangeChanged(low, high);
        }
    }

    @Override
    public synchronized void onStopped(int status) {
        if (proxy.listener != null) {
            proxy.listener.onStopped(status);
        }
    }

    @Override
    public synchronized void onRdsChanged(int flag, int status) {
        if (proxy.listener != null) {
            proxy.listener.onRdsChanged(flag, status);
        }
    }

    @Override
    public synchronized void onError(int status) {
        if (proxy.listener != null) {
            proxy.listener.onError(status);
        }
    }

    @Override
    public synchronized void onValueChanged(int what, int value) {
        if (proxy.listener != null) {
            proxy.listener.onValueChanged(what, value);
        }
    }
}
