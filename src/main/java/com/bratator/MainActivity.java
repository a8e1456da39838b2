/*
 * Hosts the React Native UI and bridges Android events into it. Lifecycle callbacks send
 * deduplicated "foreground"/"background" events to JS. Remote-control keys and incoming intents
 * are mapped through the shared RcuKeyMapper and forwarded to NativeActionsModule. Cast session
 * listeners and the start screen need a live React context, so onCreate runs them either at once
 * or from a one-shot listener that fires when the context is created. On a non-TV device with Play
 * services, cast objects are set up before those listeners are registered.
 */
package com.bratator;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.bratator.chromecast.ChromecastModule;
import com.bratator.react.nativeActionEvent.NativeActionsModule;
import com.bratator.react.video.PictureInPictureModule;
import com.bratator.screenDensity.ScreenDensityAdjuster;
import com.bratator.systemModule.NativeSystemModule;

import app.player.PlayerFactory;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import java.util.Objects;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import keymapping.RcuKeyMapper;

import core.CastHelper;
import core.Strings;
import core.SystemEventListener;

import lifecycle.LifecycleHelper;
import lifecycledefaults.DefaultLifecycleHelper;

import startup.AppStartup;

public class MainActivity extends ReactActivity implements SystemEventListener {
    private static final String TAG = MainActivity.class.getSimpleName();

    // support case where activity opened with web deep link
    private final String deepLinkPrefix = "https://";
    /**
     * onNewIntent compares the incoming action against this; only on a non-TV device does a
     * launcher MAIN intent go straight to the default delegate handling.
     */
    private final String mainAction = Intent.ACTION_MAIN;

    /**
     * Set only when onCreate finds no React context yet. onReactContextCreated removes it after
     * its first call, and onDestroy removes it again.
     */
    private ReactInstanceManager.ReactInstanceEventListener reactContextListener;
    /**
     * Last state sent to JS ("foreground" or "background"), null until the first send;
     * notifyActivityState uses it to skip repeats.
     */
    private String activityState;
    /**
     * Cached once in onCreate; classifyKey and the delegate's onNewIntent read it rather than
     * querying UiModeManager on every key or intent.
     */
    private boolean isTv;

    /**
     * Assigned only in onCreate when isCastAvailable() holds, so it stays null on a TV or without
     * Play services, and callers must null-check it.
     */
    @Nullable
    private MediaRouter mediaRouter;
    /**
     * Assigned together with mediaRouter; registerCastListeners needs it non-null to attach cast
     * listeners.
     */
    @Nullable
    private SessionManager castManager;
    /**
     * Created and started only on a handheld device; onDestroy stops it when present.
     */
    @Nullable
    private CastHelper castHelper;

    /**
     * Process-wide singleton; onCreate calls init(this) on it before initializeStartScreen or any
     * key or intent handler maps codes through it.
     */
    private final RcuKeyMapper intentMapper = RcuKeyMapper.getInstance();
    private final LifecycleHelper lifecycleHelper = new DefaultLifecycleHelper();

    /**
     * React Native uses this name to find the JS root component, and createReactActivityDelegate
     * passes the same value to the delegate.
     */
    @Override
    protected String getMainComponentName() {
        return "bratator";
    }

    @Nullable
    public MediaRouter getMediaRouter() {
        return mediaRouter;
    }

    /**
     * Hands the cursor to NativeSystemModule; if the React context is not yet created, the
     * notification is dropped.
     */
    @Override
    public void onNewNotification(Cursor cursor) {
        NativeSystemModule systemModule = getSystemModule();
        if (systemModule == null) {
            return;
        }
        systemModule.onNewNotification(cursor);
    }

    @Nullable
    public SessionManager getCastManager() {
        return castManager;
    }

    @Override
    public void onPackagesChanged() {
        NativeSystemModule systemModule = getSystemModule();
        if (systemModule == null) {
            return;
        }
        systemModule.onPackagesChanged();
    }

