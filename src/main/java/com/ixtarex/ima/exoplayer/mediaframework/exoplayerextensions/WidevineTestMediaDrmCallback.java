/*
 * Carries out DRM provisioning and license requests over HTTP for MediaDrm. Key requests either
 * POST the raw challenge, or use GET with the challenge substituted into the URL and a JSON reply
 * unwrapped to the license bytes.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * A {@link MediaDrmCallback} for Widevine test content.
 */
@TargetApi(18)
public class WidevineTestMediaDrmCallback implements MediaDrmCallback {
  public enum METHOD {
    GET, POST;
  }

  /**
   * Fallback license URL, used when the key request carries no default URL.
   */
  private final String defaultUri;
  private final METHOD method;

  public WidevineTestMediaDrmCallback(String defaultUri, METHOD method) {
    this.defaultUri = defaultUri;
    this.method = method;
  }

  @Override
  public byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request)
      throws ClientProtocolException, IOException {
    // The request data is appended to the query string as text, and the POST carries no body.
    String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());
    return ExoplayerUtil.executePost(url, null, null);
  }

  @Override
  public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws IOException {
    String url = request.getDefaultUrl();
    if (TextUtils.isEmpty(url)) {
      url = defaultUri;
    }
    byte[] license = null;
    // For GET, the challenge is Base64-encoded without line wraps, URL-encoded, and put in place
    // of the [WIDEVINE_CHALLENGE] placeholder; the reply's getWidevineLicenseResponse.license
    // field is then Base64-decoded, and a JSON error is only printed.
    if(method == METHOD.GET) {
      String responseXML = ExoplayerUtil.executeGet(url.replace("[WIDEVINE_CHALLENGE]", URLEncoder.encode(Base64.encodeToString(request.getData(), Base64.NO_WRAP), "UTF-8")));
      String encodedLicense = "";
      try {
        encodedLicense = JSONObjectInstrumentation.init(responseXML).getJSONObject("getWidevineLicenseResponse").getString("license");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      license = Base64.decode(encodedLicense,Base64.NO_WRAP);
    } else {
      // POST sends the raw challenge bytes as the body and returns the response unchanged.
      license =  ExoplayerUtil.executePost(url, request.getData(), null);
    }

    return license;
  }

}
