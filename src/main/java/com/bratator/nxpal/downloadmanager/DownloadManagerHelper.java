/*
 * Lazily creates and shares, through static fields, the download objects this package needs: a
 * database provider, an on-disk SimpleCache, an HTTP data source factory, a DownloadManager and a
 * DownloadRepository built on that manager. Each lazy getter is static synchronized, so they all
 * share the class lock and each object is built at most once per process. The class also converts
 * data: React Native maps into DownloadRequest holders, Download objects into JSON, and a prepared
 * DownloadHelper into track lists, a DRM format or DASH stream keys. setDownloadsSubfolder must
 * run before the cache is first created, because the cache path is fixed at that point.
 */
package com.bratator.nxpal.downloadmanager;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.Representation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.media.PlaybackUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;

import androidx.media3.exoplayer.scheduler.Requirements;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.StreamKey;
import androidx.media3.common.TrackGroup;

import androidx.media3.exoplayer.source.TrackGroupArray;

import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import util.JsonUtils;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

/**
 * Singleton helper class to access download service from outside.
 */
public final class DownloadManagerHelper {
    private static final String TAG = DownloadManagerHelper.class.getSimpleName();

    /**
     * Resolved once by getDownloadDirectory; the download cache folder lives under it.
     */
    private static File downloadDirectory;
    private static Cache downloadCache;
    /**
     * Non-null only after initialize has run; this null check is what makes initialize do its work
     * once.
     */
    private static DownloadManager downloadManager;
    /**
     * Set right after downloadManager in initialize and wraps that same manager.
     */
    private static DownloadRepository downloadTracker;
    private static HttpDataSource.Factory dataSourceFactory;
    private static DatabaseProvider databaseProvider;
    /**
     * Read only when the cache is first created, so changing it later does not move an existing
     * cache.
     */
    private static String downloadsSubfolder;

    /**
     * Builds the JSON for one download by parsing the request's stored data bytes as a JSON object
     * and merging two fields from downloadData into it. A missing approved becomes false and a
     * missing errorCode becomes 0. If either string fails to parse, the method returns null rather
     * than a partial object, so callers must handle null.
     */
    static JSONObject toDownloadJson(Download download, String downloadData) {
        try {
            JSONObject extra = new JSONObject(downloadData);
            JSONObject retval = new JSONObject();
            String status = toStatusString(download.state);
            // The stored request bytes are turned back into text with the platform default charset
            // before parsing.
            JSONObject data = new JSONObject(new String(download.request.data));
            data.put("approved", extra.optBoolean("approved"));
            data.put("errorCode", extra.optInt("errorCode"));

            retval.put("id", download.request.id);
            retval.put("data", data);
            retval.put("url", download.request.uri);
            // mediaSize is the byte count fetched so far, not the total size; progress can be
            // C.PERCENTAGE_UNSET (-1) while the total length is still unknown.
            retval.put("mediaSize", download.getBytesDownloaded());
            retval.put("status", status);
            retval.put("progress", download.getPercentDownloaded());

            return retval;
        } catch(JSONException e) {
            Log.e(TAG, "getDownloads exception:", e);
            return null;
        }
    }

    /** Creates the download manager and the download tracker once. */
    private static synchronized void initialize(Context context) {
        // The check runs under the class lock, so a second caller waits and then returns here
        // instead of building another manager.
        if (downloadManager != null) {
            return;
        }

        Log.d(TAG, "initializing DownloadManager");
        // The manager uses the same database provider and cache that the public getters return, so
        // its data lands in the one cache that getDownloadCache hands out; a pool of six threads
        // does the download work.
        downloadManager =
                new DownloadManager(
                        context,
                        getDatabaseProvider(context),
                        getDownloadCache(context),
                        getDataSourceFactory(),
                        Executors.newFixedThreadPool(6));

        // 17 = network connectivity and storage not low
        Requirements requirements =
                new Requirements(Requirements.NETWORK | Requirements.DEVICE_STORAGE_NOT_LOW);
        // While either requirement is unmet, the manager holds downloads back and resumes them
        // once both hold again.
        downloadManager.setRequirements(requirements);

        // The repository is built from the finished manager, so it is set whenever downloadManager
        // is set.
        downloadTracker = new DownloadRepository(downloadManager);
    }

