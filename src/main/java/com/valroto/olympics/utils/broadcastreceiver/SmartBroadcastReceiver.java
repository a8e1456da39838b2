/*
 * Wraps a BroadcastReceiver that is tied to one activity and one intent action string. start
 * builds the receiver, which logs every extra of each intent before passing it to the callback.
 * onResume and onPause register and unregister that receiver on the activity with an IntentFilter
 * for the action. start has to run before onResume, because registration is skipped while
 * mConnReceiver is null. If the activity or the action is null, start, registration and
 * unregistration all do nothing.
 */
package com.valroto.olympics.utils.broadcastreceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valroto.olympics.utils.FoxLogger;

import java.util.Set;

public abstract class SmartBroadcastReceiver {
    /**
     * Used as the intent action for the IntentFilter and in the log lines.
     */
    protected String listener;
    protected Activity activity;
    /**
     * Stays null until start runs, and both registration and unregistration check for it.
     */
    protected BroadcastReceiver mConnReceiver;
    protected static String TAG = "SmartBroadcastReceiver";

    public SmartBroadcastReceiver(Activity activity, String listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface SmartReceive {
        void onReceive(Context context, Intent intent);
    }

    /**
     * Only builds the receiver and does not register it; registration happens on the next
     * onResume.
     */
    public void start(final SmartReceive smartReceive) {
        if (!canContinue()) return;
        mConnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                FoxLogger.i(getFullDebugTag(), "onReceive " + listener);
                // Logs each extra as key, value and class name, with "null" as the type for null
                // values, so incoming intents can be inspected in the log.
                if (intent.getExtras() != null) {
                    Set<String> keys = intent.getExtras().keySet();
                    for (String key : keys) {
                        Object extra = intent.getExtras().get(key);
                        String value = String.valueOf(extra);
                        String type = extra == null ? "null" : extra.getClass().getName();
                        FoxLogger.i(getFullDebugTag(), String.format("%s %s (%s)", key, value, type));
                    }
                }
                // The callback runs after logging and receives the same context and intent.
                smartReceive.onReceive(context, intent);
            }
        };

    }

    public void onResume() {
        registerReceivers();
    }

    public void onPause() {
        unregisterReceivers();
    }

    /**
     * Subclasses supply this, and it is appended to TAG to form the log tag, such as
     * "SmartBroadcastReceiver/X".
     */
    public abstract String getDebugTag();

    private String getFullDebugTag() {
        return TAG + "/" + getDebugTag();
    }

    private void registerReceivers() {
        if (!canContinue()) return;
        // Any exception raised by the activity, such as a duplicate registration, is printed and
        // swallowed so the lifecycle call does not throw.
        try {
            FoxLogger.d(getFullDebugTag(), "registerReceivers " + listener);
            if (activity != null && mConnReceiver != null)
                activity.registerReceiver(mConnReceiver, new IntentFilter(listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterReceivers() {
        if (!canContinue()) return;
        // Unregistering a receiver that is not registered throws IllegalArgumentException on
        // Android; it is caught here and only printed.
        try {
            FoxLogger.d(getFullDebugTag(), "unregisterReceivers " + listener);
            if (activity != null && mConnReceiver != null)
                activity.unregisterReceiver(mConnReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This guard is shared by start, registration and unregistration.
     */
    private boolean canContinue() {
        return activity != null && listener != null;
    }
}
