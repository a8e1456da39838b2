/*
 * Single-method callback that is handed one string result.
 */
package app.drm2;

public interface StringCallback {
  void onResult(String result);
}
