/*
 * Start and stop contract for network monitors that report connectivity changes to a
 * ConnectivityCallback.
 */
package rpc.network.monitor;

import android.content.Context;

public interface NetworkListener {

    void start(Context context, ConnectivityCallback listener);

    void stop(Context context);

    interface ConnectivityCallback {

        void onConnectivityChanged(boolean isConnected);
    }
}
