/*
 * Keeps one container in which the device list and the activation screen replace each other. The
 * list goes in only on first creation. The activation screen goes on the back stack, so back, the
 * up arrow and closeAddDevice all lead to the same state: the list showing again.
 */
package com.valroto.olympics.activies.profile.devices.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.profile.devices.views.adddevice.AddDeviceFragment;

/**
 * "My devices", opened from the More section (for a result, request 564): the signed-in user's
 * devices (DevicesFragment) and, from its add button, the screen that activates a new one by its
 * six-character code (AddDeviceFragment), shown over it until the code is accepted or back is pressed.
 */
public class DevicesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is shown only when the toolbar actually became the action bar.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores whichever screen was showing; replacing
        // it here would throw that away and reset the back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.devices_container, new DevicesFragment())
                    .commit();
        }
    }

    /** Shows the activation screen over the list; back returns to the list, which reloads. */
    public void showAddDevice() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.devices_container, new AddDeviceFragment())
                .addToBackStack(AddDeviceFragment.class.getSimpleName())
                .commit();
    }

    /** Back to the list after a device was activated. */
    public void closeAddDevice() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back: it first pops the activation screen, and on the list it
        // closes the activity.
        onBackPressed();
        return true;
    }
}
