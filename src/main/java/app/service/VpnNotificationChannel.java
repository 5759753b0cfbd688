/*
 * Keeps one low-importance notification channel for the VPN service, built lazily and titled from
 * the application's string resource.
 */
package app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.welvora.app.ContextHelpers;
import com.welvora.app.R;

// Holds the notification channel of the VPN service.
public final class VpnNotificationChannel {
    private static NotificationChannel channel;

    public static void ensureCreated() {
        // Only the first call builds it; get() returns null until then.
        if (channel == null) {
            channel = new NotificationChannel("vpn_service", ContextHelpers.getApplication().getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW);
        }
    }

    public static NotificationChannel get() {
        return channel;
    }
}
