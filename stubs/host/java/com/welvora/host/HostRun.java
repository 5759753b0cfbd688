// Stand-in for the Android host (the phone that creates the app, starts VPNService and sends system
// events), for the README's start command: it starts the core stand-in, runs the app under
// Robolectric, delivers the host events read from standard input (one a line) and prints what the
// app shows. It is not a test: JUnit is only its way into Robolectric's sandbox.
package com.welvora.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.os.Looper;

import com.welvora.app.Application;
import com.welvora.app.bg.VPNService;
import com.welvora.core.CoreStandIn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Objects;

import app.service.DefaultNetworkState;
import app.service.PackageChangeReceiver;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetwork;
import settings.ProxyPrefs;

@RunWith(RobolectricTestRunner.class)
public class HostRun {
    // Arguments: profile name, outbound name.
    public static void main(String[] args) throws Exception {
        String profile = args.length > 0 ? args[0] : "Home";
        CoreStandIn core = new CoreStandIn(profile, args.length > 1 ? args[1] : "proxy");
        System.setProperty("host.core", "http://127.0.0.1:" + core.start(0));
        System.setProperty("host.profile", profile);
        Result result = new JUnitCore().run(Request.method(HostRun.class, "run"));
        core.close();
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        SharedPreferences prefs = ProxyPrefs.getPreferences();
        prefs.edit().putString("flutter.core_grpc_address", System.getProperty("host.core")).commit();
        DefaultNetworkState.interfaceListener = (name, index) -> System.out.println("core: default interface \"" + name + "\" index " + index);
        ServiceController<VPNService> controller = Robolectric.buildService(VPNService.class,
                new Intent().putExtra("profileName", System.getProperty("host.profile"))).create().startCommand(0, 0);
        VPNService service = controller.get();
        NotificationManager notifications = (NotificationManager) Application.notificationManager.getValue();
        Thread printer = new Thread(() -> {
            String last = null;
            while (true) {
                Notification n = shadowOf(notifications).getNotification(1);
                String now = n == null ? null : "notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (now != null && !Objects.equals(now, last)) System.out.println(now);
                last = now;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        printer.setDaemon(true);
        printer.start();
        ConnectivityManager connectivity = service.getSystemService(ConnectivityManager.class);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int networkId = 100;
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "screen-off":
                case "screen-on":
                    // Under Robolectric the service can send the screen-on and screen-off
                    // broadcasts itself. On a device these are protected broadcasts that only the
                    // system sends, and an app that tries gets a SecurityException.
                    service.sendBroadcast(new Intent(words[0].equals("screen-on") ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
                    shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("traffic updates " + (service.trafficNotifier.systemInfoJob.isActive() ? "running" : "paused"));
                    break;
                case "package-added":
                case "package-removed":
                    Intent intent = new Intent(words[0].equals("package-added") ? Intent.ACTION_PACKAGE_ADDED : Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + arg));
                    // Here the broadcast is addressed explicitly to PackageChangeReceiver. On a
                    // device, only the system sends package-added and package-removed broadcasts,
                    // with the package: URI as their data.
                    service.sendBroadcast(intent.setComponent(new ComponentName(service, PackageChangeReceiver.class)));
                    shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("include list: \"" + prefs.getString("flutter.per_app_proxy_include_list", "") + "\", exclude list: \"" + prefs.getString("flutter.per_app_proxy_exclude_list", "") + "\"");
                    break;
                case "network":
                    Network network = ShadowNetwork.newInstance(networkId++);
                    LinkProperties properties = new LinkProperties();
                    properties.setInterfaceName(arg);
                    shadowOf(connectivity).setLinkProperties(network, properties);
                    shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
                    break;
                case "network-lost":
                    shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onLost(DefaultNetworkState.defaultNetwork));
                    break;
                case "mode":
                    prefs.edit().putString("flutter.per_app_proxy_mode", arg).commit();
                    System.out.println("per-app proxy mode: " + ProxyPrefs.getMode());
                    break;
                default:
                    System.out.println("unknown event: " + line);
            }
        }
        controller.destroy();
        printer.interrupt();
        System.out.println(shadowOf(notifications).getNotification(1) == null ? "notification removed, VPN service stopped" : "notification still shown");
    }
}
