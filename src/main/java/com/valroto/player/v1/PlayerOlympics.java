/*
 * Runs a video player screen on top of PlayerFragmentActivity, adding a cast session listener,
 * analytics and an exit path after a launched flow returns. initActivityView marks the user
 * experience active and builds one cast consumer. onResume registers that consumer and raises the
 * cast manager's UI counter, and onPause lowers the counter and removes the consumer again. Cast
 * connection events set the inherited waitActivityResult flag, and a preload status update opens
 * the playback flow. When that flow comes back with RESULT_OK, forceClose is set, and the
 * following onPause finishes the activity after a delay.
 */
package com.valroto.player.v1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.mediarouter.media.MediaRouter;
import android.view.View;

import butterknife.BindBool;

import com.ixtarex.ima.exoplayer.PlayerDemoCallbacks;
import com.ixtarex.ima.exoplayer.adplayer.PlayerFIC;
import com.ixtarex.ima.exoplayer.v2.ui.PlayerFragmentActivity;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartWindowFocusChanged;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.player.v1.PlayerHelpersFIC.ComscoreTracker;
import com.valroto.player.v1.PlayerHelpersFIC.HelperVideoItem;
import com.valroto.player.v1.PlayerHelpersFIC.PlayerCallbacks;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayerOlympics extends PlayerFragmentActivity
{
	/**
	 * Intent extra keys: ENTRY is read both in getCallbacks and in the cast preload callback,
	 * while COMPETITION is read only in getCallbacks.
	 */
	public final static String COMPETITION	= "COMPETITION";
	public final static String ENTRY 		= "ENTRY";

	/**
	 * Filled from the isTablet boolean resource by the generated view binder and returned by
	 * isTablet().
	 */
	@BindBool(R.bool.isTablet) protected boolean isTablet;
    /**
     * Created on the first getCallbacks call and then reused for the life of the activity.
     */
    private PlayerDemoCallbacks local_callbacks;
    /**
     * Set only when the launched flow returns RESULT_OK, and checked in onPause to decide whether
     * to finish.
     */
    private boolean forceClose = false;

	/**
	 * The cast consumer is built here so that onResume and onPause add and remove one and the same
	 * instance.
	 */
	@Override public void initActivityView(Bundle savedInstanceState)
	{
		super.initActivityView(savedInstanceState);
		ComscoreTracker.UxActive();

        initCastManager();
    }


    /**
     * Most overrides only log. Only the connected, disconnected and connection-failed callbacks
     * change state, and the preload status callback starts navigation.
     */
    public void initCastManager() {
        mCastConsumer = new VideoCastConsumerImpl() {
            @Override
            public void onConnected() {
                FoxLogger.d(TAG, "mCastConsumer onConnected");

                // A connection sets the inherited flag to true, while disconnection and connection
                // failure set it back to false.
                waitActivityResult = true;
            }
            @Override
            public void onDisconnected() {
                FoxLogger.d(TAG, "mCastConsumer onDisconnected");

                waitActivityResult = false;
            }
            @Override
            public void onDisconnectionReason(int reason) {
                FoxLogger.d(TAG, "mCastConsumer onDisconnectionReason");
            }
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                FoxLogger.e(TAG, "mCastConsumer onConnectionFailed");

                waitActivityResult = false;
            }
            @Override
            public void onCastDeviceDetected(final MediaRouter.RouteInfo info) {
                FoxLogger.d(TAG, "mCastConsumer onCastDeviceDetected");
            }
            @Override
            public void onCastAvailabilityChanged(boolean castPresent) {
                FoxLogger.d(TAG, "mCastConsumer onCastAvailabilityChanged");
            }
            @Override
            public void onRouteRemoved(final MediaRouter.RouteInfo info) {
                FoxLogger.d(TAG, "mCastConsumer onRouteRemoved");
            }
            @Override
            public void onConnectionSuspended(int cause) {
                FoxLogger.d(TAG, "mCastConsumer onConnectionSuspended");
            }
            @Override
            public void onConnectivityRecovered() {
                FoxLogger.d(TAG, "mCastConsumer onConnectivityRecovered");
            }
            @Override
            public void onUiVisibilityChanged(boolean visible) {
                FoxLogger.d(TAG, "mCastConsumer onUiVisibilityChanged");
            }
            @Override
            public void onReconnectionStatusChanged(int status) {
                FoxLogger.d(TAG, "mCastConsumer onReconnectionStatusChanged");
            }

            @Override
            public void onDeviceSelected(CastDevice device, MediaRouter.RouteInfo routeInfo) {
                FoxLogger.d(TAG, "mCastConsumer onDeviceSelected");
            }

            @Override
            public void onFailed(int resourceId, int statusCode) {
                FoxLogger.e(TAG, "mCastConsumer onFailed");
            }

            @Override
            public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
                FoxLogger.d(TAG, "mCastConsumer onApplicationConnected");
            }

            @Override
            public void onApplicationConnectionFailed(int errorCode) {
                FoxLogger.d(TAG, "mCastConsumer onApplicationConnectionFailed");
            }

            @Override
            public void onApplicationStatusChanged(String appStatus) {
                FoxLogger.d(TAG, "mCastConsumer onApplicationStatusChanged");
            }

            @Override
            public void onApplicationDisconnected(int errorCode) {
                FoxLogger.d(TAG, "mCastConsumer onApplicationDisconnected");
            }

            @Override
            public void onRemoteMediaPlayerMetadataUpdated() {
                FoxLogger.d(TAG, "mCastConsumer onRemoteMediaPlayerMetadataUpdated");
            }

            @Override
            public void onRemoteMediaPlayerStatusUpdated() {
                FoxLogger.d(TAG, "mCastConsumer onRemoteMediaPlayerStatusUpdated");
            }

            @Override
            public void onVolumeChanged(double value, boolean isMute) {
                FoxLogger.d(TAG, "mCastConsumer onVolumeChanged");
            }

            @Override
            public void onApplicationStopFailed(int errorCode) {
                FoxLogger.d(TAG, "mCastConsumer onApplicationStopFailed");
            }

            @Override
            public void onNamespaceRemoved() {
                FoxLogger.d(TAG, "mCastConsumer onNamespaceRemoved");
            }

            @Override
            public void onDataMessageSendFailed(int errorCode) {
                FoxLogger.d(TAG, "mCastConsumer onDataMessageSendFailed");
            }

            @Override
            public void onDataMessageReceived(String message) {
                FoxLogger.d(TAG, "mCastConsumer onDataMessageReceived");
            }

            @Override
            public void onTextTrackStyleChanged(TextTrackStyle style) {
                FoxLogger.d(TAG, "mCastConsumer onTextTrackStyleChanged");
            }

            @Override
            public void onTextTrackEnabledChanged(boolean isEnabled) {
                FoxLogger.d(TAG, "mCastConsumer onTextTrackEnabledChanged");
            }

            @Override
            public void onTextTrackLocaleChanged(Locale locale) {
                FoxLogger.d(TAG, "mCastConsumer onTextTrackLocaleChanged");
            }

            @Override
            public void onMediaLoadResult(int statusCode) {
                FoxLogger.d(TAG, "mCastConsumer onMediaLoadResult");
            }

            @Override
            public void onMediaQueueUpdated(List<MediaQueueItem> queueItems, MediaQueueItem item, int repeatMode, boolean shuffle) {
                FoxLogger.d(TAG, "mCastConsumer onMediaQueueUpdated");
            }

            @Override
            public void onRemoteMediaPreloadStatusUpdated(MediaQueueItem item) {
                FoxLogger.d(TAG, "mCastConsumer onRemoteMediaPreloadStatusUpdated");

                // This opens the playback flow with the entry this activity was started with (the
                // playback flow takes no competition).
                ViewControler.goToPlaybackFlowActivity(getCurrentActivity(), (Entry)getIntent().getParcelableExtra(PlayerOlympics.ENTRY), false);
            }

            @Override
            public void onUpcomingPlayClicked(View v, MediaQueueItem item) {
                FoxLogger.d(TAG, "mCastConsumer onUpcomingPlayClicked");
            }

            @Override
            public void onUpcomingStopClicked(View view, MediaQueueItem upcomingItem) {
                FoxLogger.d(TAG, "mCastConsumer onUpcomingStopClicked");
            }

            @Override
            public void onMediaQueueOperationResult(int operationId, int statusCode) {
                FoxLogger.d(TAG, "mCastConsumer onMediaQueueOperationResult");
            }
        };

        // The same object is registered for both video and base callbacks, so it gets both kinds
        // of events.
        VideoCastManager.getInstance().addVideoCastConsumer(mCastConsumer);
        VideoCastManager.getInstance().addBaseCastConsumer(mCastConsumer);

    }

    /**
     * Shared by initCastManager, onResume and onPause; removal in onPause only works because the
     * identical instance was added.
     */
    protected VideoCastConsumerImpl mCastConsumer;


    @Override public void onResume()
	{
		super.onResume();

        // Adding the consumer again on each resume pairs with its removal in onPause.
        if(VideoCastManager.getInstance() != null) {
            VideoCastManager.getInstance().addVideoCastConsumer(mCastConsumer);
            VideoCastManager.getInstance().addBaseCastConsumer(mCastConsumer);
            // The counter increment here is balanced by decrementUiCounter in onPause, so each
            // visible period counts once.
            VideoCastManager.getInstance().incrementUiCounter();
        }
	}

    @Override public void onPause()
    {
        super.onPause();
        // Both the video and the base consumer added in onResume are removed here.
        VideoCastManager.getInstance().decrementUiCounter();
        VideoCastManager.getInstance().removeVideoCastConsumer(mCastConsumer);
        VideoCastManager.getInstance().removeBaseCastConsumer(mCastConsumer);
        // The playback flow returned OK, so close this player shortly after
        if(forceClose) {
            // The Handler is created on the thread that runs onPause, and finish() runs after the
            // delay returned by Countdown.SecondsToMilliseconds(1).
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, Countdown.SecondsToMilliseconds(1));
        }
    }


	/**
	 * Both flags return false, so this screen is treated as neither the main screen nor the splash
	 * screen.
	 */
	@Override public boolean isMainClass()
	{
		return false;
	}

	@Override public boolean isSplashClass()
	{
		return false;
	}

	/**
	 * The activity argument is ignored, and focus handling goes to the current activity instead.
	 */
	@Override public void windowFocusChanged(Activity activity)
	{
		SmartWindowFocusChanged.change(getCurrentActivity());
	}

	/**
	 * Returns the value the view binder read from resources, so it follows the device's resource
	 * qualifiers.
	 */
	@Override public boolean isTablet()
	{
		return isTablet;
	}

    /**
     * On the first call, PlayerCallbacks is built from the player, the metadata, the view root,
     * the PLAYER_CAMERA_CONTROLLER extra (false when missing), the analytics tracker and the
     * COMPETITION and ENTRY parcelables. Later calls return that same object, even if the intent
     * has changed since then.
     */
    @Override public PlayerDemoCallbacks getCallbacks()
    {
        if( local_callbacks == null )
            local_callbacks = new PlayerCallbacks(getCurrentActivity(), getPlayer(), playerRequirements.getMetaData(),
                                                    getViewRoot(), getIntent().getBooleanExtra("PLAYER_CAMERA_CONTROLLER", false), getTrackerAnalytics() , (Competition)getIntent().getParcelableExtra(PlayerOlympics.COMPETITION), (Entry)getIntent().getParcelableExtra(PlayerOlympics.ENTRY));

        return local_callbacks;
    }

    @Override public ArrayList<PlayerFIC.VideoListItem> getPlaylist()
    {
		// The playlist always has exactly one item, built from the current player metadata.
		final ArrayList<PlayerFIC.VideoListItem> plist = new ArrayList<>();
		plist.add(  HelperVideoItem.make(getCurrentActivity(), playerRequirements.getMetaData())   );
		return plist;
    }

    protected String getVideoURL()
    {
        // Returns null when the activity was started without a PLAYER_MEDIA_URL extra.
        return getIntent().getStringExtra("PLAYER_MEDIA_URL");
    }

	public Tracker getTrackerAnalytics() {
		// Logs each call, because a new tracker lookup happens every time this is called.
		FoxLogger.i(TAG, "getTrackerAnalytics");
		// The tracker comes from the application through the current activity, so all callbacks
		// share the application's default tracker.
		return MasterBaseApplication.getDefaultTracker(getCurrentActivity());
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1024 is handled, and other codes are ignored. The superclass's
        // onActivityResult is not called.
        if (requestCode == 1024) {
          // RESULT_OK arms the delayed finish in onPause, while any other result, such as
          // RESULT_CANCELED, clears waitActivityResult so the player stays open.
          if (resultCode==Activity.RESULT_OK) {
              forceClose = true;
          } else {
              waitActivityResult = false;
          }
        }
    }

}
