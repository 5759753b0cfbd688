/*
 * Static wrappers for Notification.Builder calls that need API level 26. createBuilder uses the
 * constructor that takes a channel id, so that channel has to exist before a notification from
 * this builder is shown. Each apply method writes one fixed value.
 */
package compat;

import android.app.Notification;
import android.content.Context;

// Each apply sets the builder's value to its default.
public final class Api26Helper {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void applyBadgeIconType(Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void applySettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void applyShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void applyTimeoutAfter(Notification.Builder builder) {
        builder.setTimeoutAfter(0L);
    }

    public static void applyGroupAlertBehavior(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }
}
