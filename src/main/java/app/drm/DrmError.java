/*
 * Lists the transport failures that DrmCallbackAdapter reports to an interceptor's onError.
 */
package app.drm;

public enum DrmError {
  CONNECTION_REFUSED,
  TIMEOUT
}