    /**
     * Builds the language, type and codec entries from PlaybackUtils; on JSONException it returns
     * null, and getTrackInfo then drops that track.
     */
    private static JSONObject formatAudioTrack(Format audio) {
        try {
            JSONObject audioJson = new JSONObject();

            audioJson.put("language", PlaybackUtils.getLanguage(audio));
            audioJson.put("type", PlaybackUtils.getTrackType(audio));
            audioJson.put("codec", PlaybackUtils.getLabel(audio));

            return audioJson;
        } catch(JSONException e) {
            Log.e(TAG, "formatAudio: exception", e);
            return null;
        }
    }

    static String toStatusString(int downloadState) {
        // Values are the Download.STATE_* constants.
        switch (downloadState) {
            case Download.STATE_STOPPED:
            case Download.STATE_DOWNLOADING:
                return "InProgress";
            case Download.STATE_COMPLETED:
                return "Downloaded";
            case Download.STATE_FAILED:
                return "Failed";
            case Download.STATE_REMOVING:
                return "Removing";
            case Download.STATE_RESTARTING:
                return "InProgress";
            default:
                return "Registered";
        }
    }

    /**
     * Builds the same entries as formatAudioTrack but with no codec; a null return makes
     * getTrackInfo skip the track.
     */
    private static JSONObject formatTextTrack(Format text) {
        try {
            JSONObject textJson = new JSONObject();

            textJson.put("language", PlaybackUtils.getLanguage(text));
            textJson.put("type", PlaybackUtils.getTrackType(text));

            return textJson;
        } catch(JSONException e) {
            Log.e(TAG, "formatText: exception", e);
            return null;
        }
    }

    /**
     * Joins width and height with an x, for example 1280 and 720 give "1280x720"; an unknown
     * dimension is Format.NO_VALUE and shows as -1.
     */
    private static String formatVideoSize(Format video) {
        return video.width + "x" + video.height;
    }

