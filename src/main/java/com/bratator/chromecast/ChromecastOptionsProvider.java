/*
 * Supplies Google Cast framework options. They set the receiver application id from getCastAppId,
 * stop the receiver app when a session ends and resume a saved session. No additional session
 * providers are returned.
 */
package com.bratator.chromecast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public class ChromecastOptionsProvider implements OptionsProvider {

  private static String castAppId;

  /**
   * Returns CastAppId used for Google Cast.
   */
  static String getCastAppId() {
    // Fills the static field on the first call; later calls return the stored value.
    if (castAppId == null) {
      castAppId = "YOUR_CAST_APP_ID";
    }
    return castAppId;
  }

  @Override
  public CastOptions getCastOptions(Context context) {
    return new CastOptions.Builder()
            .setReceiverApplicationId(getCastAppId())
            .setStopReceiverApplicationWhenEndingSession(true)
            .setResumeSavedSession(true)
            .build();
  }

  @Override
  public List<SessionProvider> getAdditionalSessionProviders(Context context) {
    return null;
  }
}
