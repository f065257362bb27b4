/*
 * Turns connectivity broadcasts into listener calls, and reports a loss only after a five-second
 * delay. A connected status that arrives within that delay cancels the pending loss report. The
 * handler, the delayed runnable and the mShowingError flag persist across onReceive calls, so
 * repeated loss broadcasts schedule only one report. The listener can be replaced through
 * setListener or left null, in which case events are dropped.
 */
package com.talsavia.android.talsavia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.talsavia.android.talsavia.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the receiver, and the delayed runnable runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by the first status-0 broadcast and cleared by the next status 1 or 2, so a second loss
     * broadcast in between does not post a second report.
     */
    private boolean mShowingError = false;
    private NetworkChangeListener mListener;

    public NetworkChangeReceiver(NetworkChangeListener listener) {
        mListener = listener;
    }

    private Runnable mConnectionLost = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.connectionLost();
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = NetworkUtil.getConnectivityStatus(context);
        switch (status) {
            case 0:
                // Wait a moment before reporting the loss, in case the connection comes back
                if (!mShowingError) {
                    mShowingError = true;
                    // Example: a loss at 0 s followed by a reconnection at 3 s removes this
                    // runnable before it fires, so the listener hears only connected().
                    mHandler.postDelayed(mConnectionLost, 5000);
                }
                break;
            case 1:
            case 2:
                // Runs even when nothing is pending, because removeCallbacks ignores a runnable
                // that is not queued.
                mHandler.removeCallbacks(mConnectionLost);
                if (mListener != null) {
                    mListener.connected();
                }
                mShowingError = false;
                break;
        }
    }

    public void setListener(NetworkChangeListener listener) {
        mListener = listener;
    }

    public interface NetworkChangeListener {
        void connectionLost();
        void connected();
    }
}
