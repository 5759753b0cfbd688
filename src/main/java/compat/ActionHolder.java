/*
 * Plain data holder with public mutable fields and no constructor logic or methods, so callers
 * assign every value and nothing here checks or copies them.
 */
package compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

// A notification action as the notifier builds it.
public final class ActionHolder {
    public IconCompat icon;
    public int iconResId;
    public CharSequence title;
    public PendingIntent actionIntent;
    public RemoteInputHolder[] remoteInputs;
    public Bundle extras;
    public boolean allowGeneratedReplies;
    public boolean showsUserInterface;
}
