/*
 * Stand-in for Play services' retired location client (LocationClient), which no served
 * Play-services version still has. Only the members GSMLocationModule calls, done on Android's own
 * LocationManager: connect calls back onConnected on the main thread, getLastLocation gives the
 * newest fix a provider knows, and updates come from the provider the request's priority names, at
 * its interval and smallest displacement.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;

public class LocationClient {

    private final LocationManager mManager;
    private final GooglePlayServicesClient.ConnectionCallbacks mCallbacks;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final HashMap<LocationListener, android.location.LocationListener> mUpdates = new HashMap<LocationListener, android.location.LocationListener>();
    private boolean mConnected = false;

    private final Runnable mConnect = new Runnable() {
        @Override
        public void run() {
            mConnected = true;
            mCallbacks.onConnected(null);
        }
    };

    /**
     * LocationManager is always there, so a connection never fails and failedListener is not
     * called.
     */
    public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
                          GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mCallbacks = callbacks;
    }

    public void connect() {
        mHandler.removeCallbacks(mConnect);
        mHandler.post(mConnect);
    }

    /**
     * Drops a pending connection and every update request.
     */
    public void disconnect() {
        mHandler.removeCallbacks(mConnect);
        for (android.location.LocationListener update : mUpdates.values()) {
            mManager.removeUpdates(update);
        }
        mUpdates.clear();
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * The newest last known fix of the providers the app may use, or null when none has one.
     */
    public Location getLastLocation() {
        // Works whether or not connect has run; Play services' LocationClient throws
        // IllegalStateException when called before it is connected.
        Location last = null;
        for (String provider : mManager.getProviders(true)) {
            Location location = mManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(listener);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        android.location.LocationListener update = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        // Updates always arrive on the main looper, whereas Play services calls the listener on
        // the calling thread's looper.
        mManager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, update, Looper.getMainLooper());
        mUpdates.put(listener, update);
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener update = mUpdates.remove(listener);
        if (update != null) {
            mManager.removeUpdates(update);
        }
    }
}
