package app.drm;

/**
 * Carries the status as text and the body bytes that onResponse inspects.
 */
public interface HttpResponse {
  String getStatusCode();
  byte[] getBody();
}
