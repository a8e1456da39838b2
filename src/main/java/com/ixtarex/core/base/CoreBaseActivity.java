/*
 * Abstract activity that fixes the setup order: super.onCreate, then the layout from
 * getLayoutResourceID, then initActivityView. Subclasses supply these hooks, the focus hook and
 * the three flags.
 */
package com.ixtarex.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: on create it shows the screen's layout and lets the screen set up its
 * views (a screen that finishes while being created gets no layout); each time the window gains
 * focus the screen is told. Each screen says whether it is the main or the splash screen and
 * whether it runs on a tablet.
 */
public abstract class CoreBaseActivity extends AppCompatActivity {

    /**
     * Assigned while the object is being constructed, so getDebugTag runs before the subclass's
     * own fields are initialized. It must return a value that does not depend on them.
     */
    protected String TAG = getDebugTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Checked after super.onCreate, so a finish requested during the base setup already skips
        // setContentView and initActivityView.
        if (isFinishing()) {
            return;
        }
        setContentView(getLayoutResourceID());
        initActivityView(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss is ignored. The hook runs on every focus gain, not only the first, so it may
        // run several times for one screen.
        if (hasFocus) {
            windowFocusChanged(this);
        }
    }

    public Activity getCurrentActivity() {
        return this;
    }

    public abstract String getDebugTag();

    public abstract int getLayoutResourceID();

    public abstract void initActivityView(Bundle savedInstanceState);

    public abstract void windowFocusChanged(Activity activity);

    public abstract boolean isMainClass();

    public abstract boolean isSplashClass();

    public abstract boolean isTablet();
}
