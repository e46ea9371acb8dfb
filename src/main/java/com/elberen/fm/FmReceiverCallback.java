package com.elberen.fm;

/**
 * A plain listener interface: it is not an IInterface and declares no RemoteException, so its
 * implementations are called locally.
 */
public interface FmReceiverCallback
{
    public void onRdsText(int type, int valueType, String text);

    public void onStereoChanged(int mode);

    public void onMuteChanged(int state);

    public void onSeekComplete(int result, int hwFlags, int swFlags, boolean stereo);

    public void onStateChanged(int state);

    public void onFrequencyChanged(int band, int frequency);

    public void onEvent(int event);

    public void onError(int code, int detail);

    public void onRssiChanged(int type, int value);

    public void onStationInfo(int pi, int pty, int band, boolean stereo,
                                   int rssi, String ps, String rt, String ra, boolean tp);
}
