/*
 * Android VpnService that, on each start command, shows the traffic notification and starts the
 * notifier listening. The first start also registers the notifier as a screen on/off receiver and
 * registers the shared default-network callback. Revocation and destruction both run the same stop
 * path, which launches a cleanup task in the notifier's scope, stops the notifier and unregisters
 * the network callback.
 */
package com.welvora.app.bg;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;

import com.welvora.app.ContextHelpers;
import com.welvora.app.R;

import app.service.DefaultNetworkState;
import app.service.NotifierOwner;
import app.service.TrafficNotifier;
import app.service.VpnCleanupTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The VPN service: shows the traffic notification while it runs and follows the default network.
 */
public final class VPNService extends VpnService implements NotifierOwner {
    public TrafficNotifier trafficNotifier;
    /**
     * Keeps the shared callback from being registered or unregistered twice, since stopVpn runs
     * from both onRevoke and onDestroy.
     */
    private boolean networkCallbackRegistered;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.trafficNotifier = new TrafficNotifier(this, this);
    }

    /**
     * The start intent's "profileName" extra titles the notification.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, or a missing extra leaves the title empty.
        String profileName = intent != null ? intent.getStringExtra("profileName") : null;
        this.trafficNotifier.showNotification(R.string.notification_text, profileName != null ? profileName : "");
        if (!this.trafficNotifier.receiverRegistered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(this.trafficNotifier, filter);
            this.trafficNotifier.receiverRegistered = true;
        }
        this.trafficNotifier.startListening();
        if (!this.networkCallbackRegistered) {
            ContextHelpers.getConnectivityManager().registerDefaultNetworkCallback(DefaultNetworkState.callback);
            this.networkCallbackRegistered = true;
        }
        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public final void onRevoke() {
        stopVpn();
        super.onRevoke();
    }

    @Override
    public final void onDestroy() {
        stopVpn();
        super.onDestroy();
    }

    private void stopVpn() {
        BuildersKt.launch(this.trafficNotifier.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnCleanupTask(this, null));
        this.trafficNotifier.stop();
        if (this.networkCallbackRegistered) {
            ContextHelpers.getConnectivityManager().unregisterNetworkCallback(DefaultNetworkState.callback);
            this.networkCallbackRegistered = false;
        }
    }
}
