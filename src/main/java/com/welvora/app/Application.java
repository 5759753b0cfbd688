/*
 * Application subclass that records itself in a static field when created, and fetches the
 * NotificationManager lazily on first use.
 */
package com.welvora.app;

import android.app.NotificationManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Application extends android.app.Application {
    public static Application instance;
    /**
     * Must not be read before onCreate sets instance.
     */
    public static final Lazy notificationManager = LazyKt.lazy(() -> instance.getSystemService(NotificationManager.class));
    // The traffic notifier's name for the same manager.
    public static final Lazy trafficNotificationManager = notificationManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }
}
