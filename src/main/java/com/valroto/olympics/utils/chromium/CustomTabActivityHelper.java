/*
 * Chooses how a URL is opened. getPackageNameToUse asks the package manager for the apps that view
 * web links and returns the first one that also offers the Custom Tabs service. openCustomTab pins
 * the Custom Tabs intent to that package and launches it, or passes the URI to the fallback when
 * no app qualifies.
 */
package com.valroto.olympics.utils.chromium;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;

import java.util.List;

/**
 * Opens a URL in a Custom Tab of a browser that supports them, or hands it to the fallback when the
 * device has none.
 */
public class CustomTabActivityHelper {

    /**
     * Opens the URI in a Custom Tab when a browser supports them, else through the fallback (when
     * one is given).
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = getPackageNameToUse(activity);
        if (packageName == null) {
            // With no qualifying browser and no fallback, the call does nothing.
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /** The first browser that opens web links and offers the Custom Tabs service, else null. */
    private static String getPackageNameToUse(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // This generic web link only serves as a probe to list the apps that handle web links; its
        // address is never opened.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : browsers) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            // A non-null answer means the package declares the Custom Tabs connection service.
            // Browsers are tried in the order the package manager lists them, and the first match
            // wins.
            if (pm.resolveService(serviceIntent, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }

    /**
     * Opens the URI when no Custom Tab can be used.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
