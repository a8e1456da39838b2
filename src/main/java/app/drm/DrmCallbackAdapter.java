/*
 * Adapts Media3's MediaDrmCallback to a DrmInterceptor. Each key request builds a new
 * HttpMediaDrmCallback for the interceptor's license URL, with the interceptor's name as user
 * agent and 10-second connect and read timeouts. The interceptor's headers are copied in, and the
 * result is passed through interceptor.onResponse. The first MediaDrmCallbackException is kept,
 * and every later key request rethrows it without contacting the server. Provisioning requests go
 * straight to the HTTP callback.
 */
package app.drm;

import android.util.Log;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.UUID;

import app.log.Logger;
import app.media.ResponseData;

public class DrmCallbackAdapter implements MediaDrmCallback {
  private static final String TAG = DrmCallbackAdapter.class.toString();
  private final DrmInterceptor interceptor;
  /**
   * Once set, this is never cleared here, so a single failure makes the adapter fail on every
   * later key request.
   */
  private MediaDrmCallbackException lastError = null;

  public DrmCallbackAdapter(DrmInterceptor interceptor) {
    this.interceptor = interceptor;
  }

  private HttpMediaDrmCallback createHttpCallback() {
    // With no interceptor, a key request returns an empty array and provisioning returns an empty
    // array.
    if (interceptor == null) return null;

    Log.d(TAG, "getMediaDrmCallback, url: " + interceptor.getLicenseUrl());
    DefaultHttpDataSource.Factory options = new DefaultHttpDataSource.Factory()
        .setUserAgent(interceptor.getName())
        .setConnectTimeoutMs(10000)
        .setReadTimeoutMs(10000);
    return new HttpMediaDrmCallback(interceptor.getLicenseUrl(), options);
  }

  @Override
  public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
    if (lastError != null) {
      Log.e(TAG, "executeKeyRequest: rethrow last exception: " + lastError.getMessage());
      throw lastError;
    }

    byte[] buffer = new byte[]{};
    ResponseData response;
    Log.d(TAG, "executeKeyRequest");
    try {
      HttpMediaDrmCallback httpCallback = this.createHttpCallback();
      if (httpCallback != null) {
        // Headers are gathered in a HeaderStore first, so interceptors never handle Media3 types.
        HttpHeaders headers = new HeaderStore();
        interceptor.applyHeaders(headers);
        List<String> keys = headers.getKeys();

        Log.d(TAG, "executeKeyRequest: headers: " + keys.size());
        for (String key : keys) {
          String value = headers.getHeader(key);
          Log.d(TAG, "executeKeyRequest: header: " + key);
          httpCallback.setKeyRequestProperty(key, value);
        }
        // This is set after the interceptor's headers, so it replaces any Connection value the
        // interceptor supplied.
        httpCallback.setKeyRequestProperty("Connection", "close");

        buffer = httpCallback.executeKeyRequest(uuid, request);
      }
      response = new ResponseData(buffer);
    } catch (MediaDrmCallbackException ex) {
      lastError = ex;
      Log.d(TAG, "executeKeyRequest: Exception:");
      Logger.logException(TAG, ex);
      Throwable cause = ex.getCause();
      // Timeouts and refused connections are reported through onError and rethrown at once,
      // skipping onResponse. Other failures are wrapped in a ResponseData so onResponse can map
      // the HTTP status.
      if (cause instanceof SocketTimeoutException) {
        //---------------TIMEOUT-----------------
        Log.d(TAG, "executeKeyRequest: timeout");
        this.interceptor.onError(DrmError.TIMEOUT);
        throw ex;
      }
      else if (cause instanceof ConnectException) {
        //-----------CONNECTION REFUSED----------
        Log.d(TAG, "executeKeyRequest: connection refused");
        this.interceptor.onError(DrmError.CONNECTION_REFUSED);
        throw ex;
      }
      response = new ResponseData(ex);
    }

    //------------------RESPONSE------------------
    if (this.interceptor != null) {
      buffer = interceptor.onResponse(response);
    }

    // This rethrows after onResponse has reported the error, so Media3 still sees the failure. On
    // success the buffer is whatever onResponse returned, which is empty for a non-200 status.
    if (lastError != null) throw lastError;

    Log.d(TAG, "executeKeyRequest: return license");
    return buffer;
  }


  @Override
  public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
    // Provisioning uses the same URL and timeouts but neither adds headers nor records lastError.
    MediaDrmCallback httpCallback = this.createHttpCallback();
    return (httpCallback != null) ? httpCallback.executeProvisionRequest(uuid, request) : new byte[]{};
  }


}
