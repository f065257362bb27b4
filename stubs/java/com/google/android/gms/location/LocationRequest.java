/*
 * Stand-in for the request of Play services' retired LocationClient (see LocationClient in stubs):
 * how often and how precisely GSMLocationModule wants location updates.
 */
package com.google.android.gms.location;

public class LocationRequest {

    /** Served by the GPS provider. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /** Served by the network provider; the default. */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval;
    /**
     * LocationManager takes no fastest interval; updates come no faster than interval, which is
     * never below it.
     */
    long fastestInterval;
    float smallestDisplacement;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    /**
     * Intervals start at zero; Play services' create() uses one hour.
     */
    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    /**
     * Keeps any value; Play services throws on unknown ones.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
