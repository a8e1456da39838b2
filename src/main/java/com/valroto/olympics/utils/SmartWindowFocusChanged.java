/*
 * Does nothing: change returns right away, null activity or not.
 */
package com.valroto.olympics.utils;

import android.app.Activity;

public class SmartWindowFocusChanged {

    public static void change(final Activity activity) {
        if (activity == null) return;
    }
}
