package app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import settings.ProxyPrefs;

/**
 * BroadcastReceiver that keeps the per-app proxy lists in step with installed apps:
 * <ul>
 *   <li><b>Package ADDED</b>: in "exclude" mode, the new package is added to the exclude list.</li>
 *   <li><b>Package REMOVED</b>: the uninstalled package is removed from both the include and
 *       exclude lists in SharedPreferences.</li>
 * </ul>
 * Does nothing while the per-app proxy mode is "off", nor for the broadcasts of an app update.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // This check comes first, so in "off" mode neither list changes, not even when an app is
        // removed.
        if (ProxyPrefs.getMode().equals("off")) return;

        String dataString = intent.getDataString();
        if (dataString == null) return;

        // Package broadcasts carry data such as "package:com.example.app"; the scheme prefix is
        // removed to get the bare name.
        String packageName = StringsKt.removePrefix(dataString, "package:");
        if (StringsKt.isBlank(packageName)) return;

        String action = intent.getAction();
        if (action == null) return;
        // An app update sends REMOVED and then ADDED, both flagged as replacing: the app stays
        // installed, so its list entries stay as they are.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
                handleAdded(packageName);
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                handleRemoved(packageName);
                break;
        }
    }

    /**
     * Only "exclude" mode changes anything. A package already in the list is not added a second
     * time.
     */
    private void handleAdded(String packageName) {
        String mode = ProxyPrefs.getMode();
        Log.i("A/AppChangeReceiver", "Package added: " + packageName + " | mode=" + mode);
        if (mode.equals("exclude")) {
            List excludeApps = ProxyPrefs.getExcludeList();
            if (!excludeApps.contains(packageName)) {
                int size = excludeApps.size() + 1;
                ArrayList newList = new ArrayList(size);
                newList.addAll(excludeApps);
                newList.add(packageName);
                // The list is stored as one ';'-joined string, for example "a.b;c.d".
                ProxyPrefs.getPreferences().edit().putString("flutter.per_app_proxy_exclude_list", CollectionsKt.joinToString(newList, ";", "", "", -1, "...", null)).apply();
            }
            Log.i("A/AppChangeReceiver", "Auto-excluded new package: " + packageName);
        }
    }

    /**
     * Rewrites both lists in every mode except "off". Blank include entries and every copy of the
     * removed package are dropped.
     */
    private void handleRemoved(String packageName) {
        Log.i("A/AppChangeReceiver", "Package removed: " + packageName + " — cleaning per-app proxy lists");

        String framedList = ProxyPrefs.getPreferences().getString("flutter.per_app_proxy_include_list", "");
        Iterable split = framedList != null ? StringsKt.split(framedList, new String[]{";"}, false, 0) : EmptyList.INSTANCE;
        List includeApps = new ArrayList();
        for (Object item : split) {
            if (!StringsKt.isBlank((String) item)) includeApps.add(item);
        }
        List filteredInclude = new ArrayList();
        for (Object item : includeApps) {
            if (!Intrinsics.areEqual((String) item, packageName)) filteredInclude.add(item);
        }

        List excludeApps = ProxyPrefs.getExcludeList();
        List filteredExclude = new ArrayList();
        for (Object item : excludeApps) {
            if (!Intrinsics.areEqual((String) item, packageName)) filteredExclude.add(item);
        }

        // Both lists go through one editor, so they are saved together.
        SharedPreferences.Editor editor = ProxyPrefs.getPreferences().edit();
        editor.putString("flutter.per_app_proxy_include_list", CollectionsKt.joinToString(filteredInclude, ";", "", "", -1, "...", null));
        editor.putString("flutter.per_app_proxy_exclude_list", CollectionsKt.joinToString(filteredExclude, ";", "", "", -1, "...", null));
        editor.apply();
    }
}
