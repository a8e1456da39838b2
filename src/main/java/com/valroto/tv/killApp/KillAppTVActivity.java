/*
 * Blocking screen with a single focused button. The button's click listener receives this
 * activity, and goToPlayStore tries the store app's market link first. If nothing handles that
 * link it tries the web store page, and if that also fails it does nothing.
 */
package com.valroto.tv.killApp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.tv.domain.LeanbackActivity;

/**
 * Shown instead of the TV home when the configuration asks for a newer version of the app: its only
 * button opens the app's page in the store.
 */
public class KillAppTVActivity extends LeanbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kill_app_tv);
        TextView lblTitle = findViewById(R.id.lblTitle);
        lblTitle.setText(DictionaryDB.getLocalizable(this, R.string.kill_app_tv_title));
        Button btnAction = findViewById(R.id.btnAction);
        btnAction.setText(DictionaryDB.getLocalizable(this, R.string.fallback_blockedApp_button));
        // The listener receives this activity, so it can call back into the activity's public
        // methods.
        btnAction.setOnClickListener(new KillAppTVActivityOnClickListener(this));
        // Focus goes to the button at once, so a remote's select key can press it without any
        // navigation first.
        btnAction.requestFocus();
    }

    /**
     * Opens this app's page in the store app, or in the browser when no store app is installed.
     */
    public void goToPlayStore() {
        // The app's own package name builds both store links, so the page always belongs to this
        // app.
        String packageName = getPackageName();
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market scheme, which leads to the web fallback.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
                // No app can open the page; the screen stays as it is.
            }
        }
    }

    @Override
    public String getScreenName() {
        // This screen reports no screen name for tracking.
        return null;
    }

    @Override
    public String getDebugTag() {
        return KillAppTVActivity.class.getSimpleName();
    }
}
