/*
 * Drives PackageChangeReceiver under Robolectric with package-added and package-removed
 * broadcasts. It checks how the receiver edits the ';'-joined per-app include and exclude lists in
 * the preferences that ProxyPrefs reads. Each case first writes a mode and both lists, then
 * asserts the stored strings after delivery.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.ProxyPrefs;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {
    private static final String INCLUDE = "flutter.per_app_proxy_include_list";
    private static final String EXCLUDE = "flutter.per_app_proxy_exclude_list";

    // Delivered to the manifest receiver as the system would, data kept.
    private static void deliver(String action, String data) {
        // A null data string gives an Intent without data, the case where no package name can be
        // read.
        deliver(new Intent(action, data == null ? null : Uri.parse(data)));
    }

    private static void deliver(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        // The explicit component routes the broadcast straight to the receiver, and idling the
        // main looper runs onReceive before the caller reads the preferences.
        context.sendBroadcast(intent.setComponent(new ComponentName(context, PackageChangeReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(String mode, String include, String exclude) {
        SharedPreferences prefs = ProxyPrefs.getPreferences();
        // commit writes synchronously, so the receiver sees the new mode and lists on its first
        // read.
        prefs.edit().putString("flutter.per_app_proxy_mode", mode).putString(INCLUDE, include).putString(EXCLUDE, exclude).commit();
        return prefs;
    }

    @Test
    public void excludeModeAddsNewPackageOnce() {
        SharedPreferences prefs = prefs("exclude", "", "a.b");
        deliver(Intent.ACTION_PACKAGE_ADDED, "package:c.d");
        // The repeated add leaves a single c.d, so an add skips names already present and appends
        // new ones after a ';'.
        deliver(Intent.ACTION_PACKAGE_ADDED, "package:c.d");
        assertEquals("a.b;c.d", prefs.getString(EXCLUDE, null));

        prefs("include", "", "a.b");
        // In include mode, an added package is not put on the exclude list.
        deliver(Intent.ACTION_PACKAGE_ADDED, "package:c.d");
        assertEquals("a.b", prefs.getString(EXCLUDE, null));
    }

    @Test
    public void removalDropsPackageFromBothLists() {
        SharedPreferences prefs = prefs("include", "c.d; ;x.y;c.d", "c.d;a.b");
        // Every c.d leaves both lists even in include mode, and the blank entry is dropped too, so
        // x.y is all that remains of the include list.
        deliver(Intent.ACTION_PACKAGE_REMOVED, "package:c.d");
        assertEquals("x.y", prefs.getString(INCLUDE, null));
        assertEquals("a.b", prefs.getString(EXCLUDE, null));
    }

    @Test
    public void appUpdateKeepsBothLists() {
        SharedPreferences prefs = prefs("include", "c.d;x.y", "a.b");
        Uri data = Uri.parse("package:c.d");
        // EXTRA_REPLACING marks an update: the remove-then-add pair leaves the include list, c.d
        // included, untouched.
        deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, data).putExtra(Intent.EXTRA_REPLACING, true));
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, data).putExtra(Intent.EXTRA_REPLACING, true));
        assertEquals("c.d;x.y", prefs.getString(INCLUDE, null));

        prefs("exclude", "", "a.b");
        // A replacing add in exclude mode does not append the package either.
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, data).putExtra(Intent.EXTRA_REPLACING, true));
        assertEquals("a.b", prefs.getString(EXCLUDE, null));
    }

    @Test
    public void offModeAndBarePackageNamesChangeNothing() {
        SharedPreferences prefs = prefs("off", "c.d", "c.d");
        // With mode off, neither a removal nor an add touches either list.
        deliver(Intent.ACTION_PACKAGE_REMOVED, "package:c.d");
        deliver(Intent.ACTION_PACKAGE_ADDED, "package:e.f");
        assertEquals("c.d", prefs.getString(EXCLUDE, null));
        assertEquals("c.d", prefs.getString(INCLUDE, null));

        prefs("exclude", "c.d", "c.d");
        // A blank name and missing data both remove nothing, so c.d stays on both lists.
        deliver(Intent.ACTION_PACKAGE_REMOVED, "package: ");
        deliver(Intent.ACTION_PACKAGE_REMOVED, null);
        assertEquals("c.d", prefs.getString(EXCLUDE, null));
        assertEquals("c.d", prefs.getString(INCLUDE, null));
    }
}
