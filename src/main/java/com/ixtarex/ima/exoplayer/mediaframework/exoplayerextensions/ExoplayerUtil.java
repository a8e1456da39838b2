/*
 * Static helpers for the player: a user agent string built from the app's package info, a
 * process-wide cookie handler, and blocking HTTP POST and GET calls. Both HTTP calls read the
 * whole body through readAll. Each call opens its own connection and disconnects it in a finally
 * block, so no state is shared between calls.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP and set-up helpers of the player.
 */
public class ExoplayerUtil {

  /**
   * "app/version (Linux;Android release) ExoPlayerLib/1.5", the app's package and version name
   * standing for app and version.
   */
  public static String getUserAgent(Context context) {
    String versionName;
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionName = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // If the package manager cannot find the app's own package, the version part reads "?" and
      // the string keeps its shape.
      versionName = "?";
    }
    return context.getPackageName() + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/1.5";
  }

  /**
   * Installs a cookie manager that keeps the cookies of the hosts played from, unless the app
   * already has one.
   */
  public static void setDefaultCookieManager() {
    if (CookieHandler.getDefault() == null) {
      // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the host that set them,
      // and the null store makes CookieManager keep them in memory.
      CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
    }
  }

  /**
   * POSTs data (none when null) with the given request properties and returns the response body.
   */
  public static byte[] executePost(String url, byte[] data, Map<String, String> requestProperties) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      connection.setRequestMethod("POST");
      // Output is enabled only when there is a body to send, so null data sends a POST with no
      // body.
      connection.setDoOutput(data != null);
      connection.setDoInput(true);
      if (requestProperties != null) {
        for (Map.Entry<String, String> property : requestProperties.entrySet()) {
          connection.setRequestProperty(property.getKey(), property.getValue());
        }
      }
      if (data != null) {
        OutputStream out = connection.getOutputStream();
        try {
          out.write(data);
        } finally {
          out.close();
        }
      }
      // HttpURLConnection.getInputStream throws for error status codes, so a failed request
      // surfaces as an IOException, not as an error body.
      return readAll(connection.getInputStream());
    } finally {
      connection.disconnect();
    }
  }

  /**
   * GETs the URL and returns the response body as UTF-8 text.
   */
  public static String executeGet(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      // Always decoded as UTF-8, whatever charset the response declares.
      return new String(readAll(connection.getInputStream()), "UTF-8");
    } finally {
      connection.disconnect();
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Copies in chunks of at most 4096 bytes until read returns -1; a 10,000-byte body can
      // arrive as 4096, 4096 and 1808 bytes before the end marker.
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return out.toByteArray();
    } finally {
      in.close();
    }
  }
}
