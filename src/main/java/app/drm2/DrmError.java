/*
 * Fixed set of DRM, CAS and key outcome names.
 */
package app.drm2;

public enum DrmError {
  DRM_CAS_INTERNAL_ERROR,
  UNSUPPORTED_DRM,
  DRM_KEY_ERROR,
  DRM_KEY_SET,
}
