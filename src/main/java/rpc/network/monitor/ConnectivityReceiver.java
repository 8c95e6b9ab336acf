/*
 * Turns each connectivity broadcast into one boolean for the listener. The broadcast's own extras
 * are ignored, and the current state is read from the system instead.
 */
package rpc.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives connectivity-change broadcasts and tells the listener whether a network is connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public final NetworkListener.ConnectivityCallback listener;

    public ConnectivityReceiver(NetworkListener.ConnectivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both give false instead of a crash.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        listener.onConnectivityChanged(info != null && info.isConnected());
    }
}
