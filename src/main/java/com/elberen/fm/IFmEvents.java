/*
 * Declares the ten FM events a service reports across a Binder boundary, so each may throw
 * RemoteException. FmCallbackProxy overrides methods with these same signatures and forwards each
 * event to its proxy's listener.
 */
package com.elberen.fm;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Fm callback event
 */
public interface IFmEvents extends IInterface {
    public void onStateChanged(int status) throws RemoteException;
    public void onTuned(int freq, int mode, int step, boolean valid) throws RemoteException;
    /**
     * A full station report comes in one call, and FmCallbackProxy forwards these nine values in
     * this order.
     */
    public void onStationInfo(int freq, int quality, int multipath, boolean stereo, int mute, String name, String rt, String ah, boolean ta) throws RemoteException;
    public void onTextReceived(int freq, int textType, String text) throws RemoteException;
    public void onStarted(int status) throws RemoteException;
    public void onRangeChanged(int low, int high) throws RemoteException;
    public void onStopped(int status) throws RemoteException;
    public void onRdsChanged(int flag, int status) throws RemoteException;
    public void onError(int status) throws RemoteException;
    public void onValueChanged(int what, int value) throws RemoteException;
}
