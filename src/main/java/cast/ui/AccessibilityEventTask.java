/*
 * Runnable that, when run, makes the given CastSeekBar send a TYPE_VIEW_SELECTED accessibility
 * event.
 */
package cast.ui;

import android.view.accessibility.AccessibilityEvent;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class AccessibilityEventTask implements Runnable {
    public final CastSeekBar seekBar;
    public AccessibilityEventTask(CastSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }
}
