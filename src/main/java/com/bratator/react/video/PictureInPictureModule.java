/*
 * Lets the JavaScript side drive Android picture-in-picture for video playback. setTrickPlay and
 * setVideoHidden store what is allowed and whether playback runs. enterPictureInPictureMode checks
 * that state before entering, and getPictureInPictureParams turns it into the window's aspect
 * ratio, source hint and buttons. While the window is open, a PipControlReceiver catches button
 * broadcasts and hands them to handleControlAction, which forwards them to NativeActionsModule and
 * flips the local playing flag for Play and Pause. onPictureInPictureModeChanged must see an entry
 * before an exit, because the exit branch only runs when a receiver was registered.
 */
package com.bratator.react.video;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;
import android.util.Rational;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.bratator.react.nativeActionEvent.NativeActionsModule;
import com.bratator.screenDensity.ScreenDensityAdjuster;

import app.player.PlayerFactory;

import java.util.ArrayList;
import java.util.List;

import icons.PipIcons;
import keymapping.RcuKeyMapper;

@ReactModule(name = "PictureInPictureModule")
public class PictureInPictureModule extends ReactContextBaseJavaModule {
  private static final String TAG = "PictureInPictureModule";

  private static final String NATIVE_ACTION = "nativeAction";

  private static final String ALLOW_PICTURE_IN_PICTURE = "allowPictureInPicture";
  private static final String ALLOW_SKIP_BACKWARD = "allowSkipBackward";
  private static final String ALLOW_SKIP_FORWARD = "allowSkipForward";
  private static final String ALLOW_PAUSE = "allowPause";
  private static final String PLAY_RATE = "playRate";

  // PiP window aspect ratio should be within constraints between 0.41841 and 2.39.
  private static final Double minAspectRatio = 0.41841;
  private static final Double maxAspectRatio = 2.39;

  /**
   * Non-null only between a PiP entry and its matching exit; the exit branch treats it as the sign
   * that a receiver is registered.
   */
  private BroadcastReceiver pipControlsReceiver = null;

  /**
   * Every flag starts false, so entering PiP is refused until setTrickPlay reports a positive
   * playRate and allowPictureInPicture.
   */
  private TrickPlayParams trickPlayParams = new TrickPlayParams();
  /**
   * The latest in-range video ratio and its rect, reused when the current rect is out of range;
   * the rect also feeds ScreenDensityAdjuster on PiP entry.
   */
  private Rational lastValidAspectRatio = null;
  private Rect lastValidRect = null;
  /**
   * Set only by setVideoHidden; it blocks entry but doesn't rebuild the PiP params.
   */
  private boolean videoHidden;

