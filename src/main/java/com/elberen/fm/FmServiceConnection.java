/*
 * Ties an FmProxy to the Android service binding lifecycle. On connect, a non-null binder is
 * attached to the proxy. Any pending result callback then receives the proxy whether or not
 * attaching succeeded, and is cleared so it is called only once.
 */
package com.elberen.fm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class FmServiceConnection implements ServiceConnection {
    final FmProxy proxy;

    FmServiceConnection(FmProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("FmProxy", "Fm proxy onServiceConnected() name = " + name
                + ", service = " + service);

        // The short-circuit means attach runs only for a non-null binder.
        if ((service == null) || (!proxy.attach(service) && (proxy.resultCallback != null))) {
            Log.e("FmProxy", "Unable to create proxy");
        }
        if (proxy.resultCallback != null) {
            proxy.resultCallback.onResult(proxy);
            proxy.resultCallback = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("FmProxy", "Fm Proxy object disconnected");
        // Only the binder reference is cleared; listener and callback are left as they are.
        proxy.service = null;
    }
}
