/*
 * Public mutable fields collecting what one notification for a Service needs; the code that builds
 * the notification fills and reads them. Only the constructor and limitLength add behavior.
 */
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.os.Bundle;

import java.util.ArrayList;

// What the notifier puts into each notification it builds; notification is the template for the rest.
public final class NotificationBuilderHolder {
    public final Service service;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList actions = new ArrayList();
    public final ArrayList invisibleActions = new ArrayList();
    public final ArrayList persons = new ArrayList();
    public ArrayList people = new ArrayList();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String category;
    public Bundle extras;
    public int priority;
    public boolean showWhen = true;
    public boolean allowSystemGeneratedContextualActions = true;

    public NotificationBuilderHolder(Service service, String channelId) {
        this.service = service;
        this.channelId = channelId;
        // when is stamped once here, so with showWhen true the time shown is the holder's creation
        // time, not the posting time.
        this.notification.when = System.currentTimeMillis();
    }

    // Cuts text longer than 5120 characters.
    public static CharSequence limitLength(CharSequence text) {
        // Null passes through; 6000 characters come back as the first 5120, and exactly 5120 come
        // back unchanged.
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }
}
