/*
 * Sends receiver events across a binder to a listener in another process, one synchronous
 * transaction per event. Each method obtains a request parcel and a reply parcel, writes the
 * interface token and then its arguments in a fixed order, and calls transact with its own code.
 * It then rethrows any exception the listener reported and recycles both parcels in a finally
 * block. The only state is the wrapped binder, which every call shares. Parcels carry no field
 * names, so the receiving side must read the fields in the same order and map the same codes.
 */
package com.elberen.fm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class FmReceiverCallbackProxy implements IFmEvents
{
    /**
     * Every event goes through this one binder, and asBinder hands it back unchanged.
     */
    private IBinder remote;

    FmReceiverCallbackProxy(IBinder remote)
    {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder(){
        return remote;
    }

    /**
     * Returns the same descriptor that every request writes as its interface token, so both name
     * the listener interface.
     */
    public String getInterfaceDescriptor(){
        return FmCallbackStub.DESCRIPTOR;
    }

    @Override
    public void onRangeChanged(int min, int max) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token goes first so that a receiver checking it with enforceInterface reads it
            // before any argument.
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            data.writeInt(min);
            data.writeInt(max);
            // Code 9 selects this event on the receiving side; flags 0 makes the call wait until
            // the listener has run and written its reply.
            remote.transact(9, data, reply, 0);
            // Rethrows an exception the listener wrote into the reply, so listener failures
            // surface here as exceptions.
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onError(int status) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            data.writeInt(status);
            remote.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onRdsChanged(int flag, int status) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            data.writeInt(flag);
            data.writeInt(status);
            remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onTuned(int result, int hw_flags, int sf_flags, boolean is_stereo_on) 
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            data.writeInt(result);
            data.writeInt(hw_flags);
            data.writeInt(sf_flags);
            // The flag travels as an int, 1 for true and 0 for false, so the reader must compare
            // it against zero.
            data.writeInt(is_stereo_on ? 1 : 0);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onValueChanged(int type, int value) 
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            data.writeInt(type);
            data.writeInt(value);
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onStateChanged(int enable) 
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            data.writeInt(enable);
            remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onStopped(int status) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            data.writeInt(status);
            remote.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onTextReceived(int type, int val_type, String data) 
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            _data.writeInt(type);
            _data.writeInt(val_type);
            // The text follows the two ints as a parcel string, which can also carry a null value.
            _data.writeString(data);
            remote.transact(4, _data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onStarted(int status) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            data.writeInt(status);
            remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onStationInfo(int pi, int pty, int band, boolean stereo, int rssi, String ps,
                                   String rt, String ra, boolean tp) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(FmCallbackStub.DESCRIPTOR);
            // Nine values go out in this exact order, with both booleans sent as 1 or 0 and the
            // three strings placed between rssi and tp; code 1 marks this event.
            data.writeInt(pi);
            data.writeInt(pty);
            data.writeInt(band);
            data.writeInt(stereo ? 1 : 0);
            data.writeInt(rssi);
            data.writeString(ps);
            data.writeString(rt);
            data.writeString(ra);
            data.writeInt(tp ? 1 : 0);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
