/*
 * Checks the download bridge module against the app's SharedPreferences and the media3 download
 * index. Properties set for a download id are stored as a JSON object under that id in the
 * DownloadManager preferences file. After initialize, an unknown id cannot be restarted and an
 * empty index lists nothing. A completed download placed in the index is listed with its request
 * URI as url. The preferences and the index live in app storage, so the last test removes its
 * index entry once it has the list.
 */
package com.bratator.nxpal.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;

import com.bratator.JsHost;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerModuleTest {

    private static DownloadManagerModule module() {
        return new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new DownloadManagerPackage()))
                .module(DownloadManagerModule.class);
    }

    @Test
    public void downloadPropertiesAreKeptPerDownload() throws Exception {
        final JsHost.JsPromise promise = new JsHost.JsPromise();
        module().setDownloadProperties("asset-1", JavaOnlyMap.of("approved", true, "errorCode", 3), promise);

        assertTrue(promise.settled && !promise.rejected());
        final SharedPreferences store = RuntimeEnvironment.getApplication()
                .getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
        // The default {} parses without error, so a missing entry fails at getBoolean, which finds
        // no approved key.
        final JSONObject stored = new JSONObject(store.getString("asset-1", "{}"));
        assertTrue(stored.getBoolean("approved"));
        assertEquals(3, stored.getInt("errorCode"));
    }

    @Test
    public void unknownDownloadCannotBeRestartedAndTheListIsEmpty() {
        final DownloadManagerModule module = module();
        final JsHost.JsPromise init = new JsHost.JsPromise();
        // initialize runs before restartDownload and getDownloads, and its promise must resolve
        // for the other two results to mean anything.
        module.initialize("user-1", init);

        final JsHost.JsPromise restart = new JsHost.JsPromise();
        module.restartDownload("missing", restart);
        final JsHost.JsPromise list = new JsHost.JsPromise();
        module.getDownloads(list);

        assertTrue(init.settled && !init.rejected());
        assertTrue(restart.rejected());
        assertEquals(0, ((com.facebook.react.bridge.ReadableArray) list.value).size());
    }

    @Test
    public void eachDownloadIsListedWithItsUrl() throws Exception {
        final DownloadManagerModule module = module();
        module.initialize("user-1", new JsHost.JsPromise());
        // Uses the same id, asset-2, as the index entry built below.
        module.setDownloadProperties("asset-2", JavaOnlyMap.of("approved", true), new JsHost.JsPromise());
        // a completed download in the download manager's index, as the download service leaves it
        final DefaultDownloadIndex index = new DefaultDownloadIndex(
                DownloadManagerHelper.getDatabaseProvider(RuntimeEnvironment.getApplication()));
        // The request carries data bytes {} and the URI that getDownloads must report unchanged as
        // url.
        final DownloadRequest request = new DownloadRequest.Builder("asset-2", Uri.parse("https://cdn.test/asset-2.mpd"))
                .setData("{}".getBytes()).build();
        // After the state come start time, update time and content length, then the stop and
        // failure reasons; zeros are enough for a completed entry.
        index.putDownload(new Download(request, Download.STATE_COMPLETED, 0, 0, 0,
                Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE));

        final JsHost.JsPromise list = new JsHost.JsPromise();
        module.getDownloads(list);
        // The entry is removed right after listing, so the database keeps nothing; the assertion
        // uses the list already captured.
        index.removeDownload("asset-2");

        assertEquals("https://cdn.test/asset-2.mpd", ((ReadableArray) list.value).getMap(0).getString("url"));
    }
}
