/*
 * Binder object for event callbacks. The constructor registers it under DESCRIPTOR, and
 * asInterface returns either this local object or a sending proxy. onTransact unpacks each
 * incoming parcel and calls the abstract event methods, which a subclass implements.
 */
package com.elberen.fm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IFmEvents. onTransact reads each event in the order FmReceiverCallbackProxy
 * writes it and dispatches it to the IFmEvents methods by transaction code.
 */
abstract class FmCallbackStub extends Binder implements IFmEvents
{
    static final String DESCRIPTOR = "com.elberen.fm.fmreceiver.IFmReceiverCallback";

    FmCallbackStub()
    {
        // Registering the descriptor is what lets queryLocalInterface in asInterface return this
        // very object to callers in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, this process's own callback object, or a proxy that sends
     * the events to a remote binder.
     */
    static IFmEvents asInterface(IBinder binder)
    {
        if (binder == null) {
            return null;
        }
        IInterface in_iface = binder.queryLocalInterface(DESCRIPTOR);
        if (in_iface instanceof IFmEvents) {
            return (IFmEvents) in_iface;
        }
        return new FmReceiverCallbackProxy(binder);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        // Answers the standard descriptor query without checking any interface token.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside 1 to 10 go to Binder's default handling, which is why the default branch
        // below only ever sees 10.
        if (code < 1 || code > 10) {
            return super.onTransact(code, data, reply, flags);
        }
        // Rejects a parcel whose interface token is not this DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        switch (code)
        {
        case 1:
            // Java evaluates arguments left to right, so the parcel is read in parameter order.
            // Booleans arrive as ints, with non-zero meaning true.
            onStationInfo(data.readInt(), data.readInt(), data.readInt(), data.readInt() != 0,
                    data.readInt(), data.readString(), data.readString(), data.readString(),
                    data.readInt() != 0);
            break;
        case 2:
            onTuned(data.readInt(), data.readInt(), data.readInt(), data.readInt() != 0);
            break;
        case 3:
            onValueChanged(data.readInt(), data.readInt());
            break;
        case 4:
            onTextReceived(data.readInt(), data.readInt(), data.readString());
            break;
        case 5:
            onStateChanged(data.readInt());
            break;
        case 6:
            onStarted(data.readInt());
            break;
        case 7:
            onError(data.readInt());
            break;
        case 8:
            onStopped(data.readInt());
            break;
        case 9:
            onRangeChanged(data.readInt(), data.readInt());
            break;
        default:
            onRdsChanged(data.readInt(), data.readInt());
            break;
        }
        // Lets the sender's readException see that the call succeeded.
        reply.writeNoException();
        return true;
    }
}
