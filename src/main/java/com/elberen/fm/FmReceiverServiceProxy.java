/*
 * Every remote call goes through call, callWith or, for getRdsData, its own parcel code. Each one
 * writes the interface token and the arguments, transacts synchronously, rethrows any exception
 * the service reported, reads the result and recycles both parcels. asBinder returns the remote
 * binder itself rather than a wrapper.
 */
package com.elberen.fm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of FmReceiverServiceStub for a service in another process. Each call writes the
 * interface token and its arguments in the order the stub reads them, sends them under the stub's
 * TRANSACTION_* code and reads the reply. Booleans travel as ints.
 */
class FmReceiverServiceProxy implements FmReceiverService
{
    /**
     * The token written first in every request. It differs from FmCallbackStub's token, which
     * names the callback interface.
     */
    private static final String DESCRIPTOR = "com.elberen.fm.fmreceiver.IFmReceiverService";
    private final IBinder remote;

    FmReceiverServiceProxy(IBinder remote)
    {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    /** Sends the int arguments and returns the int the stub replies with. */
    private int call(int code, int... args) throws RemoteException
    {
        // Both parcels come from the pool and go back in finally, also when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            for (int arg : args) {
                // Arguments are written in the order given, so call(code, band, freq) sends band
                // and then freq.
                data.writeInt(arg);
            }
            // Flags 0 makes this a two-way call that blocks until the reply arrives.
            remote.transact(code, data, reply, 0);
            // Turns an exception written by the service into one thrown here, before any result is
            // read.
            reply.readException();
            // A reply with no data gives 0, which is how void methods such as start can use this
            // same helper.
            return reply.dataAvail() > 0 ? reply.readInt() : 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private void callWith(int code, IFmEvents callback) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // A null callback travels as a null binder.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void start() throws RemoteException
    {
        call(FmReceiverServiceStub.TRANSACTION_start);
    }

    @Override
    public void registerCallback(IFmEvents callback) throws RemoteException
    {
        callWith(FmReceiverServiceStub.TRANSACTION_registerCallback, callback);
    }

    @Override
    public void unregisterCallback(IFmEvents callback) throws RemoteException
    {
        callWith(FmReceiverServiceStub.TRANSACTION_unregisterCallback, callback);
    }

    @Override
    public boolean isEnabled() throws RemoteException
    {
        // Any non-zero reply counts as true; isRunning reads its reply the same way.
        return call(FmReceiverServiceStub.TRANSACTION_isEnabled) != 0;
    }

    @Override
    public int getStatus() throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_getStatus);
    }

    @Override
    public int getState() throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_getState);
    }

    @Override
    public boolean isRunning() throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_isRunning) != 0;
    }

    @Override
    public int getSignal() throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_getSignal);
    }

    @Override
    public int getRdsData(int type, char[] buffer) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(type);
            // The buffer is sent as input and then overwritten from the reply.
            data.writeCharArray(buffer);
            remote.transact(FmReceiverServiceStub.TRANSACTION_getRdsData, data, reply, 0);
            reply.readException();
            // Result first, array second: the reply is read in the order it was written.
            int result = reply.readInt();
            // Reads back into the same array, so the reply's array must have the buffer's length.
            reply.readCharArray(buffer);
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int setRdsMode(int mode) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_setRdsMode, mode);
    }

    @Override
    public int getVolume() throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_getVolume);
    }

    @Override
    public int setMuted(boolean muted) throws RemoteException
    {
        // Booleans go out as 1 or 0.
        return call(FmReceiverServiceStub.TRANSACTION_setMuted, muted ? 1 : 0);
    }

    @Override
    public int setFrequency(int band, int freq) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_setFrequency, band, freq);
    }

    @Override
    public int tune(int first, int second, int third, int hw_flags, int smooth_blend_factor,
            boolean ri, int seventh, int eighth) throws RemoteException
    {
        // Eight ints in all; ri is the sixth, sent as 1 or 0.
        return call(FmReceiverServiceStub.TRANSACTION_tune, first, second, third, hw_flags,
                smooth_blend_factor, ri ? 1 : 0, seventh, eighth);
    }

    @Override
    public int seek(int first, int second, int third, int fourth) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_seek, first, second, third, fourth);
    }

    @Override
    public int getChannel() throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_getChannel);
    }

    @Override
    public int configure(int first, int second, int third, int fourth) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_configure, first, second, third, fourth);
    }

    @Override
    public int setVolume(int vol) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_setVolume, vol);
    }

    @Override
    public int setBand(int band) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_setBand, band);
    }

    @Override
    public int setStereoMode(int mode) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_setStereoMode, mode);
    }

    @Override
    public int setRssiThreshold(int first, int second) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_setRssiThreshold, first, second);
    }

    @Override
    public int setSearchMode(int mode) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_setSearchMode, mode);
    }

    @Override
    public int setAudioMute(boolean mute, int mode) throws RemoteException
    {
        // mute goes first, as 1 or 0, followed by mode.
        return call(FmReceiverServiceStub.TRANSACTION_setAudioMute, mute ? 1 : 0, mode);
    }

    @Override
    public int setPower(int enable) throws RemoteException
    {
        // enable is sent as the int given, not narrowed to 0 or 1.
        return call(FmReceiverServiceStub.TRANSACTION_setPower, enable);
    }

    @Override
    public int setRdsEnabled(int enable) throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_setRdsEnabled, enable);
    }

    @Override
    public int getAudioMode() throws RemoteException
    {
        return call(FmReceiverServiceStub.TRANSACTION_getAudioMode);
    }
}
