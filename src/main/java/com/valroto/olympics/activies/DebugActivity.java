/*
 * Shows diagnostics in a single text view. initActivityView logs a screen view for the debug
 * section, then writes four labelled lines built from BuildConfig, ContentTools, SmartCountryCode
 * and UserData. The screen has no fallback message case and nothing to save, so those overrides
 * return null or do nothing.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;
import android.widget.TextView;

import com.valroto.olympics.BuildConfig;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.foxplay.UserData;

/**
 * The hidden debug screen (five taps on the More logo, or the debug key on the home screen): the
 * build, the device id, the detected country and whether a user is signed in.
 */
public class DebugActivity extends MasterBaseActivity {

    @Override
    public String getDebugTag() {
        return DebugActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_debug;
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
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.DEBUG.getNomenclature(), getDebugTag(), getCurrentActivity());
        TextView debugInformation = findViewById(R.id.debug_information);
        // The text is built once, here, and is not refreshed while the screen stays open. The
        // first line joins flavour and build type with a space, and the last line is true or false
        // from userExist.
        debugInformation.setText("Build: " + BuildConfig.FLAVOR + " " + BuildConfig.BUILD_TYPE
                + "\nDevice id: " + ContentTools.getDeviceID(this)
                + "\nCountry: " + SmartCountryCode.getCountryCode(this)
                + "\nUser signed in: " + UserData.getCurrentUserData(this).userExist());
    }
}
