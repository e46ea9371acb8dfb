/*
 * Receives one result asynchronously; FmServiceConnection hands it the connected FmProxy.
 */
package com.elberen.fm;

public interface FmResultCallback {
    void onResult(Object result);
}
