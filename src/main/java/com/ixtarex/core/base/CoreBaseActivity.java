package com.ixtarex.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: on create it shows the screen's layout and lets the screen set up its
 * views. A screen that finishes while being created gets no layout.
 */
public abstract class CoreBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(getDebugTag(), "onCreate");
        if (isFinishing()) {
            return;
        }
        setContentView(getLayoutResourceID());
        initActivityView(savedInstanceState);
    }

    public Activity getCurrentActivity() {
        return this;
    }

    public abstract String getDebugTag();

    public abstract int getLayoutResourceID();

    public abstract void initActivityView(Bundle savedInstanceState);
}
