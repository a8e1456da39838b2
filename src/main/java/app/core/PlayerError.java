/*
 * Each constant pairs a numeric code with a fixed message and a fatal flag. Codes are grouped by
 * hundreds: 0 to 3 general, 1xx player, 2xx DRM and 3xx DVB DRM. Fatality does not follow the
 * group: 109, no DVB signal, sits among the player codes yet is not fatal. The details text is the
 * only part that can change after construction.
 */
package app.core;

/**
 * Result and error codes of the player stack. The code goes to JS as "errorCode" (promise
 * rejections) or "error" (error events); fatal errors stop the playback that reports them.
 */
public enum PlayerError {
    ERR_OK(0, "OK", false),
    ERR_TIMEOUT(1, "Timeout", false),
    ERR_NOT_SUPPORTED(2, "Not supported", false),
    ERR_BAD_PARAM(3, "Bad parameter", false),

    ERR_MAPPLAYER_UNKNOWN_ERROR(100, "Unknown player error", true),
    ERR_MAPPLAYER_PLAYER_NOT_FOUND(101, "Player not found", true),
    ERR_MAPPLAYER_PLAY_FAILED(102, "Playback failed", true),
    ERR_MAPPLAYER_SOURCE_ERROR(103, "Source error", true),
    ERR_MAPPLAYER_SOURCE_NOT_FOUND(104, "Source not found", true),
    ERR_MAPPLAYER_SOURCE_CORRUPTED(105, "Source corrupted", true),
    ERR_MAPPLAYER_DECODING_ERROR(106, "Decoding error", true),
    ERR_MAPPLAYER_FORMAT_NOT_SUPPORTED_ERROR(107, "Format not supported", true),
    ERR_MAPPLAYER_OFFLINE_LICENSE_EXPIRED(108, "Offline license expired", true),
    ERR_MAPPLAYER_NO_DVB_SIGNAL(109, "No DVB signal", false),

    ERR_MAPPLAYER_DRM_UNKNOWN_ERROR(200, "DRM unknown error", true),
    ERR_MAPPLAYER_DRM_UNAUTHORIZED(201, "DRM unauthorized", true),
    ERR_MAPPLAYER_DRM_USER_NOT_ENTITLED(202, "DRM user not entitled", true),
    ERR_MAPPLAYER_DRM_DEVICE_LIMIT_EXCEEDED(203, "DRM device limit exceeded", true),
    ERR_MAPPLAYER_DRM_ASSET_NOT_FOUND(204, "DRM asset not found", true),
    ERR_MAPPLAYER_DRM_MERCHANT_ERROR(205, "DRM merchant error", true),
    ERR_MAPPLAYER_DRM_LICENSE_ACQUISITION_CONNECTION_REFUSED(206, "DRM license server refused the connection", true),
    ERR_MAPPLAYER_DRM_LICENSE_ACQUISITION_TIMEOUT(207, "DRM license request timed out", true),

    ERR_MAPPLAYER_DRM_DVB_CAS_INTERNAL_ERROR(300, "DVB CAS internal error", true),
    ERR_MAPPLAYER_DRM_DVB_UNSUPPORTED(301, "DVB DRM not supported", true),
    ERR_MAPPLAYER_DRM_DVB_KEY_ERROR(302, "DVB DRM key error", true);

    private final int code;
    private final String message;
    private final boolean fatal;
    /**
     * Each enum constant is one shared instance, so details set by one reporter stays on the
     * constant and every later holder sees it until it is set again; it starts null.
     */
    private String details;

    PlayerError(int code, String message, boolean fatal) {
        this.code = code;
        this.message = message;
        this.fatal = fatal;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Extra text sent with the code, as last set by the player that reported it; null if none.
     */
    public String getExtra() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Returns the same text as getExtra, the last value given to setDetails.
     */
    public String getDetails() {
        return getExtra();
    }

    public boolean isFatal() {
        return fatal;
    }
}
