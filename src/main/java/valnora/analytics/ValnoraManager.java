package valnora.analytics;

import android.util.Log;

import c1.t_2;

import app.player.MediaSource;
import app.player2.ContentOptions;

import com.facebook.react.bridge.ReactApplicationContext;
import com.bratator.react.valnora.ValnoraConfig;

import java.util.ArrayList;
import java.util.Map;

import pg.b_2;

import device.e_2;

public class ValnoraManager {
	private final static String tag = "a";
	private static ValnoraManager instance = null;
    private b_2 valnoraPlugin;

	private ValnoraManager() {
        e_2.k(e_2.b_2.SILENT);
    }

    public static ValnoraManager getInstance() {
		if (instance == null) {
			instance = new ValnoraManager();
		}
		return instance;
	}

    /**
     * Dimensions 1 to 20 map to setters whose names do not follow the numbering; keep each case
     * paired as listed. Other numbers are logged and ignored, and a null dim throws
     * NullPointerException when unboxed.
     */
    private void setCustomDimension(pg.a_2 plugin, Integer dim, String value) {
        switch (dim) {
            case 1:
                plugin.R1(value);
                break;
            case 2:
                plugin.c2(value);
                break;
            case 3:
                plugin.e2(value);
                break;
            case 4:
                plugin.f2(value);
                break;
            case 5:
                plugin.g2(value);
                break;
            case 6:
                plugin.h2(value);
                break;
            case 7:
                plugin.i2(value);
                break;
            case 8:
                plugin.j2(value);
                break;
            case 9:
                plugin.k2(value);
                break;
            case 10:
                plugin.S1(value);
                break;
            case 11:
                plugin.T1(value);
                break;
            case 12:
                plugin.U1(value);
                break;
            case 13:
                plugin.V1(value);
                break;
            case 14:
                plugin.W1(value);
                break;
            case 15:
                plugin.X1(value);
                break;
            case 16:
                plugin.Y1(value);
                break;
            case 17:
                plugin.Z1(value);
                break;
            case 18:
                plugin.a2(value);
                break;
            case 19:
                plugin.b2(value);
                break;
            case 20:
                plugin.d2(value);
                break;
            default:
                Log.e(tag, "setCustomDimension: unsupported dimension: " + dim);
                break;
        }
    }

    /**
     * Calling again reuses the existing plugin and replaces its options instead of creating
     * another; the current activity is set on every call.
     */
    public synchronized void initialize(ReactApplicationContext reactContext, ValnoraConfig config) {
        Log.d(tag, "initialize");

        pg.a_2 options = new pg.a_2();
        options.N1(config.accountCode);
        options.O1(config.appName);
        options.P1(config.appVersion);
        options.s2(config.enabled);
        options.t2(new String[]{"com.google.android.exoplayer2.upstream.c0$d"});

        if (config.username != null) {
            options.w2(config.username);
        }

        if (valnoraPlugin == null) {
            valnoraPlugin = new b_2(options, reactContext.getApplicationContext());
        } else {
            valnoraPlugin.H4(options);
        }
        valnoraPlugin.E4(reactContext.getCurrentActivity());
    }