  public PictureInPictureModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return TAG;
  }

  @ReactMethod
  public void setTrickPlay(ReadableMap trickPlayLimitations, ReadableMap trickPlayState, Promise promise) {
    // Both maps are required; a missing one rejects the promise and leaves the stored params
    // untouched.
    if (trickPlayLimitations == null) {
      Log.e(TAG, "setTrickPlay: no trickPlayLimitations");

      promise.reject("invalid trickPlayLimitations", "trickPlayLimitations not set");
      return;
    }

    if (trickPlayState == null) {
      Log.e(TAG, "setTrickPlay: no trickPlayState");

      promise.reject("invalid trickPlayState", "trickPlayState not set");
      return;
    }

    Log.d(TAG, "setTrickPlay: trickPlayLimitations: " + trickPlayLimitations.toHashMap()
            + " trickPlayState: "+ trickPlayState.toHashMap());

    // The promise resolves whether or not anything changed, since equal params are skipped
    // silently.
    updateTrickPlayParams(trickPlayLimitations, trickPlayState);

    promise.resolve(null);
  }

  public void enterPictureInPictureMode(Activity currentActivity) {
    Log.d(TAG, "enterPictureInPictureMode: enter PIP mode");

    // Each blocking case sets message, which is logged at the end; the branches that enter PiP
    // leave it null.
    String message = null;
    // Checks run in order and the first match wins. For example, on API 26 with playing and
    // allowPictureInPicture true and the video shown, every check passes and the params branch
    // enters.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      message = "enterPictureInPictureMode: sdk not support PiP";
    } else if (!trickPlayParams.playing) {
      message = "enterPictureInPictureMode: enter to pip blocked as playback is paused";
    } else if (!trickPlayParams.allowPictureInPicture) {
      message = "enterPictureInPictureMode: picture in picture is not allowed";
    } else if (videoHidden) {
      message = "enterPictureInPictureMode: enter to pip blocked as video is hidden";
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      currentActivity.enterPictureInPictureMode();
    } else {
      PictureInPictureParams pictureInPictureParams = getPictureInPictureParams(currentActivity);
      if (pictureInPictureParams == null) {
        return;
      }

      currentActivity.enterPictureInPictureMode(pictureInPictureParams);
    }

    if (message != null) {
      Log.i(TAG, message);
    }
  }

  public void onPictureInPictureModeChanged(ReactContext reactContext, boolean isInPictureInPictureMode) {
    Log.d(TAG, "onPictureInPictureModeChanged: " + isInPictureInPictureMode);

    // On entry JS is told first, then a receiver is created that routes the buttons'
    // "pip_media_control" broadcasts to handleControlAction.
    if (isInPictureInPictureMode) {
      PipModeEmitter.sendPipModeChanged(reactContext, true);

      pipControlsReceiver = new PipControlReceiver(NATIVE_ACTION, this::handleControlAction);
      // The receiver flag argument exists from API 33; RECEIVER_NOT_EXPORTED keeps other apps from
      // sending to this receiver.
      if (Build.VERSION.SDK_INT >= 33) {
        reactContext.registerReceiver(pipControlsReceiver, new IntentFilter("pip_media_control"), Context.RECEIVER_NOT_EXPORTED);
      } else {
        reactContext.registerReceiver(pipControlsReceiver, new IntentFilter("pip_media_control"));
      }

      // With no in-range rect recorded yet, the density is left unchanged.
      if (lastValidRect != null) {
        ScreenDensityAdjuster.getInstance().setPiPDensity(lastValidRect);
      }
    } else if (pipControlsReceiver != null) {
      reactContext.unregisterReceiver(pipControlsReceiver);
      pipControlsReceiver = null;

      ScreenDensityAdjuster.getInstance().restoreDensity();

      PipModeEmitter.sendPipModeChanged(reactContext, false);
    }
  }

  /**
   * Every action is forwarded first. Only Play and Pause also change local state, so the buttons
   * are rebuilt to swap Play and Pause; SkipBackward and SkipForward are only forwarded.
   */
  private void handleControlAction(String actionName) {
    sendControlNativeAction(actionName);

    switch (actionName) {
      case "Play":
        trickPlayParams.playing = true;

        setPictureInPictureSettings();
        break;
      case "Pause":
        trickPlayParams.playing = false;

        setPictureInPictureSettings();
        break;
      default:
        break;
    }
  }

  private void sendControlNativeAction(String actionName) {
    // The button name, such as "Pause", is mapped to a remote-control action code; a name with no
    // code is logged and dropped.
    Integer actionCode = RcuKeyMapper.getInstance().getActionCode(actionName);
    if (actionCode == null) {
      Log.e(TAG, "sendControlNativeAction: not found native action: " + actionName);
      return;
    }

    // The module is looked up in the React context on every call; if it is absent, the action is
    // dropped.
    NativeActionsModule nativeActionsModule = getReactApplicationContext().getNativeModule(NativeActionsModule.class);
    if (nativeActionsModule == null) {
      Log.d(TAG, "sendControlNativeAction: no nativeActionsModule");
      return;
    }

    Log.d(TAG, "sendControlNativeAction: native action: " + actionName + "|" + actionCode);

    nativeActionsModule.sendNativeAction(actionCode);
  }

  @ReactMethod
  public void setVideoHidden(boolean isVideoHidden, Promise promise) {
    // Only later enterPictureInPictureMode calls see this; an open PiP window isn't changed.
    this.videoHidden = isVideoHidden;

    promise.resolve(null);
  }

  private void updateTrickPlayParams(ReadableMap trickPlayLimitations, ReadableMap trickPlayState) {
    TrickPlayParams newTrickPlayParams = new TrickPlayParams();
    // A missing key counts as false, so a limitations map without allowPause hides the pause
    // button.
    newTrickPlayParams.allowPause = trickPlayLimitations.hasKey(ALLOW_PAUSE) && trickPlayLimitations.getBoolean(ALLOW_PAUSE);
    newTrickPlayParams.allowSkipBackward = trickPlayLimitations.hasKey(ALLOW_SKIP_BACKWARD) && trickPlayLimitations.getBoolean(ALLOW_SKIP_BACKWARD);
    newTrickPlayParams.allowSkipForward = trickPlayLimitations.hasKey(ALLOW_SKIP_FORWARD) && trickPlayLimitations.getBoolean(ALLOW_SKIP_FORWARD);
    // allowPictureInPicture is read from the state map, not the limitations map.
    newTrickPlayParams.allowPictureInPicture = trickPlayState.hasKey(ALLOW_PICTURE_IN_PICTURE) && trickPlayState.getBoolean(ALLOW_PICTURE_IN_PICTURE);
    // Only a playRate above zero means playing: 1.0 sets true, 0 sets false, and a map without
    // playRate keeps the previous value.
    newTrickPlayParams.playing = trickPlayState.hasKey(PLAY_RATE) ? trickPlayState.getDouble(PLAY_RATE) > 0 : trickPlayParams.playing;

    // Identical params skip the rebuild, so repeated reports don't push new params to the
    // activity.
    if (trickPlayParams.equals(newTrickPlayParams)) {
      return;
    }

    this.trickPlayParams = newTrickPlayParams;

    setPictureInPictureSettings();
  }

  /**
   * Pushes freshly built params to the current activity so an open window updates its buttons and
   * ratio; below API 26 or with no activity it does nothing.
   */
  private void setPictureInPictureSettings() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    Activity currentActivity = getCurrentActivity();
    if (currentActivity == null) {
      Log.e(TAG, "setPictureInPictureSettings: no current activity");
      return;
    }

    PictureInPictureParams pictureInPictureParams = getPictureInPictureParams(currentActivity);
    if (pictureInPictureParams == null) {
      Log.w(TAG, "pictureInPictureParams: not supported");
      return;
    }

    currentActivity.setPictureInPictureParams(pictureInPictureParams);
  }

  private PictureInPictureParams getPictureInPictureParams(Activity activity) {
    Log.d(TAG, "getPictureInPictureParams");

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return null;
    }

    PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();

    // The ratio is width over height of the player's video rect; e.g. 1920x1080 gives about 1.78,
    // inside the bounds, so it is applied and stored as the new fallback.
    Rect sourceRectHint = PlayerFactory.getInstance().getVideoRect();
    // With no video rect, the builder gets neither ratio nor hint.
    if (sourceRectHint != null) {
      Rational aspectRatio = new Rational(sourceRectHint.width(), sourceRectHint.height());
      double currentAspectRatio = aspectRatio.doubleValue();

      Log.d(TAG, "getPictureInPictureParams: " + sourceRectHint);

      // The bounds are exclusive. A 2560x1000 rect gives 2.56, so the last in-range pair is
      // reused; if none was stored, no ratio is set. A zero height gives an infinite or NaN ratio,
      // which also fails.
      if (currentAspectRatio > minAspectRatio && currentAspectRatio < maxAspectRatio) {
        lastValidAspectRatio = aspectRatio;
        lastValidRect = sourceRectHint;

        builder.setAspectRatio(aspectRatio);
        builder.setSourceRectHint(sourceRectHint);
      } else if (lastValidAspectRatio != null && lastValidRect != null) {
        builder.setAspectRatio(lastValidAspectRatio);
        builder.setSourceRectHint(lastValidRect);
      }
    }

    // Buttons go left to right: skip backward, pause or play, skip forward. Play appears whenever
    // playback is stopped, even if allowPause is false, while pause needs both playing and
    // allowPause.
    List<RemoteAction> actions = new ArrayList<>();

    if (trickPlayParams.allowSkipBackward) {
      // Request codes 0 to 3 differ per button because PendingIntent matching ignores extras; a
      // shared code would resolve every button to the first button's PendingIntent and its extra.
      addPictureInPictureControl(actions, activity, "skip backward", 2, "SkipBackward", PipIcons.skipBackward);
    }

    if (trickPlayParams.playing && trickPlayParams.allowPause) {
      addPictureInPictureControl(actions, activity, "pause", 0, "Pause", PipIcons.pause);
    }

    if (!trickPlayParams.playing) {
      addPictureInPictureControl(actions, activity, "play", 1, "Play", PipIcons.play);
    }

    if (trickPlayParams.allowSkipForward) {
      addPictureInPictureControl(actions, activity, "skip forward", 3, "SkipForward", PipIcons.skipForward);
    }

    builder.setActions(actions);

    return builder.build();
  }

  private void addPictureInPictureControl(List<RemoteAction> actions, Activity activity, String name, int controlType, String nativeAction, int drawableResId) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    // The action matches the receiver's filter and NATIVE_ACTION matches its extraKey, so the
    // receiver reads nativeAction back as the button name.
    Intent intent = new Intent("pip_media_control").putExtra(NATIVE_ACTION, nativeAction);
    // FLAG_IMMUTABLE means whoever fires the intent can't change the extra set here.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, controlType, intent, PendingIntent.FLAG_IMMUTABLE);

    Icon icon = Icon.createWithResource(activity, drawableResId);
    // name serves as both the title and the content description.
    RemoteAction action = new RemoteAction(icon, name, name, pendingIntent);
    actions.add(action);
  }

  /**
   * Holds the JS-reported limits and play state. updateTrickPlayParams swaps in a new instance,
   * while handleControlAction changes playing in place; equals compares all five flags.
   */
  private static class TrickPlayParams {
    public boolean allowPause;
    public boolean allowSkipForward;
    public boolean allowSkipBackward;
    public boolean allowPictureInPicture;
    public boolean playing;

    @Override
    public boolean equals(Object o) {
      if (o == null) return false;
      if (o == this) return true;
      if (!(o instanceof TrickPlayParams)) return false;

      TrickPlayParams other = (TrickPlayParams) o;
      return allowPause == other.allowPause && allowSkipBackward == other.allowSkipBackward &&
              allowSkipForward == other.allowSkipForward && allowPictureInPicture == other.allowPictureInPicture && playing == other.playing;
    }

    @Override
    public String toString() {
      return "TrickPlay{" +
              "allowPause=" + allowPause +
              ", allowSkipForward=" + allowSkipForward +
              ", allowSkipBackward=" + allowSkipBackward +
              ", allowPictureInPicture=" + allowPictureInPicture +
              ", playing=" + playing +
              '}';
    }
  }
}
