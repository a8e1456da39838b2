/*
 * Bridges Media3 offline downloads to JavaScript. initialize registers the listener on the
 * DownloadManager from DownloadManagerHelper and resumes queued downloads; no download events
 * reach JavaScript before it has run. startDownload prepares the media with DownloadHelper and
 * picks stream keys. When a format carries DRM data, it fetches an offline license on a background
 * task before sending the request to NitroxDownloadService. Properties saved by
 * setDownloadProperties live in the "DownloadManager" SharedPreferences store and are joined to
 * getDownloads results by request id.
 */
package com.bratator.nxpal.downloadmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import app.media.PlaybackUtils;

import app.drm.DrmInterceptor;
import app.drm.HttpErrorDrmInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Requirements;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;

import util.JsonUtils;

import androidx.media3.datasource.DefaultDataSource;

@com.facebook.react.module.annotations.ReactModule(name = DownloadManagerModule.TAG)
public class DownloadManagerModule extends ReactContextBaseJavaModule {
    /**
     * Serves both as the module name JavaScript uses and as the log tag.
     */
    static final String TAG = "DownloadManagerModule";

    /**
     * Name of the SharedPreferences file that holds a JSON properties string per download, keyed
     * by request id.
     */
    private static final String DownloadManagerStore = "DownloadManager";

    /**
     * One listener per module instance. It turns manager callbacks into JavaScript events once
     * initialize has added it.
     */
    private final DownloadManager.Listener listener = new DownloadEventListener();

    private final ReactContext reactContext;

    DownloadManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The application context is kept for the module's lifetime. It is used for services,
        // preferences, DownloadHelper and event emission.
        this.reactContext = getReactApplicationContext();
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void initialize(String downloadsSubfolder, Promise promise) {
        Log.d(TAG, "initialize: " + downloadsSubfolder);
        // The subfolder is stored on the helper before the manager is fetched here.
        DownloadManagerHelper.setDownloadsSubfolder(downloadsSubfolder);
        DownloadManagerHelper.getDownloadManager(reactContext).addListener(listener);

        // Sends the service a resume command without starting it in the foreground, so downloads
        // left in the index can continue.
        DownloadService.sendResumeDownloads(reactContext, NitroxDownloadService.class, false);
        // Resolves with an empty string; callers get no value back.
        promise.resolve("");
    }

    /**
     * Resolves the promise with the downloads stored in the database.
     *
     * @param promise
     *         Promise.
     */
    @ReactMethod
    public void getDownloads(Promise promise) {
        Log.d(TAG, "getDownloads");
        final DownloadRepository downloadTracker = DownloadManagerHelper.getDownloadTracker(reactContext);
        // Reads every stored download, keyed by request id, from the download index.
        final Map<String, Download> downloads = downloadTracker.loadDownloads();

        final JSONArray array = new JSONArray();
        final SharedPreferences prefs = reactContext
                .getApplicationContext()
                .getSharedPreferences(DownloadManagerStore, Context.MODE_PRIVATE);

        try {
            for (Map.Entry<String, Download> entry: downloads.entrySet()) {
                final Download download = entry.getValue();
                // The request id matches the key setDownloadProperties writes under. A download
                // without saved properties gets "".
                final String assetParameters = prefs.getString(download.request.id, "");

                // A null record leaves that download out of the result.
                final JSONObject record = DownloadManagerHelper.toDownloadJson(download, assetParameters);
                if (record != null) {
                    array.put(record);
                }
            }

            // The JSON array is converted into a bridge array. A JSONException from building
            // records or from converting rejects with a fixed message.
            promise.resolve(JsonUtils.convertJsonToArray(array));
        } catch (JSONException e) {
            Log.e(TAG, "getDownloads exception:", e);
            promise.reject("", "getDownloads exception");
        }
    }

    @ReactMethod
    public void getMediaDescription(String url, Promise promise) {
        Log.d(TAG, "getMediaDescription for: " + url);

        // A null URL is rejected at once, before any preparation.
        if (url == null) {
            Log.d(TAG, "getMediaDescription: got null data");
            promise.reject("", "got null data");
            return;
        }
        final MediaItem mediaItem = MediaItem.fromUri(url);

        // prepare runs asynchronously and answers through the callback, so the promise is settled
        // there and not when this method returns.
        final DownloadHelper factory = DownloadHelper.forMediaItem(reactContext.getApplicationContext(), mediaItem, new DefaultRenderersFactory(this.reactContext), new DefaultDataSource.Factory(reactContext));

        factory.prepare(new DownloadHelper.Callback() {
            @Override
            public void onPrepared(DownloadHelper mediaPreparer, boolean tracksInfoAvailable) {
                Log.d(TAG, "onPrepared");
                JSONObject json = DownloadManagerHelper.getTrackInfo(mediaPreparer);
                // The track information is resolved as a JSON string, not as a bridge map.
                promise.resolve(json.toString());
            }

            @Override
            public void onPrepareError(DownloadHelper mediaPreparer, IOException e) {
                Log.e(TAG, "onPrepareError", e);
                promise.reject("", "onPrepareError");
            }
        });
    }

