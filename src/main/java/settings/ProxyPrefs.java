package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.welvora.app.Application;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Settings that the app's UI writes to its FlutterSharedPreferences file, read by the Android side.
 */
public final class ProxyPrefs {

    public static SharedPreferences getPreferences() {
        return Application.instance.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    // "off", "include" or "exclude".
    public static String getMode() {
        return getPreferences().getString("flutter.per_app_proxy_mode", "off");
    }

    // The ';'-joined exclude list, blank entries dropped.
    public static List getExcludeList() {
        List list = new ArrayList();
        for (Object item : StringsKt.split(getPreferences().getString("flutter.per_app_proxy_exclude_list", ""), new String[]{";"}, false, 0)) {
            if (!StringsKt.isBlank((String) item)) list.add(item);
        }
        return list;
    }

    // The activity that the app's launcher icon opens.
    public static Class getLauncherActivityClass() {
        Application application = Application.instance;
        PackageManager packageManager = application.getPackageManager();
        try {
            return Class.forName(packageManager.getLaunchIntentForPackage(application.getPackageName()).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // Base URL of the core's gRPC service.
    public static String getCoreAddress() {
        return getPreferences().getString("flutter.core_grpc_address", "http://127.0.0.1:17078");
    }
}
