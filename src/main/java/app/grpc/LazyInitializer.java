/*
 * Supplies lazily built values as a Function0 keyed by an integer id. Id 2 returns the Wire
 * adapter of the MessageCodec target, and any other id treats the target as a TrafficNotifier and
 * builds the ongoing VPN notification holder for it. Any throwable from either path leaves invoke
 * as it is, without being wrapped.
 */
package app.grpc;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.welvora.app.R;

import app.service.LaunchIntentTask;
import app.service.TrafficNotifier;
import app.service.VpnNotificationChannel;
import compat.NotificationBuilderHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class LazyInitializer implements Function0 {
    /**
     * Picks the branch in invoke, and target is cast to the type that branch needs, so a
     * mismatched id and target fail with ClassCastException.
     */
    public final int id;
    public final Object target;

    public LazyInitializer(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    // 2 creates a codec's Wire adapter; 3 creates the traffic notification's builder holder.
    @Override
    public final Object invoke() {
        try {
            switch (this.id) {
                case 2:
                    return ((MessageCodec) this.target).wireAdapter();
                default:
                    TrafficNotifier notifier = (TrafficNotifier) this.target;
                    // Must come before the get call below, which returns null until the channel
                    // has been built.
                    VpnNotificationChannel.ensureCreated();
                    NotificationBuilderHolder holder = new NotificationBuilderHolder(notifier.service, VpnNotificationChannel.get().getId());
                    holder.notification.icon = R.drawable.ic_stat_vpn;
                    holder.notification.flags |= Notification.FLAG_ONGOING_EVENT;
                    holder.category = Notification.CATEGORY_SERVICE;
                    // Blocks the calling thread until the task produces the Intent the
                    // notification opens.
                    Intent intent = (Intent) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LaunchIntentTask(2, null));
                    holder.contentIntent = PendingIntent.getActivity(notifier.service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    return holder;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }
}