    /**
     * Prepares the media and queues it for download. For DRM protected content an offline
     * license is fetched before the download is added.
     *
     * @param params download parameters
     * @param options optional custom data
     * @param promise Promise.
     */
    @ReactMethod
    public void startDownload(ReadableMap params, ReadableMap options, Promise promise) {
        Log.d(TAG, "startDownload for: " + params);

        if (params == null) {
            Log.d(TAG, "startDownload: got null data");
            promise.reject("", "got null data");
            return;
        }

        // The built request carries the id, URI, extra data and DRM headers and properties used
        // below.
        final DownloadManagerHelper.DownloadRequest request = DownloadManagerHelper.buildDownloadRequest(params, options);

        final String assetId = request.requestId;
        final Uri uri = request.uri;

        // A missing id or URI is rejected before any network preparation starts.
        if ((assetId == null) || (uri == null)) {
            Log.e(TAG, "startDownload: invalid data passed");
            promise.reject("", "startDownload: invalid data passed");
            return;
        }

        final DownloadHelper factory = DownloadHelper.forMediaItem(reactContext.getApplicationContext(),
                MediaItem.fromUri(uri),
                new DefaultRenderersFactory(this.reactContext),
                new DefaultDataSource.Factory(reactContext));

        factory.prepare(new DownloadHelper.Callback() {
            @Override
            public void onPrepared(DownloadHelper mediaPreparer, boolean tracksInfoAvailable) {
                Log.d(TAG, "onPrepared");

                // The asset id becomes the download request id. getDownloads, restartDownload and
                // removeDownloads all look downloads up by this key.
                DownloadRequest.Builder builder = new DownloadRequest.Builder(assetId, uri);
                final JSONObject data = request.data;
                // A non-null format means the media carries DRM init data, so an offline license
                // has to be fetched before queueing.
                final Format drmInitData = DownloadManagerHelper.findFormatWithDrm(mediaPreparer);

                // Stream keys are set before either branch, so clear and protected content queue
                // the same track selection.
                builder.setStreamKeys(DownloadManagerHelper.getStreamKeys(mediaPreparer));

                if (drmInitData == null) {
                    // Clear content is queued and resolved directly from this callback.
                    notifyDownloadPrepared(reactContext, promise, builder, data);
                } else {
                    // The license fetch runs in an AsyncTask. The promise is settled in that
                    // task's onPostExecute, not here.
                    new OfflineLicenseTask(reactContext, drmInitData, request.drmHeaders, request.drmProperties, data, promise, builder).execute();
                }
            }

            @Override
            public void onPrepareError(DownloadHelper mediaPreparer, IOException e) {
                Log.e(TAG, "onPrepareError", e);
                promise.reject("", "onPrepareError");
            }
        });
    }

    /**
     * Cancels download from database and removes files, that were cached.
     *
     * @param keys download keys
     * @param promise Promise.
     */
    @ReactMethod
    public void removeDownloads(ReadableArray keys, Promise promise) {
        Log.d(TAG, "removeDownloads for: " + keys);

        if (keys == null) {
            Log.d(TAG, "removeDownloads: got null id");
            promise.reject("", "got null id");
            return;
        }

        // Each key sends one remove command to the service. The promise resolves once the commands
        // are sent, not when the files are gone.
        for (int i = 0; i < keys.size(); i++) {
            DownloadService.sendRemoveDownload(reactContext, NitroxDownloadService.class, keys.getString(i), false);
        }

        promise.resolve("");
    }

    /**
     * Find the download and restarts it
     *
     * @param key: download request ID
     * @param promise Promise.
     */
    @ReactMethod
    public void restartDownload(String key, Promise promise) {
        Log.d(TAG, "restartDownload for: " + key);

        final DownloadRepository downloadTracker = DownloadManagerHelper.getDownloadTracker(reactContext);

        // Looks up the stored download by request id; an unknown id rejects.
        final Download download = downloadTracker.loadDownloads().get(key);
        if (download == null) {
            Log.e(TAG, "restartDownload: no download with id: " + key);
            promise.reject("", "got no download for id " + key);
            return;
        }

        final DownloadRequest request = download.request;
        // The stored request is sent again as an add command. Its id, URI, stream keys, key set id
        // and data are reused unchanged.
        DownloadService.sendAddDownload(reactContext, NitroxDownloadService.class, request, false);
        promise.resolve("");
    }

