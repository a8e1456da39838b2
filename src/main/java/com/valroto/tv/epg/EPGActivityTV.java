/*
 * Leanback screen that only inflates the programming-guide layout. It reports the programming
 * section name for tracking and its own class name as the debug tag, and back simply finishes it.
 */
package com.valroto.tv.epg;

import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.trackers.SectionNameTrackers;
import com.valroto.tv.domain.LeanbackActivity;

public class EPGActivityTV extends LeanbackActivity {

    public static final String KEY_CHANNEL = "key_channel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_tv);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }

    @Override
    public String getScreenName() {
        return SectionNameTrackers.Section.PROGRAMMING.getSectionName();
    }

    @Override
    public String getDebugTag() {
        return EPGActivityTV.class.getSimpleName();
    }

}
