/*
 * Adds a Base64 dt-custom-data header, built from the current media source's options, to each
 * license request, and then applies the base class's stored headers. The value is rebuilt on every
 * applyHeaders call, so it follows source changes. A callback must be set before headers are
 * applied, because getCallback().getSource() is dereferenced. The constructor creates the map so
 * put works without setHeaders. A later setHeaders call replaces the map with a copy, and this
 * header is then added to that copy.
 */
package app.drm;

import android.util.Base64;
import android.util.Log;

import app.player.MediaOptions;
import app.player.MediaSource;

import java.util.HashMap;

public class HboDrmInterceptor extends BaseDrmInterceptor {
  public HboDrmInterceptor() {
    super();
    headers = new HashMap<>();
  }

  /**
   * Builds the custom data header value and encodes it as Base64.
   *
   * @param source Source
   */
  String encodeCustomData(MediaSource source) {
    // NO_WRAP keeps the encoded value on one line, as a header needs. A missing option yields ""
    // and therefore an empty header value.
    return android.util.Base64.encodeToString(buildCustomDataHeader(source)
        .getBytes(), Base64.NO_WRAP);
  }

  @Override
  public HttpHeaders applyHeaders(HttpHeaders headers) {
    this.headers.put("dt-custom-data", encodeCustomData(getCallback().getSource()));
    return super.applyHeaders(headers);
  }

  /**
   * All four options are required, and the first missing one is logged and gives "". For example
   * tokenId=a, keyId=b, operatorId=c and countryId=d give
   * "tokenID=a|keyid=b|operatorID=c|countryID=d".
   */
  private String buildCustomDataHeader(MediaSource source) {
    MediaOptions content = source.getOptions();

    String tokenId = content.getString("tokenId");
    if (tokenId == null) {
      Log.e("HboDrmInterceptor",
          "buildDtCustomDataHeaderData: missing content property tokenId");
      return "";
    }
    String keyId = content.getString("keyId");
    if (keyId == null) {
      Log.e("HboDrmInterceptor",
          "buildDtCustomDataHeaderData: missing content property keyId");
      return "";
    }

    String operatorId = content.getString("operatorId");
    if (operatorId == null) {
      Log.e("HboDrmInterceptor",
          "buildDtCustomDataHeaderData: missing content property operatorId");
      return "";
    }
    String countryId = content.getString("countryId");
    if (countryId == null) {
      Log.e("HboDrmInterceptor",
          "buildDtCustomDataHeaderData: missing content property countryId");
      return "";
    }
    return "tokenID=" + tokenId + "|keyid=" + keyId
        + "|operatorID=" + operatorId + "|countryID=" + countryId;
  }
}
