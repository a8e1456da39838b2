/*
 * Stores headers for DrmCallbackAdapter in a HashMap, so key order is unspecified. Setting a null
 * value removes the key, and getKeys returns a copy that is safe to iterate while headers change.
 */
package app.drm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderStore implements HttpHeaders {
  private Map<String, String> headers = new HashMap<>();
  private byte[] buffer = new byte[]{};

  @Override
  public List<String> getKeys() {
    return new ArrayList<>(headers.keySet());
  }

  @Override
  public String getHeader(String key) {
    return headers.get(key);
  }

  @Override
  public void setHeader(String key, String value) {
    if (value != null)
      headers.put(key, value);
    else
      headers.remove(key);
  }
}
