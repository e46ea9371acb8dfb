/*
 * Lists the operations a client can invoke on the receiver service over binder, from start-up and
 * callback registration to tuning, seeking, volume, band, stereo, search, RSSI and RDS settings.
 * Most return an int status or value, and each may throw RemoteException when the call crosses
 * processes.
 */
package com.elberen.fm;

import android.os.IInterface;
import android.os.RemoteException;

public interface FmReceiverService extends IInterface
{
    public void start() throws RemoteException;
    public void registerCallback(IFmEvents callback) throws RemoteException;
    public boolean isEnabled() throws RemoteException;
    public int setRdsMode(int mode) throws RemoteException;
    public int setRdsEnabled(int enable) throws RemoteException;
    public int getVolume() throws RemoteException;
    public int setPower(int enable) throws RemoteException;
    public int getSignal() throws RemoteException;
    public int setFrequency(int band, int freq) throws RemoteException;
    public int setAudioMute(boolean mute, int mode) throws RemoteException;
    public int getState() throws RemoteException;
    public int getStatus() throws RemoteException;
    public int seek(int first, int second, int third, int fourth) throws RemoteException;
    public int tune(int first, int second, int third, int hw_flags, 
                         int smooth_blend_factor, boolean ri, int seventh, int eighth) throws RemoteException;
    public int setVolume(int vol) throws RemoteException;
    public int setBand(int band) throws RemoteException;
    public int getAudioMode() throws RemoteException;
    public int setRssiThreshold(int first, int second) throws RemoteException;
    public int setSearchMode(int mode) throws RemoteException;
    public int setStereoMode(int mode) throws RemoteException;
    /**
     * The stub reads buffer from the request, passes it to the implementation and writes it back
     * after the int result, so a remote caller gets the filled contents only if its proxy reads
     * that array back.
     */
    public int getRdsData(int type, char[] buffer) throws RemoteException;
    public int configure(int first, int second, int third, int fourth) throws RemoteException;
    public int getChannel() throws RemoteException;
    public int setMuted(boolean muted) throws RemoteException;
    public void unregisterCallback(IFmEvents callback) throws RemoteException;
    public boolean isRunning() throws RemoteException;
}
