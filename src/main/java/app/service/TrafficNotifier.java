/*
 * Keeps a service's foreground notification and its live traffic text up to date. showNotification
 * posts the first notification under id 1, and updateTrafficNotification rebuilds it from two
 * SystemInfo snapshots and posts it again under the same id; both fill a new platform builder from
 * one lazily created NotificationBuilderHolder. startListening launches a SystemInfoLoop on IO in
 * the notifier's own scope and keeps its Job, and cancelCollection closes the stats collector and
 * cancels that job. As a receiver it stops collection on SCREEN_OFF and restarts it on SCREEN_ON.
 * stop cancels collection, removes the notification and unregisters the receiver if it is
 * registered.
 */
package app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.hiddify.core.libbox.Libbox;
import com.welvora.app.Application;
import com.welvora.app.ContextHelpers;
import com.welvora.core.api.v2.hcore.SystemInfo;

import app.grpc.LazyInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import collect.CollectorHandle;
import collect.StatsCollector;
import compat.ActionHolder;
import compat.Api26Helper;
import compat.Api28Helper;
import compat.Api29Helper;
import compat.Api31Helper;
import compat.NotificationBuilderHolder;
import compat.RemoteInputHolder;
import errors.IteratorErrors;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Foreground notification showing the active profile and the live traffic speed.
 * Traffic updates are paused while the screen is off.
 */
public final class TrafficNotifier extends BroadcastReceiver {
    public static final int STABILITY;
    /**
     * Guards unregisterReceiver in stop: the receiver is unregistered only while this is true, and
     * stop then clears it, so a second stop skips the call.
     */
    public boolean receiverRegistered;
    /**
     * Job of the loop started by startListening. cancelCollection cancels it but keeps the
     * reference, so it may point at a job that has already finished.
     */
    public Job systemInfoJob;
    /**
     * Closed and set to null by cancelCollection. It is cast to CollectorHandle there, so anything
     * stored here must be a CollectorHandle.
     */
    public StatsCollector statsCollector;
    /**
     * Owning service: it resolves string ids, runs startForeground and stopForeground, and holds
     * the receiver registration.
     */
    public final Service service;
    /**
     * Scope for the traffic loop. Its SupervisorJob keeps one failing child from cancelling the
     * scope or later launches.
     */
    public final CoroutineScope scope;
    /**
     * Holder shared by showNotification and updateTrafficNotification. Each call writes
     * contentTitle and contentText into it and may add to its extras, so a call starts from
     * whatever the previous one left there.
     */
    public final Lazy notificationBuilder;

    static {
        STABILITY = 0;
    }

    /**
     * Only sets up the scope and the deferred builder; no coroutine starts and no notification is
     * posted until showNotification or startListening is called.
     */
    public TrafficNotifier(NotifierOwner lifecycleOwner, Service service) {
        this.service = service;
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // The IO dispatcher and the supervisor job are joined into one context for the scope.
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(ContextHelpers.plus(ioDispatcher, supervisorJob));
        // The factory receives this notifier, and the holder is built from it on the first
        // getValue call.
        LazyInitializer builderFactory = new LazyInitializer(3, this);
        this.notificationBuilder = LazyKt.lazy(builderFactory);
    }

    /**
     * Collection is cancelled before the foreground notification goes away, so the loop is asked
     * to stop first. STOP_FOREGROUND_REMOVE removes the notification as well.
     */
    public final void stop() {
        cancelCollection();
        Service service = this.service;
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        if (this.receiverRegistered) {
            service.unregisterReceiver(this);
            this.receiverRegistered = false;
        }
    }