    /**
     * Requires initialize first; otherwise logs and does nothing. Builds fresh options, so
     * account, app and user settings are copied from the plugin to keep them.
     */
    public synchronized void initializePlayer(ReactApplicationContext reactContext, t_2 player, y1.e_2 listener, ContentOptions options, MediaSource ms) {
        if (valnoraPlugin == null) {
            Log.d(tag, "initializePlayer: plugin not initialized properly");
            return;
        }

		Log.d(tag, "initializePlayer");

        pg.a_2 pluginOptions = new pg.a_2();

        pg.a_2 currentOptions = valnoraPlugin.N2();
        pluginOptions.N1(valnoraPlugin.w0());
        pluginOptions.O1(valnoraPlugin.f1());
        pluginOptions.P1(valnoraPlugin.g1());
        pluginOptions.s2(currentOptions.D1());
        pluginOptions.w2(valnoraPlugin.A3());

        // Collects keys of missing content fields; passed on only when non-empty.
        ArrayList<String> m3u8Values = new ArrayList<>();

        pluginOptions.n2(options.live);
        pluginOptions.l2((double) options.duration);
        pluginOptions.p2(ms.url);

        if (options.title != null) {
            pluginOptions.q2(options.title);
        }

        if (options.program != null) {
            pluginOptions.v2(options.program);
        } else {
            m3u8Values.add("content.program");
        }

        if (options.contentId != null) {
            pluginOptions.m2(options.contentId);
        } else {
            m3u8Values.add("content.id");
        }

        if (options.channel != null) {
            pluginOptions.Q1(options.channel);
        }

        if (options.language != null) {
            pluginOptions.o2(options.language);
        }

        if (options.contentType != null) {
            pluginOptions.r2(options.contentType);
        }

        // customDimensions must not be null; each entry goes through setCustomDimension.
        for (Map.Entry<Integer, String> dim : options.customDimensions.entrySet()) {
            setCustomDimension(pluginOptions, dim.getKey(), dim.getValue());
        }

        if (!m3u8Values.isEmpty()) {
            pluginOptions.x2(true);
            pluginOptions.u2(m3u8Values);
        }

        valnoraPlugin.H4(pluginOptions);

        updateAdsState();

        kg.a_2 bridge = new kg.a_2(player);
        bridge.M1(listener);

		valnoraPlugin.F4(bridge);
	}

  /**
   * Like the other reporting methods, logs and returns when no plugin exists.
   */
  public synchronized void reportEvent(String eventName, Map<String, String> dimensions, Map<String, Double> values) {
      if (valnoraPlugin == null) {
          Log.e(tag, "reportEvent: no valnora plugin");
          return;
      }
      Log.d(tag, "reportEvent: " + eventName+ "|" + dimensions + "|" + values);
      valnoraPlugin.w2().g(eventName, dimensions, values);
  }

  public synchronized void reportNavEvent(String navName) {
      if (valnoraPlugin == null) {
          Log.e(tag, "reportNavEvent: no valnora plugin");
          return;
      }
      Log.d(tag, "reportNavEvent: " + navName);
      valnoraPlugin.w2().j(navName);
  }

  public synchronized void startAnalytics() {
      if (valnoraPlugin == null) {
          Log.e(tag, "startAnalytics: no valnora plugin");
          return;
      }
      Log.d(tag, "startAnalytics");
      valnoraPlugin.w2().a(null);
  }

  public synchronized void stopAnalytics() {
      if (valnoraPlugin == null) {
          Log.e(tag, "stopAnalytics: no valnora plugin");
          return;
      }
      Log.d(tag, "stopAnalytics");
      valnoraPlugin.w2().d();
  }

  /**
   * Silent no-op without a plugin, unlike the reporting methods.
   */
  public synchronized void updateAdsState() {
      if (valnoraPlugin == null) return;

      if (valnoraPlugin.b1() != null) {
          valnoraPlugin.Q3(false);
      }
  }

    /**
     * stopAnalytics and updateAdsState return early once the field is null, so they must run
     * before it is cleared. Calling them here is allowed because Java monitors are reentrant.
     */
    public synchronized void uninitialize() {
        if (valnoraPlugin == null) {
            Log.d(tag, "uninitalize: no plugin");
            return;
        }
		Log.d(tag, "uninitalize");
		stopAnalytics();
        updateAdsState();
        valnoraPlugin.p0();
        valnoraPlugin = null;
	}

    /**
     * Only program and contentId are changed; null values keep their current settings. The log
     * line is written even without a plugin.
     */
    public synchronized void updateOptions(ContentOptions options) {
        Log.d(tag, "update");

        if (valnoraPlugin == null) return;

        pg.a_2 currentOptions = valnoraPlugin.N2();

        if (options.program != null) {
            currentOptions.v2(options.program);
        }

        if (options.contentId != null) {
            currentOptions.m2(options.contentId);
        }

        valnoraPlugin.H4(currentOptions);

    }

}
