/*
 * Reports every non-200 license response as user-not-entitled, whatever the status, including
 * unparsable ones read as 0, bypassing the base mapping.
 */
package app.drm;

import android.util.Log;

import app.core.PlayerError;

public class ToolboxDrmInterceptor extends BaseDrmInterceptor {
  @Override
  protected void onHttpError(int statusCode, HttpResponse response) {
    Log.e("ToolboxDrmInterceptor", "onHttpError: HTTP " + statusCode);
    if (callback != null) {
      callback.setErrorCallback(PlayerError.ERR_MAPPLAYER_DRM_USER_NOT_ENTITLED);
    }
  }

}
