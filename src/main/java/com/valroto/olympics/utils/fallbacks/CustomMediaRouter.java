/*
 * Makes a cast route button whose visibility follows its enabled state, so disabling it removes it
 * from the layout.
 */
package com.valroto.olympics.utils.fallbacks;

import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;
import android.util.AttributeSet;

public class CustomMediaRouter extends MediaRouteButton {
    public CustomMediaRouter(Context context) {
        super(context);
    }

    public CustomMediaRouter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMediaRouter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Enabling shows the button, and disabling sets it to GONE so it takes no space. Each call to
     * setEnabled overwrites any visibility set earlier.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            super.setVisibility(VISIBLE);
        } else {
            super.setVisibility(GONE);
        }
    }
}
