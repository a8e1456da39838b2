/*
 * Reads downloads from the Media3 download index of the given manager. loadDownloads builds a
 * fresh map from request id to Download on each call. getRequest looks up one entry and treats a
 * failed download as absent. Errors while reading the index are logged, and whatever was read up
 * to that point is returned.
 */
package com.bratator.nxpal.downloadmanager;

import java.io.IOException;
import java.util.HashMap;

import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;

public class DownloadRepository {
    private static final String LOG_TAG = "c";
    private final DownloadIndex dbHelper;

    public DownloadRepository(DownloadManager downloadManager) {
        // The index is taken once, at construction; each load queries it again.
        this.dbHelper = downloadManager.getDownloadIndex();
    }

    /**
     * Returns null for an unknown id and for a download in STATE_FAILED.
     */
    public DownloadRequest getRequest(String assetId) {
        final Download download = loadDownloads().get(assetId);
        return download != null && download.state != Download.STATE_FAILED
                ? download.request
                : null;
    }

    protected HashMap<String, Download> loadDownloads() {
        final HashMap<String, Download> downloads = new HashMap<>();

        // Try-with-resources closes the cursor on both normal exit and IOException.
        try (DownloadCursor cursor = dbHelper.getDownloads()) {
            while (cursor.moveToNext()) {
                final Download download = cursor.getDownload();
                // If an id appears more than once, the last row read replaces the earlier one.
                downloads.put(download.request.id, download);
                Log.d(LOG_TAG, "getDownloads: " + download.request.id + " : " + download.getPercentDownloaded());
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "getDownloads: exception", e);
        }

        return downloads;
    }
}
