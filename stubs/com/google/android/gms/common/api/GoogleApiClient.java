// Stand-in for Google Play Games services: the API client; it reaches no server, it is connected
// once the sign-in helper has connected it.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private volatile boolean connected;

    public void connect() {
        // Connected at once here, while GoogleApiClient.connect returns immediately and connects
        // in the background.
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
