/*
 * This class stands alone here and implements no interface, while the library's
 * VideoCastConsumerImpl extends BaseCastConsumerImpl and implements VideoCastConsumer.
 */
package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.ConnectionResult;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Cast Companion Library's VideoCastConsumerImpl (CCL 2.x is not served by Maven
 * Central): the no-op callbacks that the player overrides.
 */
public class VideoCastConsumerImpl {
    public void onConnected() {}
    public void onDisconnected() {}
    public void onDisconnectionReason(int reason) {}
    public void onConnectionFailed(ConnectionResult result) {}
    public void onCastDeviceDetected(MediaRouter.RouteInfo info) {}
    public void onCastAvailabilityChanged(boolean castPresent) {}
    public void onRouteRemoved(MediaRouter.RouteInfo info) {}
    public void onConnectionSuspended(int cause) {}
    public void onConnectivityRecovered() {}
    public void onUiVisibilityChanged(boolean visible) {}
    public void onReconnectionStatusChanged(int status) {}
    public void onDeviceSelected(CastDevice device, MediaRouter.RouteInfo routeInfo) {}
    public void onFailed(int resourceId, int statusCode) {}
    public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {}
    public void onApplicationConnectionFailed(int errorCode) {}
    public void onApplicationStatusChanged(String appStatus) {}
    public void onApplicationDisconnected(int errorCode) {}
    public void onRemoteMediaPlayerMetadataUpdated() {}
    public void onRemoteMediaPlayerStatusUpdated() {}
    public void onVolumeChanged(double value, boolean isMute) {}
    public void onApplicationStopFailed(int errorCode) {}
    public void onNamespaceRemoved() {}
    public void onDataMessageSendFailed(int errorCode) {}
    public void onDataMessageReceived(String message) {}
    public void onTextTrackStyleChanged(TextTrackStyle style) {}
    public void onTextTrackEnabledChanged(boolean isEnabled) {}
    public void onTextTrackLocaleChanged(Locale locale) {}
    public void onMediaLoadResult(int statusCode) {}
    public void onMediaQueueUpdated(List<MediaQueueItem> queueItems, MediaQueueItem item, int repeatMode, boolean shuffle) {}
    public void onRemoteMediaPreloadStatusUpdated(MediaQueueItem item) {}
    public void onUpcomingPlayClicked(View v, MediaQueueItem item) {}
    public void onUpcomingStopClicked(View view, MediaQueueItem upcomingItem) {}
    public void onMediaQueueOperationResult(int operationId, int statusCode) {}
}
