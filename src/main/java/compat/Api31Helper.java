/*
 * Wraps the API 31 setter for whether an action needs device unlock.
 */
package compat;

import android.app.Notification;

public final class Api31Helper {
    public static void applyAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