    /**
     * Posts the foreground notification with id 1. textResId is a string resource id for the body
     * text; profileName must not be null. The title and text both go through limitLength before
     * use.
     */
    public final void showNotification(int textResId, String profileName) {
        String title = profileName;
        Intrinsics.checkNotNullParameter(profileName, "profileName");
        // On API 26 and above a notification must name an existing channel, so the channel is made
        // sure of and registered on every call. Registering a channel whose id already exists does
        // not create a second one.
        int i2 = Build.VERSION.SDK_INT;
        if (i2 >= 26) {
            NotificationManager notificationManager = (NotificationManager) Application.notificationManager.getValue();
            VpnNotificationChannel.ensureCreated();
            notificationManager.createNotificationChannel(VpnNotificationChannel.get());
        }
        NotificationBuilderHolder notificationBuilderHolder = (NotificationBuilderHolder) this.notificationBuilder.getValue();
        // A blank name, whether empty or only whitespace, becomes null and then the fixed default
        // title. For example "  " shows the default, while "Home" stays "Home".
        if (StringsKt.isBlank(profileName)) {
            title = null;
        }
        if (title == null) {
            title = "ExampleTunnel";
        }
        notificationBuilderHolder.contentTitle = NotificationBuilderHolder.limitLength(title);
        Service service = this.service;
        // textResId is looked up in the service's resources. An id that is not a string resource
        // throws Resources.NotFoundException before anything is posted.
        notificationBuilderHolder.contentText = NotificationBuilderHolder.limitLength(service.getString(textResId));
        Bundle bundle = new Bundle();
        Service context = notificationBuilderHolder.service;
        int i1 = Build.VERSION.SDK_INT;
        String channelId = notificationBuilderHolder.channelId;
        Notification.Builder notificationCompatBuilder;
        // On API 26 and above the builder is bound to the holder's channel id. Older versions have
        // no channels and use the plain constructor.
        if (i1 >= 26) {
            notificationCompatBuilder = Api26Helper.createBuilder(context, channelId);
        } else {
            notificationCompatBuilder = new Notification.Builder(notificationBuilderHolder.service);
        }
        // The holder's template notification supplies the time, icons, flags, lights and sound,
        // and the holder's own fields supply the title, text and content intent. Each template
        // flag bit becomes a builder boolean: with FLAG_ONGOING_EVENT set, for example, the
        // notification is ongoing and cannot be swiped away.
        Notification notification = notificationBuilderHolder.notification;
        // A fresh builder is filled from the template notification on every call.
        notificationCompatBuilder.setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(notificationBuilderHolder.contentTitle)
                .setContentText(notificationBuilderHolder.contentText)
                .setContentInfo(null)
                .setContentIntent(notificationBuilderHolder.contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setNumber(0)
                .setProgress(0, 0, false);
        notificationCompatBuilder.setLargeIcon((Icon) null);
        // No large icon, subtext or chronometer is shown. Priority comes from the holder and only
        // matters below API 26, where channel importance does not exist.
        notificationCompatBuilder.setSubText(null)
                .setUsesChronometer(false)
                .setPriority(notificationBuilderHolder.priority);
        // Each holder action becomes a platform action, in list order. An action without an icon
        // object but with a non-zero resource id gets one created here, and it is stored back on
        // the ActionHolder so later calls reuse it.
        Iterator it = notificationBuilderHolder.actions.iterator();
        while (it.hasNext()) {
            ActionHolder actionCompat = (ActionHolder) it.next();
            if (actionCompat.icon == null && actionCompat.iconResId != 0) {
                actionCompat.icon = IconCompat.createWithResource(null, "", actionCompat.iconResId);
            }
            IconCompat iconCompat = actionCompat.icon;
            Icon icon = iconCompat != null ? iconCompat.toIcon(null) : null;
            Notification.Action.Builder builderAddExtras = new Notification.Action.Builder(icon, actionCompat.title, actionCompat.actionIntent);
            RemoteInputHolder[] remoteInputCompatArr = actionCompat.remoteInputs;
            if (remoteInputCompatArr != null) {
                int length = remoteInputCompatArr.length;
                RemoteInput[] convertedRemoteInputs = new RemoteInput[length];
                if (remoteInputCompatArr.length > 0) {
                    // actions carrying remote inputs are not supported and fail here
                    throw null;
                }
                for (int i3 = 0; i3 < length; i3++) {
                    builderAddExtras.addRemoteInput(convertedRemoteInputs[i3]);
                }
            }
            Bundle bundle2 = actionCompat.extras;
            // Extras are copied into a new Bundle, so the keys added below do not change the
            // action's own extras.
            Bundle bundle3 = bundle2 != null ? new Bundle(bundle2) : new Bundle();
            boolean allowGeneratedReplies = actionCompat.allowGeneratedReplies;
            // These keys repeat the platform settings in extras: allowGeneratedReplies as the
            // action sets it, and semanticAction always 0.
            bundle3.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            int i4 = Build.VERSION.SDK_INT;
            builderAddExtras.setAllowGeneratedReplies(allowGeneratedReplies);
            bundle3.putInt("android.support.action.semanticAction", 0);
            // These helpers apply settings that exist only from API 28, 29 and 31, so each call is
            // gated on its version.
            if (i4 >= 28) {
                Api28Helper.applySemanticAction(builderAddExtras);
            }
            if (i4 >= 29) {
                Api29Helper.applyContextual(builderAddExtras);
            }
            if (i4 >= 31) {
                Api31Helper.applyAuthenticationRequired(builderAddExtras);
            }
            bundle3.putBoolean("android.support.action.showsUserInterface", actionCompat.showsUserInterface);
            builderAddExtras.addExtras(bundle3);
            notificationCompatBuilder.addAction(builderAddExtras.build());
        }
        Bundle extras = notificationBuilderHolder.extras;
        if (extras != null) {
            bundle.putAll(extras);
        }
        int i5 = Build.VERSION.SDK_INT;
        // showWhen decides whether the template's time is shown.
        notificationCompatBuilder.setShowWhen(notificationBuilderHolder.showWhen);
        // With VISIBILITY_PRIVATE the lock screen shows only a redacted public form.
        notificationCompatBuilder.setLocalOnly(false).setGroup(null).setSortKey(null).setGroupSummary(false).setCategory(notificationBuilderHolder.category).setColor(Notification.COLOR_DEFAULT).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
        ArrayList people = notificationBuilderHolder.people;
        ArrayList persons = notificationBuilderHolder.persons;
        // Below API 28 the builder only takes person strings. When persons is non-null but empty,
        // the ArraySet pass still removes duplicate names: [a, b, a] becomes two entries, in
        // ArraySet order rather than the original order.
        if (i5 < 28) {
            if (persons != null) {
                ArrayList personNames = new ArrayList(persons.size());
                Iterator it2 = persons.iterator();
                if (it2.hasNext()) {
                    throw IteratorErrors.unexpectedElement(it2);
                }
                if (people == null) {
                    people = personNames;
                } else {
                    ArraySet peopleSet = new ArraySet(people.size() + personNames.size());
                    peopleSet.addAll(personNames);
                    peopleSet.addAll(people);
                    people = new ArrayList<>(peopleSet);
                }
            }
        }
        // Each remaining name is added with addPerson. A null or empty list adds nothing.
        if (people != null && !people.isEmpty()) {
            Iterator it3 = people.iterator();
            while (it3.hasNext()) {
                notificationCompatBuilder.addPerson((String) it3.next());
            }
        }
        // Invisible actions are not shown as buttons. They are written into the car extensions
        // bundle, keyed by their index as a string.
        ArrayList invisibleActions = notificationBuilderHolder.invisibleActions;
        if (invisibleActions.size() > 0) {
            // extras is created on demand because the car bundle is stored back into it. This
            // changes the shared holder, so the next call starts from the bundle written here.
            if (notificationBuilderHolder.extras == null) {
                notificationBuilderHolder.extras = new Bundle();
            }
            Bundle bundle4 = notificationBuilderHolder.extras.getBundle("android.car.EXTENSIONS");
            if (bundle4 == null) {
                bundle4 = new Bundle();
            }
            // bundle4 is the holder's own car bundle and bundle5 is a copy of it; both get the
            // same invisible_actions bundle.
            Bundle bundle5 = new Bundle(bundle4);
            Bundle bundle6 = new Bundle();
            for (int i6 = 0; i6 < invisibleActions.size(); i6++) {
                String strNum = Integer.toString(i6);
                ActionHolder actionCompat2 = (ActionHolder) invisibleActions.get(i6);
                Bundle bundle7 = new Bundle();
                if (actionCompat2.icon == null && actionCompat2.iconResId != 0) {
                    actionCompat2.icon = IconCompat.createWithResource(null, "", actionCompat2.iconResId);
                }
                IconCompat iconCompat2 = actionCompat2.icon;
                // Only a resource id is recorded for the icon; an action with no icon records 0.
                bundle7.putInt("icon", iconCompat2 != null ? iconCompat2.getResId() : 0);
                bundle7.putCharSequence("title", actionCompat2.title);
                bundle7.putParcelable("actionIntent", actionCompat2.actionIntent);
                Bundle bundle8 = actionCompat2.extras;
                Bundle bundle9 = bundle8 != null ? new Bundle(bundle8) : new Bundle();
                // As with visible actions, the extras are copied before the allowGeneratedReplies
                // key is added.
                bundle9.putBoolean("android.support.allowGeneratedReplies", actionCompat2.allowGeneratedReplies);
                bundle7.putBundle("extras", bundle9);
                RemoteInputHolder[] remoteInputCompatArr2 = actionCompat2.remoteInputs;
                Bundle[] remoteInputArr2;
                // A null remoteInputs array is stored as null.
                if (remoteInputCompatArr2 == null) {
                    remoteInputArr2 = null;
                } else {
                    remoteInputArr2 = new Bundle[remoteInputCompatArr2.length];
                    if (remoteInputCompatArr2.length > 0) {
                        throw null;
                    }
                }
                bundle7.putParcelableArray("remoteInputs", remoteInputArr2);
                bundle7.putBoolean("showsUserInterface", actionCompat2.showsUserInterface);
                bundle7.putInt("semanticAction", 0);
                // The key is the index: the third invisible action goes under "2". bundle6 is new
                // on each call and replaces the old one, so a shorter list drops the old higher
                // keys.
                bundle6.putBundle(strNum, bundle7);
            }
            bundle4.putBundle("invisible_actions", bundle6);
            bundle5.putBundle("invisible_actions", bundle6);
            if (notificationBuilderHolder.extras == null) {
                notificationBuilderHolder.extras = new Bundle();
            }
            notificationBuilderHolder.extras.putBundle("android.car.EXTENSIONS", bundle4);
            bundle.putBundle("android.car.EXTENSIONS", bundle5);
        }
        int i9 = Build.VERSION.SDK_INT;
        // The builder gets the holder's extras, including the car extensions just written, and no
        // remote-input history.
        notificationCompatBuilder.setExtras(notificationBuilderHolder.extras).setRemoteInputHistory((java.lang.CharSequence[]) null);
        if (i9 >= 26) {
            Api26Helper.applyBadgeIconType(notificationCompatBuilder);
            Api26Helper.applySettingsText(notificationCompatBuilder);
            Api26Helper.applyShortcutId(notificationCompatBuilder);
            Api26Helper.applyTimeoutAfter(notificationCompatBuilder);
            Api26Helper.applyGroupAlertBehavior(notificationCompatBuilder);
            // With a non-empty channel id, sound, defaults, lights and vibration are cleared.
            // Alerting then comes only from the channel's settings, which overrides what the
            // template set above.
            if (!TextUtils.isEmpty(channelId)) {
                notificationCompatBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (i9 >= 28) {
            Iterator it4 = persons.iterator();
            if (it4.hasNext()) {
                throw IteratorErrors.unexpectedElement(it4);
            }
        }
        if (i9 >= 29) {
            // From API 29 the holder decides whether the system may add its own contextual
            // actions.
            Api29Helper.setAllowSystemGeneratedContextualActions(notificationCompatBuilder, notificationBuilderHolder.allowSystemGeneratedContextualActions);
            Api29Helper.applyBubbleMetadata(notificationCompatBuilder);
        }
        // Id 1 ties this notification to the service's foreground state. updateTrafficNotification
        // later posts under the same id to replace it in place.
        service.startForeground(1, notificationCompatBuilder.build());
    }

    /**
     * Any earlier collector and job are stopped before the new loop is launched, so a repeated
     * SCREEN_ON does not leave an old job from this notifier uncancelled.
     */
    public final void startListening() {
        Log.d("notification", "startListenSystemInfo");
        cancelCollection();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // The loop gets this notifier and a null completion; launch supplies the continuation it
        // runs with.
        SystemInfoLoop systemInfoLoop = new SystemInfoLoop(this, null);
        // The job is a child of scope, so its failure stays inside the supervisor. The IO
        // dispatcher is passed again for the launch.
        this.systemInfoJob = BuildersKt.launch(this.scope, ioDispatcher, CoroutineStart.DEFAULT, systemInfoLoop);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            // Each case still compares the full string with equals, so any other action whose hash
            // matches does nothing.
            switch (action.hashCode()) {
                case -2128145023:
                    if (action.equals("android.intent.action.SCREEN_OFF")) {
                        cancelCollection();
                    }
                    break;
                case -1454123155:
                    if (action.equals("android.intent.action.SCREEN_ON")) {
                        startListening();
                    }
                    break;
            }
        }
    }

    /**
     * Speed is the difference between two cumulative totals. For example, uplink totals of 5000
     * and then 7048 give 2048, which is formatted as bytes with "/s" added. The label is only a
     * true rate when the two snapshots are one second apart. If the current total is smaller, the
     * difference is negative and is formatted as it is.
     */
    public final void updateTrafficNotification(SystemInfo previousInfo, SystemInfo currentInfo) {
        long uplinkTotal = currentInfo.getUplink_total() - previousInfo.getUplink_total();
        long downlinkTotal = currentInfo.getDownlink_total() - previousInfo.getDownlink_total();
        // The first line holds up and down speeds separated by a tab; the second line is the
        // current outbound name.
        String contentText = Libbox.formatBytes(uplinkTotal) + "/s \u2191\t" + Libbox.formatBytes(downlinkTotal) + "/s \u2193 \n"
                + currentInfo.getCurrent_outbound();
        // String.valueOf gives the text "null" for a null profile instead of failing.
        String title = String.valueOf(currentInfo.getCurrent_profile());
        // This method posts through notify rather than startForeground, so the service's
        // foreground state is not touched and only the shown content is replaced.
        NotificationManager notificationManager = (NotificationManager) Application.trafficNotificationManager.getValue();
        NotificationBuilderHolder notificationBuilderHolder = (NotificationBuilderHolder) this.notificationBuilder.getValue();
        notificationBuilderHolder.contentTitle = NotificationBuilderHolder.limitLength(title);
        notificationBuilderHolder.contentText = NotificationBuilderHolder.limitLength(contentText);
        Bundle bundle = new Bundle();
        Service context = notificationBuilderHolder.service;
        int i1 = Build.VERSION.SDK_INT;
        String channelId = notificationBuilderHolder.channelId;
        Notification.Builder notificationCompatBuilder;
        if (i1 >= 26) {
            notificationCompatBuilder = Api26Helper.createBuilder(context, channelId);
        } else {
            notificationCompatBuilder = new Notification.Builder(notificationBuilderHolder.service);
        }
        // The build follows the same steps as showNotification, with a new builder from the same
        // holder. Only the title and text differ, and both come from the snapshots.
        Notification notification2 = notificationBuilderHolder.notification;
        notificationCompatBuilder.setWhen(notification2.when)
                .setSmallIcon(notification2.icon, notification2.iconLevel)
                .setContent(notification2.contentView)
                .setTicker(notification2.tickerText, null)
                .setVibrate(notification2.vibrate)
                .setLights(notification2.ledARGB, notification2.ledOnMS, notification2.ledOffMS)
                .setOngoing((notification2.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification2.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification2.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification2.defaults)
                .setContentTitle(notificationBuilderHolder.contentTitle)
                .setContentText(notificationBuilderHolder.contentText)
                .setContentInfo(null)
                .setContentIntent(notificationBuilderHolder.contentIntent)
                .setDeleteIntent(notification2.deleteIntent)
                .setFullScreenIntent(null, (notification2.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setNumber(0)
                .setProgress(0, 0, false);
        notificationCompatBuilder.setLargeIcon((Icon) null);
        notificationCompatBuilder.setSubText(null)
                .setUsesChronometer(false)
                .setPriority(notificationBuilderHolder.priority);
        // Actions are rebuilt on every traffic update. Icons created lazily on an earlier call are
        // reused from their ActionHolder.
        Iterator it = notificationBuilderHolder.actions.iterator();
        while (it.hasNext()) {
            ActionHolder actionCompat = (ActionHolder) it.next();
            if (actionCompat.icon == null && actionCompat.iconResId != 0) {
                actionCompat.icon = IconCompat.createWithResource(null, "", actionCompat.iconResId);
            }
            IconCompat iconCompat = actionCompat.icon;
            Icon icon = iconCompat != null ? iconCompat.toIcon(null) : null;
            Notification.Action.Builder builderAddExtras = new Notification.Action.Builder(icon, actionCompat.title, actionCompat.actionIntent);
            RemoteInputHolder[] remoteInputCompatArr = actionCompat.remoteInputs;
            if (remoteInputCompatArr != null) {
                int length = remoteInputCompatArr.length;
                RemoteInput[] convertedRemoteInputs = new RemoteInput[length];
                if (remoteInputCompatArr.length > 0) {
                    // actions carrying remote inputs are not supported and fail here
                    throw null;
                }
                for (int i3 = 0; i3 < length; i3++) {
                    builderAddExtras.addRemoteInput(convertedRemoteInputs[i3]);
                }
            }
            Bundle bundle2 = actionCompat.extras;
            Bundle bundle3 = bundle2 != null ? new Bundle(bundle2) : new Bundle();
            boolean allowGeneratedReplies = actionCompat.allowGeneratedReplies;
            bundle3.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            int i4 = Build.VERSION.SDK_INT;
            builderAddExtras.setAllowGeneratedReplies(allowGeneratedReplies);
            bundle3.putInt("android.support.action.semanticAction", 0);
            if (i4 >= 28) {
                Api28Helper.applySemanticAction(builderAddExtras);
            }
            if (i4 >= 29) {
                Api29Helper.applyContextual(builderAddExtras);
            }
            if (i4 >= 31) {
                Api31Helper.applyAuthenticationRequired(builderAddExtras);
            }
            bundle3.putBoolean("android.support.action.showsUserInterface", actionCompat.showsUserInterface);
            builderAddExtras.addExtras(bundle3);
            notificationCompatBuilder.addAction(builderAddExtras.build());
        }
        Bundle extras = notificationBuilderHolder.extras;
        if (extras != null) {
            bundle.putAll(extras);
        }
        int i5 = Build.VERSION.SDK_INT;
        notificationCompatBuilder.setShowWhen(notificationBuilderHolder.showWhen);
        // Visibility is private here too, so the lock screen shows the redacted form of the speed
        // text.
        notificationCompatBuilder.setLocalOnly(false).setGroup(null).setSortKey(null).setGroupSummary(false).setCategory(notificationBuilderHolder.category).setColor(Notification.COLOR_DEFAULT).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification2.sound, notification2.audioAttributes);
        ArrayList people = notificationBuilderHolder.people;
        ArrayList persons = notificationBuilderHolder.persons;
        if (i5 < 28) {
            if (persons != null) {
                ArrayList personNames = new ArrayList(persons.size());
                Iterator it2 = persons.iterator();
                if (it2.hasNext()) {
                    throw IteratorErrors.unexpectedElement(it2);
                }
                if (people == null) {
                    people = personNames;
                } else {
                    ArraySet peopleSet = new ArraySet(people.size() + personNames.size());
                    peopleSet.addAll(personNames);
                    peopleSet.addAll(people);
                    people = new ArrayList<>(peopleSet);
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            Iterator it3 = people.iterator();
            while (it3.hasNext()) {
                notificationCompatBuilder.addPerson((String) it3.next());
            }
        }
        // The car extensions bundle in the holder is written again on each update, with the same
        // index keys.
        ArrayList invisibleActions = notificationBuilderHolder.invisibleActions;
        if (invisibleActions.size() > 0) {
            if (notificationBuilderHolder.extras == null) {
                notificationBuilderHolder.extras = new Bundle();
            }
            Bundle bundle4 = notificationBuilderHolder.extras.getBundle("android.car.EXTENSIONS");
            if (bundle4 == null) {
                bundle4 = new Bundle();
            }
            Bundle bundle5 = new Bundle(bundle4);
            Bundle bundle6 = new Bundle();
            for (int i6 = 0; i6 < invisibleActions.size(); i6++) {
                String strNum = Integer.toString(i6);
                ActionHolder actionCompat2 = (ActionHolder) invisibleActions.get(i6);
                Bundle bundle7 = new Bundle();
                if (actionCompat2.icon == null && actionCompat2.iconResId != 0) {
                    actionCompat2.icon = IconCompat.createWithResource(null, "", actionCompat2.iconResId);
                }
                IconCompat iconCompat2 = actionCompat2.icon;
                bundle7.putInt("icon", iconCompat2 != null ? iconCompat2.getResId() : 0);
                bundle7.putCharSequence("title", actionCompat2.title);
                bundle7.putParcelable("actionIntent", actionCompat2.actionIntent);
                Bundle bundle8 = actionCompat2.extras;
                Bundle bundle9 = bundle8 != null ? new Bundle(bundle8) : new Bundle();
                bundle9.putBoolean("android.support.allowGeneratedReplies", actionCompat2.allowGeneratedReplies);
                bundle7.putBundle("extras", bundle9);
                RemoteInputHolder[] remoteInputCompatArr2 = actionCompat2.remoteInputs;
                Bundle[] remoteInputArr2;
                if (remoteInputCompatArr2 == null) {
                    remoteInputArr2 = null;
                } else {
                    remoteInputArr2 = new Bundle[remoteInputCompatArr2.length];
                    if (remoteInputCompatArr2.length > 0) {
                        throw null;
                    }
                }
                bundle7.putParcelableArray("remoteInputs", remoteInputArr2);
                bundle7.putBoolean("showsUserInterface", actionCompat2.showsUserInterface);
                bundle7.putInt("semanticAction", 0);
                bundle6.putBundle(strNum, bundle7);
            }
            bundle4.putBundle("invisible_actions", bundle6);
            bundle5.putBundle("invisible_actions", bundle6);
            if (notificationBuilderHolder.extras == null) {
                notificationBuilderHolder.extras = new Bundle();
            }
            notificationBuilderHolder.extras.putBundle("android.car.EXTENSIONS", bundle4);
            bundle.putBundle("android.car.EXTENSIONS", bundle5);
        }
        // As in showNotification, the extras written above are attached and remote-input history
        // is cleared.
        int i9 = Build.VERSION.SDK_INT;
        notificationCompatBuilder.setExtras(notificationBuilderHolder.extras).setRemoteInputHistory((java.lang.CharSequence[]) null);
        if (i9 >= 26) {
            Api26Helper.applyBadgeIconType(notificationCompatBuilder);
            Api26Helper.applySettingsText(notificationCompatBuilder);
            Api26Helper.applyShortcutId(notificationCompatBuilder);
            Api26Helper.applyTimeoutAfter(notificationCompatBuilder);
            Api26Helper.applyGroupAlertBehavior(notificationCompatBuilder);
            // With a channel set, each update stays silent because sound, lights and vibration
            // come only from the channel.
            if (!TextUtils.isEmpty(channelId)) {
                notificationCompatBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (i9 >= 28) {
            Iterator it4 = persons.iterator();
            if (it4.hasNext()) {
                throw IteratorErrors.unexpectedElement(it4);
            }
        }
        if (i9 >= 29) {
            Api29Helper.setAllowSystemGeneratedContextualActions(notificationCompatBuilder, notificationBuilderHolder.allowSystemGeneratedContextualActions);
            Api29Helper.applyBubbleMetadata(notificationCompatBuilder);
        }
        // Id 1 is the id given to startForeground, so this replaces the foreground notification's
        // content and adds no second entry.
        notificationManager.notify(1, notificationCompatBuilder.build());
    }

    /**
     * Can be called again and again: the collector reference is cleared, and cancelling a job that
     * is already cancelled has no effect.
     */
    public final void cancelCollection() {
        // Exceptions are logged and not rethrown, so stop and the screen-off path carry on. If
        // close throws, statsCollector stays set and the job is not cancelled.
        try {
            StatsCollector collector = this.statsCollector;
            if (collector != null) {
                ((CollectorHandle) collector).close();
            }
            // Cleared before the job is cancelled, so a later call does not close the same
            // collector again.
            this.statsCollector = null;
            Job job = this.systemInfoJob;
            if (job != null) {
                job.cancel(null);
            }
        } catch (Exception e) {
            Log.d("notification", "Exception " + e);
        }
    }
}
