/*
 * Queries the package manager for launcher activities and reports them as React maps, and opens a
 * package through its launch intent. Both prefer the TV launcher entry over the phone one. The
 * eager singleton holds no state, so results depend only on the Context passed in.
 */
package apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the apps that can be started from the TV launcher (or the phone launcher) and starts them.
 */
public final class AppLauncher {
    private static final String TAG = AppLauncher.class.getSimpleName();
    private static final AppLauncher INSTANCE = new AppLauncher();

    private AppLauncher() {
    }

    public static AppLauncher getInstance() {
        return INSTANCE;
    }

    /** One entry {packageId, name} per launchable app other than this one. */
    public WritableArray getApplications(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final WritableArray applications = Arguments.createArray();
        final Set<String> seen = new HashSet<>();
        // Seeding the set with this app's own package keeps it out of the list.
        seen.add(context.getPackageName());
        // TV launcher activities are queried first, so they lead the array. A package found by
        // both queries is listed once, with the label from its TV entry.
        for (String category : new String[]{Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER}) {
            final List<ResolveInfo> activities = packageManager.queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(category), 0);
            for (ResolveInfo info : activities) {
                final String packageId = info.activityInfo.packageName;
                // add returns false for a package already listed; this also collapses several
                // launcher activities of one package into its first.
                if (!seen.add(packageId)) {
                    continue;
                }
                final WritableMap application = Arguments.createMap();
                application.putString("packageId", packageId);
                application.putString("name", String.valueOf(info.loadLabel(packageManager)));
                applications.pushMap(application);
            }
        }
        return applications;
    }

    /** Starts the app's launcher activity; false when the package has none. */
    public boolean openApplication(Context context, String packageId) {
        final PackageManager packageManager = context.getPackageManager();
        // The TV launch intent is tried first and then the phone one, so a package with only a
        // phone launcher activity still opens.
        Intent intent = packageManager.getLeanbackLaunchIntentForPackage(packageId);
        if (intent == null) {
            intent = packageManager.getLaunchIntentForPackage(packageId);
        }
        if (intent == null) {
            Log.w(TAG, "openApplication: no launch intent for " + packageId);
            return false;
        }
        // NEW_TASK is needed because the Context may not be an Activity. An
        // ActivityNotFoundException from startActivity reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
