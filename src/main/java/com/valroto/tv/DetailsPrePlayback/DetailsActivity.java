/*
 * Hosts the pre-playback details screen by inflating its layout, and reports its screen name and
 * debug tag as null.
 */
package com.valroto.tv.DetailsPrePlayback;

import android.content.Intent;
import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.tv.domain.LeanbackActivity;

public class DetailsActivity extends LeanbackActivity {

    public static final String SHARED_ELEMENT_NAME = "hero";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the base class only; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_pre_playback);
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
