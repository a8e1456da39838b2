package com.npaw.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.npaw.plugin.http.task.LoadApiConfigTask;
import com.npaw.plugin.streamer.StandardPlayerProxies;

import java.util.Map;

/**
 * The Valnora external Class. This is the class used to deliver methods that will be used
 *
 */
public class Valnora extends InnerValnora {

    /**
     * Holds the single active instance; each init call replaces it, so sessions bound to a
     * previous instance are no longer reachable through the static methods.
     */
    private static InnerValnora _instance = null;
    private final String versionCode = "4.0.5_android_exo";

    /**
     * Static method that initializes the ValnoRa library.
     *
     * @param account  The account code.
     * @param username The name of the user.
     * @param context  The current context.
     */
    public static void init(String account, String username, Context context) {
        // An empty config URL leaves LoadApiConfigTask.CONFIG_URI unchanged, so this overload
        // keeps whatever endpoint is already set.
        init(account, username, context, "");
    }

    /**
     * Static method that initializes the ValnoRa library.
     *
     * @param account  The account code.
     * @param username The name of the user.
     * @param context  The current context.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void init(String account, String username, Context context, String configUrl) {
        // Null is rejected, but empty strings pass through to the constructor unchecked.
        if (account == null || username == null) {
            throw new IllegalArgumentException("Both account and username are mandatory");
        }

        if (context == null) {
            throw new IllegalArgumentException("Context is mandatory");
        }

        // CONFIG_URI is static and is written before the instance is built, so the new URL applies
        // to every later config load, not only this instance.
        if (configUrl != null && !configUrl.isEmpty()) {
            LoadApiConfigTask.CONFIG_URI = configUrl;
        }

        // Passes null config properties; the other overloads forward a caller-supplied map
        // instead.
        _instance = new Valnora(account, username, context, null);
    }

    /**
     * Unlike the URL overload, this one never touches LoadApiConfigTask.CONFIG_URI.
     */
    public static void init(String account, String username, Context context, Map<String, Object> configProperties) {
        if (account == null || username == null) {
            throw new IllegalArgumentException("Both account and username are mandatory");
        }

        if (context == null) {
            throw new IllegalArgumentException("Context is mandatory");
        }
        _instance = new Valnora(account, username, context, configProperties);
    }

    public static void init(String account, String username, Context context, Map<String, Object> configProperties, boolean enableAnalytics, boolean enableBalancer) {
        if (account == null || username == null) {
            throw new IllegalArgumentException("Both account and username are mandatory");
        }

        if (context == null) {
            throw new IllegalArgumentException("Context is mandatory");
        }
        // The only construction path that skips the version log line in the constructor.
        _instance = new Valnora(account, username, context, configProperties, enableAnalytics, enableBalancer);
    }

    public static boolean isCreated() {
        return _instance != null;
    }

    /**
     * Throws IllegalAccessError, an Error rather than an exception, when init has not run, so
     * ordinary catch (Exception) blocks will not catch it.
     */
    public static void createSession(Object player, ValnoraMetadata metadata) {
        if (_instance == null) {
            throw new IllegalAccessError("Instance has to be initialized first");
        }
        // A fresh StandardPlayerProxies is made on every call, so no proxy state is shared between
        // sessions.
        IValnoraProxyGenerator proxiesGenerator = new StandardPlayerProxies();
        _instance._createSession(player, metadata, proxiesGenerator);
    }

    /**
     * Static method that is in charge of creating (and binding) a new View. It should be called whenever a new
     * video content is loaded or at least when a new playhead (MediaPlayer) instance is generated.
     *
     * @param player   The Object that handles the playhead of the View.
     * @param metadata A ValnoraMetadata instance that contains the name of the media itself and other peripheral information.
     */
    public static void createSession(Object player, ValnoraMetadata metadata, Map<String, Object> configProperties) {
        if (_instance == null) {
            throw new IllegalAccessError("Instance has to be initialized first");
        }
        IValnoraProxyGenerator proxiesGenerator = new StandardPlayerProxies();
        _instance._createSession(player, metadata, configProperties, proxiesGenerator);
    }

    /**
     * Static method that stops and removes the current View. It should be called whenever a video content
     * watch has stopped.
     */
    public static void stopSession() {
        // Stop and restart only log an error when uninitialized, while createSession and the ad
        // methods throw.
        ValnoraExoLog.d("Stop session");
        if (_instance != null) {
            _instance._stopSession();
        } else {
            ValnoraExoLog.e("Couldn't stop session: Instance has to be initialized first");
        }
    }

    /**
     * Restarts a View making a stop first and then starting another one.
     *
     */
    public static void restartSession() {
        ValnoraExoLog.d("Restart session");
        if (_instance != null) {
            _instance._restartSession();
        } else {
            ValnoraExoLog.e("Couldn't restart session: Instance has to be initialized first");
        }
    }

    /**
     * Updates the resource of the View. It should be used whenever a content changes until the moment when
     * stop is called. If the video source changes, we must call this method.
     *
     * @param resource The resource URL a String.
     */
    public static void updateResource(String resource) {
        // No null check on the instance: calling this before init throws NullPointerException, as
        // do the other unguarded methods below.
        _instance._updateResource(resource);
    }

    public static void updateResourceError(String resource) {
        _instance._updateErrorResource(resource);
    }

    /**
     * Sets whether the View is resumed or paused.
     *
     * @param isResume Is this view being resumed from a paused state?
     */
    public static void setResumed(boolean isResume) {
        _instance._setResumed(isResume);
    }

    /**
     * Used to trigger an error event.
     *
     * @param errorCode Code to provided by the user.
     * @param errorMsg  Message to provided by the user.
     */
    public static void setError(String errorCode, String errorMsg) {
        _instance._setError(errorCode, errorMsg);
    }

    /**
     * Updates the bitrate of the View.
     *
     * @param bitrate A double, the bitrate expressed in bps.
     */
    public static void updateBitrate(double bitrate) {
        _instance._updateBitrate(bitrate);
    }

    /**
     * Marks the start of an ad in the current session.
     * Requires a previous init() call; if not, IllegalAccessError is thrown.
     */
    public static void startAd() {
        // Ad calls need an instance but do not check here that a session was created.
        if (_instance == null) {
            throw new IllegalAccessError("Instance has to be initialized first");
        }
        _instance._setAdStart();
    }

    /**
     * Method that ends the ad into the current session.
     */
    public static void endAd() {
        if (_instance == null) {
            throw new IllegalAccessError("Instance has to be initialized first");
        }
        _instance._setAdEnd();
    }

    protected Valnora(String account, String username, Context context, Map<String, Object> configProperties) {
        super(account, username, context, configProperties);
        // Only this constructor logs the version; the other constructor sets VERSION silently.
        ValnoraExoLog.i("Instantiate Valnora " + versionCode);
        // VERSION is assigned after super returns, so any use of it during the superclass
        // constructor sees the earlier value.
        VERSION = versionCode;
    }

    protected Valnora(String account, String username, Context context, Map<String, Object> configProperties, boolean enableAnalytics, boolean enableBalancer) {
        super(account, username, context, configProperties, enableAnalytics, enableBalancer);
        VERSION = versionCode;
    }

}
