/*
 * Process-wide holder for one analytics Plugin that tracks ExoPlayer playback and reports app
 * events and navigation. initialize must run first: it creates the plugin from config, or replaces
 * the options of an existing one. initializePlayer then rebuilds the options from the plugin's
 * account settings plus per-content metadata and attaches an Exoplayer2Adapter for the player.
 * release detaches the player but keeps the plugin. uninitialize ends the analytics session,
 * detaches and drops the plugin, so initialize is needed again. Every instance method is
 * synchronized and returns early when no plugin exists.
 */
package valnora.analytics;

import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import app.player.MediaSource;
import app.player2.ContentOptions;

import com.facebook.react.bridge.ReactApplicationContext;
import com.bratator.react.valnora.ValnoraConfig;

import java.util.ArrayList;
import java.util.Map;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;

public class ValnoraManager {
	private final static String tag = "a";
	/**
	 * Created on the first getInstance call.
	 */
	private static ValnoraManager instance = null;
    private Plugin valnoraPlugin;

	/**
	 * Runs once, on first access, and silences the analytics library's own logging for the whole
	 * process.
	 */
	private ValnoraManager() {
        YouboraLog.setDebugLevel(YouboraLog.Level.SILENT);
    }

    public static ValnoraManager getInstance() {
		if (instance == null) {
			instance = new ValnoraManager();
		}
		return instance;
	}

    /**
     * Keys 1 to 20 map to the matching setContentCustomDimensionN call. Any other key, for example
     * 21, is only logged and ignored. A null key throws NullPointerException when the switch
     * unboxes it.
     */
    private void setCustomDimension(Options options, Integer dim, String value) {
        switch (dim) {
            case 1:
                options.setContentCustomDimension1(value);
                break;
            case 2:
                options.setContentCustomDimension2(value);
                break;
            case 3:
                options.setContentCustomDimension3(value);
                break;
            case 4:
                options.setContentCustomDimension4(value);
                break;
            case 5:
                options.setContentCustomDimension5(value);
                break;
            case 6:
                options.setContentCustomDimension6(value);
                break;
            case 7:
                options.setContentCustomDimension7(value);
                break;
            case 8:
                options.setContentCustomDimension8(value);
                break;
            case 9:
                options.setContentCustomDimension9(value);
                break;
            case 10:
                options.setContentCustomDimension10(value);
                break;
            case 11:
                options.setContentCustomDimension11(value);
                break;
            case 12:
                options.setContentCustomDimension12(value);
                break;
            case 13:
                options.setContentCustomDimension13(value);
                break;
            case 14:
                options.setContentCustomDimension14(value);
                break;
            case 15:
                options.setContentCustomDimension15(value);
                break;
            case 16:
                options.setContentCustomDimension16(value);
                break;
            case 17:
                options.setContentCustomDimension17(value);
                break;
            case 18:
                options.setContentCustomDimension18(value);
                break;
            case 19:
                options.setContentCustomDimension19(value);
                break;
            case 20:
                options.setContentCustomDimension20(value);
                break;
            default:
                Log.e(tag, "setCustomDimension: unsupported dimension: " + dim);
                break;
        }
    }

    /**
     * Options are built only from config, so account, app and enabled settings from an earlier
     * call are replaced, not merged. username is set only when config provides one.
     */
    public synchronized void initialize(ReactApplicationContext reactContext, ValnoraConfig config) {
        Log.d(tag, "initialize");

        Options options = new Options();
        options.setAccountCode(config.accountCode);
        options.setAppName(config.appName);
        options.setAppReleaseVersion(config.appVersion);
        options.setEnabled(config.enabled);
        options.setErrorsToIgnore(new String[]{"com.google.android.exoplayer2.upstream.c0$d"});

        if (config.username != null) {
            options.setUsername(config.username);
        }

        // A second call reuses the existing plugin, keeping its attached adapters, and only swaps
        // its options.
        if (valnoraPlugin == null) {
            valnoraPlugin = new Plugin(options, reactContext.getApplicationContext());
        } else {
            valnoraPlugin.setOptions(options);
        }
        valnoraPlugin.setActivity(reactContext.getCurrentActivity());
    }

