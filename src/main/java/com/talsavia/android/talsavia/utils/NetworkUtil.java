/*
 * Reduces the active network to one of three int codes in a single stateless call.
 */
package com.talsavia.android.talsavia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection state as NetworkChangeReceiver reads it.
 */
public class NetworkUtil {

    /**
     * 0 when no network is connected, 1 on Wi-Fi, 2 on mobile or any other connected network.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No network at all and one that exists but is not connected both give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
