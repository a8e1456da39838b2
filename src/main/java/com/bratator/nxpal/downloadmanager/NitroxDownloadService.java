/*
 * Media3 DownloadService that carries out the add, remove and resume commands
 * DownloadManagerModule sends it. It gets its manager from DownloadManagerHelper, as the module
 * does. It returns no scheduler and no foreground notification.
 */
package com.bratator.nxpal.downloadmanager;

import android.app.Notification;
import android.util.Log;

import java.util.List;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Scheduler;

import we.NotificationChannels;

public class NitroxDownloadService extends DownloadService {
    private static final String TAG = NitroxDownloadService.class.getSimpleName();

    /**
     * Creates a DownloadService.
     */
    public NitroxDownloadService() {
        // In Media3, a notification id of 0 means the service runs without a foreground
        // notification, which matches getForegroundNotification returning null. 1,000 ms is the
        // notification update interval.
        super(0, 1_000, "download_channel", NotificationChannels.downloadChannelName, 0);
        Log.i(TAG, "NitroxDownloadService");
    }

    protected PlatformScheduler createScheduler() {
        Log.d(TAG, "getScheduler");
        return null;
    }

    /**
     * Returns the download manager used by the service.
     */
    @Override
    protected DownloadManager getDownloadManager() {
        Log.d(TAG, "getDownloadManager");

        // The service context is passed to the helper, which supplies the manager.
        return DownloadManagerHelper.getDownloadManager(this);
    }

    /**
     * Returns a notification to be displayed when this service running in the foreground.
     */
    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        Log.d(TAG, "getForegroundNotification");

        return null;
    }

    @Override
    protected Scheduler getScheduler() {
        // Returning null tells DownloadService that no scheduler is used. Downloads waiting on
        // requirements are then not restarted by the system while the service is stopped.
        final PlatformScheduler scheduler = createScheduler();

        return null;
    }
}
