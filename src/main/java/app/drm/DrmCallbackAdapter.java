package app.drm;

import android.util.Log;

import i1.f0_2;
import i1.n0_2;
import i1.p0_2;
import i1.q0_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.UUID;

import app.log.Logger;
import app.media.LicenseResponse;

import z0.n_2;

/**
 * Routes key requests through an interceptor and stores the first failure, so later requests fail
 * at once.
 */
public class DrmCallbackAdapter implements p0_2 {
  private static final String TAG = DrmCallbackAdapter.class.toString();
  private final DrmInterceptor interceptor;
  private q0_2 lastError = null;

  public DrmCallbackAdapter(DrmInterceptor interceptor) {
    this.interceptor = interceptor;
  }

  private n0_2 createHttpCallback() {
    // Without an interceptor no HTTP callback is made, and requests return empty bytes.
    if (interceptor == null) return null;

    Log.d(TAG, "getMediaDrmCallback, url: " + interceptor.getLicenseUrl());
    n_2.b_2 options = new n_2.b_2()
        .g(interceptor.getName())
        .c(10000)
        .e(10000);
    return new n0_2(interceptor.getLicenseUrl(), options);
  }

  @Override
  public byte[] a(UUID uuid, f0_2.a_2 request) throws q0_2 {
    // Once a request has failed, every later key request rethrows the same exception without
    // hitting the network.
    if (lastError != null) {
      Log.e(TAG, "executeKeyRequest: rethrow last exception: " + lastError.getMessage());
      throw lastError;
    }

    byte[] buffer = new byte[]{};
    LicenseResponse response;
    Log.d(TAG, "executeKeyRequest");
    try {
      n0_2 httpCallback = this.createHttpCallback();
      if (httpCallback != null) {
        HttpHeaders headers = new HeaderStore();
        interceptor.applyHeaders(headers);
        List<String> keys = headers.getKeys();

        Log.d(TAG, "executeKeyRequest: headers: " + keys.size());
        for (String key : keys) {
          String value = headers.getHeader(key);
          Log.d(TAG, "executeKeyRequest: header: " + key);
          httpCallback.e(key, value);
        }
        // Set after the interceptor headers, so it overrides any Connection header they provide.
        httpCallback.e("Connection", "close");

        buffer = httpCallback.a(uuid, request);
      }
      response = new LicenseResponse(buffer);
    } catch (q0_2 ex) {
      lastError = ex;
      Log.d(TAG, "executeKeyRequest: Exception:");
      Logger.logException(TAG, ex);
      Throwable cause = ex.getCause();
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
      // Errors other than timeout or connection refused fall through so the interceptor can
      // inspect the failed response.
      response = new LicenseResponse(ex);
    }

    //------------------RESPONSE------------------
    if (this.interceptor != null) {
      // The interceptor's result replaces the raw license bytes; on a non-200 status this is
      // empty.
      buffer = interceptor.onResponse(response);
    }

    // Any error caught above is still thrown here, after the interceptor has seen the response.
    if (lastError != null) throw lastError;

    Log.d(TAG, "executeKeyRequest: return license");
    return buffer;
  }


  @Override
  public byte[] b(UUID uuid, f0_2.d_2 request) throws q0_2 {
    // Provisioning requests skip interceptor headers and the stored-error check.
    p0_2 httpCallback = this.createHttpCallback();
    return (httpCallback != null) ? httpCallback.b(uuid, request) : new byte[]{};
  }


}
