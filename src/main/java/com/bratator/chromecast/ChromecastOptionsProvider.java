package com.bratator.chromecast;

import android.content.Context;

import ib.b_2;
import ib.f_2;
import ib.r_2;

import java.util.List;

/**
 * Provides the Cast options that the Cast framework reads when it starts.
 */
public class ChromecastOptionsProvider implements f_2 {

  private static String castAppId;

  /**
   * Returns CastAppId used for Google Cast.
   */
  static String getCastAppId() {
    // The id is set lazily on the first call and then kept in a static field for later calls.
    if (castAppId == null) {
      castAppId = "YOUR_CAST_APP_ID";
    }
    return castAppId;
  }

  @Override
  public b_2 getCastOptions(Context context) {
    return new b_2.a_2()
            .c(getCastAppId())
            .b(true)
            .d(true)
            .a();
  }

  @Override
  public List<r_2> getAdditionalSessionProviders(Context context) {
    // Returns null rather than an empty list, so no extra session providers are registered.
    return null;
  }
}
