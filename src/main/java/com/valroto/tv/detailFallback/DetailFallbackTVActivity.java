/*
 * Hosts the fallback event detail screen: it only inflates the layout that carries the fallback
 * content, reports the event detail section name for tracking and returns its class name as the
 * debug tag.
 */
package com.valroto.tv.detailFallback;

import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.trackers.SectionNameTrackers;
import com.valroto.tv.domain.LeanbackActivity;

/**
 * Clase activity que mostrará el fallback
 * **/

public class DetailFallbackTVActivity extends LeanbackActivity {
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_fallback_tv);
    }

    @Override
    public String getScreenName() {
        return SectionNameTrackers.Section.EVENT_DETAIL.getSectionName();
    }

    @Override
    public String getDebugTag() {
        return DetailFallbackTVActivity.class.getSimpleName();
    }
}
