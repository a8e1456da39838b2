/*
 * Extends the base HTTP error mapping. Statuses 400, 401, 403, 404 and 412 each get their own
 * PlayerError, logged with its code, and any other status falls back to the base mapping. Here 401
 * means the device limit was exceeded rather than unauthorized, and 400 still reports the unknown
 * error but with its own log line.
 */
package app.drm;

import android.util.Log;

import app.core.PlayerError;

public class HttpErrorDrmInterceptor extends BaseDrmInterceptor {
  private static final String TAG = HttpErrorDrmInterceptor.class.toString();

  /**
   * Error codes handled and mapped to app error values:
   * ERR_MAPPLAYER_DRM_ASSET_NOT_FOUND;
   * ERR_MAPPLAYER_DRM_DEVICE_LIMIT_EXCEEDED
   * ERR_MAPPLAYER_DRM_MERCHANT_ERROR
   * ERR_MAPPLAYER_DRM_USER_NOT_ENTITLED
   *
   * Default mapping: ERR_MAPPLAYER_DRM_UNKNOWN_ERROR
   */
  @Override
  protected void onHttpError(int statusCode, HttpResponse response) {
    PlayerError playerError;

    switch (statusCode) {
      case 400:
        playerError = PlayerError.ERR_MAPPLAYER_DRM_UNKNOWN_ERROR;
        Log.e(TAG, "onHttpError: HTTP 400 Bad Request" +
            " (" + playerError.getCode() + ")"
        );
        break;
      case 401:
        playerError = PlayerError.ERR_MAPPLAYER_DRM_DEVICE_LIMIT_EXCEEDED;
        Log.e(TAG, "onHttpError: HTTP 401 Unauthorized" +
            " (" + playerError.getCode() + ")"
        );
        break;

      case 403:
        playerError = PlayerError.ERR_MAPPLAYER_DRM_USER_NOT_ENTITLED;
        Log.e(TAG, "onHttpError: HTTP 403 Forbidden" +
            " (" + playerError.getCode() + ")"
        );
        break;
      case 404:
        playerError = PlayerError.ERR_MAPPLAYER_DRM_ASSET_NOT_FOUND;
        Log.e(TAG, "onHttpError: HTTP 404 Not found" +
            " (" + playerError.getCode() + ")"
        );
        break;
      case 412:
        playerError = PlayerError.ERR_MAPPLAYER_DRM_MERCHANT_ERROR;
        Log.e(TAG, "onHttpError: HTTP 412 Precondition failed" +
            " (" + playerError.getCode() + ")"
        );
        break;
      default:
        // The base method logs and reports the error itself, so returning here avoids a second
        // report.
        super.onHttpError(statusCode, response);
        return;
    }
    // With no callback set, the mapped error is only logged.
    if (callback != null) {
      callback.setErrorCallback(playerError);
    }
  }
}
