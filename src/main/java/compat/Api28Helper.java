/*
 * Wraps the API 28 setter for an action's semantic action.
 */
package compat;

import android.app.Notification;

public final class Api28Helper {
    public static void applySemanticAction(Notification.Action.Builder builder) {
        builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
    }
}
