/*
 * Declares the ten listener methods for receiver events: start and stop status, tuning results,
 * state, band range, errors, RDS changes, value updates, received text and a combined station
 * summary.
 */
package com.elberen.fm;

public interface FmReceiverCallback
{
    public void onTextReceived(int type, int valueType, String text);

    public void onStarted(int status);

    public void onStopped(int status);

    public void onTuned(int result, int hwFlags, int swFlags, boolean stereo);

    public void onStateChanged(int state);

    public void onRangeChanged(int low, int high);

    public void onError(int status);

    public void onRdsChanged(int flag, int status);

    public void onValueChanged(int type, int value);

    public void onStationInfo(int pi, int pty, int band, boolean stereo,
                                   int rssi, String ps, String rt, String ra, boolean tp);
}
