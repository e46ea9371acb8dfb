/*
 * Lifecycle: the constructor starts the looper thread and binds the service. attach wraps the
 * binder and registers the callback. close unregisters, unbinds and quits the thread, in that
 * order. The connection, callback and looper helpers are all built around this object.
 */
package com.elberen.fm;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * The client that callers hold. It binds the FM receiver service named by the caller's explicit
 * Intent, registers its event callback once the service connects and then hands itself to the
 * FmResultCallback. Service events go to the listener; they are dropped while none is set.
 */
public class FmProxy {
    FmReceiverCallback listener;
    FmResultCallback resultCallback;
    FmReceiverService service;

    private final Context context;
    private final FmServiceConnection connection = new FmServiceConnection(this);
    private final FmCallbackProxy callback = new FmCallbackProxy(this);
    private final LooperThread looperThread = new LooperThread(this);

    public FmProxy(Context context, Intent serviceIntent, FmResultCallback resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
        looperThread.start();
        // A failed bind is only logged; the object stays usable, but service stays null.
        if (!context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            Log.e("FmProxy", "Unable to bind " + serviceIntent);
        }
    }

    /** Wraps the service binder and registers the event callback; false when that fails. */
    boolean attach(IBinder binder) {
        try {
            service = FmReceiverServiceStub.asInterface(binder);
            service.registerCallback(callback);
            return true;
        } catch (RemoteException | RuntimeException e) {
            Log.e("FmProxy", "attach failed", e);
            service = null;
            return false;
        }
    }

    public void setListener(FmReceiverCallback listener) {
        this.listener = listener;
    }

    /** The connected service, or null before it connects or after it is gone. */
    public FmReceiverService getService() {
        return service;
    }

    /** Unregisters the callback, unbinds the service and stops the looper thread. */
    public void close() {
        // Unregistering needs the live service, so it comes before unbinding. A RemoteException
        // here is logged and close carries on.
        if (service != null) {
            try {
                service.unregisterCallback(callback);
            } catch (RemoteException e) {
                Log.e("FmProxy", "unregister failed", e);
            }
            // Cleared so that getService answers null after close.
            service = null;
        }
        context.unbindService(connection);
        looperThread.quit();
    }
}
