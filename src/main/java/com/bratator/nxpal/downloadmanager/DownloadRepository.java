package com.bratator.nxpal.downloadmanager;

import java.io.IOException;
import java.util.HashMap;

import p1.e_2;
import p1.p_2;
import p1.s_2;
import p1.w_2;

import w0.q_2;

/**
 * Reads downloads directly from the download manager's index.
 */
public class DownloadRepository {
    private static final String LOG_TAG = "c";
    private final p_2 dbHelper;

    public DownloadRepository(s_2 downloadManager) {
        this.dbHelper = downloadManager.f();
    }

    public w_2 getRequest(String assetId) {
        final p1.c_2 download = loadDownloads().get(assetId);
        // Returns null both for a missing download and for a download in state 4.
        return download != null && download.b != 4
                ? download.a
                : null;
    }

    /**
     * Downloads are keyed by request id. An IOException is logged and whatever was read before it
     * is still returned.
     */
    protected HashMap<String, p1.c_2> loadDownloads() {
        final HashMap<String, p1.c_2> downloads = new HashMap<>();

        // try-with-resources makes sure the cursor is closed even when reading it fails.
        try (e_2 cursor = dbHelper.a()) {
            while (cursor.moveToNext()) {
                final p1.c_2 download = cursor.o0();
                downloads.put(download.a.h, download);
                q_2.b(LOG_TAG, "getDownloads: " + download.a.h + " : " + download.b());
            }
        } catch (IOException e) {
            q_2.d(LOG_TAG, "getDownloads: exception", e);
        }

        return downloads;
    }
}