    /**
     * After super has applied the new configuration, rebroadcasts it as an intent with action
     * "onConfigurationChanged" and a "newConfig" extra.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged " + newConfig);
        super.onConfigurationChanged(newConfig);

        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        sendBroadcast(intent);
    }

    /**
     * Setup order matters here. isTv and the key mapper are ready before any intent is mapped, and
     * the cast fields are set before registerCastListeners reads castManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final boolean isForeground = ((MainApplication) getApplication()).isForeground();
        Log.i(TAG, "onCreate, foreground: " + isForeground);

        // Saved keys are only logged for diagnosis, because the bundle is not passed on to super
        // below.
        if (savedInstanceState != null) {
            for (String key : savedInstanceState.keySet()) {
                Log.i(TAG, "onCreate: savedInstanceState: " + key + ":"
                        + savedInstanceState.get(key));
            }
        }

        // don't restore saved state
        super.onCreate(null);

        // Computed before the density adjuster and key classification use it.
        this.isTv = isTvDevice();
        // Must precede initializeStartScreen, which calls getIntentAction on this mapper.
        this.intentMapper.init(this);
        this.lifecycleHelper.attach(this);

        if (isHandheldDevice()) {
            castHelper = new CastHelper(getApplicationContext(), this, this);
            castHelper.start();
        }

        // Both cast objects come from the same check, so either both are set or both stay null.
        if (isCastAvailable()) {
            mediaRouter = MediaRouter.getInstance(this);
            castManager = CastContext.getSharedInstance(this).getSessionManager();
        }

        // Without a context, cast registration and start-screen setup are deferred to the
        // listener. With one, they run immediately. Either way they run after the cast fields
        // above are assigned.
        if (getReactNativeHost().getReactInstanceManager().getCurrentReactContext() == null) {
            reactContextListener = createContextListener();
            getReactNativeHost().getReactInstanceManager()
                    .addReactInstanceEventListener(reactContextListener);
        } else {
            registerCastListeners();
            initializeStartScreen();
        }

        // configure receives isTv here; onStart then calls adjustDensity, which relies on this
        // configuration having been done.
        ScreenDensityAdjuster
                .getInstance()
                .configure(this, isTv);
    }

    /**
     * Sends "foreground" unless the device is handheld and its screen is non-interactive. A
     * repeated "foreground" is dropped by notifyActivityState.
     */
    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");

        super.onResume();

        // Without a PowerManager the screen state is unknown, so no state event is sent.
        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        if (powerManager == null) {
            Log.e(TAG, "onResume: powerManager is null");
            return;
        }

