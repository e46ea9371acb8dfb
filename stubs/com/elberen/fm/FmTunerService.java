// Stand-in for the FM receiver hardware service (a device, not available here); see the class comment.
package com.elberen.fm;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the FM receiver hardware service (a device, not available here). It keeps the tuner
 * state (power, band, frequency, volume, mute, RDS mode) and sends IFmEvents to the registered
 * callbacks. Like the real service it lives behind a binder in another process: queryLocalInterface
 * answers null, so clients reach it only through transact, and it calls clients back through their
 * callback binders. Frequencies are in units of 10 kHz (9810 = 98.1 MHz).
 */
public class FmTunerService extends FmReceiverServiceStub {
    /** onValueChanged kinds. */
    public static final int VALUE_VOLUME = 0, VALUE_MUTE = 1;
    /** onError codes. */
    public static final int ERROR_POWER_OFF = 1, ERROR_OUT_OF_BAND = 2;

    private static final int[][] BANDS = { { 8750, 10800 }, { 7600, 9000 } };

    private final List<IFmEvents> callbacks = new ArrayList<IFmEvents>();
    private boolean power, muted;
    private int band, frequency = BANDS[0][0], volume = 8, rdsMode, stereoMode, status;

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    private interface Event {
        void send(IFmEvents callback) throws RemoteException;
    }

    private void send(Event event) throws RemoteException {
        for (IFmEvents callback : new ArrayList<IFmEvents>(callbacks)) {
            event.send(callback);
        }
    }

    private int fail(final int code) throws RemoteException {
        send(c -> c.onError(code));
        return status = -1;
    }

    public void start() throws RemoteException {
        setPower(1);
    }

    public void registerCallback(IFmEvents callback) {
        callbacks.add(new FmReceiverCallbackProxy(callback.asBinder()));
    }

    public void unregisterCallback(IFmEvents callback) {
        for (IFmEvents c : new ArrayList<IFmEvents>(callbacks)) {
            if (c.asBinder() == callback.asBinder()) {
                callbacks.remove(c);
            }
        }
    }

    public int setPower(int enable) throws RemoteException {
        power = enable != 0;
        send(c -> c.onStateChanged(power ? 1 : 0));
        send(c -> { if (power) c.onStarted(0); else c.onStopped(0); });
        return status = 0;
    }

    public boolean isEnabled() { return power; }
    public boolean isRunning() { return power; }
    public int getState() { return power ? 1 : 0; }
    public int getStatus() { return status; }
    public int getVolume() { return volume; }
    public int getChannel() { return frequency; }
    public int getAudioMode() { return stereoMode; }
    public int getSignal() { return power && !muted ? 40 : 0; }

    public int setBand(int newBand) throws RemoteException {
        if (newBand < 0 || newBand >= BANDS.length) {
            return fail(ERROR_OUT_OF_BAND);
        }
        band = newBand;
        frequency = Math.max(BANDS[band][0], Math.min(BANDS[band][1], frequency));
        send(c -> c.onRangeChanged(BANDS[band][0], BANDS[band][1]));
        return status = 0;
    }

    public int setFrequency(int newBand, int freq) throws RemoteException {
        if (!power) {
            return fail(ERROR_POWER_OFF);
        }
        if (newBand != band && setBand(newBand) != 0) {
            return status;
        }
        if (freq < BANDS[band][0] || freq > BANDS[band][1]) {
            return fail(ERROR_OUT_OF_BAND);
        }
        frequency = freq;
        send(c -> c.onTuned(frequency, 0, 0, true));
        return status = 0;
    }

    /** Tunes to the first argument in the current band. */
    public int tune(int freq, int b, int c, int hwFlags, int blend, boolean ri, int g, int h)
            throws RemoteException {
        return setFrequency(band, freq);
    }

    /** Moves one step (second argument, default 10 = 100 kHz) up when direction != 0, else down; wraps at the band edges. */
    public int seek(int direction, int step, int threshold, int wrap) throws RemoteException {
        if (!power) {
            return fail(ERROR_POWER_OFF);
        }
        final int s = step > 0 ? step : 10;
        int next = frequency + (direction != 0 ? s : -s);
        if (next > BANDS[band][1]) next = BANDS[band][0];
        if (next < BANDS[band][0]) next = BANDS[band][1];
        frequency = next;
        send(c -> c.onTuned(frequency, 1, s, true));
        return status = 0;
    }

    public int setVolume(int vol) throws RemoteException {
        volume = Math.max(0, Math.min(15, vol));
        send(c -> c.onValueChanged(VALUE_VOLUME, volume));
        return status = 0;
    }

    public int setMuted(boolean mute) throws RemoteException {
        muted = mute;
        send(c -> c.onValueChanged(VALUE_MUTE, muted ? 1 : 0));
        return status = 0;
    }

    public int setAudioMute(boolean mute, int mode) throws RemoteException {
        return setMuted(mute);
    }

    public int setRdsMode(int mode) throws RemoteException {
        rdsMode = mode;
        send(c -> c.onRdsChanged(rdsMode, 0));
        return status = 0;
    }

    public int setRdsEnabled(int enable) throws RemoteException {
        return setRdsMode(enable);
    }

    /** Writes the station name ("FM 98.1") into the buffer and returns its length. */
    public int getRdsData(int type, char[] buffer) {
        String ps = "FM " + frequency / 100 + "." + frequency / 10 % 10;
        int n = Math.min(ps.length(), buffer.length);
        ps.getChars(0, n, buffer, 0);
        return n;
    }

    public int setStereoMode(int mode) { stereoMode = mode; return status = 0; }
    public int configure(int a, int b, int c, int d) { return status = 0; }
    public int setRssiThreshold(int a, int b) { return status = 0; }
    public int setSearchMode(int mode) { return status = 0; }
}
