/*
 * Lists the DRM systems an interceptor can declare through getType.
 */
package app.drm;

public enum DrmType {
  WIDEVINE,
  FAIRPLAY,
  PLAYREADY
}
