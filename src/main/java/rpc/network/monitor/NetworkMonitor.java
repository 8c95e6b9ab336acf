/*
 * Connectivity monitor built on a broadcast receiver for the connectivity action, which start
 * registers and stop removes.
 */
package rpc.network.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Network monitor that notifies the listener through a broadcast receiver
 * registered for connectivity changes.
 */
public class NetworkMonitor implements NetworkListener {

    public ConnectivityReceiver receiver;

    @Override
    public void start(Context context, ConnectivityCallback listener) {
        // A second start while the receiver is registered is ignored, including its new listener;
        // stop clears the receiver so the next start registers again.
        if (receiver == null) {
            receiver = new ConnectivityReceiver(listener);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void stop(Context context) {
        context.unregisterReceiver(receiver);
        receiver = null;
    }
}