    @ReactMethod
    public void setDownloadProperties(String id, ReadableMap params, Promise promise) {
        Log.d(TAG, "setDownloadProperties: " + id + " params: " + params);

        if ((id == null) || (params == null)) {
            Log.e(TAG, "setDownloadProperties: invalid data passed");
            promise.reject("", "setDownloadProperties: invalid data passed");
            return;
        }

        // A missing "approved" means false and a missing "errorCode" means 0. The stored value is
        // replaced as a whole, not merged: params {errorCode: 3} store
        // {"approved":false,"errorCode":3}.
        boolean approved = params.hasKey("approved") && params.getBoolean("approved");
        int errorCode = params.hasKey("errorCode") ? params.getInt("errorCode") : 0;

        final SharedPreferences preferences = reactContext
                .getApplicationContext()
                .getSharedPreferences(DownloadManagerStore, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        final JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("approved", approved);
            jsonObject.put("errorCode", errorCode);
        } catch (JSONException ex) {
            Log.e(TAG, "setDownloadProperties: failed to put properties in json object", ex);
        }

        editor.putString(id, jsonObject.toString());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getDownloads already sees the new value.
        editor.apply();

        promise.resolve("");
    }

    private void sendEvent(String eventName, ReadableMap params) {
        // Events go out through the JavaScript device event emitter, where listeners subscribe by
        // event name.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * Turns the Media3 state code into a status string through toStatusString. It emits
     * "downloadChanged" with the progress, status and download id.
     */
    public void onDownloadChange(String key, int statusCode, int percentCompleted) {
        final WritableMap params = Arguments.createMap();
        final String state = DownloadManagerHelper.toStatusString(statusCode);

        params.putInt("progress", percentCompleted);
        params.putString("status", state);
        params.putString("id", key);

        Log.d(TAG, "onDownloadChange: " + percentCompleted);
        sendEvent("downloadChanged", params);
    }

    /**
     * Only download changes and storage requirement changes produce events; the other callbacks
     * keep the interface defaults.
     */
    private class DownloadEventListener implements DownloadManager.Listener {
        @Override
        public void onDownloadsPausedChanged(DownloadManager downloadManager, boolean downloadsPaused) {
            DownloadManager.Listener.super.onDownloadsPausedChanged(downloadManager, downloadsPaused);
        }

        @Override
        public void onInitialized(DownloadManager downloadManager) {
            DownloadManager.Listener.super.onInitialized(downloadManager);
        }

        @Override
        public void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
            // 16: device storage is low
            if (notMetRequirements == Requirements.DEVICE_STORAGE_NOT_LOW) {
                // The check uses equality, so an event is sent only when this flag is the only
                // unmet requirement. The event carries null params.
                emitStaticEvent(DownloadManagerModule.this, "deviceStorageLow", null);
            }
        }

        @Override
        public void onIdle(DownloadManager downloadManager) {
            DownloadManager.Listener.super.onIdle(downloadManager);
        }

        @Override
        public void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean waitingForRequirements) {
            DownloadManager.Listener.super.onWaitingForRequirementsChanged(downloadManager, waitingForRequirements);
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            DownloadManager.Listener.super.onDownloadRemoved(downloadManager, download);
        }

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            Log.d(TAG, "onDownloadChanged" + download.request.id + ": " + download.getPercentDownloaded());

