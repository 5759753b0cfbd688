package io.sentry.config;

import android.net.ConnectivityManager;

import com.welvora.app.Application;

import kotlin.coroutines.CoroutineContext;

public final class a_2 {
    public static Application p() {
        return Application.instance;
    }

    public static ConnectivityManager r() {
        return (ConnectivityManager) p().getSystemService(ConnectivityManager.class);
    }

    public static CoroutineContext E(CoroutineContext a, CoroutineContext b) {
        return a.plus(b);
    }
}
