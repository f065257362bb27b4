/*
 * Stand-in for Play services' retired GooglePlayServicesClient, which no served Play-services
 * version still has: only its two callback interfaces, as GSMLocationModule implements them.
 * LocationClient (stubs) calls them.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
