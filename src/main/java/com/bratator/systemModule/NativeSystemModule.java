/*
 * Exposes device functions to React Native JavaScript as promise-based bridge methods, and pushes
 * native events back through the device event emitter. Notification data comes from the TV
 * notifications content provider, and both getNotificationsFromAndroid and onNewNotification
 * flatten cursor rows through getNotificationsFromCursor into a map keyed by row position. A
 * search leaves through onSearch, which stores a callback under a new id in handlers and emits a
 * "search" event; JavaScript must then call sendSearchResult with that id so the stored callback
 * gets its answer and is removed. startScreenId is set by native code and handed to JavaScript
 * once by getStartScreenId, which clears it.
 */
package com.bratator.systemModule;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import playback.util.OemSystemModule;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import org.json.JSONObject;

import apps.AppLauncher;

import drm.DrmHelper;

@com.facebook.react.module.annotations.ReactModule(name = "NativeSystemModule")
public class NativeSystemModule extends ReactContextBaseJavaModule {
    /**
     * Receives the outcome of one search started by onSearch; once sendSearchResult finds the
     * callback, it calls exactly one of these two methods and then drops it.
     */
    public interface SearchCallback {

        void onResult(JSONObject data);

        void onNoResult();
    }

    private static final String TAG = "NativeSystemModule";
    private static final String TALKBACK_SERVICE_NAME = "com.google.android.marvin.talkback/.TalkBackService";

    private final ReactContext mReactContext;
    private final OemSystemModule oemSystemModule;

    // Pending search callbacks, keyed by request id
    private final Map<Integer, SearchCallback> handlers;
    /**
     * Screen id set by setStartScreenId and returned once by getStartScreenId; null when none is
     * pending.
     */
    private Integer startScreenId;
    /**
     * Last id handed out by onSearch; it is pre-incremented there, so the first search gets id 1.
     */
    private Integer requestIdCounter = 0;


    NativeSystemModule(final ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = getReactApplicationContext();
        // Wrapped so that each single get, put and remove on the map is synchronized.
        handlers = Collections.synchronizedMap(new HashMap<>());
        oemSystemModule = new OemSystemModule();
    }

    @Override
    public String getName() {
        // Must match the name in the ReactModule annotation, since JavaScript looks the module up
        // by this string.
        return "NativeSystemModule";
    }

