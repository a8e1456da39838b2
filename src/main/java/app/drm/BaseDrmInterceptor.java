/*
 * Supplies the default Widevine license handling that the other interceptors extend. setProperties
 * sets the license URL, setHeaders stores headers that applyHeaders copies onto each outgoing
 * request, and onResponse accepts a response only when its status is 200. Non-200 responses go
 * through onHttpError, and transport failures go through onError. Both turn the problem into a
 * PlayerError and pass it to the Player callback when one is set. Subclasses change the status
 * mapping by overriding onHttpError.
 */
package app.drm;

import android.util.Log;

import app.core.PlayerError;
import app.player.Player;

import java.util.HashMap;
import java.util.Map;

public class BaseDrmInterceptor implements DrmInterceptor {
  private static final String TAG = BaseDrmInterceptor.class.toString();

  protected Player callback;
  protected String licenseUrl;
  protected Map<String, String> headers;


  @Override
  public DrmType getType() {
    return DrmType.WIDEVINE;
  }

  @Override
  public String getName() {
    return "NitroX";
  }

  @Override
  public String getLicenseUrl() {
    return licenseUrl;
  }

  @Override
  public void setProperties(Map<String, String> properties) {
    if (properties == null)
      return;

    if (properties.containsKey("widevineLicenseUrl")) {
      licenseUrl = properties.get("widevineLicenseUrl");
      Log.d(TAG, "setProperties: licenseUrl: " + licenseUrl);
    }
  }

  @Override
  public void setCallback(Player callback) {
    this.callback = callback;
  }

  @Override
  public void setHeaders(Map<String, String> headers) {
    // Copies the caller's map, so later changes to that map do not reach requests. The map must
    // not be null, because the HashMap copy constructor throws on null.
    this.headers = new HashMap<>(headers);
  }

  @Override
  public byte[] onResponse(HttpResponse response) {
    // The status stays 0 when it cannot be parsed, so "abc" becomes 0 and falls to the default
    // unknown-error branch of onHttpError. "200" returns the body.
    int statusCode = 0;
    try {
      statusCode = Integer.parseInt(response.getStatusCode());
    } catch (NumberFormatException ex) {
      Log.d(TAG, "onDrmResponse: failed to parse status code: " + response.getStatusCode());
    }

    if (statusCode == 200) {
      Log.d(TAG, "onDrmResponse: license downloaded");
      return response.getBody();
    }
    this.onHttpError(statusCode, response);
    // The caller gets an empty license, not null, after the error has been reported.
    return new byte[]{};
  }

  @Override
  public HttpHeaders applyHeaders(HttpHeaders headers) {
    // If setHeaders was never called, the given headers come back unchanged.
    if (this.headers != null)
      for (Map.Entry<String, String> entry : this.headers.entrySet()) {
        headers.setHeader(entry.getKey(), entry.getValue());
      }
    return headers;
  }

  @Override
  public void onError(DrmError error) {
    Log.e(TAG, "onDrmResponseError: " + error);

    if (callback != null) {
      PlayerError playerError;
      // CONNECTION_REFUSED and TIMEOUT map to specific codes, and any other value becomes the
      // unknown DRM error. With no callback set, the error is only logged.
      switch (error) {
        case CONNECTION_REFUSED:
          playerError = PlayerError.ERR_MAPPLAYER_DRM_LICENSE_ACQUISITION_CONNECTION_REFUSED;
          break;
        case TIMEOUT:
          playerError = PlayerError.ERR_MAPPLAYER_DRM_LICENSE_ACQUISITION_TIMEOUT;
          break;
        default:
          playerError = PlayerError.ERR_MAPPLAYER_DRM_UNKNOWN_ERROR;
          break;
      }
      callback.setErrorCallback(playerError);
    }
  }

  public Player getCallback() {
    return callback;
  }

  /**
   * Both 401 and 403 map to the same unauthorized error, and every other status, including an
   * unparsable 0, maps to unknown.
   */
  protected void onHttpError(int statusCode, HttpResponse response) {
    PlayerError playerError;
    switch (statusCode) {
      case 401:
        Log.e(TAG, "onHttpError: HTTP 401 Unauthorized");
        playerError = PlayerError.ERR_MAPPLAYER_DRM_UNAUTHORIZED;
        break;
      case 403:
        Log.e(TAG, "onHttpError: HTTP 403 Forbidden");
        playerError = PlayerError.ERR_MAPPLAYER_DRM_UNAUTHORIZED;
        break;
      default:
        Log.e(TAG, "onHttpError: HTTP " + statusCode);
        playerError = PlayerError.ERR_MAPPLAYER_DRM_UNKNOWN_ERROR;
        break;
    }
    if (callback != null) {
      callback.setErrorCallback(playerError);
    }
  }

}
