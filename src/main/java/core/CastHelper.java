/*
 * Passes two system sources to one SystemEventListener between start and stop. A BroadcastReceiver
 * catches package added, replaced and removed broadcasts. A ContentObserver on the notification
 * URI queries the whole list again on each change. The started flag makes both calls idempotent,
 * so a second start registers nothing and stop without start does nothing. All registration goes
 * through the given context, which is also the one that unregisters.
 */
package core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bratator.systemModule.NotificationContract;

/**
 * Passes system broadcasts on to a SystemEventListener while started: package installs, updates
 * and removals, and changes of the TV notification list (the new list is queried and handed over
 * as a cursor, closed after the call).
 */
public class CastHelper {
    private static final String TAG = CastHelper.class.getSimpleName();

    private final Context context;
    private final Activity activity;
    private final SystemEventListener listener;
    private boolean started;

    /**
     * Every matching broadcast, whatever its action or package, ends in the same callback with no
     * arguments.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent.getAction());
            listener.onPackagesChanged();
        }
    };

    /**
     * Its handler runs on the main looper, so onChange and the query inside it run on the main
     * thread.
     */
    private final ContentObserver notificationObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // A null selection and sort order read every row. try-with-resources closes the cursor
            // once the listener returns, and a null cursor is passed on as it is.
            try (Cursor cursor = context.getContentResolver().query(NotificationContract.NOTIFICATIONS_URI,
                    NotificationContract.PROJECTION_COLUMNS, null, null, null)) {
                listener.onNewNotification(cursor);
            } catch (RuntimeException e) {
                // A failing query or listener is logged and swallowed, so one bad change does not
                // stop later ones.
                Log.w(TAG, "onChange: notifications not readable", e);
            }
        }
    };

    public CastHelper(Context context, Activity activity, SystemEventListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
        try {
            // Passing true also reports changes to URIs below the notifications URI.
            context.getContentResolver().registerContentObserver(NotificationContract.NOTIFICATIONS_URI, true, notificationObserver);
        } catch (SecurityException e) {
            // Without access, the package receiver stays registered and started still becomes
            // true, so stop later unregisters both.
            Log.w(TAG, "start: no access to notifications of " + activity.getComponentName(), e);
        }
        started = true;
    }

    public void stop() {
        if (!started) {
            return;
        }
        context.unregisterReceiver(packageReceiver);
        context.getContentResolver().unregisterContentObserver(notificationObserver);
        started = false;
    }
}