        if (!isHandheldDevice() || powerManager.isInteractive()) {
            Log.i(TAG, "Screen turned on");
            notifyActivityState("foreground");
        }
    }

    /**
     * Sends "background" when not handheld, or when the screen is off. On a handheld with the
     * screen on, pausing alone does not background the app; onTrimMemory with UI_HIDDEN can still
     * do so.
     */
    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");

        super.onPause();

        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        if (powerManager == null) {
            Log.e(TAG, "onPause: powerManager is null");
            return;
        }

        if (!isHandheldDevice() || !powerManager.isInteractive()) {
            Log.i(TAG, "onPause: Screen turned off");
            notifyActivityState("background");
        }
    }


    @Override
    protected void onStart() {
        Log.i(TAG, "onStart");
        super.onStart();
        // Reapplied on every start, using the settings configure stored in onCreate.
        ScreenDensityAdjuster.getInstance().adjustDensity();
    }

    /**
     * Same condition as onPause. When both fire, for example pause then stop on a TV, only the
     * first "background" reaches JS because of the dedupe in notifyActivityState.
     */
    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");

        super.onStop();

        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        if (powerManager == null) {
            Log.e(TAG, "onStop: powerManager is null");
            return;
        }

        if (!isHandheldDevice() || !powerManager.isInteractive()) {
            Log.i(TAG, "onStop: Screen turned off");
            notifyActivityState("background");
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");

        // castHelper exists only when onCreate took the handheld branch.
        if (castHelper != null) {
            castHelper.stop();
        }

        // Covers the case where the React context never arrived and the one-shot listener is still
        // registered.
        getReactNativeHost()
                .getReactInstanceManager()
                .removeReactInstanceEventListener(reactContextListener);

        // Mirrors the condition under which registerCastListeners attached listeners to the cast
        // module.
        if (isCastAvailable()) {
            ChromecastModule module = getChromecastModule();

            if (module != null) {
                module.removeAllListeners();
            }
        }

        // super runs last, so listener cleanup above happens while the React context can still be
        // reached.
        super.onDestroy();
    }

    /**
     * When the user leaves the app, for example by pressing Home, asks the PiP module to enter
     * picture-in-picture; without a React context or module it only logs.
     */
    @Override
    public void onUserLeaveHint() {
        Log.i(TAG, "onUserLeaveHint");
        final PictureInPictureModule pictureInPictureModule = getPictureInPictureModule();
        if (pictureInPictureModule == null) {
            Log.i(TAG, "onUserLeaveHint: PiP not supported");
            return;
        }
        pictureInPictureModule.enterPictureInPictureMode(this);
    }

    /**
     * Two separate effects. UI_HIDDEN sends "background". Low memory is reported to JS when the
     * system flags lowMemory, or the level is neither UI_HIDDEN nor RUNNING_MODERATE.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        Log.i(TAG, "onTrimMemory: level " + level);

        if (level == TRIM_MEMORY_UI_HIDDEN) {
            notifyActivityState("background");
        }

        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();

        Log.i(TAG, "onTrimMemory: MemoryInfo: "
                + "lowMemory: " + memoryInfo.lowMemory
                + " availMem: " + memoryInfo.availMem
                + " totalMem: " + memoryInfo.totalMem
                + " threshold: " + memoryInfo.threshold
        );

        // Example: level TRIM_MEMORY_RUNNING_LOW with lowMemory false is not ignorable and calls
        // onLowMemory. UI_HIDDEN with lowMemory false only sends "background".
        if (memoryInfo.lowMemory || !isIgnorableTrimLevel(level)) {
            NativeSystemModule systemModule = getSystemModule();

            if (systemModule == null) {
                return;
            }

            systemModule.onLowMemory();
        }
    }

    /**
     * Below API 26 this returns before calling super. Otherwise it forwards the change only when
     * both the PiP module and a React context exist.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        Log.d(TAG, "onPictureInPictureModeChanged: " + isInPictureInPictureMode);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.i(TAG, "onPictureInPictureModeChanged: sdk does not support PiP");
            return;
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        final PictureInPictureModule pictureInPictureModule = getPictureInPictureModule();

        if (pictureInPictureModule == null) {
            Log.w(TAG, "onPictureInPictureModeChanged: no PiP module");
            return;
        }

        final ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();

        if (reactContext == null) {
            Log.i(TAG, "onPictureInPictureModeChanged: no react context");
            return;
        }

        pictureInPictureModule.onPictureInPictureModeChanged(reactContext, isInPictureInPictureMode);
    }

    private boolean isCastAvailable() {
        // Cast is never used on a TV. Otherwise Play services must be available (result zero).
        return !isTvDevice()
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Like getSystemModule and getPictureInPictureModule, this returns null while no React context
     * exists, so every caller null-checks the result.
     */
    private ChromecastModule getChromecastModule() {
        ReactContext reactContext = getReactNativeHost()
                .getReactInstanceManager()
                .getCurrentReactContext();

        if (reactContext == null) {
            return null;
        }

        return reactContext.getNativeModule(ChromecastModule.class);
    }

    private NativeSystemModule getSystemModule() {
        ReactContext reactContext = getReactNativeHost()
                .getReactInstanceManager()
                .getCurrentReactContext();

        return reactContext != null
                ? reactContext.getNativeModule(NativeSystemModule.class)
                : null;
    }

    private PictureInPictureModule getPictureInPictureModule() {
        ReactContext reactContext = getReactNativeHost()
                .getReactInstanceManager()
                .getCurrentReactContext();

        if (reactContext == null) {
            return null;
        }

        return reactContext.getNativeModule(PictureInPictureModule.class);
    }

    /**
     * Fills a fresh MemoryInfo from ActivityManager; onTrimMemory logs its fields and reads
     * lowMemory.
     */
    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Maps the launching intent, with the app's foreground flag, to a start-screen id and hands it
     * to NativeSystemModule. It does nothing when the intent has no extras, the mapper returns
     * null, or the module is absent.
     */
    private void initializeStartScreen() {
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        final Application app = getApplication();
        final boolean isForeground = ((MainApplication) app).isForeground();
        final Integer intentAction = intentMapper.getIntentAction(intent, isForeground);

        if (intentAction == null) {
            return;
        }

        Log.i(TAG, "initializeStartScreen: intent action: " + intentAction);

        NativeSystemModule systemModule = getSystemModule();
        if (systemModule != null) {
            systemModule.setStartScreenId(intentAction);
        }
    }

    /**
     * Called from onCreate or from onReactContextCreated, only after the React context exists,
     * because the cast module lives in it.
     */
    private void registerCastListeners() {
        if (!isCastAvailable()) {
            return;
        }

        ChromecastModule module = getChromecastModule();

        // castManager is null whenever cast setup was skipped in onCreate; the module is null
        // without a React context.
        if (module != null && castManager != null) {
            module.registerSessionManagerListener();
            CastSession session = castManager.getCurrentCastSession();
            // Playback listeners are only added for a connected session; the session
            // listener is added either way.
            if (session != null && session.isConnected()) {
                module.registerPlaybackListeners(session);
            }
        }
    }

    /**
     * Returns only NoTV, None or MediaKey. Off TV every key is NoTV, so the key handlers always
     * defer to super. On TV, R, MENU and unlisted keys are None. The listed media keys are
     * MediaKey on a handheld and None otherwise. Example: KEYCODE_MEDIA_PLAY on a TV that is not
     * handheld gives None.
     */
    private KeyAction classifyKey(int keyCode) {
        if (!this.isTv) {
            return KeyAction.NoTV;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_R:
            case KeyEvent.KEYCODE_MENU:
                return KeyAction.None;

            // let AOSP handle some key events as media keys
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MUTE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_CLOSE:
            case KeyEvent.KEYCODE_MEDIA_EJECT:
            case KeyEvent.KEYCODE_MEDIA_RECORD:
            case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
            case KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD:
            case KeyEvent.KEYCODE_MEDIA_STEP_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD:
                if (isHandheldDevice()) {
                    return KeyAction.MediaKey;
                }
                return KeyAction.None;
            default:
                return KeyAction.None;
        }
    }

    private boolean isHandheldDevice() {
         return false;
    }

    /**
     * True only when the current UI mode type is television; a missing UiModeManager counts as not
     * a TV.
     */
    private boolean isTvDevice() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null) {
            Log.e(TAG, "isTV: uiModeManager should not be null");
            return false;
        }
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * These two levels alone do not trigger the low-memory report in onTrimMemory; lowMemory from
     * the system still can.
     */
    private boolean isIgnorableTrimLevel(int level) {
        return level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_RUNNING_MODERATE;
    }

    /**
     * Kept in reactContextListener so that both onReactContextCreated and onDestroy can unregister
     * this exact instance.
     */
    private ReactInstanceManager.ReactInstanceEventListener createContextListener() {
        return reactContext -> {
            onReactContextCreated(reactContext);
        };
    }

    /**
     * Runs the steps onCreate deferred, then unregisters itself, so a later context recreation
     * does not repeat them through this listener.
     */
    private void onReactContextCreated(ReactContext reactContext) {
        registerCastListeners();
        initializeStartScreen();
        getReactNativeHost().getReactInstanceManager().removeReactInstanceEventListener(reactContextListener);
    }

    /**
     * Skips a state equal to the last one. The state is stored before the context check, so when
     * no context exists the event is not sent, and a later call with the same state is still
     * skipped.
     */
    private void notifyActivityState(String newState) {
        if (Objects.equals(activityState, newState)) {
            return;
        }

        this.activityState = newState;

        ReactContext reactContext = getReactNativeHost()
                .getReactInstanceManager()
                .getCurrentReactContext();

        if (reactContext == null) {
            Log.e(TAG, "onActivityStateChanged: unable to find ReactContext");
            return;
        }

        Log.i(TAG, "onActivityStateChanged: " + newState);

        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("applicationStateChanged", newState);
    }

    /**
     * Wraps the default delegate to add pre-load startup work, key forwarding to
     * NativeActionsModule, and custom intent routing; Fabric follows
     * DefaultNewArchitectureEntryPoint.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new DefaultReactActivityDelegate(
                this,
                getMainComponentName(),
                DefaultNewArchitectureEntryPoint.getFabricEnabled()
        ) {
            // Null until the React context exists; each key and intent path then skips forwarding
            // but still computes its return value.
            private NativeActionsModule getNativeActionsModule() {
                ReactContext reactContext = getReactNativeHost()
                        .getReactInstanceManager()
                        .getCurrentReactContext();

                if (reactContext == null) {
                    return null;
                }

                return reactContext.getNativeModule(NativeActionsModule.class);
            }

            // Outside handheld devices, AppStartup.prepare runs before super starts loading the JS
            // app.
            @Override
            protected void loadApp(String appKey) {
                Log.d(TAG, "loadApp " + appKey);

                if (!isHandheldDevice()) {
                    AppStartup.prepare(MainActivity.this);
                }

                super.loadApp(appKey);
            }

            // First forwards a mapped key to JS, then decides the return value from classifyKey.
            // NoTV returns super's result. MediaKey returns super's result unless the player is
            // fullscreen, when it stays true. None returns whether the key was forwarded. Example:
            // on a TV, a mapped MENU returns true; an unmapped one returns false.
            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                Log.i(TAG, "onKeyUp: keycode: " + keyCode + " event: " + event);

                boolean externallyHandled = false;
                // Starts at true, so a MediaKey pressed while the player is fullscreen is reported
                // as consumed without reaching super.
                boolean internallyHandled = true;

                final NativeActionsModule actionsModule = getNativeActionsModule();

                if (actionsModule != null) {
                    final Integer supportedKeyCode = intentMapper.getKeyAction(keyCode);
                    if (supportedKeyCode != null) {
                        Log.i(TAG, "onKeyUp: supportedKeyCode: " + supportedKeyCode);
                        externallyHandled = true;
                        actionsModule.forwardKeyUpEvent(supportedKeyCode);
                    }
                }

                final KeyAction action = classifyKey(keyCode);

                if (action == KeyAction.MediaKey) {
                    if (!PlayerFactory.getInstance().isFullscreen()) {
                        internallyHandled = super.onKeyUp(keyCode, event);
                    }
                } else if (action != KeyAction.None) {
                    internallyHandled = super.onKeyUp(keyCode, event);
                } else {
                    internallyHandled = externallyHandled;
                }

                Log.i(TAG, "onKeyUp: internallyHandled: " + internallyHandled);

                return internallyHandled;
            }

            // Never calls super; returns true only when the mapper knows the key and the actions
            // module exists, in which case the long press goes to JS.
            @Override
            public boolean onKeyLongPress(int keyCode, KeyEvent event) {
                boolean internallyHandled = false;

                final NativeActionsModule actionsModule = getNativeActionsModule();

                if (actionsModule != null) {
                    final Integer supportedKeyCode = intentMapper.getKeyAction(keyCode);
                    if (supportedKeyCode != null) {
                        Log.i(TAG, "onKeyUp: supportedKeyCode: " + supportedKeyCode);
                        internallyHandled = true;
                        actionsModule.forwardKeyLongPressEvent(supportedKeyCode);
                    }
                }

                Log.i(TAG, "onKeyUp: internallyHandled: " + internallyHandled);

                return internallyHandled;
            }

            // Same decision rules as onKeyUp, and the forwarded event also carries whether it is a
            // repeat. Example: the first down has repeat count 0, so isLongPress is false;
            // auto-repeats have 1 or more, so it is true.
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent e) {
                Log.i(TAG, "onKeyDown: keycode: " + keyCode + " event: " + e);

                boolean internallyHandled = true;
                boolean externallyHandled = false;
                boolean isLongPress = e.getRepeatCount() > 0;

                final NativeActionsModule actionsModule = getNativeActionsModule();

                if (actionsModule != null) {
                    final Integer supportedKeyCode = intentMapper.getKeyAction(keyCode);
                    if (supportedKeyCode != null) {
                        Log.i(TAG, "onKeyDown: supportedKeyCode: " + supportedKeyCode);
                        externallyHandled = true;
                        actionsModule.forwardKeyDownEvent(supportedKeyCode, isLongPress);
                    }
                }

                final KeyAction action = classifyKey(keyCode);

                if (action == KeyAction.MediaKey) {
                    if (!PlayerFactory.getInstance().isFullscreen()) {
                        internallyHandled = super.onKeyDown(keyCode, e);
                    }
                } else if (action != KeyAction.None) {
                    internallyHandled = super.onKeyDown(keyCode, e);
                } else {
                    internallyHandled = externallyHandled;
                }

                // Android delivers onKeyLongPress only for key-downs that were tracked, so
                // tracking starts whenever this handler reports the key as handled.
                if (internallyHandled && !e.isTracking()) {
                    e.startTracking();
                }

                Log.i(TAG, "onKeyDown: internallyHandled: " + internallyHandled);

                return internallyHandled;
            }

            // Routes intents in a fixed order: https deep links to super, then the non-TV launcher
            // intent to super, then global buttons, then generic mapped intents, then VIEW intents
            // for the configured deep-link host by their "task" extra. Every path after the first
            // two returns true, even for unsupported input.
            @Override
            public boolean onNewIntent(Intent intent) {
                UiThreadUtil.assertOnUiThread();

                // Only logs. Handling continues, and any action meant for JS is then dropped
                // because getNativeActionsModule returns null.
                if (getReactNativeHost().getReactInstanceManager().getCurrentReactContext() == null) {
                    Log.w(TAG, "ReactActivityDelegate: onNewIntent: no ReactContext");
                }

                Log.i(TAG, "ReactActivityDelegate: onNewIntent: intent: " + intent);

                final Application app = getApplication();
                final boolean isForeground = ((MainApplication) app).isForeground();
                final String action = intent.getAction();
                final String dataString = intent.getDataString();

                Log.i(TAG, "ReactActivityDelegate: onNewIntent: isForeground: " + isForeground + " intent: " + intent + " action: " + action + " dataString: " + dataString);

                final Bundle extras = intent.getExtras();

                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Log.i(TAG, "ReactActivityDelegate: onNewIntent: getExtras: " + key + ":" + extras.get(key));
                    }
                }

                // handle deep link
                if (dataString != null && dataString.startsWith(deepLinkPrefix)) {
                    Log.i(TAG, "onNewIntent: handling deep link: " + dataString);
                    return super.onNewIntent(intent);
                }

                // On a TV, a MAIN intent is not passed to super here and falls through to the
                // global-button and mapped-intent handling below.
                if (!isTv && mainAction.equals(action)) {
                    return super.onNewIntent(intent);
                }

                if (Intent.ACTION_GLOBAL_BUTTON.equals(action)) {
                    KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                    // The same hardware key can map differently depending on whether MainActivity
                    // is in the foreground; null means the key is unsupported, and the intent is
                    // still consumed.
                    Integer globalKeyAction = intentMapper.getGlobalKeyAction(event.getKeyCode(), isForeground);

                    if (globalKeyAction == null) {
                        Log.w(TAG, "onNewIntent: globalKeyAction not supported: " + event);
                        return true;
                    }

                    final NativeActionsModule actionsModule = getNativeActionsModule();

                    if (actionsModule != null) {
                        actionsModule.sendNativeAction(globalKeyAction);
                    }

                    return true;
                }

                final Uri data = intent.getData();
                // Read from resources, so the accepted deep-link host is set in app resources.
                final String deepLinkHost = getResources().getString(Strings.DEEP_LINK_HOST_RES);

                // Any failed condition sends the intent to generic mapping. Example: ACTION_VIEW
                // for another host goes there; ACTION_VIEW for this host reaches the task switch
                // below.
                if (data == null
                        || deepLinkHost == null
                        || !deepLinkHost.equals(data.getHost())
                        || !Intent.ACTION_VIEW.equals(action)) {
                    Integer intentAction = intentMapper.getIntentAction(intent, isForeground);

                    if (intentAction == null) {
                        Log.w(TAG, "onNewIntent: intent action not supported: " + intent);
                        return true;
                    }

                    final NativeActionsModule actionsModule = getNativeActionsModule();

                    if (actionsModule != null) {
                        actionsModule.sendNativeAction(intentAction);
                    }

                    return true;
                }

                final String task = intent.getStringExtra("task");

                // A null task extra falls through to the default case.
                switch (task == null ? "" : task) {
                    // Sends id and type as params with a search action chosen from the "action"
                    // extra and the type; an unmapped pair only logs and returns true.
                    case "openContent":

                        final String type = intent.getStringExtra("type");

                        WritableMap params = Arguments.createMap();
                        params.putString("id", intent.getStringExtra("id"));
                        params.putString("type", type);

                        final String searchIntentAction = intent.getStringExtra("action");

                        final Integer searchAction = intentMapper.getSearchAction(searchIntentAction, type);

                        if (searchAction == null) {
                            Log.w(TAG, "onNewIntent: search intent action not supported: " + intent);
                            return true;
                        }

                        final NativeActionsModule actionsModule = getNativeActionsModule();

                        if (actionsModule != null) {
                            actionsModule.sendNativeAction(searchAction, params);
                        }
                        return true;
                    default:
                        Log.w(TAG, "onNewIntent: unsupported task case: " + task);
                        return true;
                }
            }
        };
    }
}
