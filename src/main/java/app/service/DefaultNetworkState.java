package app.service;

import android.net.ConnectivityManager;
import android.net.Network;

import com.hiddify.core.libbox.InterfaceUpdateListener;

import app.grpc.NetworkChangeHandler;

/**
 * The current default network, and the core's listener that is told its interface.
 */
public final class DefaultNetworkState {
    public static Network defaultNetwork;
    public static InterfaceUpdateListener interfaceListener;

    // Registered by the VPN service as the default-network callback.
    public static final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            new NetworkChangeHandler(2).invoke(network);
        }

        @Override
        public void onLost(Network network) {
            new NetworkChangeHandler(2).invoke(null);
        }
    };
}
