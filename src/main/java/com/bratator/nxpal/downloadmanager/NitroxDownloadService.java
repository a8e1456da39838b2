package com.bratator.nxpal.downloadmanager;

import android.app.Notification;
import android.util.Log;

import java.util.List;

import p1.s_2;
import p1.x_2;

import we.NotificationChannels;

/**
 * Foreground download service whose notification and scheduler hooks all return null.
 */
public class NitroxDownloadService extends x_2 {
    private static final String TAG = NitroxDownloadService.class.getSimpleName();

    /**
     * Creates a DownloadService.
     */
    public NitroxDownloadService() {
        // The constructor passes 1000 as the second argument to the base service, the same value
        // used as the foreground notification update interval.
        super(0, 1_000, "download_channel", NotificationChannels.downloadChannelName, 0);
        Log.i(TAG, "NitroxDownloadService");
    }

    protected q1.a_2 getScheduler() {
        Log.d(TAG, "getScheduler");
        return null;
    }

    /**
     * Returns the download manager used by the service.
     */
    @Override
    protected s_2 m() {
        Log.d(TAG, "getDownloadManager");

        return DownloadManagerHelper.getDownloadManager(this);
    }

    /**
     * Returns a notification to be displayed when this service running in the foreground.
     */
    @Override
    protected Notification n(List<p1.c_2> downloads, int notMetRequirements) {
        Log.d(TAG, "getForegroundNotification");

        return null;
    }

    @Override
    protected q1.g_2 q() {
        // The scheduler is fetched, but null is returned no matter what it is.
        final q1.a_2 scheduler = getScheduler();

        return null;
    }
}
