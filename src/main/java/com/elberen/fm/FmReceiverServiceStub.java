/*
 * Receives binder calls for the receiver service and turns each one into a call on an abstract
 * implementation that subclasses supply. asInterface is the entry point for clients: it returns
 * the local object when the binder lives in the same process and otherwise wraps the binder in
 * FmReceiverServiceProxy. onTransact picks the method by transaction code, checks the interface
 * token and reads the arguments in declaration order. It then calls the method and writes a
 * no-exception marker followed by any result. The codes and the argument order form the wire
 * contract, and the sending proxy must match them exactly.
 */
package com.elberen.fm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FmReceiverServiceStub extends Binder
    implements FmReceiverService
{
    /**
     * Every request's interface token is checked against this name, and the local-interface lookup
     * uses it as its key. It differs from the package path, so callers must use this exact string.
     */
    private static final String DESCRIPTOR = "com.elberen.fm.fmreceiver.IFmReceiverService";
    /**
     * Transaction codes start at 1, the first code binder leaves to user calls. Each must equal
     * the code the proxy sends for that method, and changing one breaks any client that still
     * sends the previous number.
     */
    static final int TRANSACTION_start = 1;
    static final int TRANSACTION_registerCallback = 2;
    static final int TRANSACTION_unregisterCallback = 3;
    static final int TRANSACTION_isEnabled = 4;
    static final int TRANSACTION_getStatus = 5;
    static final int TRANSACTION_getState = 6;
    static final int TRANSACTION_isRunning = 7;
    static final int TRANSACTION_getSignal = 8;
    static final int TRANSACTION_getRdsData = 9;
    static final int TRANSACTION_setRdsMode = 10;
    static final int TRANSACTION_getVolume = 11;
    static final int TRANSACTION_setMuted = 12;
    static final int TRANSACTION_setFrequency = 13;
    static final int TRANSACTION_tune = 14;
    static final int TRANSACTION_seek = 15;
    static final int TRANSACTION_getChannel = 16;
    static final int TRANSACTION_configure = 17;
    static final int TRANSACTION_setVolume = 18;
    static final int TRANSACTION_setBand = 19;
    static final int TRANSACTION_setStereoMode = 20;
    static final int TRANSACTION_setRssiThreshold = 21;
    static final int TRANSACTION_setSearchMode = 22;
    static final int TRANSACTION_setAudioMute = 23;
    static final int TRANSACTION_setPower = 24;
    static final int TRANSACTION_setRdsEnabled = 25;
    static final int TRANSACTION_getAudioMode = 26;

    public FmReceiverServiceStub()
    {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
        // returns it and asInterface can skip the proxy.
        attachInterface( this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder. For example, a binder obtained in the service's own process
     * yields this stub cast directly, so calls run without parceling. A binder from another
     * process yields a new proxy on every call.
     */
    public static FmReceiverService asInterface(IBinder binder)
    {
        FmReceiverService iface = null;
        if(binder != null) {
            IInterface in_iface = binder.queryLocalInterface(DESCRIPTOR);
            // check if in_iface is in the same process as asInterface() call
            if(in_iface != null && in_iface instanceof FmReceiverService) {
                iface = (FmReceiverService)in_iface;
            } else {
                iface = new FmReceiverServiceProxy(binder);
            }
        }
        return iface;
    }

    @Override
    public IBinder asBinder()
    {
        // The stub is itself the binder, so passing it across processes lets remote clients reach
        // onTransact.
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) 
        throws RemoteException
    {
        // Starts true and stays true for every code handled here; only the default branch can
        // change it, to whatever Binder returns.
        boolean result = true;
        switch(code)
        {
        // Answers a descriptor query by writing DESCRIPTOR; no token is checked for this code.
        case INTERFACE_TRANSACTION:
        {
            reply.writeString(DESCRIPTOR);
            break;
        }
        case TRANSACTION_start:
        {
            // enforceInterface throws SecurityException if the request token differs from
            // DESCRIPTOR, before any argument is read; the same check opens every case below.
            data.enforceInterface(DESCRIPTOR);
            FmReceiverServiceStub.this.start();
            // The no-exception marker is written only after the method returns, so a reader
            // calling readException sees success only for a completed call.
            reply.writeNoException();
            break;
        }
        case TRANSACTION_registerCallback:
        {
            data.enforceInterface(DESCRIPTOR);
            // FmCallbackStub.asInterface converts the listener binder before the implementation
            // sees it, and registering and unregistering both go through this conversion.
            FmReceiverServiceStub.this.registerCallback(
                FmCallbackStub.asInterface(
                        data.readStrongBinder()));
            reply.writeNoException();
            break;
        }
        case TRANSACTION_unregisterCallback:
        {
            data.enforceInterface(DESCRIPTOR);
            FmReceiverServiceStub.this.unregisterCallback(
                FmCallbackStub.asInterface(
                        data.readStrongBinder()));
            reply.writeNoException();
            break;
        }
        case TRANSACTION_isEnabled:
        {
            data.enforceInterface(DESCRIPTOR);
            boolean _result = FmReceiverServiceStub.this.isEnabled();
            reply.writeNoException();
            // Booleans go back as ints, 1 for true and 0 for false.
            reply.writeInt(_result ? 1 : 0);
            break;
        }
        case TRANSACTION_getStatus:
        {
            data.enforceInterface(DESCRIPTOR);
            int _result = FmReceiverServiceStub.this.getStatus();
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_getState:
        {
            data.enforceInterface(DESCRIPTOR);
            int _result = FmReceiverServiceStub.this.getState();
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_isRunning:
        {
            data.enforceInterface(DESCRIPTOR);
            boolean _result = FmReceiverServiceStub.this.isRunning();
            reply.writeNoException();
            reply.writeInt(_result ? 1 : 0);
            break;
        }
        case TRANSACTION_getSignal:
        {
            data.enforceInterface(DESCRIPTOR);
            int _result = FmReceiverServiceStub.this.getSignal();
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_getRdsData:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            // createCharArray reads a length-prefixed array built by the caller. After the call,
            // the same array, possibly changed by the implementation, is written after the int
            // result, so the reply holds the status and then the buffer.
            char[] _arg1 = data.createCharArray();
            int _result = FmReceiverServiceStub.this.getRdsData(_arg0, _arg1);
            reply.writeNoException();
            reply.writeInt(_result);
            reply.writeCharArray(_arg1);
            break;
        }
        case TRANSACTION_setRdsMode:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _result = FmReceiverServiceStub.this.setRdsMode(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_getVolume:
        {
            data.enforceInterface(DESCRIPTOR);
            int _result = FmReceiverServiceStub.this.getVolume();
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setMuted:
        {
            data.enforceInterface(DESCRIPTOR);
            // Any non-zero int counts as true, so both 1 and -1 call setMuted(true).
            boolean _arg0 = data.readInt() != 0;
            int _result = FmReceiverServiceStub.this.setMuted(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setFrequency:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _arg1 = data.readInt();
            int _result = FmReceiverServiceStub.this.setFrequency(_arg0, _arg1);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_tune:
        {
            data.enforceInterface(DESCRIPTOR);
            // The eight values arrive in declaration order, and the sixth is an int turned into a
            // boolean, with non-zero meaning true. For example, ints 1,2,3,4,5,0,7,8 call
            // tune(1,2,3,4,5,false,7,8).
            int _arg0 = data.readInt();
            int _arg1 = data.readInt();
            int _arg2 = data.readInt();
            int _arg3 = data.readInt();
            int _arg4 = data.readInt();
            boolean _arg5 = data.readInt() != 0;
            int _arg6 = data.readInt();
            int _arg7 = data.readInt();
            int _result = FmReceiverServiceStub.this.tune(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_seek:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _arg1 = data.readInt();
            int _arg2 = data.readInt();
            int _arg3 = data.readInt();
            int _result = FmReceiverServiceStub.this.seek(_arg0, _arg1, _arg2, _arg3);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_getChannel:
        {
            data.enforceInterface(DESCRIPTOR);
            int _result = FmReceiverServiceStub.this.getChannel();
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_configure:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _arg1 = data.readInt();
            int _arg2 = data.readInt();
            int _arg3 = data.readInt();
            int _result = FmReceiverServiceStub.this.configure(_arg0, _arg1, _arg2, _arg3);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setVolume:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _result = FmReceiverServiceStub.this.setVolume(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setBand:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _result = FmReceiverServiceStub.this.setBand(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setStereoMode:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _result = FmReceiverServiceStub.this.setStereoMode(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setRssiThreshold:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _arg1 = data.readInt();
            int _result = FmReceiverServiceStub.this.setRssiThreshold(_arg0, _arg1);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setSearchMode:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _result = FmReceiverServiceStub.this.setSearchMode(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setAudioMute:
        {
            data.enforceInterface(DESCRIPTOR);
            // The mute flag comes first as an int, with non-zero meaning true, and the mode int
            // follows.
            boolean _arg0 = data.readInt() != 0;
            int _arg1 = data.readInt();
            int _result = FmReceiverServiceStub.this.setAudioMute(_arg0, _arg1);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setPower:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _result = FmReceiverServiceStub.this.setPower(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_setRdsEnabled:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            int _result = FmReceiverServiceStub.this.setRdsEnabled(_arg0);
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        case TRANSACTION_getAudioMode:
        {
            data.enforceInterface(DESCRIPTOR);
            int _result = FmReceiverServiceStub.this.getAudioMode();
            reply.writeNoException();
            reply.writeInt(_result);
            break;
        }
        default:
            // Codes not handled above, such as the standard binder control codes, go to
            // Binder.onTransact, which returns false for a code it does not recognise.
            result = super.onTransact(code, data, reply, flags);
            break;
        }
        // True tells the binder layer that the reply parcel is valid to send back.
        return result;
    }
}
