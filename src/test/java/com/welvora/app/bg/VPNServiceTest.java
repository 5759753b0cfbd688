/*
 * Runs VPNService under Robolectric against a core server started with port 0, writing the port it
 * reports into preferences before the service is created. Each test starts from a created and
 * started service whose intent names the profile Office. The tests check the foreground
 * notification, traffic text built from the core's system-info samples, and how screen broadcasts
 * pause and restart the sampling job. They also cover what onRevoke tears down and how
 * DefaultNetworkState follows default-network callbacks.
 */
package com.welvora.app.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Looper;

import com.hiddify.core.libbox.Libbox;
import com.welvora.app.Application;
import com.welvora.app.MainActivity;
import com.welvora.app.R;
import com.welvora.core.CoreStandIn;
import com.welvora.core.api.v2.hcore.SystemInfo;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.service.DefaultNetworkState;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import okio.ByteString;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetwork;
import settings.ProxyPrefs;

@RunWith(RobolectricTestRunner.class)
public class VPNServiceTest {
    private CoreStandIn core;
    private ServiceController<VPNService> controller;
    private VPNService service;

    @Before
    public void startService() throws Exception {
        // Home and proxy-out are what trafficSpeedFromCoreSamples later expects as the
        // notification title and last text line.
        core = new CoreStandIn("Home", "proxy-out");
        int port = core.start(0);
        // Written before the service is built, so the service connects to this port rather than
        // the default address.
        ProxyPrefs.getPreferences().edit().putString("flutter.core_grpc_address", "http://127.0.0.1:" + port).commit();
        // create then startCommand runs onCreate and onStartCommand, and the profileName extra
        // becomes the first notification title.
        controller = Robolectric.buildService(VPNService.class, new Intent().putExtra("profileName", "Office")).create().startCommand(0, 0);
        service = controller.get();
        // Runs anything posted to the main looper during start before a test inspects the service.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopService() {
        controller.destroy();
        core.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, then asserts once more so that a
        // timeout fails on the condition's last value.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    private static Notification shown() {
        // Reads notification id 1, the id the service uses in the foreground; this gives null when
        // nothing is shown under that id.
        return shadowOf((NotificationManager) Application.notificationManager.getValue()).getNotification(1);
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into the text null rather than throwing, so a
        // comparison fails instead of crashing.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    private void broadcast(String action) {
        service.sendBroadcast(new Intent(action));
        // Idling after sending lets the registered receiver run before the test checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsForegroundNotification() {
        // Must be the Robolectric application, because ProxyPrefs reaches preferences through
        // Application.instance.
        assertSame(RuntimeEnvironment.getApplication(), Application.instance);
        Notification n = shadowOf(service).getLastForegroundNotification();
        // The foreground notification uses id 1, which is also the id shown() reads.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Office", text(n, Notification.EXTRA_TITLE));
        assertEquals(service.getString(R.string.notification_text), text(n, Notification.EXTRA_TEXT));
        NotificationChannel channel = ((NotificationManager) Application.notificationManager.getValue()).getNotificationChannel(n.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals(service.getString(R.string.notification_channel_name), channel.getName().toString());
        assertTrue(shadowOf(n.contentIntent).isActivity());
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // A blank profileName falls back to ExampleTunnel as the title instead of showing spaces.
        controller.withIntent(new Intent().putExtra("profileName", "  ")).startCommand(0, 0);
        assertEquals("ExampleTunnel", text(shadowOf(service).getLastForegroundNotification(), Notification.EXTRA_TITLE));
    }

    @Test
    public void trafficSpeedFromCoreSamples() throws Exception {
        // Waits for the first sample-driven text, recognized by the up arrow, before checking its
        // content.
        await(() -> text(shown(), Notification.EXTRA_TEXT).contains("\u2191"));
        assertEquals("Home", text(shown(), Notification.EXTRA_TITLE));
        // Layout: upload speed and up arrow, a tab, download speed and down arrow, a space and
        // newline, then the outbound name; (?s) lets .+ span the newline.
        assertTrue(text(shown(), Notification.EXTRA_TEXT).matches("(?s).+/s \u2191\t.+/s \u2193 \nproxy-out"));

        // Previous sample first, newer second.
        service.trafficNotifier.updateTrafficNotification(new SystemInfo(10000, 500, "", "", ByteString.EMPTY),
                new SystemInfo(12048, 400, "direct", "Work", ByteString.EMPTY));
        // Speeds are plain differences, shown as is: 12048 - 10000 gives 2048 up and 400 - 500
        // gives -100 down. The newer sample's third and fourth values, direct and Work, become the
        // last line and the title.
        assertEquals(Libbox.formatBytes(2048) + "/s \u2191\t" + Libbox.formatBytes(-100) + "/s \u2193 \ndirect", text(shown(), Notification.EXTRA_TEXT));
        assertEquals("Work", text(shown(), Notification.EXTRA_TITLE));
    }

    @Test
    public void screenOffPausesAndScreenOnRestartsOneLoop() throws Exception {
        // Waits until the sampling loop has a collector before pausing it.
        await(() -> service.trafficNotifier.statsCollector != null);
        Job loop = service.trafficNotifier.systemInfoJob;
        // Screen off clears the collector at once, but the job ends asynchronously, hence the
        // await that follows.
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(service.trafficNotifier.statsCollector);
        await(() -> !loop.isActive());

        broadcast(Intent.ACTION_SCREEN_ON);
        // A second screen-on in a row must not start a second loop; the job is still replaced, so
        // it differs from the paused one.
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNotSame(loop, service.trafficNotifier.systemInfoJob);
        await(() -> service.trafficNotifier.statsCollector != null);
        // Counting the scope's child jobs shows that the double screen-on left exactly one running
        // loop.
        Job scopeJob = JobKt.getJob(service.trafficNotifier.scope.getCoroutineContext());
        await(() -> kotlin.sequences.SequencesKt.count(scopeJob.getChildren()) == 1);
        assertTrue(service.trafficNotifier.systemInfoJob.isActive());
    }

    @Test
    public void revokeAndStopEndCollectionOnce() throws Exception {
        await(() -> service.trafficNotifier.statsCollector != null);
        // onRevoke ends collection, leaves the foreground state, removes notification 1 and
        // unregisters both the screen receiver and the network callback.
        service.onRevoke();
        assertNull(service.trafficNotifier.statsCollector);
        await(() -> !service.trafficNotifier.systemInfoJob.isActive());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shown());
        assertFalse(service.trafficNotifier.receiverRegistered);
        // No receiver for ACTION_SCREEN_ON stays registered on the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).isEmpty());
        ConnectivityManager cm = service.getSystemService(ConnectivityManager.class);
        // The shared default-network callback is no longer registered.
        assertFalse(shadowOf(cm).getNetworkCallbacks().contains(DefaultNetworkState.callback));
        // Destroying after revoke, and again in stopService, must still run without error.
        controller.destroy();
    }

