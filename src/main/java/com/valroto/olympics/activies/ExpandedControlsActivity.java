/*
 * Hosts the Cast expanded-controller screen and drives its seek bar from the remote player's
 * progress. onCreate binds a custom UI controller to the seek bar. On every media status update,
 * that controller either attaches a seek listener or disables the bar, depending on the stored
 * timeshift setting. onResume finds the current cast session's remote client and registers this
 * activity for progress callbacks. onPause unregisters it and clears initListener so the seek
 * listener can be attached again later. Positions are in milliseconds, with a three-hour bar as
 * the default.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;
import android.view.Menu;
import android.widget.SeekBar;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public class ExpandedControlsActivity extends ExpandedControllerActivity
        implements RemoteMediaClient.ProgressListener
{
    /**
     * True once the seek-bar listener is attached, so repeated status updates don't set it again;
     * onPause resets it.
     */
    private boolean initListener = false;
    /**
     * Cached after the first successful lookup in onResume and reused by onPause to remove the
     * progress listener.
     */
    private RemoteMediaClient remoteMediaClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller holds the same seek bar the base activity exposes, so it can disable that
        // bar directly.
        MyCustomUIController controller = new MyCustomUIController(getSeekBar());
        getUIMediaController().bindViewToUIController(getSeekBar(), controller);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The media route button is wired to an item of this menu, so the menu must be inflated
        // before the button is set up.
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu,
                com.ixtarex.foxsports.R.id.media_route_menu_item);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (remoteMediaClient == null) {
            // Without a current cast session or its client, no progress listener is registered.
            CastSession castSession = CastContext.getSharedInstance(this).
                    getSessionManager().getCurrentCastSession();
            if (null == castSession) return;
            remoteMediaClient = castSession.getRemoteMediaClient();
            if (null == remoteMediaClient) return;
        }
        // Asks for progress callbacks about every 1000 ms; each one moves the bar through
        // onProgressUpdated.
        remoteMediaClient.addProgressListener(this, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag lets addListener set a fresh listener on the first status update after
        // the next resume.
        initListener = false;
        if (remoteMediaClient != null)
            remoteMediaClient.removeProgressListener(this);
    }

    @Override
    public void onProgressUpdated(long progress, long duration) {
        // A bar with no length gets three hours (3 × 60 × 60 × 1000 = 10,800,000 ms) so that
        // positions fit.
        if (getSeekBar().getMax() == 0)
            getSeekBar().setMax(3 * 60 * 60 * 1000);

        // The bar grows to cover positions past its end: progress 11,000,000 ms against the
        // default max makes the max 11,000,000.
        if (progress > getSeekBar().getMax())
            getSeekBar().setMax(Integer.parseInt(String.valueOf(progress)));

        // The long position is turned into an int through its decimal text before it is shown.
        getSeekBar().setProgress(Integer.parseInt(String.valueOf(progress)));
    }

    class MyCustomUIController extends UIController {

        private final SeekBar mProgress;

        public MyCustomUIController(SeekBar progress) {
            this.mProgress = progress;
        }

        @Override
        public void onMediaStatusUpdated() {
            super.onMediaStatusUpdated();
            // The setting is read on every status update, so a changed value takes effect at the
            // next update.
            if (ConfigurationDB.getConfig(getApplicationContext()).timeshift_status)
                addListener();
            else
                disableSeekbar();
        }

        /**
         * With its thumb, enabled state and listener removed, the bar only displays progress.
         */
        private void disableSeekbar() {
            mProgress.setThumb(null);
            mProgress.setEnabled(false);
            mProgress.setOnSeekBarChangeListener(null);
            mProgress.setActivated(false);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Attaches at most one seek listener per resume cycle, guarded by initListener.
     */
    private void addListener() {
        if (!initListener) {
            initListener = true;
            getSeekBar().setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            if (getSeekBar().getMax() == 0)
                                getSeekBar().setMax(3 * 60 * 60 * 1000);

                            // Only user drags are written back to the bar; changes the code makes
                            // itself (fromUser false) are left alone.
                            if (fromUser)
                                getSeekBar().setProgress(progress);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // A release within 100,000 ms (100 s) of the bar's end (with the
                            // three-hour default, at 10,700,000 ms or later) seeks to the position
                            // plus another three hours; anything earlier seeks to the position itself.
                            if (seekBar.getProgress() >= seekBar.getMax() - 100000) {
                                getUIMediaController().getRemoteMediaClient().seek(
                                        seekBar.getProgress() + (3 * 60 * 60 * 1000));
                            } else {
                                getUIMediaController().getRemoteMediaClient().seek(
                                        seekBar.getProgress());
                            }
                        }
                    });
        }
    }
}