    private void disableAccessibilityServices() {
        Settings.Secure.putString(mReactContext.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        Settings.Secure.putString(mReactContext.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, "0");
    }

    private void enableAccessibilityService(String servicename) {
        Settings.Secure.putString(mReactContext.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, servicename);
        Settings.Secure.putString(mReactContext.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, "1");
    }


    /**
     * Queries every row of the notifications provider with the contract's projection;
     * try-with-resources closes the cursor after conversion, and a null cursor from the resolver
     * is skipped by the close and yields an empty map.
     */
    private ReadableMap getNotificationsFromAndroid() {
        try (Cursor cursor = mReactContext
                .getContentResolver()
                .query(NotificationContract.NOTIFICATIONS_URI, NotificationContract.PROJECTION_COLUMNS,
                        null, null, null)) {
            return getNotificationsFromCursor(cursor);
        }
    }

    /**
     * Turns each row into a map with id, title, text, a Base64 icon and two flags, stored under
     * the row position as a string key, e.g. rows 0 and 1 become keys "0" and "1". A row that
     * throws, such as one missing a required column, is logged and skipped, so keys can have gaps;
     * a null or empty cursor gives an empty map.
     */
    private WritableMap getNotificationsFromCursor(final Cursor cursor) {
        WritableMap notifications = Arguments.createMap();
        if (cursor != null && cursor.moveToFirst()) {
            // Logs every row at verbose level before the loop reads them.
            Log.v(TAG, DatabaseUtils.dumpCursorToString(cursor));
            do {
                try {
                    WritableMap notification = Arguments.createMap();
                    notification.putString("id", cursor.getString(cursor.getColumnIndexOrThrow("sbn_key")));
                    notification.putString("title", cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    notification.putString("text", cursor.getString(cursor.getColumnIndexOrThrow("text")));
                    byte[] icon = cursor.getBlob(cursor.getColumnIndexOrThrow("small_icon"));
                    notification.putString("icon", Base64.encodeToString(icon, Base64.DEFAULT));

                    // These three columns are optional: a missing column reads as false instead of
                    // throwing, unlike the four fields above that use getColumnIndexOrThrow.
                    final boolean dismissible = cursor.getColumnIndex("dismissible") >= 0
                            && cursor.getInt(cursor.getColumnIndex("dismissible")) == 1;
                    final boolean ongoing = cursor.getColumnIndex("ongoing") >= 0
                            && cursor.getInt(cursor.getColumnIndex("ongoing")) == 1;
                    // Dismissable only when dismissible is 1 and ongoing is not 1; e.g.
                    // dismissible=1 with ongoing=1 gives false.
                    notification.putBoolean("isDismissable", dismissible && !ongoing);

                    final boolean hasContentIntent = cursor.getColumnIndex("has_content_intent") >= 0
                            && cursor.getInt(cursor.getColumnIndex("has_content_intent")) == 1;
                    notification.putBoolean("isClickable", hasContentIntent);
                    notifications.putMap(Integer.toString(cursor.getPosition()), notification);
                } catch (Exception e) {
                    Log.e(TAG, "getNotificationsFromCursor", e);
                }
            } while (cursor.moveToNext());
        }
        return notifications;
    }

    /**
     * Broadcasts the action only to the TV recommendations package, carrying the notification key
     * in the sbn_key extra, the same value the provider rows expose as id.
     */
    private void sendAction(String key, String action) {
        Intent intent = new Intent(action);
        intent.setPackage("com.google.android.tvrecommendations");
        final String notificationKey = "sbn_key";
        intent.putExtra(notificationKey, key);
        mReactContext.sendBroadcast(intent);
    }

    /**
     * Emits to JavaScript listeners through the device event emitter; params may be null for
     * events without a payload.
     */
    private void sendEvent(final String name, ReadableMap params) {
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(name, params);
    }

    @ReactMethod
    public void checkFirstBoot(Promise promise) {
        // The OEM module reports its answer through the callback, which resolves the promise with
        // that boolean.
        oemSystemModule.checkFirstBoot(mReactContext, new PromiseBooleanCallback(promise));
    }

    @ReactMethod
    public void closeApp(Promise promise) {
        Log.d(TAG, "closeApp");
        // Activity lookup and finishAffinity run on the UI queue thread, so the promise is settled
        // later from that thread, not before this method returns.
        getReactApplicationContext().runOnUiQueueThread(() -> {
            Activity activity = mReactContext.getCurrentActivity();
            if (activity == null) {
                promise.reject("", "closeApp: Activity not found");
                return;
            }
            activity.finishAffinity();
            promise.resolve("");
        });
    }

    @ReactMethod
    public void dismissNativeNotification(String key, Promise promise) {
        Log.d(TAG, "dismissNativeNotification for key: " + key);
        sendAction(key, "com.android.tv.action.DISMISS_NOTIFICATION");
        promise.resolve(null);
    }

    @ReactMethod
    public void getIFAParameters(Promise promise) {
        final WritableMap result = Arguments.createMap();

        String ifa;
        String ifaTYPE;
        boolean limitAdTracking;

        // Amazon devices keep the advertising id in secure settings and report type afai; all
        // others use the Google Play services client and report type aaid. Both paths fill the
        // same three result fields.
        if ("amazon".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                final ContentResolver resolver = mReactContext.getContentResolver();
                ifa = Settings.Secure.getString(resolver, "advertising_id");
                ifaTYPE = "afai";
                // getInt without a default throws SettingNotFoundException when the setting is
                // absent, which rejects the promise; any nonzero value means tracking is limited.
                limitAdTracking = Settings.Secure.getInt(resolver, "limit_ad_tracking") != 0;
            } catch (Settings.SettingNotFoundException exception) {
                Log.e(TAG, "getIFAParameters Amazon exception: ", exception);
                promise.reject("", "getIFAParameters: SettingNotFoundException");
                return;
            }
        } else {
            final AdvertisingIdClient.Info adInfo;
            try {
                // This call blocks while it contacts Google Play services; its failure types and a
                // null result each reject below.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mReactContext);
            } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException exception) {
                Log.e(TAG, "getIFAParameters exception:", exception);
                promise.reject("", "getIFAParameters: exception");
                return;
            }
            if (adInfo == null) {
                Log.e(TAG, "getIFAParameters info is null");
                promise.reject("", "getIFAParameters: null info");
                return;
            }
            ifa = adInfo.getId();
            ifaTYPE = "aaid";
            limitAdTracking = adInfo.isLimitAdTrackingEnabled();
        }

        result.putString("ifa", ifa);
        result.putString("ifaType", ifaTYPE);
        result.putBoolean("limitAdTracking", limitAdTracking);
        promise.resolve(result);
    }