            // The cast truncates the percentage, so 42.9 is reported as 42.
            onDownloadChange(download.request.id, download.state, (int)(download.getPercentDownloaded()));
        }
    }

    /**
     * Fetches an offline DRM license away from the main thread, then queues the download with the
     * license's key set id. The context is held weakly, so the task does not keep it alive; if it
     * has been cleared by the end, onDownloadPrepared rejects.
     */
    private static final class OfflineLicenseTask extends AsyncTask<Void, Void, Void> {
        private final int retryDelayMs = 1000;
        private final Format drmInitData;
        private final Map<String, String> requestHeaders;
        private final Map<String, String> optionalHeaders;
        private final Promise promise;
        private final DownloadRequest.Builder requestBuilder;
        private final JSONObject params;
        private final WeakReference<Context> contextRef;

        /**
         * Written in doInBackground and read in onPostExecute. Error non-null means the download
         * must not be queued.
         */
        private byte[] licenseKey;
        private Exception error;

        public OfflineLicenseTask(Context context, Format drmInitData, Map<String, String> requestHeaders, Map<String, String> optionalHeaders, JSONObject params, Promise promise, DownloadRequest.Builder requestBuilder) {
            this.drmInitData = drmInitData;
            this.optionalHeaders = optionalHeaders;
            this.requestHeaders = requestHeaders;
            this.promise = promise;
            this.requestBuilder = requestBuilder;
            this.contextRef = new WeakReference<>(context);

            // A null params becomes an empty object, so the license fields can always be written
            // and stored as request data.
            this.params = params == null ? new JSONObject() : params;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            final DrmInterceptor drmInterceptor = new HttpErrorDrmInterceptor();

            // The interceptor gets the headers and properties before its license URL and type are
            // read below.
            if (requestHeaders != null) {
                drmInterceptor.setHeaders(requestHeaders);
            }

            if (optionalHeaders != null) {
                drmInterceptor.setProperties(optionalHeaders);
            }

            try {
                // The license URL and DRM scheme name are stored in the download's data. A JSON
                // failure here stops the task before any license request.
                params.put("licenseUrl", drmInterceptor.getLicenseUrl());
                params.put("drmType", PlaybackUtils.getDrmSchemeName(drmInterceptor.getType()));
            } catch (JSONException ex) {
                Log.e(TAG, "WidevineOfflineLicenseFetchTask, failed to put params", ex);
                error = ex;
                return null;
            }

            final DefaultDrmSessionManager licenseDataSource = PlaybackUtils.createDrmSessionManagerOrNull(drmInterceptor);
            final OfflineLicenseHelper licenseSession = new OfflineLicenseHelper(licenseDataSource, new DrmSessionEventListener.EventDispatcher());

            try {
                // The returned key set id is later set on the request builder. The remaining
                // durations are read from it.
                licenseKey = licenseSession.downloadLicense(drmInitData);
                final Pair<Long, Long> expiry = licenseSession.getLicenseDurationRemainingSec(licenseKey);
                // Only when both remaining durations equal Long.MAX_VALUE is the license treated
                // as unlimited.
                final boolean licenseUnlimited = expiry.first == Long.MAX_VALUE && expiry.second == Long.MAX_VALUE;

                // An unlimited license stores Long.MAX_VALUE itself. Otherwise the remaining
                // seconds become an absolute millisecond timestamp: 3,600 s left gives now plus
                // 3,600,000 ms.
                final long licenseExpiryTimestamp = licenseUnlimited
                        ? expiry.first
                        : System.currentTimeMillis() + licenseSession.getLicenseDurationRemainingSec(licenseKey).first * 1000l;

                params.put("licenseExpiryTimestamp", licenseExpiryTimestamp);
                params.put("licenseUnlimited", licenseUnlimited);
            } catch (DrmSession.DrmSessionException | JSONException ex) {
                error = ex;
            } finally {
                // Releasing in finally frees the license helper on both success and failure.
                licenseSession.release();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // AsyncTask runs this on the main thread after doInBackground. Any recorded error
            // rejects with a fixed message and nothing is queued.
            if (error != null) {
                Log.e(TAG, "onPostExecute error ", error);
                promise.reject("", "error on drm");
            } else {
                // Attaching the key set id keeps the offline license with the queued request.
                requestBuilder.setKeySetId(licenseKey);
                notifyDownloadPrepared(contextRef.get(), promise, requestBuilder, params);
            }
        }
    }

    /**
     * Both the clear path and the DRM path queue their downloads through here.
     */
    private static void notifyDownloadPrepared(Context context, Promise promise, DownloadRequest.Builder requestBuilder, JSONObject data) {
        onDownloadPrepared(context, promise, requestBuilder, data);
    }

    /**
     * Lets the inner listener emit an event through a given module instance.
     */
    private static void emitStaticEvent(DownloadManagerModule downloadManagerModule, String event, ReadableMap params) {
        downloadManagerModule.sendEvent(event, params);
    }

    /**
     * Rejects when the context is null, which happens when OfflineLicenseTask's weak reference was
     * cleared. Otherwise it stores the data as the bytes of its JSON string, sends an add command
     * and resolves with the request id.
     */
    private static void onDownloadPrepared(Context context, Promise promise, DownloadRequest.Builder requestBuilder, JSONObject data) {
        if (context == null) {
            Log.e(DownloadManagerModule.TAG, "onDownloadPrepared: context is null");
            promise.reject("", "context is null");
            return;
        }

        if (data != null) {
            requestBuilder.setData(data.toString().getBytes());
        }

        DownloadRequest request = requestBuilder.build();
        DownloadService.sendAddDownload(context, NitroxDownloadService.class, request, false);

        promise.resolve(request.id);
    }
}
