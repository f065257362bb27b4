/*
 * Stand-in for the listener of Play services' retired LocationClient (see LocationClient in
 * stubs): receives each location fix.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
