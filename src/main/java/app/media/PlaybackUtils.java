/*
 * Static helpers that build Media3 DRM session managers and classify formats, URIs and
 * PlaybackException error codes. On the DRM path, the interceptor's type picks a scheme UUID and a
 * DrmCallbackAdapter wraps the interceptor as the manager's callback. The device's unique id is
 * added as a key request parameter when it can be read. The OrNull, OrDummy and factory entry
 * points differ only in what they hand back when there is no interceptor. Playback type detection
 * first tries decodeBpkUri and then lets Media3 infer the content type from whichever URI results.
 */
package app.media;

import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import app.drm.DrmCallbackAdapter;
import app.drm.DrmInterceptor;
import app.drm.DrmType;
import app.mediadrm.DrmHelper;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class PlaybackUtils {
    /**
     * Class.toString() yields the name prefixed with "class ", so log lines carry that full form.
     */
    private static final String TAG = PlaybackUtils.class.toString();

    public static DefaultDrmSessionManager createDrmSessionManagerOrNull(DrmInterceptor drmInterceptor) {
        return drmInterceptor != null ? createDrmSessionManager(drmInterceptor) : null;
    }

    public static DrmSessionManager createDrmSessionManagerOrDummy(DrmInterceptor drmInterceptor) {
        // Without an interceptor this returns DRM_UNSUPPORTED instead of null, so callers always
        // receive a manager.
        if (drmInterceptor == null) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
        return createDrmSessionManager(drmInterceptor);
    }

    public static DrmSessionManagerProvider createDrmSessionManagerFactory(
            final DrmInterceptor drmInterceptor) {
        // Each get call builds a fresh manager from the same interceptor; the media item does not
        // affect the result.
        return new DrmSessionManagerProvider() {
            @Override // DrmSessionManagerProvider
            public DrmSessionManager get(MediaItem mediaItem) {
                return createDrmSessionManagerForRequest(drmInterceptor, mediaItem);
            }
        };
    }

    @NonNull
    private static DrmSessionManager createDrmSessionManagerForRequest(DrmInterceptor drmInterceptor, MediaItem mediaItem) {
        return createDrmSessionManagerOrDummy(drmInterceptor);
    }

    @NonNull
    private static DefaultDrmSessionManager createDrmSessionManager(DrmInterceptor drmInterceptor) {
        UUID schemeUuid = getDrmSchemeUuid(drmInterceptor.getType());
        DrmCallbackAdapter drmCallbackAdapter = new DrmCallbackAdapter(drmInterceptor);
        // Stays null when the device id cannot be read, and the manager is then built without that
        // parameter.
        Map<String, String> optionalKeyRequestParameters = null;
        try {
            // Base64.DEFAULT breaks the output into lines and ends it with a newline, and that
            // form is what goes into the parameter.
            String deviceId = Base64.encodeToString(
                    DrmHelper.getMediaDrm().getPropertyByteArray("deviceUniqueId"), Base64.DEFAULT);
            optionalKeyRequestParameters = Collections.singletonMap("drm_device_id", deviceId);
        } catch (UnsupportedSchemeException e) {
            Log.e(TAG, "createDrmSessionManager: Unable to get device unique id", e);
        }
        // Multi-session mode lets one manager hold several DRM sessions at once, each using the
        // framework MediaDrm for the chosen scheme UUID.
        return new DefaultDrmSessionManager.Builder()
                .setKeyRequestParameters(optionalKeyRequestParameters)
                .setUuidAndExoMediaDrmProvider(schemeUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(true)
                .build(drmCallbackAdapter);
    }

    private static int getPlaybackTypeFromUri(Uri uri) {
        // A successful decode is preferred; otherwise the original URI goes to
        // Util.inferContentType.
        Uri decoded_uri = decodeBpkUri(uri);
        return Util.inferContentType((decoded_uri != null) ? decoded_uri : uri);
    }

    public static int determinePlaybackType(Uri sourceUri, Uri destinationUri) {
        // Only sourceUri is tested for null or emptiness; the type itself is inferred from
        // destinationUri. A null or empty source yields C.CONTENT_TYPE_OTHER.
        if (sourceUri != null && !TextUtils.isEmpty(sourceUri.toString())) {
            return getPlaybackTypeFromUri(destinationUri);
        }
        Log.e(TAG, "determinePlaybackType(): sourceUri is empty!");
        return C.CONTENT_TYPE_OTHER;
    }

    public static String getLabel(Format format) {
        // Never returns null: a null or empty codecs string becomes "".
        if (TextUtils.isEmpty(format.codecs)) {
            return "";
        }
        return format.codecs;
    }

    public static String getLanguage(Format format) {
        // "und" is the ISO 639 code for an undetermined language, so it is treated like a missing
        // one and mapped to "".
        return (TextUtils.isEmpty(format.language) ||
                "und".equals(format.language)) ? "" : format.language;
    }

    public static String getTrackType(Format format) {
        // The checks run in order, so a CEA-608 format is "cc" even when it also sets an
        // accessibility channel.
        if (Objects.equals(format.sampleMimeType, "application/cea-608")) {
            return "cc";
        }
        if (format.accessibilityChannel != Format.NO_VALUE) {
            return "accessibility";
        }
        String name = format.id;
        int closeIndex = -1;
        int openIndex = (name == null) ? -1 : name.indexOf("(");
        String sameName = format.id;
        if (sameName != null) {
            closeIndex = sameName.indexOf(")");
        }
        // The first "(" and first ")" must both exist, with the opening one first. For example, id
        // "audio(descr)" gives "descr", "a)b(c)" gives "regular", and "x()" gives an empty string.
        if (openIndex >= 0 && closeIndex >= 0 && openIndex < closeIndex) {
            return name.substring(openIndex + 1, closeIndex);
        }
        return "regular";
    }

    public static String getDrmSchemeName(DrmType drmType) {
        // Any other type returns null, and a null drmType makes the switch throw
        // NullPointerException.
        switch (drmType) {
            case FAIRPLAY:
                return "fairplay";
            case WIDEVINE:
                return "widevine";
            case PLAYREADY:
                return "playready";
            default:
                return null;
        }
    }

    public static UUID getDrmSchemeUuid(DrmType drmType) {
        return Util.getDrmUuid(getDrmSchemeName(drmType));
    }

    public static boolean isDrmErrorCode(int errorCode) {
        // True only for the nine DRM codes listed.
        switch (errorCode) {
            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                return true;
            default:
                return false;
        }
    }

    public static boolean isDecodingErrorCode(int errorCode) {
        // DECODING_FORMAT_UNSUPPORTED is excluded here; isUnsupportedFormatErrorCode covers it.
        switch (errorCode) {
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                return true;
            default:
                return false;
        }
    }

    public static boolean isDownloadUri(String uri) {
        // Case-insensitive prefix test; a null uri throws.
        return uri.toLowerCase().startsWith("download://");
    }

    public static boolean isUnsupportedFormatErrorCode(int errorCode) {
        return errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED || errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED || errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED;
    }

    public static boolean isMalformedSourceErrorCode(int errorCode) {
        return errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED || errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED;
    }

    private static Uri decodeBpkUri(Uri uri) {
        String uriString = uri.toString();
        Log.d(TAG, "tryToDecodeBpkUri(): trying to decode URI: " + uriString);
        // _NPVR350_ is searched first, and when present the URI is returned unchanged. Otherwise
        // the last _SR_ is used, and only if there is none the last _RB_, so a URI holding both
        // uses _SR_ whatever their order. No marker at all means null.
        int markerIndex = uriString.lastIndexOf("_NPVR350_");
        boolean isNpvr = markerIndex != -1;
        if (!isNpvr && (markerIndex = uriString.lastIndexOf("_SR_")) == -1) {
            markerIndex = uriString.lastIndexOf("_RB_");
            if (markerIndex == -1) {
                Log.d(TAG, "tryToDecodeBpkUri(): BPK markers not found, not decoding & returning null");
                return null;
            }
        }
        if (isNpvr) {
            return uri;
        }
        // "_SR_" and "_RB_" are both four characters long
        int prefixEnd = markerIndex + 4;
        String prefix = uriString.substring(0, prefixEnd);
        // The encoded part runs from just after the marker up to the first "?", so query
        // parameters are dropped before decoding.
        String encoded = uriString.substring(prefixEnd).split("\\?")[0];
        try {
            byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
            String decoded = new String(decodedBytes);
            Log.d(TAG, "tryToDecodeBpkUri(): returning decoded URI: " + decoded);
            // The decoded text is cut at its first "#" and appended to the prefix, which keeps the
            // marker. For example, decoded text p/v.mpd#x after a prefix ending in _SR_ gives a
            // URI ending in _SR_p/v.mpd.
            return Uri.parse(prefix + decoded.split("#")[0]);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            Log.e(TAG, "tryToDecodeBpkUri(): unable to decode URI, returning null");
            return null;
        }
    }
}
