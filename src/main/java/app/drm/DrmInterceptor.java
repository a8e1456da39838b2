/*
 * Defines what DrmCallbackAdapter needs from a DRM strategy. It supplies the license URL,
 * user-agent name and request headers, turns responses into license bytes, and receives transport
 * errors.
 */
package app.drm;

import java.util.Map;

import app.player.Player;

public interface DrmInterceptor {
  DrmType getType();
  String getName();
  String getLicenseUrl();
  void setProperties(Map<String, String> properties);
  void setCallback(Player callback);
  void setHeaders(Map<String, String> headers);
  byte[] onResponse(HttpResponse response);
  HttpHeaders applyHeaders(HttpHeaders headers);
  void onError(DrmError error);
}
