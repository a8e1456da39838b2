/*
 * A leanback activity that inflates the main TV layout when created and reports the live section's
 * name as its screen name for tracking.
 */
package com.valroto.tv.main;

import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.trackers.SectionNameTrackers;
import com.valroto.tv.domain.LeanbackActivity;

public class MainActivityTV extends LeanbackActivity {

  private static final String TAG = "Analytics";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_tv);
  }

  @Override public String getScreenName() {
    return SectionNameTrackers.Section.LIVE.getSectionName();
  }

  @Override
  public String getDebugTag() {
    // Resolves to "MainActivityTV", so the debug tag follows the class if it is renamed.
    return MainActivityTV.class.getSimpleName();
  }
}
