/*
 * Hosts the playback error screen by inflating its layout. It also defines the intent extra keys
 * that the guided-step fragment reads for its title and subtitle.
 */
package com.valroto.tv.player.error;

import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.tv.domain.LeanbackActivity;

public class ErrorLayerActivity extends LeanbackActivity {
    public static String KEY_TITLE = "KEY_TITLE";
    public static String KEY_SUBTITLE = "KEY_SUBTITLE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_playback_layer);
    }


    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public String getDebugTag() {
        return null;
    }

}
