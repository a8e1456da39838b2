package com.valroto.tv.activation.removedevice;

import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.trackers.SectionNameTrackers;
import com.valroto.tv.domain.LeanbackActivity;

/**
 * Esta clase encargada de mostrar un diálogo para remover un TV que anteriormente se habia activado
 */

public class RemoveDeviceTVActivity extends LeanbackActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is expected to host the guided-step fragment that asks the user to confirm
        // removing this device.
        setContentView(R.layout.activity_remove_device);
    }

    @Override
    public String getScreenName() {
        // Analytics report this screen under the device-deactivation section name.
        return SectionNameTrackers.Section.DEACTIVATE_DEVICE.getSectionName();
    }

    @Override
    public String getDebugTag() {
        return RemoveDeviceTVActivity.class.getSimpleName();
    }
}
