/*
 * Reports internet availability to a ConnectivityCallback by registering a network callback for
 * networks with internet capability. start must come before hasInternet or stop. It keeps the
 * listener, fetches the ConnectivityManager once and replaces any earlier callback. Availability
 * and loss then arrive through NetworkCallbackImpl. stop unregisters the callback and clears the
 * shared fields, which also silences callbacks that arrive afterwards.
 */
package rpc.network.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * Network monitor based on {@link ConnectivityManager.NetworkCallback} for networks
 * with internet capability.
 */
public class ConnectivityMonitor implements NetworkListener {

    /**
     * Set by start and cleared by stop; hasInternet needs it to be set.
     */
    public ConnectivityManager connectivityManager;
    public ConnectivityCallback listener;
    public ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public void start(Context context, ConnectivityCallback listener) {
        this.listener = listener;
        // Kept across repeated starts and fetched again only after stop has cleared it.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
        }
        NetworkRequest networkRequest =
                new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();

        // NetworkCallback
        if (this.networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(this.networkCallback);
        }
        this.networkCallback = new NetworkCallbackImpl();
        // Each start replaces any earlier callback, so only one is registered at a time.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);

        // Only a missing connection is reported at once; a connected state is left to the
        // callback's onAvailable.
        if (!this.hasInternet()) {
            listener.onConnectivityChanged(this.hasInternet());
        }
    }

    @Override
    public void stop(Context context) {
        // unregister the network callback
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // The fields are cleared after unregistering, and the callback checks them before
        // notifying.
        cm.unregisterNetworkCallback(this.networkCallback);
        this.networkCallback = null;
        this.listener = null;
        this.connectivityManager = null;
    }

    public final boolean hasInternet() {
        // Returns true at the first network with internet capability; networks whose capabilities
        // come back null are skipped.
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        return false;
    }

    public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(Network network) {
            // Both fields are null after stop, so events delivered late reach no listener.
            if ( listener != null && connectivityManager != null) {
                listener.onConnectivityChanged(true);
            }
        }

        @Override
        public void onLost(Network network) {
            if ( listener != null && connectivityManager != null) {
                listener.onConnectivityChanged(false);
            }
        }
    }
}
