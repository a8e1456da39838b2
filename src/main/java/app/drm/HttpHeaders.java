/*
 * Lets interceptors read and set request headers without depending on Media3 types.
 */
package app.drm;

import java.util.List;

public interface HttpHeaders {
  List<String> getKeys();
  String getHeader(String key);
  void setHeader(String key, String value);
}
