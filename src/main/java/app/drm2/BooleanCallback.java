/*
 * Single-method callback that is handed one boolean result.
 */
package app.drm2;

public interface BooleanCallback {
  void onResult(boolean result);
}