    /**
     * One provider per process, shared by the cache and the manager so that both use the same
     * database.
     */
    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if(databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /** Returns a {@link Cache} instance for downloads. */
    public static synchronized Cache getDownloadCache(Context context) {
        // SimpleCache allows only one instance per folder in a process, and this lazy check keeps
        // it to one. For example, with subfolder "profile1" the content goes to the base directory
        // plus downloads/profile1. NoOpCacheEvictor never evicts anything, so downloaded content
        // stays until it is removed.
        if (downloadCache == null) {
            File downloadContentDirectory =
                    new File(getDownloadDirectory(context), "downloads/" + downloadsSubfolder);
            downloadCache =
                    new SimpleCache(
                            downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }

    private static synchronized File getDownloadDirectory(Context context) {
        // getExternalFilesDir(null) returns null when shared storage is unavailable, and then the
        // internal files dir is used; whichever is chosen first is kept for the life of the
        // process.
        if (downloadDirectory == null) {
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /** Returns a {@link DownloadManager} instance for downloads. */
    public static synchronized DownloadManager getDownloadManager(Context context) {
        // The first call builds the manager and tracker; later calls only take the lock and return
        // the stored manager.
        initialize(context);
        return downloadManager;
    }

    /**
     * Copies id, url, the data map and the optional DRM property and header maps from the React
     * Native map. A missing id or url leaves that field null, and DRM values are turned into
     * strings with toString. If converting data fails, the error is logged and data stays null,
     * but the request is still returned.
     */
    static DownloadRequest buildDownloadRequest(ReadableMap rawData, ReadableMap rawDrmData) {
        DownloadRequest req = new DownloadRequest();

        req.requestId = rawData.hasKey("id")? rawData.getString("id"): null;
        req.uri = rawData.hasKey("url")? Uri.parse(rawData.getString("url")): null;
        ReadableMap dataParams = rawData.getMap("data");
        ReadableMap drmParams = rawData.getMap("drmParameters");

        if(drmParams != null) {
            ReadableMap drmProperties;

            // drmProperties and drmHeaders are read the same way into two separate maps; each
            // stays null when its key is absent or its map is null.
            if((drmParams).hasKey("drmProperties")) {
                drmProperties = drmParams.getMap("drmProperties");
                if(drmProperties != null) {
                    req.drmProperties = new HashMap<>();
                    for(Map.Entry<String, Object> entry: drmProperties.toHashMap().entrySet()) {
                        req.drmProperties.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }

            if((drmParams).hasKey("drmHeaders")) {
                drmProperties = drmParams.getMap("drmHeaders");
                if(drmProperties != null) {
                    req.drmHeaders = new HashMap<>();
                    for(Map.Entry<String, Object> entry: drmProperties.toHashMap().entrySet()) {
                        req.drmHeaders.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
        }

        if(dataParams != null) {
            try {
                req.data = JsonUtils.convertMapToJson(dataParams);
            } catch (JSONException e) {
                Log.e(TAG, "getDownloadPamaters: data exception", e);
            }
        }
        return req;
    }

    /**
     * Plain holder filled by buildDownloadRequest; any field can be null.
     */
    static class DownloadRequest {
        public String requestId;
        public Uri uri;
        public JSONObject data;
        public Map<String, String> drmProperties;
        public Map<String, String> drmHeaders;
    }

    /**
     * Uses the same lazy setup as getDownloadManager, so the tracker always wraps that same
     * manager.
     */
    public static synchronized DownloadRepository getDownloadTracker(Context context) {
        initialize(context);
        return downloadTracker;
    }

    /**
     * Returns the first {@link Format} that carries DRM init data, or null if there is none.
     */
    public static Format findFormatWithDrm(DownloadHelper downloadHelper) {
        // The outer index walks periods. The search stops at
        // the first format with DRM init data, in period, renderer, group and format order.
        for (int periodIndex = 0; periodIndex < downloadHelper.getPeriodCount(); periodIndex++) {
            // A DownloadHelper gives mapped track info only after preparation has finished, so the
            // helper passed in must already be prepared.
            MappingTrackSelector.MappedTrackInfo rendererInfo = downloadHelper.getMappedTrackInfo(periodIndex);
            for (int trackGroupArrayIndex = 0; trackGroupArrayIndex < rendererInfo.getRendererCount();
                 trackGroupArrayIndex++) {
                TrackGroupArray trackGroupArray = rendererInfo.getTrackGroups(trackGroupArrayIndex);
                for (int trackGroupIndex = 0; trackGroupIndex < trackGroupArray.length; trackGroupIndex++) {
                    TrackGroup trackGroup = trackGroupArray.get(trackGroupIndex);
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        Format format = trackGroup.getFormat(formatIndex);
                        // The method returns at the first match: for a two-period stream where
                        // only period 1 is encrypted, the result comes from period 1.
                        if (format.drmInitData != null) {
                            return format;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * One factory, shared with the DownloadManager, sends a fixed user agent on every request.
     */
    public static synchronized HttpDataSource.Factory getDataSourceFactory() {
        if(dataSourceFactory == null) {
            dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("NitroxDownloadService");
        }
        return dataSourceFactory;
    }

    /**
     * Builds the stream keys to download from a DASH manifest, or returns null for other manifests.
     */
    public static List<StreamKey> getStreamKeys(DownloadHelper downloadHelper) {
        // bestP, bestA and bestR hold the period, adaptation set and representation index of the
        // widest video found so far in the current period; bestF is its format, or null when there
        // is none yet.
        int bestP = 0;
        int bestA = 0;
        int bestR = 0;
        Format bestF = null;
        JSONObject trackInfo = getTrackInfo(downloadHelper);
        Object manifest = downloadHelper.getManifest();

        // Only DASH is handled here; any other manifest type gets null rather than an empty list.
        if (!(manifest instanceof DashManifest)) {
            Log.i(TAG, "getStreamKeys not DASH manifest");
            return null;
        }

        DashManifest dashManifest = (DashManifest) manifest;
        List<StreamKey> streamKeys = new ArrayList<>();

        // take the widest video representation and all non-video representations
        for (int pIndex = 0; pIndex < dashManifest.getPeriodCount(); pIndex++) {
            // A non-null bestF at this point belongs to the previous period, so its key is written
            // before the search restarts. For example, if period 0 has videos of width 640 and
            // 1280 in set 0 and one audio representation in set 1, the keys are (0,1,0) and then,
            // when period 1 starts, (0,0,1).
            if(bestF != null) {
                streamKeys.add(new StreamKey(bestP, bestA, bestR));
                bestF = null;
            }
            List<AdaptationSet> adps = dashManifest.getPeriod(pIndex).adaptationSets;
            for(int aIndex = 0; aIndex < adps.size(); aIndex++) {
                AdaptationSet adp = adps.get(aIndex);
                // The type belongs to the adaptation set, so every representation of a non-video
                // set gets its own key.
                int trackType = adp.type;
                List<Representation> reps = adp.representations;

                for (int rIndex = 0; rIndex < reps.size(); rIndex++) {
                    // 2 = video track type
                    if (trackType == C.TRACK_TYPE_VIDEO) {
                        // Strict less-than means that on equal widths the first representation
                        // found is kept. One video key is chosen for each period.
                        if(bestF == null || bestF.width < reps.get(rIndex).format.width) {
                            bestF = reps.get(rIndex).format;
                            bestP = pIndex;
                            bestA = aIndex;
                            bestR = rIndex;
                        }
                    } else {
                        streamKeys.add(new StreamKey(pIndex, aIndex, rIndex));
                    }
                }
            }
        }

        // Writes the last period's video choice, which no later loop pass would write.
        if(bestF != null) {
            streamKeys.add(new StreamKey(bestP, bestA, bestR));
        }

        return streamKeys;
    }

    /**
     * Collects the audio, video and text tracks of the given {@link DownloadHelper} as JSON.
     */
    public static JSONObject getTrackInfo(DownloadHelper downloadHelper) {
        // Lists every format of every track group, per period and per renderer. The renderer type,
        // not the format, decides which list a format goes into, and other types are ignored.
        // Formats that repeat across periods are listed again: two periods, each with 1280x720
        // video, give ["1280x720","1280x720"].
        JSONObject trackInfo = new JSONObject();
        JSONArray audioTracks = new JSONArray();
        JSONArray videoTracks = new JSONArray();
        JSONArray textTracks = new JSONArray();

        // Iterate over the periods.
        for (int periodIndex = 0; periodIndex < downloadHelper.getPeriodCount(); periodIndex++) {
            MappingTrackSelector.MappedTrackInfo rendererInfo = downloadHelper.getMappedTrackInfo(periodIndex);

            // Iterate over the renderers.
            for (int rendererIndex = 0; rendererIndex < rendererInfo.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroups = rendererInfo.getTrackGroups(rendererIndex);
                int trackType = rendererInfo.getRendererType(rendererIndex);

                // Iterate over the track groups of the renderer.
                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroups.get(groupIndex);

                    // Iterate over the formats in the group.
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        Format format = trackGroup.getFormat(formatIndex);

                        // 1 = audio, 2 = video, 3 = text
                        switch(trackType) {
                            case C.TRACK_TYPE_AUDIO:
                                JSONObject audio = formatAudioTrack(format);
                                Log.d(TAG, "audio: trackIndex" + formatIndex + " groupIndex " + groupIndex + " rendererIndex" + periodIndex + " " + audio);
                                if(audio != null) {
                                    audioTracks.put(audio);
                                }
                                break;
                            case C.TRACK_TYPE_VIDEO:
                                Log.d(TAG, "video: trackIndex" + formatIndex + " groupIndex " + groupIndex + " rendererIndex" + periodIndex + " " + formatVideoSize(format));
                                videoTracks.put(formatVideoSize(format));
                                break;
                            case C.TRACK_TYPE_TEXT:
                                JSONObject text = formatTextTrack(format);
                                Log.d(TAG, "text: trackIndex" + formatIndex + " groupIndex " + groupIndex + " rendererIndex" + rendererIndex + " " + text);
                                if(text != null) {
                                    textTracks.put(text);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        // On a JSONException the error is only logged, and the returned object may lack some of
        // the arrays.
        try {
            trackInfo.put("audioTracks", audioTracks);
            trackInfo.put("videoTracks", videoTracks);
            trackInfo.put("textTracks", textTracks);
        } catch(JSONException e) {
            Log.e(TAG, "getTrackInfo: exception", e);
        }
        return trackInfo;
    }

    /**
     * Sets subfolder for downloaded files.
     */
    protected static void setDownloadsSubfolder(String subfolder) {
        // Stored without checks; it affects only a cache that has not been created yet.
        downloadsSubfolder = subfolder;
    }
}
