/*
 * Keeps the host activity in a static WeakReference, so this holder does not stop the activity
 * from being collected. Each new Dialogs instance replaces that single reference for all callers.
 */
package com.weldelix.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that hosts the app's dialogs; MainActivity registers itself at creation.
 */
public class Dialogs {

    private static WeakReference<Activity> host = new WeakReference<>(null);

    public Dialogs(Activity activity) {
        host = new WeakReference<>(activity);
    }
}
