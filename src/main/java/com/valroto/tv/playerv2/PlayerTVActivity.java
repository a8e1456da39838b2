/*
 * Hosts the player fragment declared in its layout and routes remote keys and back to that
 * fragment before the leanback base activity handles them. The fragment is looked up once in
 * onCreate. If the layout holds none, keys and back go straight to the default handling.
 */
package com.valroto.tv.playerv2;

import android.os.Bundle;
import android.view.KeyEvent;

import com.valroto.olympics.R;
import com.valroto.tv.domain.LeanbackActivity;

/**
 * The TV player screen (started by AdsActivity with the event in ENTRY_KEY, the granted stream in
 * URL_KEY and the concurrency data in "concurrence_key"). Remote-control keys and back go first to
 * the player fragment's side panels.
 */
public class PlayerTVActivity extends LeanbackActivity {

    private PlayerTVFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_tv);
        fragment = (PlayerTVFragment) getSupportFragmentManager().findFragmentById(R.id.player_tv_fragment);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (fragment != null) {
            // The fragment sees every key, but what it does with the key cannot stop it: super
            // still handles the event, so the key also reaches the focused view.
            fragment.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // back first closes whatever side panel is open; with none open it leaves the player
        if (fragment == null || fragment.backPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public String getScreenName() {
        // No screen name is reported for this screen.
        return null;
    }

    @Override
    public String getDebugTag() {
        return PlayerTVActivity.class.getSimpleName();
    }
}