    @Test
    public void defaultNetworkFollowsCallback() throws Exception {
        ConnectivityManager cm = service.getSystemService(ConnectivityManager.class);
        // The service registered DefaultNetworkState.callback while starting.
        assertTrue(shadowOf(cm).getNetworkCallbacks().contains(DefaultNetworkState.callback));
        List<String> seen = new ArrayList<>();
        // Records each interface name and index the listener receives.
        DefaultNetworkState.interfaceListener = (name, index) -> seen.add(name + "/" + index);
        // Network 100 gets link properties naming lo; network 101 gets none.
        Network network = ShadowNetwork.newInstance(100);
        LinkProperties properties = new LinkProperties();
        properties.setInterfaceName("lo");
        shadowOf(cm).setLinkProperties(network, properties);

        // onAvailable stores the network and reports lo with its real interface index.
        DefaultNetworkState.callback.onAvailable(network);
        assertSame(network, DefaultNetworkState.defaultNetwork);
        // onLost clears defaultNetwork without calling the listener, so only two entries are
        // recorded.
        DefaultNetworkState.callback.onLost(network);
        assertNull(DefaultNetworkState.defaultNetwork);
        // With no link properties, the listener receives an empty name and index -1.
        DefaultNetworkState.callback.onAvailable(ShadowNetwork.newInstance(101));
        assertEquals(List.of("lo/" + NetworkInterface.getByName("lo").getIndex(), "/-1"), seen);
        // The listener field is static, so it is cleared to keep later tests from appending to
        // this list.
        DefaultNetworkState.interfaceListener = null;
    }
}