    @ReactMethod
    public void getNativeApplications(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("", "getNativeApplications: Activity not found");
            return;
        }
        // Uses the current activity's base context; with no activity the call rejects instead.
        promise.resolve(AppLauncher.getInstance().getApplications(activity.getBaseContext()));
    }

    @ReactMethod
    public void getNativeNotifications(Promise promise) {
        Log.d(TAG, "getNativeNotifications");
        // The provider is only queried when the caller or this app holds ACCESS_NOTIFICATIONS;
        // otherwise the promise rejects.
        final int hasPermission = mReactContext.checkCallingOrSelfPermission("android.permission.ACCESS_NOTIFICATIONS");
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "MainActivityHelper: ACCESS_NOTIFICATIONS permission needed");
            promise.reject("", "ACCESS_NOTIFICATIONS permission needed.");
        } else {
            promise.resolve(getNotificationsFromAndroid());
        }
    }

    @ReactMethod
    public void getSerial(Promise promise) {
        promise.resolve(Build.SERIAL);
    }

    @ReactMethod
    public void getSerialNumber(Promise promise) {
        // The OEM module delivers the serial through the callback, which resolves the promise with
        // it.
        oemSystemModule.getSerialNumber(mReactContext, promise::resolve);
    }

    @ReactMethod
    public void getStartScreenId(Promise promise) {
        // One-shot read: the pending id is returned and then cleared, so a second call resolves
        // null until setStartScreenId runs again.
        promise.resolve(startScreenId);
        startScreenId = null;
    }

    @ReactMethod
    public void getSupportedDRMs(Promise promise) {
        // Reports at most one entry, for Widevine; if a DrmHelper call throws
        // UnsupportedSchemeException, the promise resolves with an empty array instead of
        // rejecting.
        try {
            WritableNativeMap drmInfo = new WritableNativeMap();
            WritableArray result = Arguments.createArray();
            MediaDrm drm = DrmHelper.createDrm();
            drmInfo.putString("type", "widevine");
            drmInfo.putInt("securityLevel", DrmHelper.getSecurityLevel(drm));
            drmInfo.putString("maxHdcpVersion", DrmHelper.getMaxHdcpVersion(drm));
            drmInfo.putString("connectedHdcpVersion", DrmHelper.getConnectedHdcpVersion(drm));
            result.pushMap(drmInfo);

            Log.d(TAG, "getDRMInfo:" + result);
            DrmHelper.release(drm);
            promise.resolve(result);
        } catch (UnsupportedSchemeException e) {
            Log.d(TAG, "Device does not support Widevine" + e);
            promise.resolve(Arguments.createArray());
        }
    }

    @ReactMethod
    public void invokeNativeNotificationsAction(String key, Promise promise) {
        Log.d(TAG, "invokeNativeNotificationsAction for key: " + key);
        sendAction(key, "com.android.tv.action.OPEN_NOTIFICATION");
        promise.resolve(null);
    }

    @ReactMethod
    public void isDVBCapable(Promise promise) {
        // Fixed answer; no capability is probed.
        promise.resolve(false);
    }

    @ReactMethod
    public void isLauncher(Promise promise) {
        promise.resolve(false);
    }

    /**
     * Called from native code, not JavaScript; emits an event with no payload.
     */
    public void onLowMemory() {
        sendEvent("lowMemoryStateDetected", null);
    }

    /**
     * Converts the given cursor with the same row mapping as getNotificationsFromAndroid and emits
     * the whole list; the cursor is not closed here.
     */
    public void onNewNotification(final Cursor cursor) {
        sendEvent("nativeNotificationsListChanged", getNotificationsFromCursor(cursor));
    }

    public void onPackagesChanged() {
        sendEvent("nativeApplicationsChanged", null);
    }

    /**
     * The callback is stored before the event is emitted, so a reply cannot arrive for an id that
     * is not yet registered; e.g. the first search gets id 1 and is answered by
     * sendSearchResult(json, 1).
     */
    public void onSearch(String searchTerm, SearchCallback callback) {
        WritableMap params = Arguments.createMap();
        int id = ++requestIdCounter;
        params.putString("searchTerm", searchTerm);
        params.putInt("id", id);
        Log.d(TAG, "onSearch: " + searchTerm + " " + params);
        handlers.put(id, callback);

        sendEvent("search", params);
    }

    @ReactMethod
    public void openNativeApplication(String packageId, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("", "openNativeApplication: Activity not found");
            return;
        }
        promise.resolve(AppLauncher.getInstance().openApplication(activity.getBaseContext(), packageId));
    }

    @ReactMethod
    public void openNativeApplicationLink(String urlString, Promise promise) {
        // A null or empty URL rejects at once, before any parsing.
        if (urlString == null || urlString.isEmpty()) {
            promise.reject(new JSApplicationIllegalArgumentException("Invalid URL: " + urlString));
            return;
        }

        try {
            Activity activity = getCurrentActivity();
            final String reactPackageId = mReactContext.getPackageName();
            String targetPackageId = "";
            Intent intent = new Intent();
            String host = new URI(urlString).getHost();
            if (host != null && host.startsWith("www.")) host = host.substring(4);
            if ("netflix.com".equals(host)) {
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(urlString));
                // Netflix links get an extra "source" value that the plain VIEW intent lacks.
                intent.putExtra("source", "30");
            } else {
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(urlString));
            }

            // Finds which activity would handle the intent; when none does, targetPackageId stays
            // empty.
            ComponentName componentName = intent.resolveActivity(getReactApplicationContext().getPackageManager());
            if (componentName != null) {
                targetPackageId = componentName.getPackageName();
            }

            // New, cleared task unless the link opens in this same app from a live activity; e.g.
            // a link resolved to another app always gets the flags, as does any start without an
            // activity.
            if (activity == null || !reactPackageId.equals(targetPackageId)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            // A framework stub package as handler counts as no real app and is rejected. An empty
            // id passes this check, and startActivity then throws, which the catch turns into a
            // rejection.
            if (!targetPackageId.toLowerCase().contains("frameworkpackagestubs")) {
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    mReactContext.startActivity(intent);
                }
                promise.resolve(null);
            } else {
                promise.reject(
                        new JSApplicationIllegalArgumentException(
                                "Could not open URL '" + urlString
                        )
                );
            }
        } catch (Exception e) {
            promise.reject(
                    new JSApplicationIllegalArgumentException(
                            "Could not open URL '" + urlString + "': " + e.getMessage()
                    )
            );
        }
    }

    @ReactMethod
    public void openSystemSettings(Promise promise) {
        Log.d(TAG, "openSystemSettings");
        // NEW_TASK is required because the start uses the application context, not an activity.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mReactContext.startActivity(intent);
        promise.resolve(null);
    }

    /**
     * Settles a search from onSearch: looks up and removes its callback, then reports null JSON as
     * no result, malformed JSON as no result plus a rejection, and parsed JSON through onResult.
     */
    @ReactMethod
    public void sendSearchResult(String jsonStr, int searchRequestId, Promise promise) {
        Log.d(TAG, "sendSearchResult for: " + searchRequestId);

        SearchCallback handler = handlers.get(searchRequestId);
        if (handler == null) {
            Log.e(TAG, "sendSearchResult: no callback for request: " + searchRequestId);
            // Ids not in handlers, such as ones already answered since each is removed below, end
            // here after logging.
            return;
        }
        // Removed before parsing, so each request is answered at most once, even when its data is
        // bad.
        handlers.remove(searchRequestId);
        if (jsonStr == null) {
            Log.d(TAG, "sendSearchResult: got null result");
            handler.onNoResult();
            promise.resolve(null);
            return;
        }

        final JSONObject data;
        try {
            data = new JSONObject(jsonStr);
        } catch (Exception e) {
            handler.onNoResult();
            promise.reject("", "sendSearchResult: invalid data passed");
            return;
        }

        handler.onResult(data);
        promise.resolve(null);
    }

    @ReactMethod
    public void setScreenReaderState(boolean enabled, Promise promise) {
        // Always rejects without changing any setting.
        Log.w(TAG, "setScreenReaderState - blocked for non-launcher device");
        promise.reject("", "setScreenReaderState - blocked for non-launcher device");
    }

    /**
     * Called by native code; the value waits for getStartScreenId, and a later call overwrites one
     * not yet read.
     */
    public void setStartScreenId(Integer screenId) {
        Log.e(TAG, "setStartScreenId: " + screenId);
        startScreenId = screenId;
    }

    @ReactMethod
    public void startSearchAssistant(Promise promise) {
        Log.d(TAG, "startSearchAssistant");
        // Launches the assist activity from the application context, hence NEW_TASK.
        Intent intent = new Intent(Intent.ACTION_ASSIST);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mReactContext.startActivity(intent);
        promise.resolve(null);
    }
}
