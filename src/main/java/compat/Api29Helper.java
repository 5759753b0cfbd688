/*
 * Holds builder calls that need API level 29: one passes the caller's flag through, and the other
 * two write fixed values.
 */
package compat;

import android.app.Notification;

public final class Api29Helper {
    public static void applyContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void applyBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
