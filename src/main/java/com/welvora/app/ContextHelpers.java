/*
 * Static shortcuts to the stored Application instance, to its ConnectivityManager, and for joining
 * two coroutine contexts.
 */
package com.welvora.app;

import android.net.ConnectivityManager;

import kotlin.coroutines.CoroutineContext;

public final class ContextHelpers {
    /**
     * Null until Application.onCreate has run.
     */
    public static Application getApplication() {
        return Application.instance;
    }

    public static ConnectivityManager getConnectivityManager() {
        return getApplication().getSystemService(ConnectivityManager.class);
    }

    public static CoroutineContext plus(CoroutineContext a, CoroutineContext b) {
        return a.plus(b);
    }
}