    public synchronized void initializePlayer(ReactApplicationContext reactContext, ExoPlayer player, BandwidthMeter bandwidthMeter, ContentOptions options, MediaSource ms) {
        // Without a prior initialize, the player is not tracked and nothing is attached.
        if (valnoraPlugin == null) {
            Log.d(tag, "initializePlayer: plugin not initialized properly");
            return;
        }

		Log.d(tag, "initializePlayer");

        // A fresh Options object is used, so only the account code, app name, release version,
        // enabled flag and username carry over. Content fields from a previous player are dropped.
        Options pluginOptions = new Options();

        Options currentOptions = valnoraPlugin.getOptions();
        pluginOptions.setAccountCode(valnoraPlugin.getAccountCode());
        pluginOptions.setAppName(valnoraPlugin.getAppName());
        pluginOptions.setAppReleaseVersion(valnoraPlugin.getAppReleaseVersion());
        pluginOptions.setEnabled(currentOptions.isEnabled());
        pluginOptions.setUsername(valnoraPlugin.getUsername());

        // Collects keys of metadata the caller did not supply, which the plugin is then told to
        // wait for.
        ArrayList<String> m3u8Values = new ArrayList<>();

        pluginOptions.setContentIsLive(options.live);
        pluginOptions.setContentDuration((double) options.duration);
        pluginOptions.setContentResource(ms.url);

        if (options.title != null) {
            pluginOptions.setContentTitle(options.title);
        }

        // A missing program is added to the pending list instead of being left blank.
        if (options.program != null) {
            pluginOptions.setProgram(options.program);
        } else {
            m3u8Values.add("content.program");
        }

        if (options.contentId != null) {
            pluginOptions.setContentId(options.contentId);
        } else {
            m3u8Values.add("content.id");
        }

        if (options.channel != null) {
            pluginOptions.setContentChannel(options.channel);
        }

        if (options.language != null) {
            pluginOptions.setContentLanguage(options.language);
        }

        if (options.contentType != null) {
            pluginOptions.setContentType(options.contentType);
        }

        // customDimensions must be non-null. Each entry goes through setCustomDimension, so
        // unsupported keys are skipped with a log entry.
        for (Map.Entry<Integer, String> dim : options.customDimensions.entrySet()) {
            setCustomDimension(pluginOptions, dim.getKey(), dim.getValue());
        }

        // Waiting is turned on only when something is missing. For example, with a null program
        // and a given contentId, the pending list is ["content.program"].
        if (!m3u8Values.isEmpty()) {
            pluginOptions.setWaitForMetadata(true);
            pluginOptions.setPendingMetadata(m3u8Values);
        }

        // Options are applied before the new adapter is attached, so the adapter starts with this
        // content's metadata. Any ads adapter is removed first as well.
        valnoraPlugin.setOptions(pluginOptions);

        updateAdsState();

        Exoplayer2Adapter bridge = new Exoplayer2Adapter(player);
        bridge.setBandwidthMeter(bandwidthMeter);

		valnoraPlugin.setAdapter(bridge);
	}

  /**
   * Forwards through the plugin's Infinity object. The maps are passed to it as they are.
   */
  public synchronized void reportEvent(String eventName, Map<String, String> dimensions, Map<String, Double> values) {
      if (valnoraPlugin == null) {
          Log.e(tag, "reportEvent: no valnora plugin");
          return;
      }
      Log.d(tag, "reportEvent: " + eventName+ "|" + dimensions + "|" + values);
      valnoraPlugin.getInfinity().fireEvent(eventName, dimensions, values);
  }

  public synchronized void reportNavEvent(String navName) {
      if (valnoraPlugin == null) {
          Log.e(tag, "reportNavEvent: no valnora plugin");
          return;
      }
      Log.d(tag, "reportNavEvent: " + navName);
      valnoraPlugin.getInfinity().fireNav(navName);
  }

  /**
   * begin is called with null.
   */
  public synchronized void startAnalytics() {
      if (valnoraPlugin == null) {
          Log.e(tag, "startAnalytics: no valnora plugin");
          return;
      }
      Log.d(tag, "startAnalytics");
      valnoraPlugin.getInfinity().begin(null);
  }

  public synchronized void stopAnalytics() {
      if (valnoraPlugin == null) {
          Log.e(tag, "stopAnalytics: no valnora plugin");
          return;
      }
      Log.d(tag, "stopAnalytics");
      valnoraPlugin.getInfinity().end();
  }

  /**
   * Removes an attached ads adapter, if there is one. The false argument is passed through
   * unchanged.
   */
  public synchronized void updateAdsState() {
      if (valnoraPlugin == null) return;

      if (valnoraPlugin.getAdsAdapter() != null) {
          valnoraPlugin.removeAdsAdapter(false);
      }
  }

    /**
     * Called when the monitored player is released: detaches its adapters and keeps the plugin
     * for the next initializePlayer.
     */
    public synchronized void release() {
        if (valnoraPlugin == null) return;
        // The ads adapter is detached before the player adapter, the same order uninitialize uses.
        updateAdsState();
        valnoraPlugin.removeAdapter();
    }

    /**
     * stopAnalytics has to run while the plugin is still set, because it returns early on null.
     * Clearing the field last means the next initialize creates a new plugin.
     */
    public synchronized void uninitialize() {
        if (valnoraPlugin == null) {
            Log.d(tag, "uninitalize: no plugin");
            return;
        }
		Log.d(tag, "uninitalize");
		stopAnalytics();
        updateAdsState();
        valnoraPlugin.removeAdapter();
        valnoraPlugin = null;
	}

    /**
     * Edits the plugin's current options in place. Only a non-null program or contentId overwrites
     * them, and every other field stays as it was.
     */
    public synchronized void updateOptions(ContentOptions options) {
        Log.d(tag, "update");

        if (valnoraPlugin == null) return;

        Options currentOptions = valnoraPlugin.getOptions();

        if (options.program != null) {
            currentOptions.setProgram(options.program);
        }

        if (options.contentId != null) {
            currentOptions.setContentId(options.contentId);
        }

        valnoraPlugin.setOptions(currentOptions);

    }

}
