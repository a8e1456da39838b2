/*
 * Sets the title and the button text from DictionaryDB's localizables, and routes the button to
 * goToPlayStore. The screen has no fallback case and nothing to save. The store address is built
 * from getPackageName, so it always points at the running app's own listing.
 */
package com.valroto.olympics.activies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

/**
 * Shown instead of the home screen when the configuration asks for a newer version of the app
 * (SplashActivity's needKillApp): its only button opens the app's page in the store.
 */
public class KillAppActivity extends MasterBaseActivity {

    @Override
    public String getDebugTag() {
        return KillAppActivity.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        TextView lblTitle = findViewById(R.id.lblTitle);
        // Both texts are looked up in DictionaryDB by resource id, rather than read directly from
        // the string resources.
        lblTitle.setText(DictionaryDB.getLocalizable(this, R.string.kill_app_tv_title));
        Button btnAction = findViewById(R.id.btnAction);
        btnAction.setText(DictionaryDB.getLocalizable(this, R.string.fallback_blockedApp_button));
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlayStore();
            }
        });
    }

    /**
     * Opens this app's page in the store app, or in the browser when no store app is installed.
     */
    public void goToPlayStore() {
        String packageName = getPackageName();
        try {
            // The market scheme is handled only by a store app. With none installed, startActivity
            // throws ActivityNotFoundException and the catch opens the web page for the same
            // listing instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_kill_app;
    }
}
