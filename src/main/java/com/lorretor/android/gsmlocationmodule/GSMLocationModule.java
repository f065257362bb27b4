package com.lorretor.android.gsmlocationmodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.lorretor.android.module.FuzzModule;
import com.lorretor.android.util.PermissionsUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Helper to provide callbacks when location is found using Google
 * Play APIs.
 * uses the (
 * GooglePlayServicesClient.ConnectionCallbacks,
 * GooglePlayServicesClient.OnConnectionFailedListener,
 * LocationListener
 */
public class GSMLocationModule extends FuzzModule implements
        GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Intent extras
     */
    public static final String INTENT_CONNECT_AUTOMATICALLY = "connect_automatically";
    /**
     * Interval extras are read as longs in milliseconds.
     */
    public static final String INTENT_UPDATE_INTERVAL = "update_interval";
    public static final String INTENT_FASTEST_INTERVAL = "fastest_interval";

    // The minimum distance in meters the user has to move before the location updates
    private static final float SMALLEST_DISPLACEMENT = 100;

    // Properties for location updates
    private static long UPDATE_INTERVAL = 1000 * 60 * 15; // 15 minutes
    /**
     * 1000 * 60 * 1 = 60000 ms. The default update interval is 900000 ms.
     */
    private static long FASTEST_INTERVAL = 1000 * 60 * 1; // 1 minutes
    // Result since getting play service connect
    public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    // The current location
    private Location mCurrentLocation;
    // The location client
    private LocationClient mLocationClient;
    // The request for location updates
    LocationRequest mLocationRequest;
    // The listener to let you know when location has changed
    private ArrayList<LocationListener> mListeners = new ArrayList<LocationListener>();
    // strictly used for removal
    private BiMap<Long, LocationListener> mRemoveMap = HashBiMap.create();
    // handler to do location removal callbacks
    private Handler mHandler = new Handler();
    // Whether or not we should fetch this location automatically when activity starts
    private boolean mConnectAutomatically = false;

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);

        // CheckContextType
        if (!(context instanceof Activity)) {
            // Required because the intent is read from the Activity, and connection failures use
            // the Activity to show their resolution or error dialog.
            throw new RuntimeException("Context should be an activity");
        }

        // Get passed in properties
        Activity currentActivity = (Activity) context;
        Intent intent = currentActivity.getIntent();
        // Interval overrides are written to static fields, so they carry over to later instances
        // in the same process.
        if (intent.hasExtra(INTENT_CONNECT_AUTOMATICALLY))
            mConnectAutomatically = intent.getBooleanExtra(INTENT_CONNECT_AUTOMATICALLY, mConnectAutomatically);
        if (intent.hasExtra(INTENT_UPDATE_INTERVAL))
            UPDATE_INTERVAL = intent.getLongExtra(INTENT_UPDATE_INTERVAL, UPDATE_INTERVAL);
        if (intent.hasExtra(INTENT_FASTEST_INTERVAL))
            FASTEST_INTERVAL = intent.getLongExtra(INTENT_FASTEST_INTERVAL, FASTEST_INTERVAL);

        // A placeholder keeps getCurrentLocation non-null until onConnected replaces it.
        mCurrentLocation = new Location("CachedLocation");
        // Built after the intent overrides so the request uses them.
        mLocationRequest = setupLocationRequest(context);

        // Instantiate the location client
        getLocationClient();
    }

    protected LocationRequest setupLocationRequest(Context context) {
        // With the defaults: updates every 900000 ms, no faster than every 60000 ms, and only
        // after moving 100 m.
        LocationRequest locationRequest = LocationRequest.create().setInterval(UPDATE_INTERVAL).setFastestInterval(
                FASTEST_INTERVAL).setSmallestDisplacement(SMALLEST_DISPLACEMENT);

        // Fine permission gives high accuracy and coarse gives balanced power. With neither, the
        // request keeps the library's default priority.
        if (PermissionsUtil.hasFineLocationPermission(context)) {
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        } else if (PermissionsUtil.hasCoarseLocationPermission(context)) {
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }

        return locationRequest;
    }

    /** Instantiate if needed **/
    protected LocationClient getLocationClient() {
        // Created once and reused afterwards.
        if (mLocationClient == null)
            mLocationClient = new LocationClient(getContext(), this, this);

        // Connects automatically only when the extra was true. Otherwise callers must call
        // connect().
        if (mConnectAutomatically && !mLocationClient.isConnected())
            mLocationClient.connect();

        return mLocationClient;
    }

    /**
     * Connect to the play services location callback.
     */
    public void connect() {
        getLocationClient().connect();
    }

    /**
     * Cancel the request to location and stop updates
     */
    public void cancel() {
        // Updates can only be removed while connected, but disconnect is always called.
        if (mLocationClient.isConnected())
            getLocationClient().removeLocationUpdates(this);
        mLocationClient.disconnect();
    }

    /** Android LifeCycle Events **/
    @Override
    public void onResume(Context context) {
        super.onResume(context);
        getLocationClient();
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        // Stopping the activity ends updates. onResume reconnects only in automatic mode.
        cancel();
    }

    /* -------------------------- On google play services connection callback ----------------------- */

    /**
     * This function is called once connected to Google play services
     */
    @Override
    public void onConnected(Bundle bundle) {
        // getLastLocation can return null, and listeners then receive null.
        mCurrentLocation = mLocationClient.getLastLocation();
        synchronized (mListeners) {
            // pass last location
            ArrayList<LocationListener> safe = new ArrayList<LocationListener>(mListeners);
            for (LocationListener listener : safe) {
                listener.onLocationChanged(mCurrentLocation);
                // Listeners present in mRemoveMap are one-shot: they are dropped after their first
                // delivery. BiMap values are unique, so each listener has at most one entry.
                if (mRemoveMap.inverse().containsKey(listener)) {
                    mRemoveMap.remove(mRemoveMap.inverse().get(listener));
                    mListeners.remove(listener);
                }
            }
        }
        // Updates are requested only after the last known location has been delivered.
        mLocationClient.requestLocationUpdates(mLocationRequest, this);
    }

    /** Called when disconnected **/
    @Override
    public void onDisconnected() {
    }

    /**
     * Fails to connect
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A resolution result returns with request code 9000 to onActivityResult, which takes no
        // action on it.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult((Activity) getContext(),
                        CONNECTION_FAILURE_RESOLUTION_REQUEST);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            // Any failure while getting or showing the dialog is swallowed.
            try {
                // Get the error dialog from Google Play services
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(),
                        (Activity) getContext(), CONNECTION_FAILURE_RESOLUTION_REQUEST);

                // Show the error dialog
                errorDialog.show();
            }catch(Throwable t){}
        }
    }

    /* -------------------- On location changed listener interface ------------------ */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        synchronized (mListeners) {
            ArrayList<LocationListener> safe = new ArrayList<LocationListener>(mListeners);
            for (LocationListener listener : safe) {
                listener.onLocationChanged(location);
                if (mRemoveMap.inverse().containsKey(listener)) {
                    mRemoveMap.remove(mRemoveMap.inverse().get(listener));
                    mListeners.remove(listener);
                }
            }
        }
    }

    /* --------------------- On activity result for connect failure ---------------- */
    // Define the callback method that receives the response
    // from the Location Services provider
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Choose what to do based on the request code
        switch (requestCode) {
            default:
        }
    }

    /* ---------------------- Callbacks gettes and setters -------------------------------- */
    public Location getCurrentLocation() {
        return mCurrentLocation;
    }

    public void addLocationListener(LocationListener callback) {
        synchronized (mListeners) {
            mListeners.add(callback);
        }
    }

    public void removeLocationListener(LocationListener callback) {
        synchronized (mListeners) {
            // Removes only one occurrence of a listener added more than once.
            mListeners.remove(callback);
            if (mRemoveMap.inverse().containsKey(callback))
                mRemoveMap.remove(mRemoveMap.inverse().get(callback));
        }
    }

    public void addLocationListener(LocationListener callback, long duration) {
        synchronized (mListeners) {
            mListeners.add(callback);
            // duration is a delay in milliseconds. The Handler posts to the looper of the thread that
            // created the module. When it runs, the callback acts only on entries in mRemoveMap.
            mRemoveMap.forcePut(new Date().getTime() + duration, callback);
            mHandler.postDelayed(removeListenerCallback, duration);
        }
    }

    /**
     * For each entry whose key time, in milliseconds since the epoch, has come: sends a null
     * location to signal expiry, then drops the listener from both collections.
     */
    Runnable removeListenerCallback = new Runnable() {
        @Override
        public void run() {
            Date now = new Date();
            long currentTime = now.getTime();
            synchronized (mListeners) {
                Set<Long> keys = new HashSet<Long>(mRemoveMap.keySet());
                for (long time : keys) {
                    if (time <= currentTime) {
                        LocationListener listener = mRemoveMap.get(time);
                        listener.onLocationChanged(null);
                        mRemoveMap.remove(time);
                        mListeners.remove(listener);
                    }
                }
            }
        }
    };
}
