/*
 * Runs the playback screen for one live entry. It checks access, plays video through an ExoPlayer
 * instance or hands audio to RadioManager, runs IMA ads, and shows a fallback view when playback
 * is blocked or fails. Access goes through reload and accessReload. These either call
 * showSplashScreen with a fallback case, or put the granted URL into the intent data and call
 * initializePlayer, which reads it back. The concurrency session in afaConcurrency is unblocked
 * when video stops and reinitialised before protected video starts, but only while radio is not
 * selected. The current entry and the live instance are static fields, so callbacks that arrive
 * after onDestroy check instance before they touch views.
 */
package com.valroto.playerv2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatDelegate;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.cores.billing.invoice.InvoiceDataBase;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.EPG.model.Media;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.EPG.view.EPGFragmentChannels;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.LiveMatchFragment;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.activies.profile.ProfileEvergentInteractor;
import com.valroto.olympics.activies.profile.ProfileLoginActivity;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.multicamera.bottompanellibrary.BottomPanel;
import com.valroto.olympics.multicamera.landscapecameras.RowAdapter;
import com.valroto.olympics.multicamera.landscapecameras.RowLiveHandler;
import com.valroto.olympics.multicamera.landscapecameras.RowMultiCam;
import com.valroto.olympics.multicamera.landscapecameras.RowType;
import com.valroto.olympics.multicamera.portraitcameras.MultiCameraMatchFragment;
import com.valroto.olympics.playbackflowv2.dependencies.TracksUserValidations;
import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.playbackflowv2.modules.access.AccessResponse;
import com.valroto.olympics.playbackflowv2.modules.access.TracksAccess;
import com.valroto.olympics.radio.RadioManager;
import com.valroto.olympics.radio.callbacks.RadioViewCallback;
import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.radio.models.RadioItem;
import com.valroto.olympics.radio.models.RadioStates;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.SmartSnackBar;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.d2c.D2CAvailable;
import com.valroto.olympics.utils.dialogs.LogInDialog;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackHelper;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.PremiumView;
import com.valroto.olympics.utils.playservices.UtilPlayServices;
import com.valroto.olympics.utils.segment.PropertiesAdSegment;
import com.valroto.olympics.utils.segment.PropertiesContentSegment;
import com.valroto.olympics.utils.segment.PropertiesPlayBackSegment;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.RelativeLayoutAspectRatio;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.playerv2.Helpers.ComscoreTracker;
import com.valroto.playerv2.Helpers.ErrorPlaybackNewRelic;
import com.valroto.playerv2.Helpers.HelperAnalytics;
import com.valroto.playerv2.Helpers.HelperAnalytics.FoxApiType;
import com.valroto.playerv2.Helpers.HelperComscoreTracking;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.valroto.playerv2.Helpers.SuccessPlaybackNewRelic;
import com.valroto.playerv2.UI.buttons.MediaRouterObject;
import com.valroto.playerv2.UI.buttons.RadioButtonObject;
import com.valroto.playerv2.UI.buttons.RenditionButtonObject;
import com.valroto.playerv2.UI.look.LookBack;
import com.valroto.playerv2.UI.look.LookForward;
import com.valroto.playerv2.UI.reverse.ReverseListener;
import com.valroto.playerv2.UI.reverse.SeekBarReverse;
import com.valroto.playerv2.UI.textview.TextViewObject;
import com.valroto.playerv2.controllers.ControllersManager;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.playerv2.sharedPropieties.AnimationRadio.AnimationRadioListener;
import com.valroto.playerv2.sharedPropieties.AnimationRadio.AnimationRadioManager;
import com.valroto.playerv2.sharedPropieties.concurrency.AfaVideo;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceCallback;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.playerv2.utils.PinchListener;
import com.valroto.trackers.clicks.HelperTrackingClicks;
import com.valroto.trackers.packagebiinfo.HelperTrackingPackageBiInfo;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.npaw.ima.ImaAdapter;
import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.npaw.youbora.lib6.utils.youboraconfigutils.YouboraConfigManager;
import com.squareup.picasso.Picasso;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implements the player, ad, controller-visibility, concurrency, radio, seek-bar,
 * playback-preparer and camera callbacks itself. So most listeners registered in onCreate,
 * createAdsLoader and initializePlayer are this activity. Removing this activity as a listener, as
 * releasePlayer and onDestroy do, stops every event of that kind at once.
 */
@SuppressWarnings({"FieldCanBeLocal", "ResultOfMethodCallIgnored"})
public class PlayerActivity extends MasterBaseActivity implements View.OnClickListener, Player.EventListener, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, PlayerControlView.VisibilityListener, AfaVideo.Callback, RadioViewCallback, AnimationRadioListener, ReverseListener, PlaybackPreparer, MultiCameraMatchFragment.OnCameraSelectedListener {
   private String TAG = PlayerActivity.class.getName();
   private LinearLayout middlePlayerControls;
   private RelativeLayout linearTitle;
   // Static and shared by every instance. It runs the delayed reload in gotoVideo and the
   // one-second overlay-permission recheck in onActivityResult.
   private static final Handler mainHandler = new Handler();
   private ImageButton btnPause;
   private ConstraintLayout controller_box;
   private TextView titlePlayer;
   private SimpleExoPlayer player;
   private SeekBarReverse exo_progress;
   private Button btnLiveBadge;
   private ImageButton btnLandScape;
   private DataSource.Factory mediaDataSourceFactory;
   // Intent actions read in initializePlayer. ACTION_VIEW plays the single URI in the intent data
   // with the EXTENSION_EXTRA hint, ACTION_VIEW_LIST plays the URIs in URI_LIST_EXTRA, and any
   // other action ends setup with a toast and no media source.
   public static final String ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW";
   public static final String ENTRY = "ENTRY";
   public static final String CODE_ERROR = "CODE_ERROR";
   public static final String KEY_THEPLATFORM = "KEY_THEPLATFORM";
   public static final String RESULTFORMATCH = "RESULTFORMATCH";
   public static final String COMPETITION = "competition";
   public static final String HASACCESS = "HASACCESS";
   public static final String CONCURRENCE_DATA = "CONCURRENCE_DATA";
   public static final String METADATA = "metadata";
   // When this extra is true, the next onResume skips dfpRequest once and clears fromMiniplayer,
   // so returning from the mini player does not request a new ad.
   public static final String FROM_MINIPLAYER = "returnformminiplayer";
   public static final String EXTENSION_EXTRA = "extension";
   public static final String PREFER_EXTENSION_DECODERS = "prefer_extension_decoders";
   private static final String EXTENSION_LIST_EXTRA = "extension_list";
   private static final String URI_LIST_EXTRA = "uri_list";
   private static final String ADSSERVICE = "ADSSERVICE";
   // Immersive fullscreen: hides status and navigation bars while keeping a stable layout
   private static final int FULLSCREEN_UI_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
           | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
           | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
           | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
           | View.SYSTEM_UI_FLAG_FULLSCREEN
           | View.SYSTEM_UI_FLAG_IMMERSIVE;
   // Cleared after the cast button is wired, so prepareChromeCast calls CastButtonFactory only
   // once per instance even if it runs again.
   private boolean need_chromecast_controll = true;
   // Cleared by onPlayerError and never set back to true in this class. After a playback error,
   // onAdEvent no longer starts loaded ads or marks an ad as displayed.
   private boolean adsManagerCanPlay = true;
   // Set when a new player is built and after any playback error. initializePlayer builds and
   // prepares a media source only while it is set, and onPositionDiscontinuity saves the resume
   // position only while it is set.
   private boolean playerNeedsSource;
   // True from creation, each reload and each new intent until the next STATE_READY. This lets
   // onPlayerStateChanged log the New Relic playback success once per start instead of on every
   // ready transition.
   private boolean isStart = true;
   private boolean isFromSeekBar = false;
   // Set when a touch on the seek bar ends. The next onPlayerStateChanged call reports a scrub,
   // decides forward or rewind from lastPosition, and clears it.
   private boolean isSeekeable = false;
   // Set when all ads complete and cleared at the next STATE_READY.
   private boolean isAdCompleteForTrack = false;
   // Last visibility passed to onVisibilityChange. hideLoader restores the pause button and look
   // controls to it, and the orientation sensor applies it to the bottom panel. The start value 0
   // equals View.VISIBLE.
   private int lastVisibilityChange = 0;

   //region Analytics
   private HelperAnalytics helperAnalytics;
   private HelperComscoreTracking helperComscoreTracking;

   //region Valnora
   private Plugin valnoraPlugin;
   //endregion

   //region Ima
   private ImaSdkFactory mSdkFactory;
   private AdsLoader mAdsLoader;
   private AdsManager mAdsManager;
   private boolean mIsAdDisplayed;
   //endregion
   private AnimationRadioManager animationRadio;
   // Static, so the value outlives an instance and is shared by every PlayerActivity.
   // changeOrientation is the only method here that flips it. Back, home, mini player and sensor
   // handling all branch on it.
   public static boolean isLandScape = false;

   // Cleared on create and on each new intent, then set to the current entry at the first timeline
   // change after that.
   private Entry pendindEntry;

   // Access checker used by accessReload. onDestroy stops its threads, so an answer after
   // destruction does not run.
   Access access = new Access(new TracksAccess());

   //region Radio
   RadioManager radioManager;
   //endRegion

   //Analytics Query
   private String sessionId = "";
   private String adsId = "";
   private String adsTitle = "";
   private double adsDuration = 0;
   // Set when an ad loads. Building playback Segment properties clears it, so only the first
   // playback event after an ad load carries the ad id in adAssetId.
   private Boolean showAds = false;
   private String showQuality = "";
   // Blocks ad-second counting in countSeconds. It is set in onPause and after all ads complete,
   // and cleared in onResume.
   private Boolean adsPause = false;
   // Set in onPause and cleared in onResume. While set, countSeconds counts no content seconds.
   private Boolean videoInterrupted = false;
   private Boolean initCountSecond = false;
   // Per-second counters advanced by the timer in countSeconds. The ad count feeds the ad Segment
   // position, and the video count feeds the content and playback positions; onNewIntent resets
   // only the video count.
   private int countSecondsforAdd = 0;
   private int countSecondsforVideo = 0;

   // Mirrors the last play or pause call, and pauseClick picks its action from it. The button icon
   // is switched in the same calls, so icon and flag stay in step.
   private boolean isPause = false;
   // Player position after the previous scrub. onPlayerStateChanged compares the new position with
   // it to label a scrub forward or rewind, and the value 0 is always reported as a rewind.
   private long lastPosition = 0;

   //region ChromeCast
   private MediaRouteSelector mSelector;
   private MediaRouter mMediaRouter;
   private MediaRouter.Callback mMediaRouterCallback;
   // Number of cast routes seen by the router callback. The cast button is enabled when the first
   // route appears and disabled when the count falls to zero or below.
   private int mRouteCount = 0;
   //endregion

   // ACCESS
   private DefaultTrackSelector trackSelector;
   // Reset to null for each new player, so onTracksChanged checks video and audio support again
   // for the first track groups of that player.
   private TrackGroupArray lastSeenTrackGroupArray;
   // Start time in ms of the current playback span. The span length goes out as an AWSFireHose
   // Playbacktime track before the value is reset in onStart, reload and onNewIntent, and onStop
   // sends the length up to that point.
   private long initPlayback;
   private MasterMetaData metaData;
   // Set in onCreate and onNewIntent and cleared at the end of onResume. onWindowFocusChanged
   // cannot start a reload before the screen has resumed.
   private boolean forceNoReload = false;
   private boolean fromMiniplayer = false;
   // Set in onStop. The next onResume that would initialise the video player runs a full reload
   // instead, which asks Access for a new URL and concurrency data.
   private boolean forceRetokenization = false;
   private LookBack lookback;
   private LookForward lookforward;

   PlayerView simpleExoPlayerView;

   private ImageView radioMaskOverlay;
   String key_theplatform;
   String code_error;
   private RadioButtonObject audioSwitch;
   private ImageButton videoSwitch;
   private ImageView btnPauseRadio;

   private SmartTextView txtStateRadio;
   private ProgressBar progressbar1;
   private boolean forceNotShowPause;
   private RelativeLayout radioOverlay;
   public final static String ACTION_RADIO_BROADCAST = "action.close.radio";
   private FragmentManager fragmentManager;
   private LiveMatchFragment matchFragment;
   private EPGFragmentChannels liveFragment;
   private static final String ACTION_VIEW_LIST = "com.google.android.exoplayer.demo.action.VIEW_LIST";
   private FallbackCase actualCase;
   private SensorManager sensorManager;
   private SensorEventListener sensorEventListener;
   AfaVideo afaConcurrency;
   private ImageButton arrowBack;
   FallbackCase hasAccess;
   Result resultForMatch;

   ConcurrenceMetadata concurrence;

   // Set in onStop and cleared by every window focus change. While set, onResume does not mark the
   // radio source as new, and the first focus gain can trigger a reload for blocked or AFA
   // channels.
   private boolean fromBackground;

   LogInDialog logInDialog;

   private Countdown timerLive;

   private FallbackHelper fallbackHelper;
   private RelativeLayout content_fallbacks;
   private MediaRouterObject chromeButton;
   private TextViewObject exo_position;
   private BottomPanel bottomPanel;
   private RowAdapter rowAdapter;
   private RowLiveHandler rowLiveHandler;
   private ControllersManager controllersManager;
   private RenditionButtonObject renditions_button;
   // Per-second timer built by countSeconds. It is built once and restarted by start, and
   // cancelled on a new intent, on back or home, and in onDestroy.
   private Countdown timerLive2;
   private ScaleGestureDetector mScaleDetector;
   // Index of the resize mode the next changeRelationAspect call applies, cycling through 0 to 4.
   private int nextResizeModeIndex = 0;
   // Automatic reloads made after playback errors. canRetry compares it with the configured retry
   // limit, and it is reset in onStop and onNewIntent so each start gets the full budget.
   private int attempsToReload = 0;

   // One bandwidth meter shared by every player built here and by the Valnora ExoPlayer adapter,
   // so both read the same estimate.
   private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
   private static final CookieManager DEFAULT_COOKIE_MANAGER;

   private LocalBroadcastManager mLocalBroadcastManager;
   // Finishes the activity when a local ACTION_RADIO_BROADCAST arrives. It is registered in
   // onCreate and unregistered in onDestroy, so it only acts while this instance exists.
   private final BroadcastReceiver broadcastRadio = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         if (intent.getAction().equals(ACTION_RADIO_BROADCAST)) {
            finish();
         }
      }
   };

   static {
      // Accepts cookies only from the server that set them. onCreate installs this manager as the
      // process-wide CookieHandler.
      DEFAULT_COOKIE_MANAGER = new CookieManager();
      DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
   }
   // True while a non-PLAY fallback is shown; the orientation sensor ignores every reading while
   // it is set. initializePlayer clears it.
   private boolean inFallback = false;

   @Override
   public int getLayoutResourceID() {
      return R.layout.player_activity;
   }

   // The live activity, set in onCreate and cleared in onDestroy. hideLoader, initializePlayer and
   // the access callbacks return early when it is null, which drops work that arrives after
   // destruction.
   static PlayerActivity instance;
   // True from the start of reload until Access answers. onAdError reads it to tell a reload from
   // a first start: during a reload it resumes the existing player instead of building one.
   boolean onReload = false;
   // Set when the mini player is chosen in onActivityResult. Every later onResume then returns
   // right after super, so nothing restarts behind the mini player.
   private boolean miniPlayerSelected = false;

   // Activity lifecycle
   @Override
   public void onCreate(Bundle savedInstanceState) {
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
      super.onCreate(savedInstanceState);
      // Published first, because hideLoader, reached through showSplashScreen at the end of
      // onCreate, returns early while instance is null.
      instance = this;
      isStart = true;

      // Starts with no resume window or position, so the first prepare starts from the stream's
      // default position unless the intent carries one.
      clearResumePosition();
      mediaDataSourceFactory = buildDataSourceFactory();
      // Installed only when a different handler is the default. Requests that consult the default
      // CookieHandler then share one store.
      if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
         CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
      }

      // Activity

      setContentView(R.layout.player_activity);

      ((FrameLayout) findViewById(R.id.root)).setOnClickListener(this);
      middlePlayerControls = (LinearLayout) findViewById(R.id.player_middle_controls);
      simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view);
      // Controller show and hide events arrive in onVisibilityChange, which keeps the title, pause
      // button, look controls and bottom panel in step with the controller.
      simpleExoPlayerView.setControllerVisibilityListener(this);
      simpleExoPlayerView.requestFocus();
      // The loader exists before any ad request. Its loaded callback uses valnoraPlugin, which is
      // built further down; ads are first requested from dfpRequest, which runs later in onResume.
      createAdsLoader();
      ComscoreTracker.UxActive();
      helperAnalytics = new HelperAnalytics();

      linearTitle = (RelativeLayout) findViewById(R.id.title);
      titlePlayer = (TextView) findViewById(R.id.subtitles);

      linearTitle.setVisibility(View.VISIBLE);

      //region Intent Variables
      Intent intent = getIntent();
      // ENTRY is required, because its title is read at once. METADATA and CONCURRENCE_DATA may be
      // absent; most later uses of metaData are guarded by a null check.
      metaData = intent.getParcelableExtra(METADATA);
      entry = intent.getParcelableExtra(ENTRY);

      titlePlayer.setText(entry.getRealTitle());

      concurrence = intent.getParcelableExtra(CONCURRENCE_DATA);

      key_theplatform = intent.getStringExtra(KEY_THEPLATFORM);
      code_error = intent.getStringExtra(CODE_ERROR);
      // Access case decided before launch. showSplashScreen acts on it at the end of onCreate, and
      // canPlay is true only for FallbackCase.PLAY.
      hasAccess = (FallbackCase) intent.getSerializableExtra(HASACCESS);

      fromMiniplayer = intent.getBooleanExtra(FROM_MINIPLAYER, false);
      //endregion

      //region widgets
      chromeButton = (MediaRouterObject) findViewById(R.id.media_route_menu_item);
      arrowBack = (ImageButton) findViewById(R.id.mini_player);
      btnPause = (ImageButton) findViewById(R.id.pause);
      lookback = (LookBack) findViewById(R.id.lookback);
      lookforward = (LookForward) findViewById(R.id.lookforward);
      btnLandScape = (ImageButton) findViewById(R.id.exo_landscape);
      btnLiveBadge = (Button) findViewById(R.id.exo_livebadge);
      content_fallbacks = (RelativeLayout) findViewById(R.id.content_fallbacks);

      radioOverlay = (RelativeLayout) findViewById(R.id.radioOverlay);
      radioMaskOverlay = (ImageView) findViewById(R.id.event_thumbnail);
      progressbar1 = (ProgressBar) findViewById(R.id.progressbarPlayer);

      exo_progress = (SeekBarReverse) findViewById(R.id.exo_progress);
      exo_position = (TextViewObject) findViewById(R.id.exo_position);
      controller_box = (ConstraintLayout) findViewById(R.id.controllers_box);

      // The listener returns false so the seek bar still handles the drag itself. It only flags,
      // on finger up, that the next player state change is a scrub to report.
      exo_progress.setOnTouchListener((v, event) -> {
         if (event.getAction() == MotionEvent.ACTION_UP) {
            isSeekeable = true;
         }
         return false;
      });

      setPinchScale();
      // The seek bar gets the entry and this activity as its listener, which is how onFinishEvent
      // and eventType arrive. reload, onNewIntent and the ended handler call init again with the
      // entry then current.
      exo_progress.init(entry, this);

      exo_position = (TextViewObject) findViewById(R.id.exo_position);

      pendindEntry = null;

      //radio
      audioSwitch = (RadioButtonObject) findViewById(R.id.audioSwitch);
      audioSwitch.setOnClickListener(this);

      videoSwitch = (ImageButton) findViewById(R.id.videoSwitch);
      videoSwitch.setOnClickListener(this);

      btnPauseRadio = (ImageView) findViewById(R.id.buttonPause);
      btnPauseRadio.setOnClickListener(this);

      txtStateRadio = (SmartTextView) findViewById(R.id.txtStateRadio);
      renditions_button = (RenditionButtonObject) findViewById(R.id.renditions_button);
      renditions_button.setTag(0);
      renditions_button.setOnClickListener(this);

      // Groups the seek bar, look buttons, cast button, renditions button, audio switch and
      // position text. executeCase configures them for an entry, and setVisibilityLook shows or
      // hides them together.
      controllersManager = new ControllersManager(Arrays.asList(exo_progress, lookback, lookforward, chromeButton, renditions_button, audioSwitch, exo_position));
      //endregion

      prepareChromeCast();
      // The fragment manager must exist before initMatchFragment or initLiveFragment below uses
      // it.
      initManagerFragment();

      //RadioPlayer
      initAudio();
      controllersManager.executeCase(entry);
      resultForMatch = intent.getParcelableExtra(RESULTFORMATCH);
      // Blocks the focus-triggered reload in onWindowFocusChanged until onResume clears the flag.
      forceNoReload = true;

      // A match result or a live multicamera entry gets the match fragment below the player;
      // everything else gets the live channel list.
      if (isMatch()) {
         initMatchFragment();
      } else {
         initLiveFragment();
      }
      // Built once per instance. onNewIntent only feeds the existing object new concurrency data.
      if (afaConcurrency == null) {
         afaConcurrency = new AfaVideo(this, concurrence, this, entry);
      }
      // Local broadcasts only reach receivers in this process, so only this app can close the
      // player through ACTION_RADIO_BROADCAST.
      mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(ACTION_RADIO_BROADCAST);
      mLocalBroadcastManager.registerReceiver(broadcastRadio, intentFilter);

      // Verbose Valnora logging is switched on for every session.
      YouboraLog.setDebugLevel(YouboraLog.Level.VERBOSE);
      // The plugin is created without an adapter. initializePlayer attaches the ExoPlayer adapter
      // and the ads loaded callback attaches the IMA one.
      ValnoraHelper valnoraHelper = new ValnoraHelper();
      valnoraPlugin = valnoraHelper.initPlugin(YouboraConfigManager.getInstance().getOptions(this), this, this.getApplicationContext());


      // Applies the launch access case after the views that the fallback and radio paths use
      // exist. The bottom panel is only built afterwards, in configurationVerticalPanelData.
      showSplashScreen(hasAccess);
      configurationVerticalPanelData();

   }

   // Builds a fresh IMA loader on the application context and registers this activity for loader
   // errors. When ads load, the new manager is stored, wrapped in a Valnora ads adapter, given
   // this activity as error and event listener, and initialised. restartAdServer calls this again
   // for each new intent, replacing the loader.
   private void createAdsLoader() {
      mSdkFactory = ImaSdkFactory.getInstance();
      mAdsLoader = mSdkFactory.createAdsLoader(this.getApplication());
      mAdsLoader.addAdErrorListener(this);
      mAdsLoader.addAdsLoadedListener((event) -> {
         mAdsManager = event.getAdsManager();

         ImaAdapter adsAdapter = new ImaAdapter(mAdsManager);
         // Valnora tracks ads through the IMA manager, so the ads adapter has to be replaced each
         // time a new manager is loaded.
         valnoraPlugin.setAdsAdapter(adsAdapter);

         mAdsManager.addAdErrorListener(PlayerActivity.this);
         mAdsManager.addAdEventListener(PlayerActivity.this);
         mAdsManager.init();
      });
   }

   // Fills the rows of the landscape bottom panel, with the camera row first when it applies and
   // the live row last, then builds the panel. The panel title follows the row scrolled to, and
   // expanding or collapsing fades the player controls out or back in.
   private void configurationVerticalPanelData() {
      addVerticalPanelLiveRow();
      addVerticalPanelExtraRows();

      bottomPanel = new BottomPanel(this, (CoordinatorLayout) findViewById(R.id.coordinator), rowAdapter);
      // With no rows the panel keeps its default title; otherwise it shows the title of row 0.
      if (rowAdapter.getItemCount() > 0)
         bottomPanel.setTitle(rowAdapter.getItem(0).getTitleRow());
      bottomPanel.setScrollListener(new BottomPanel.ListenPositionScrolled() {

         @Override
         public void onChange(int position) {
            bottomPanel.setTitle(rowAdapter.getItem(position).getTitleRow());
         }

         @Override
         public void onExpand() {
            // Fades the middle and bottom controls out over 100 ms. setFillAfter keeps them
            // invisible after the animation, so they do not cover the expanded panel.
            Animation animation = new AlphaAnimation(1.0f, 0.0f);

            animation.setDuration(100);
            animation.setFillAfter(true);

            middlePlayerControls.startAnimation(animation);
            controller_box.startAnimation(animation);

            bottomPanel.showTitle();
            bottomPanel.enableContent();
            if (rowAdapter.isItemInList(rowLiveHandler.getRow())) {
               updateLiveRow(rowAdapter);
            }
            // A timeout of Integer.MAX_VALUE keeps the controller shown while the panel is open;
            // onCollapse sets it back to 5000 ms.
            simpleExoPlayerView.setControllerShowTimeoutMs(Integer.MAX_VALUE);
            simpleExoPlayerView.showController();
         }

         @Override
         public void onCollapse() {
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            animation.setFillAfter(true);

            middlePlayerControls.startAnimation(animation);
            controller_box.startAnimation(animation);

            bottomPanel.hideTitle();
            bottomPanel.disableContent();
            simpleExoPlayerView.setControllerShowTimeoutMs(5000);
         }

      });
      // Loads the live row once when the panel is built. onExpand reloads it only while the row is
      // still in the list, because ERROR or EMPTY results remove it.
      updateLiveRow(rowAdapter);
   }


   // Creates the live-row handler and the adapter with its click handler. An Entry row starts
   // playback of that entry; a Media row selects that camera index on the current entry and
   // restarts the current entry. Either way the panel collapses afterwards.
   private void addVerticalPanelLiveRow() {
      rowLiveHandler = new RowLiveHandler();
      rowAdapter = new RowAdapter((row, position) -> {
         if (row instanceof Entry) {
            LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), (Entry) row);
         } else if (row instanceof Media) {
            entry.setCamSelected(position);
            LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), entry, false);
         }
         bottomPanel.collapse();
      });

   }

   private void addVerticalPanelExtraRows() {
      // The camera row is added only when the multicamera flag is on and the entry is live right
      // now. It is added before the live row, so with cameras row 0, whose title the panel shows
      // first, is the camera row.
      if (FeatureFlagMultiCam.isMultiCameraItem() && LiveEventHolder.currentState(entry) == LiveEventHolder.States.LIVE) {
         List<Media> mediaList = new ArrayList<>(entry.getCameras());
         RowMultiCam rowMultiCam = new RowMultiCam(mediaList, RowType.CAMERA);
         rowAdapter.addItem(rowMultiCam);
      }

      rowAdapter.addItem(rowLiveHandler.getRow());
   }

   // Shows a loader on the live row, then asks the handler for fresh data. ERROR and EMPTY remove
   // the row, NO_CHANGE only hides the loader, and NOTIFY_CHANGE updates the row before hiding the
   // loader.
   private void updateLiveRow(RowAdapter rowAdapter) {
      rowAdapter.showLoader(rowLiveHandler.getRow());
      rowLiveHandler.updateDataSet(state -> {

         switch (state) {
            case ERROR:
            case EMPTY:
               rowAdapter.removeItem(rowLiveHandler.getRow());
               break;
            case NO_CHANGE:
               rowAdapter.hideLoader(rowLiveHandler.getRow());
               break;
            case NOTIFY_CHANGE:
               RowMultiCam row = rowLiveHandler.getRow();
               rowAdapter.updateRow(row);
               rowAdapter.hideLoader(rowLiveHandler.getRow());
               break;
         }
         return null;
      });
   }


   // Called on each new intent. A multicam entry with at least one camera replaces or adds the
   // camera row; any other entry loses its camera row. The full notify redraws every row.
   private void updateBottomRows() {
      if (entry.multicam && entry.getCameras() != null && !entry.getCameras().isEmpty()) {
         List<Media> mediaList = new ArrayList<>(entry.getCameras());
         RowMultiCam rowMultiCam = new RowMultiCam(mediaList, RowType.CAMERA);
         rowAdapter.replaceOrAddRowItems(rowMultiCam, true);
      } else {
         rowAdapter.removeByType(RowType.CAMERA);
      }
      rowAdapter.notifyDataSetChanged();
   }

   // A pinch switches the video between zoom and fit. The touch listener returns false, so the
   // player view still gets the touch and can toggle its controller.
   private void setPinchScale() {
      mScaleDetector = new ScaleGestureDetector(this, new PinchListener(zoomed -> {
         if (zoomed) {
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
         } else {
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
         }
      }));
      simpleExoPlayerView.setOnTouchListener((v, event) -> {
         mScaleDetector.onTouchEvent(event);
         return false;
      });
   }

   // Cycles the resize mode on each call: index 0 applies FIT, 1 FILL, 2 ZOOM, 3 FIXED_HEIGHT, 4
   // FIXED_WIDTH, and then the index wraps to 0. For example, three calls from 0 leave ZOOM shown
   // and index 3.
   private void changeRelationAspect() {
      switch (nextResizeModeIndex) {
         case 0:
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            nextResizeModeIndex++;
            break;
         case 1:
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            nextResizeModeIndex++;
            break;
         case 2:
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            nextResizeModeIndex++;
            break;
         case 3:
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
            nextResizeModeIndex++;
            break;
         case 4:
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            nextResizeModeIndex = 0;
            break;
      }
   }

   @Override
   public void state(RadioStatesEnum radioStatesEnum) {
      if(radioManager == null || !radioManager.radioIsSelected()) {
         return;
      }

      // Only LOADING shows the spinner; every other state hides it before the state is acted on.
      if (!radioStatesEnum.equals(RadioStatesEnum.LOADING)) {
         hideLoader();
      } else {
         showLoader();
      }
      if (radioStatesEnum.equals(RadioStatesEnum.PAUSED) && animationRadio != null) {
         animationRadio.pause();
      }
      if (radioStatesEnum.equals(RadioStatesEnum.PLAYING) && animationRadio != null) {
         animationRadio.resume();
      }
      // NO_ACCESS moves to the premium fallback, which also stops the radio through
      // showSplashScreen.
      if (radioStatesEnum.equals(RadioStatesEnum.NO_ACCESS)) {
         showSplashScreen(FallbackCase.PREMIUM);
      } else {
         if (radioStatesEnum.equals(RadioStatesEnum.SHOW_END)) {
            showFinishMessage();
         } else if (!radioStatesEnum.equals(RadioStatesEnum.ERROR)
                 && !radioStatesEnum.equals(RadioStatesEnum.IDLE)
                 && !radioStatesEnum.equals(RadioStatesEnum.STOPPED)) {
            if (animationRadio == null || !radioStatesEnum.equals(RadioStatesEnum.STOPPED)
                    && animationRadio == null || !radioStatesEnum.equals(RadioStatesEnum.IDLE)) {
               return;
            }
            animationRadio.pause();
         } else if (animationRadio != null) {
            animationRadio.pause();
         }

      }
   }

   @Override
   public void error(RadioStates radioStates) {
      getFallbackHelper().assignViewToError(entry.getImage().getUrl(), entry.getTitle(),
              view -> reload(), code_error, false);
   }

   // Static, so other classes read the current entry through PlayerActivity.entry. onCreate and
   // onNewIntent set it from the intent, the ended handler and updateEntry replace it, and
   // onDestroy clears it.
   static public Entry entry;

   @Override
   public void updateEntry(Entry entry) {
      this.entry = entry;
      updateScreenRadio();
   }

   // Drops any video player, then gets RadioManager bound to this activity class and intent and
   // registers this activity for radio callbacks. The switches show the mode to go to: with radio
   // selected the video switch shows, and the audio switch and pause button hide.
   private void initAudio() {
      releasePlayer();
      radioManager = RadioManager.with(getApplicationContext(), PlayerActivity.class, getIntent());
      radioManager.setmRadioViewCallback(this);

      if (radioManager.radioIsSelected()) {
         audioSwitch.changeVisibility(false);
         videoSwitch.setVisibility(View.VISIBLE);
         btnPause.setVisibility(View.GONE);

      } else {
         audioSwitch.changeVisibility(true);
         videoSwitch.setVisibility(View.GONE);
         btnPause.setVisibility(View.VISIBLE);
      }
   }


   // Switches from video to radio. While video is still the selected mode and playable, the
   // elapsed video time is sent first. Then the player leaves landscape, the bottom panel hides,
   // the radio overlay shows, radio is marked selected with a new source, and the concurrency
   // session is unblocked. The reload runs whether unblocking succeeds or fails.
   private void gotoAudio() {

      final FoxApiType apiType = FoxApiType.RADIO;
      if (radioManager != null && !radioManager.radioIsSelected()) {

         if (metaData != null && canPlay()) {
            new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Playbacktime, metaData, (System.currentTimeMillis() - initPlayback));
         }
         // se termino el uso de video por eso se envia el playback

      }

      helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), apiType, metaData, resultForMatch);
      if (isLandScape) {
         changeOrientation(null);
      }

      bottomPanel.setVisibility(View.GONE);

      radioOverlay.setVisibility(View.VISIBLE);
      audioSwitch.changeVisibility(false);
      videoSwitch.setVisibility(View.VISIBLE);

      linearTitle.setVisibility(View.VISIBLE);
      // A new source makes loadAudio, reached after the reload grants access, start the stream
      // instead of only redrawing the screen.
      radioManager.radioSelected();
      radioManager.setNewSource(true);
      showLoader();
      afaConcurrency.unBlockSession(new ConcurrenceCallback() {
         @Override
         public void onFinish() {
            hideLoader();
            reload();
         }

         @Override
         public void onError() {
            hideLoader();
            reload();
         }
      });
   }

   // Switches from radio to video: it sends the Start track when playable, hides the radio overlay
   // and marks radio unselected. The reload only starts once the radio has stopped and then 3000
   // ms more; without a radio manager it reloads at once.
   private void gotoVideo() {

      final FoxApiType apiType = FoxApiType.VIDEO;

      if (canPlay()) {

         new AWSFireHose(this).sendTrack(AWSFireHose.FireHoseType.Start, metaData);
      }

      helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), apiType, metaData, resultForMatch);
      radioOverlay.setVisibility(View.INVISIBLE);

      videoSwitch.setVisibility(View.GONE);
      audioSwitch.changeVisibility(true);
      linearTitle.setVisibility(View.VISIBLE);


      if (radioManager != null) {
         radioManager.radioUnSelected();
         radioManager.stopPlayer(() -> mainHandler.postDelayed(() -> {
            showLoader();
            reload();
         }, 3000));
      } else {
         reload();
      }
   }

   // Redraws the radio screen only while radio is selected. It rereads the metadata from the
   // intent, shows the entry image and title, and builds a new animation whose state copies
   // whether the radio is playing.
   private void updateScreenRadio() {
      if (radioManager.radioIsSelected()) {
         metaData = getIntent().getParcelableExtra(METADATA);

         setImage(radioMaskOverlay, R.drawable.player_black_placeholder, entry.getImage().getUrl());
         videoSwitch.setVisibility(View.VISIBLE);
         audioSwitch.changeVisibility(false);
         radioOverlay.setVisibility(View.VISIBLE);
         linearTitle.setVisibility(View.VISIBLE);
         simpleExoPlayerView.setVisibility(View.VISIBLE);

         titlePlayer.setText(entry.getRealTitle());

         // A new AnimationRadioManager replaces the old one on every call, and this activity
         // receives its pause and resume callbacks.
         animationRadio = new AnimationRadioManager(radioOverlay, R.id.content, R.id.buttonPause, this);
         if (radioManager.isPlaying()) {
            animationRadio.resume();
         } else {
            animationRadio.pause();
         }
      }
   }

   // AFA CALL BACKS

   final void desbloquearAfa() {
      if (afaConcurrency != null && (radioManager == null || !radioManager.radioIsSelected())) {
         afaConcurrency.unBlockSession();
      }
   }

   // Like desbloquearAfa, and it also stops the session's pending threads. onStop and onDestroy
   // call it.
   private void destroyAfa() {
      if (afaConcurrency != null && (radioManager == null || !radioManager.radioIsSelected())) {
         afaConcurrency.unBlockSession();
         afaConcurrency.destroyPendingThreads();
      }
   }

   // Builds the radio item from the entry and the intent, and hands both to the radio manager.
   // Only a new source logs a New Relic radio success and toggles playback; otherwise the screen
   // is just redrawn.
   private void loadAudio() {
      Intent intent = getIntent();
      metaData = intent.getParcelableExtra(METADATA);

      // The stream URL comes from the intent data, which accessReload set from the URL granted by
      // Access.
      final RadioItem radioItem = new RadioItem(getString(R.string.app_name), entry.getTitle(), intent.getData().toString(), entry.getImage().getUrl(), entry.getChannel(), entry.getAuthLevel(), entry.getMediaUrl(), entry);
      setImage(radioMaskOverlay, R.drawable.player_black_placeholder, entry.getImage().getUrl());
      radioManager.setIntentExtras(intent);
      radioManager.setmRadioItem(radioItem);

      if (radioManager.isNewSource()) {
         NewRelicHelper.saveSuccess(new SuccessPlaybackNewRelic(SuccessPlaybackNewRelic.TypeSuccess.Playback_radio.getValue()
                 , entry.getTitle(), entry.getId()), this);
         radioManager.playOrPause();
      }
      updateScreenRadio();
   }

   // END AFA

   @Nullable
   public FallbackCase getFallbackCase() {
      return actualCase;
   }

   @Override
   public void onStart() {
      super.onStart();
      if (mMediaRouterCallback != null && mMediaRouter != null)
         mMediaRouter.addCallback(mSelector, mMediaRouterCallback,
                 MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
      initPlayback = System.currentTimeMillis();

      if (metaData != null && canPlay() && radioManager != null && !radioManager.radioIsSelected()) {
         new AWSFireHose(PlayerActivity.this)
                 .sendTrack(AWSFireHose.FireHoseType.Start, metaData);
      }
      getCurrentHelperComscoreTracking().startContentMetadata();
   }

   @Override
   public void onResume() {
      super.onResume();
      if (miniPlayerSelected) {
         return;
      }
      adsPause = false;
      videoInterrupted = false;

      // A start from a radio notification keeps the radio playing as is. The extra is removed here
      // so a later resume is not treated as one.
      boolean fromNotification = getIntent().getBooleanExtra("from_notification", false);
      // Video selected but radio still playing: the radio is stopped so the two cannot play
      // together.
      if (radioManager != null && !radioManager.radioIsSelected() && radioManager.isPlaying()) {
         radioManager.stopPlayer();
      } else if (radioManager != null && radioManager.radioIsSelected() && !fromBackground && !fromNotification) {
         radioManager.setNewSource(true);
      } else if (fromNotification) {
         getIntent().removeExtra("from_notification");
      }
      sensorOrientation();
      // While an ad is on screen the ad resumes and the content player is released; content
      // resumes through the ad callbacks instead.
      if (mAdsManager != null && mIsAdDisplayed && !radioManager.radioIsSelected()) {
         mAdsManager.resume();
         releasePlayer();
      } else if ((Util.SDK_INT <= 23 || player == null) && canPlay()) {
         if (forceRetokenization && !radioManager.radioIsSelected()) {
            forceRetokenization = false;
            reload();
         } else {
            initializePlayer();
         }
      }
      if (mIsAdDisplayed && !radioManager.radioIsSelected()) {
         releasePlayer();
      }

      // One ad request per resume, skipped once after returning from the mini player.
      if (!fromMiniplayer) {
         dfpRequest();
       } else {
         fromMiniplayer = false;
      }

      // From here on onWindowFocusChanged may reload blocked or AFA channels.
      forceNoReload = false;

      if (fallbackHelper != null) {
         fallbackHelper.onResume();
      }
   }

   @Override
   public void onPause() {
      super.onPause();

      if (fallbackHelper != null) {
         fallbackHelper.onPause();
      }
      adsPause = true;
      videoInterrupted = true;
      if (mAdsManager != null && mIsAdDisplayed) {
         mAdsManager.pause();
      }
      if (Util.SDK_INT <= 23) {
         releasePlayer();
      }
      desbloquearAfa();
      sensorManager.unregisterListener(sensorEventListener);
   }

   @Override
   public void onStop() {
      destroyAfa();
      fromBackground = true;
      forceRetokenization = true;
      if (mMediaRouter != null && mMediaRouterCallback != null)
         mMediaRouter.removeCallback(mMediaRouterCallback);
      super.onStop();
      if (Util.SDK_INT > 23) {
         releasePlayer();
      }
      ComscoreTracker.UxInactive();
      final long timePlayback = System.currentTimeMillis() - initPlayback;

      if (radioManager != null && !radioManager.radioIsSelected() && metaData != null && canPlay()) {
         new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Playbacktime, metaData, timePlayback);
         //SEGMENT
         SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackInterrupted, getPropertiesPlayBackSegment());
      }

      // Each visible period gets the full automatic retry budget again.
      attempsToReload = 0;
   }

   @Override
   protected void onDestroy() {
      releasePlayer();
      if (timerLive2 != null)
         timerLive2.cancel();
      if (mAdsLoader != null) {
         mAdsLoader.removeAdErrorListener(this);
      }
      if (mAdsManager != null) {
         mAdsManager.removeAdErrorListener(this);
         mAdsManager.removeAdEventListener(this);
         // The Valnora ads adapter is removed before the manager it wraps is destroyed.
         valnoraPlugin.removeAdapter();
         mAdsManager.destroy();
         mAdsManager = null;
      }
      access.onDestroyThreads();
      destroyAfa();
      instance = null;
      concurrence = null;
      entry = null;
      mLocalBroadcastManager.unregisterReceiver(broadcastRadio);
      super.onDestroy();
   }

   //region Loader
   private void showLoader() {
      if (!mIsAdDisplayed) {
         btnPause.setVisibility(View.INVISIBLE);
         forceNotShowPause = true;
         progressbar1.setVisibility(View.VISIBLE);
      }
   }

   // In portrait, video playback moves to the mini player and radio playback just finishes the
   // activity. In landscape the button first returns to portrait.
   public void goToMiniPlayer(View view) {
      if (!isLandScape) {
         if (radioManager != null && !radioManager.radioIsSelected()) {
            if (metaData != null) {

               helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.MINIPLAYER, metaData, resultForMatch);
            }
            // Saves the position under currentPositionMiniPlayer, or resumePosition when no player
            // exists, for the mini player to resume from.
            getIntent().putExtra("currentPositionMiniPlayer", player != null ? player.getCurrentPosition() : resumePosition);
            ViewControler.goToMiniPlayer(getIntent(), PlayerActivity.this);
         } else {
            finish();
         }
      } else {
         changeOrientation(null);
      }
   }

   // Returns at once when the activity is gone. In radio mode it hides the video-only controls;
   // for video it restores the pause button and look controls to the last controller visibility.
   // It always hides the spinner and allows the pause button again.
   final void hideLoader() {
      if (instance == null) {
         return;
      }
      if (radioManager != null && radioManager.radioIsSelected()) {
         btnPause.setVisibility(View.GONE);
         lookforward.setVisibility(View.GONE);
         lookback.setVisibility(View.GONE);
         linearTitle.setVisibility(View.VISIBLE);
      } else {
         btnPause.setVisibility(lastVisibilityChange);
         controllersManager.setVisibilityLook(lastVisibilityChange);
      }
      forceNotShowPause = false;
      progressbar1.setVisibility(View.GONE);
   }
   //endregion

   // Analytics


   private HelperComscoreTracking getCurrentHelperComscoreTracking() {
      if (helperComscoreTracking == null) {
         helperComscoreTracking = new HelperComscoreTracking(this, metaData);
      }
      return helperComscoreTracking;
   }


   // Registers a new accelerometer listener on each resume, and onPause unregisters it. It rotates
   // between portrait and landscape when the device pose changes, but never while radio is
   // selected or a fallback is shown.
   private void sensorOrientation() {
      sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
      sensorEventListener = new SensorEventListener() {
         // Last pose seen: 1 landscape, 0 portrait, -1 none yet. A rotation runs only on the first
         // reading of a new pose, not on every reading in it.
         int orientation = -1;

         @Override
         public void onSensorChanged(SensorEvent event) {
            if ((radioManager != null && radioManager.radioIsSelected()) || inFallback) {
               return;
            }
            // Landscape pose: gravity, about 9.8 m/s², lies almost wholly along the x axis. For
            // example, values[0] = 9.6 with values[1] = 0.4 passes, and values[0] = -9.5 with
            // values[1] = -0.2 passes for the other side.
            if ((event.values[0] > 9 && event.values[1] < 1) || (event.values[0] < -9 && event.values[1] > -1)) {
               // Rotates only when the user has auto-rotate on in system settings and the player
               // is not already in landscape.
               if (orientation != 1 && !isLandScape && android.provider.Settings.System.getInt
                       (getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                  changeOrientation(null);
                  bottomPanel.setVisibility(lastVisibilityChange);
               }
               orientation = 1;
            } else if ((event.values[0] < 1 && event.values[1] > 9) || (event.values[0] > -1 && event.values[1] < -9)) {
               if (orientation != 0 && isLandScape && android.provider.Settings.System.getInt
                       (getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                  changeOrientation(null);
               }
               orientation = 0;
            }

         }

         @Override
         public void onAccuracyChanged(Sensor sensor, int accuracy) {
         }
      };
      sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
   }


   // Only FallbackCase.PLAY counts as playable; every other case, including null, blocks playback,
   // ads and video tracking.
   private boolean canPlay() {
      return hasAccess == FallbackCase.PLAY;
   }

   // Reports a playback failure to the concurrency session, if one exists.
   private void errorAfa() {
      if (afaConcurrency != null) {
         afaConcurrency.onError();
      }
   }

   // Records the case and shows the view for it. Any case other than PLAY first stops everything:
   // the concurrency session gets an error, the player view hides and the player is released, the
   // screen returns to portrait and a playing radio stops. PLAY only shows the player view and
   // clears the fallback.
   final void showSplashScreen(FallbackCase hasAccess) {
      actualCase = hasAccess;
      hideLoader();
      // Fallback background: the selected camera's image when the camera-in-player flag is on,
      // otherwise the entry image.
      String imageUrl = FeatureFlagMultiCam.isCameraInPlayer() ?
              entry.getImageCamera() :
              entry.getImage().getUrl();
      if (hasAccess != FallbackCase.PLAY) {
         errorAfa();
         // Keeps the orientation sensor from rotating the screen behind the fallback until
         // initializePlayer clears the flag.
         inFallback = true;
         simpleExoPlayerView.setVisibility(View.GONE);
         releasePlayer();
         if (isLandScape) {
            changeOrientation(null);
         }

         if(radioManager != null && radioManager.isPlaying()) {
            radioManager.stopPlayer();
         }
      } else {
         simpleExoPlayerView.setVisibility(View.VISIBLE);
      }
      switch (hasAccess) {
         case ERROR:
            // A blocking dialog that cannot be cancelled; its only button finishes the activity.
            showDialogFICError(R.string.fallback_blockedApp, getCurrentActivity(), v -> finish());
            break;
         case PLAY:
            getFallbackHelper().noFallback();
            break;
         case PREMIUM:

            final String imgUrl = entry.getImage().getUrl();
            final String title = entry.getTitle();

            // Each blocking case reports an impression to UIAManager and Segment, with category
            // match or show from isMatch, before its view is built.
            UIAManager.sendEvent(this, getTrackerAnalytics(),
                    UIAManager.Events.ACTION_IMPRESSION.getNomenclature(),
                    UIAManager.Events.LABEL_PREMIUM_REQUIRED.getNomenclature(),
                    UIAManager.Events.CATEGORY_OF_CONTENT.getNomenclature().replace("{content}",
                            isMatch() ? "match" : "show"));

            //SEGMENT
            SegmentApi.getApi(getCurrentActivity()).trackScreensEvents(SegmentKeys.label_premium_required.getName(), SegmentKeys.action_impression.getName(), isMatch() ? SegmentKeys.category_match : SegmentKeys.category_show);

            getFallbackHelper().assignViewToPremium(
                    this,
                    imgUrl,
                    title,
                    code_error);
            break;
         case AUTH:

            UIAManager.sendEvent(this, getTrackerAnalytics(),
                    UIAManager.Events.ACTION_IMPRESSION.getNomenclature(),
                    UIAManager.Events.LABEL_LOGIN_REQUIRED.getNomenclature(),
                    UIAManager.Events.CATEGORY_OF_CONTENT.getNomenclature().replace("{content}",
                            isMatch() ? "match" : "show"));

            //SEGMENT
            SegmentApi.getApi(getCurrentActivity()).trackScreensEvents(SegmentKeys.label_login_required.getName(), SegmentKeys.action_impression.getName(), isMatch() ? SegmentKeys.category_match : SegmentKeys.category_show);

            // The login button opens the profile login screen with request code 564 when profiles
            // are enabled; onActivityResult then relaunches playback. Otherwise it uses the login
            // dialog.
            getFallbackHelper().assignViewToLogin(
                    v -> {
                       if (ConfigurationDB.getConfig(getCurrentActivity()).getProfileStatus()) {
                          startActivityForResult(new Intent(getCurrentActivity(), ProfileLoginActivity.class), 564);
                       } else {
                          // The dialog is built on the first tap and kept. Later taps call show on
                          // the same dialog, and its complete callback relaunches playback only if
                          // a user is signed in.
                          if (logInDialog == null) {
                             logInDialog = new LogInDialog(getCurrentActivity(), new LogInDialog.LogInResponse() {
                                @Override
                                public void complete() {
                                   logInDialog.dismiss();
                                   // Playback is relaunched only if a user is now signed in.
                                   if (UserData.getCurrentUserData(getCurrentActivity()).userExist()) {
                                      if (!isMatch())
                                         LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), entry, true);
                                      else
                                         LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), entry, true, resultForMatch);
                                   }
                                }
                             });
                          } else {
                             logInDialog.show();
                          }
                       }
                    }, entry.getImage().getUrl(), entry.getTitle(), code_error);
            break;
         case COUNT_DOWN:

            //region UIA SCREEN IMPRESSIONS

            UIAManager.sendEvent(this, getTrackerAnalytics(),
                    UIAManager.Events.ACTION_IMPRESSION.getNomenclature(),
                    UIAManager.Events.LABEL_COUNTDOWN.getNomenclature(),
                    UIAManager.Events.CATEGORY_OF_CONTENT.getNomenclature().replace("{content}",
                            isMatch() ? "match" : "show"));

            //SEGMENT
            SegmentApi.getApi(getCurrentActivity()).trackScreensEvents(SegmentKeys.label_countdown.getName(), SegmentKeys.action_impression.getName(), isMatch() ? SegmentKeys.category_match : SegmentKeys.category_show);

            //endregion

            getFallbackHelper().assignViewToWait(
                    entry.getStartDate(),
                    () -> {
                       if (!isMatch()) {
                          LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), entry);
                       } else {
                          LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), entry, true, resultForMatch);

                       }
                    },
                    entry.getImage().getUrl(), entry.getTitle()
            );
            break;
         case THE_PLATFORM_ERROR:
            // Retrying selects the main camera when cameras are shown in the player, otherwise it
            // reloads.
            getFallbackHelper().assignViewToThePlatform(
                    v -> selectReloadOrMainCamera()
                    , key_theplatform, imageUrl, entry.getTitle(),
                    code_error,
                    FeatureFlagMultiCam.isCameraInPlayer());
            break;
         case OUTSIDE_FOX:
            // The button hands the entry id to Tools with callbacks that do nothing here. The
            // button label is changed after the view is built, which assumes the current fallback
            // is a ThePlatformView.
            getFallbackHelper().assignViewToThePlatform(
                    v -> Tools.goToTurner(getCurrentActivity(), entry.getId(), new ResponseTurner() {
                       @Override
                       public void onError(Throwable e) {

                       }

                       @Override
                       public void onComplete() {

                       }
                    }),
                    DictionaryDB.getLocalizable(this, R.string.fallback_turnerContent_title),
                    null,
                    imageUrl,
                    entry.getTitle(),
                    code_error,
                    FeatureFlagMultiCam.isCameraInPlayer()
            );
            ((ThePlatformView) getFallbackHelper().getActualFallback())
                    .changeButtonText(DictionaryDB.getLocalizable(this, R.string.chromecast_prematch_alert_btn));
            break;
         case FALLBACK_NO_LINK:

            // With no pending purchase, the view offers verification: a click tracks the
            // subscription check when D2C is enabled and opens the profile login screen with
            // open_verify = 1 and request code 564.
            if(!InvoiceDataBase.Companion.hasPendingTransaction(MasterBaseApplication.getContext())) {
               getFallbackHelper().
                       assignViewToThePlatform(
                               v -> {

                                  String countryCode = SmartCountryCode.getCountryCode(getCurrentActivity());
                                  D2CAvailable baseInfo = new D2CAvailable(ConfigurationDB.getConfig(getCurrentActivity()), countryCode);

                                  if (baseInfo.isD2CEnabled()) {
                                     new HelperTrackingClicks().vefifySubscription();
                                  }

                                  Intent intent = new Intent(PlayerActivity.this, ProfileLoginActivity.class);
                                  intent.putExtra("open_verify", 1);
                                  startActivityForResult(intent, 564);
                               },
                               DictionaryDB.getLocalizable(
                                       this,
                                       R.string.fallback_verify_title
                               ),
                               null,
                               entry.getImage().getUrl(),
                               entry.getTitle(),
                               null,
                               false
                       );

               ((ThePlatformView) getFallbackHelper().getActualFallback())
                       .changeButtonText(DictionaryDB.getLocalizable(
                               this, R.string.fallback_verify_button
                       ));
            }
            else {

               // With a pending purchase, the view only says verification is pending and has no
               // button action. The profile is refreshed in the background.
               TracksUserValidations userValidations = new TracksUserValidations();

               getFallbackHelper().
                       assignViewToThePlatform(
                               null,
                               DictionaryDB.getLocalizable(
                                       this,
                                       R.string.dtc_fallback_verifySubscription_title
                               ),
                               DictionaryDB.getLocalizable(
                                       this,
                                       R.string.dtc_fallback_verifySubscription_subtitle
                               ),
                               entry.getImage().getUrl(),
                               entry.getTitle(),
                               userValidations.userWaitingPurchaseVerification(getCurrentActivity()),
                               false
                       );

               new ProfileEvergentInteractor().updateProfile(getApplicationContext());
            }
            break;

         // The unbundled case shows a title and subtitle and has no button action.
         case FALLBACK_UNBUNDLED:
            getFallbackHelper().assignViewToThePlatform(
                    null,
                    DictionaryDB.getLocalizable(
                            this,
                            R.string.fallback_unbundled_title
                    ),
                    DictionaryDB.getLocalizable(
                            this,
                            R.string.fallback_unbundled_subtitle
                    ),
                    imageUrl,
                    entry.getTitle(),
                    code_error,
                    FeatureFlagMultiCam.isCameraInPlayer()
            );
            break;
         // GENERIC_AUTH and BASIC share the error view, whose button selects the main camera or
         // reloads.
         case GENERIC_AUTH:
         case BASIC:
            getFallbackHelper().assignViewToError(
                    imageUrl, entry.getTitle(),
                    (v) -> selectReloadOrMainCamera(),
                    code_error,
                    FeatureFlagMultiCam.isCameraInPlayer()
            );
            break;
         case FINISH_EVENT:
            showFinishMessage();
            break;
      }

      // Fallback views hide their cast button whenever Play Services is available and playback is
      // blocked.
      if (UtilPlayServices.isAvailable(this) && hasAccess != FallbackCase.PLAY && getFallbackHelper().getActualFallback() != null) {
         getFallbackHelper().getActualFallback().getChromeCastButton().setVisibility(View.GONE);
      }
   }

   // Created on first use and bound to content_fallbacks; onResume and onPause forward to it once
   // it exists.
   private FallbackHelper getFallbackHelper() {
      if (fallbackHelper == null) {
         fallbackHelper = new FallbackHelper(getCurrentActivity(), content_fallbacks);
      }
      return fallbackHelper;
   }

   @Override
   public void afaReload() {
      desbloquearAfa();
   }

   @Override
   public void afaUpdateConcurrence(ConcurrenceMetadata concurrenceMetadata) {
      concurrence = concurrenceMetadata;
   }

   @Override
   public void onPauseAnimationRadio() {
      if(radioManager != null && radioManager.isPlaying()) {
         radioManager.playOrPause();
      }
      txtStateRadio.setText("");
   }

   @Override
   public void onResumeAnimationRadio() {
      if(radioManager != null && !radioManager.isPlaying()) {
         radioManager.playOrPause();
      }
      txtStateRadio.setText(DictionaryDB.getLocalizable(this, R.string.radio_show_played));
   }

//endregion

   @Override
   public void onFinishEvent() {
      isFromSeekBar = true;
      onPlayerStateChanged(false, Player.STATE_ENDED);
   }

   @Override
   public void eventType(boolean live) {
      if (!live) {
         btnLiveBadge.setVisibility(View.GONE);
      } else {
         btnLiveBadge.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onCameraSelected(int index) {
      entry.setCamSelected(index);
      LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), entry, false);
   }

   // Callback pair for the external-content call made from a fallback button in showSplashScreen;
   // both methods are empty there.
   public interface ResponseTurner {
      void onError(Throwable e);
      void onComplete();
   }

   // Loads the URL, adjusted by ImageDownloader, into the view with Picasso. The same drawable
   // serves as placeholder and as error image, so a failed load still leaves the view filled.
   private void setImage(ImageView m, int drawable, String url) {
      Resources res = m.getContext().getResources();
      Drawable dr = res.getDrawable(drawable);
      Picasso.get().load(ImageDownloader.fixUrlAR(url)).placeholder(dr).error(dr).into(m);
   }

   // Parsed as resultForMatch != null || (flag && LIVE), because && binds tighter than ||. For
   // example, with no result, the flag on and a live entry it returns true; with the entry ended
   // it returns false.
   final boolean isMatch() {
      return resultForMatch != null
              || FeatureFlagMultiCam.isMultiCameraItem()
              && LiveEventHolder.currentState(entry) == LiveEventHolder.States.LIVE;
   }

   // Retry action of the error views. With cameras in the player it selects camera 0 and reopens
   // the entry through goToTrack; otherwise it reloads in place.
   private void selectReloadOrMainCamera() {
      if (FeatureFlagMultiCam.isCameraInPlayer()) {
         entry.setCamSelected(0);
         goToTrack(entry);
      } else {
         reload();
      }
   }

   // Restarts playback from the access check. It releases the player, closes the current playback
   // time span, clears the resume point and resets the seek bar, then shows the spinner and marks
   // a reload in progress. For video with concurrency data, the session is reinitialised and
   // unblocked first; the access check runs whether unblocking succeeds or fails.
   private void reload() {
      releasePlayer();
      if (entry == null)
         return;
      isStart = true;
      long time = (System.currentTimeMillis() - initPlayback);
      if (metaData != null && canPlay()) {
         new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Playbacktime, metaData, time);
      }
      initPlayback = System.currentTimeMillis();
      // se termino el uso de video por eso se envia el playback
      clearResumePosition();
      exo_progress.init(entry, this);
      // Read once, so switching mode while the reload is in flight does not change which path this
      // reload takes.
      final boolean useRadio = radioManager != null && radioManager.radioIsSelected();
      showLoader();
      onReload = true;
      if (concurrence != null && !useRadio && afaConcurrency != null) {
         afaConcurrency.init();
         afaConcurrency.unBlockSession(new ConcurrenceCallback() {
            @Override
            public void onFinish() {
               accessReload();
            }

            @Override
            public void onError() {
               accessReload();
            }
         });
      } else {
         accessReload();
      }
   }

   private void accessReload() {
      // Access answers on a worker thread; both answers change the activity's state, so they
      // are moved to the main thread, and dropped when the activity is gone.
      access.auth(entry, this, new AccessResponse() {
         @Override
         public void onFallback(@NonNull FallbackCase fc, @Nullable String key, @Nullable String urlToRedirect) {
            if (instance != null) {
               runOnUiThread(() -> {
                  // onReload is cleared first so a later access check is not taken as part of
                  // this reload.
                  onReload = false;
                  // The key and redirect URL become key_theplatform and code_error, which the
                  // fallback views in showSplashScreen show.
                  key_theplatform = key;
                  code_error = urlToRedirect;
                  hasAccess = fc;
                  // Radio is stopped before the splash screen so audio does not go on behind a
                  // blocked state.
                  if (radioManager != null && radioManager.radioIsSelected()) {
                     radioManager.stopPlayer();
                  }
                  desbloquearAfa();
                  showSplashScreen(fc);
                  hideLoader();
               });
            }
         }

         @Override
         public void onContinue(@NonNull String url, @Nullable ConcurrenceMetadata concurrencia) {
            if (instance != null) {
               runOnUiThread(() -> {
                  onReload = false;
                  concurrence = concurrencia;
                  hasAccess = FallbackCase.PLAY;
                  if (radioManager == null || !radioManager.radioIsSelected()) {
                     // Concurrency data is only handed on for video; radio does not use the
                     // session.
                     afaConcurrency.onNewIntent(concurrence);
                  }
                  simpleExoPlayerView.setVisibility(View.VISIBLE);
                  // The granted URL goes into the intent data, where initializePlayer reads it.
                  getIntent().setData(Uri.parse(url));
                  showSplashScreen(hasAccess);
                  // initializePlayer reads the URL just placed in the intent; in radio mode it
                  // binds the radio service instead.
                  initializePlayer();
               });
            }
         }
      });
   }

   // Puts the live channel list below the player under the tag LiveToPlayer. The transaction is
   // posted to the main looper and committed with state loss allowed. Without an existing tagged
   // fragment it replaces the content; with one it adds the new fragment only if that is not yet
   // added. The match fragment reference is dropped either way.
   private void initLiveFragment() {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      Bundle bundle = new Bundle();
      liveFragment = new EPGFragmentChannels();
      liveFragment.setArguments(bundle);

      EPGFragmentChannels existingFragment = (EPGFragmentChannels) fragmentManager.findFragmentByTag("LiveToPlayer");
      if (existingFragment == null) {
         // The post delays the commit until the current main-thread work ends. The isFinishing
         // check skips the commit when the activity is closing by then.
         new Handler().post(() -> {
            if (!isFinishing()) {
               ft.replace(R.id.contentbelow, liveFragment, "LiveToPlayer");
               ft.commitAllowingStateLoss();
               matchFragment = null;
            }
         });
      } else {
         new Handler().post(() -> {
            if (!liveFragment.isAdded() && !isFinishing()) {
               ft.add(R.id.contentbelow, liveFragment, "LiveToPlayer");
               ft.commitAllowingStateLoss();
            }
            matchFragment = null;
         });
      }
   }

   private void initManagerFragment() {
      fragmentManager = getSupportFragmentManager();
   }

   // Keeps the current match fragment when it shows the same result id, with a null result
   // compared as "". In that case it only refreshes cameras under the multicamera flag. Any other
   // result builds a new fragment.
   private void initMatchFragment() {
      if (matchFragment != null
              && matchFragment.getResultId().equals(
              resultForMatch == null ? "" : resultForMatch.getId())) {
         if (matchFragment != null && FeatureFlagMultiCam.isMultiCameraItem()) {
            onNewIntentMultiCamera();
         }
         return;
      }

      initMatchFragment(resultForMatch);
   }

   // With the audio switch hidden, radio is active, so playback switches back to video before the
   // fragment's camera list and the title are refreshed.
   private void onNewIntentMultiCamera() {
      if (audioSwitch.getVisibility() == View.GONE) {
         gotoVideo();
      }
      matchFragment.notifyChangesToCameras();
      titlePlayer.setText(entry.getRealTitle());
   }

   // Passes the result and the localised base title to a new LiveMatchFragment through the
   // _SmartSaveMemory argument. It commits the fragment like initLiveFragment, under the tag
   // MatchToPlayer, and drops the live fragment reference.
   private void initMatchFragment(Result result) {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      Bundle bundle = new Bundle();

      SmartSaveMemory<Result> smartSaveMemory = new SmartSaveMemory<>();
      smartSaveMemory.setBaseTitle(DictionaryDB.getLocalizable(getCurrentActivity(), "titulo"));
      smartSaveMemory.setResult(result);

      bundle.putParcelable("_SmartSaveMemory", smartSaveMemory);

      matchFragment = new LiveMatchFragment();
      matchFragment.setArguments(bundle);
      LiveMatchFragment existingFragment = (LiveMatchFragment) fragmentManager.findFragmentByTag("MatchToPlayer");
      if (existingFragment == null) {
         new Handler().post(new Runnable() {

            @Override
            public void run() {
               ft.replace(R.id.contentbelow, matchFragment, "MatchToPlayer");
               ft.commitAllowingStateLoss();
               liveFragment = null;
            }
         });
      } else {
         new Handler().post(new Runnable() {

            @Override
            public void run() {
               if (!matchFragment.isAdded() && !isFinishing()) {
                  ft.add(R.id.contentbelow, matchFragment, "MatchToPlayer");
                  ft.commitAllowingStateLoss();
               }
               liveFragment = null;
            }
         });

      }
   }

   // Toggles between portrait and fullscreen landscape. Each direction sends analytics, requests
   // the orientation, sets system UI flags, resizes content_player and swaps the controller
   // ConstraintSet. If the analytics calls throw, the catch still requests the orientation and
   // flags, with a fixed landscape instead of sensor landscape.
   public void changeOrientation(View view) {
      if (!isLandScape) {
         btnLandScape.setImageResource(R.drawable.selector_ic_player_fullscreen_on);
         arrowBack.setImageResource(R.drawable.vc_arrow_white);
         try {
            helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.GOFULLSCREEN, metaData, resultForMatch);

            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).trackScreensEvents(SegmentKeys.label_go_full_screen.getName(), SegmentKeys.action_player_interaction.getName(), (resultForMatch != null) && !resultForMatch.equals("") ? SegmentKeys.category_match : SegmentKeys.category_show);

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            this.getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_UI_FLAGS);
         } catch (Exception ex) {
            ex.printStackTrace();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_UI_FLAGS);
         }
         if (bottomPanel != null)
            bottomPanel.setVisibility(View.VISIBLE);
         RelativeLayoutAspectRatio content_player = (RelativeLayoutAspectRatio) findViewById(R.id.content_player);
         content_player.fullScreenMode();
         isLandScape = true;
         changeControllersLandscape();
      } else {
         try {
            helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.STOPFULLSCREEN, metaData, resultForMatch);
            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).trackScreensEvents(SegmentKeys.label_stop_full_screen.getName(), SegmentKeys.action_player_interaction.getName(), (resultForMatch != null) && !resultForMatch.equals("") ? SegmentKeys.category_match : SegmentKeys.category_show);

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
         } catch (Exception ex) {
            ex.printStackTrace();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
         }
         RelativeLayoutAspectRatio content_player = (RelativeLayoutAspectRatio) findViewById(R.id.content_player);
         content_player.portraitMode();
         bottomPanel.setVisibility(View.GONE);
         btnLandScape.setImageResource(R.drawable.selector_ic_player_fullscreen_off);
         arrowBack.setImageResource(R.drawable.ic_expand_more_white_24dp);
         isLandScape = false;
         changeControllersPortrait();
      }
   }

   // Applies the constraints from controllers_box_state_2 to the controller box. The live badge
   // hides only for entries whose state is END.
   private void changeControllersLandscape() {
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(this, R.layout.controllers_box_state_2);
      constraintSet.applyTo(controller_box);
      int visibility = LiveEventHolder.currentState(entry) == LiveEventHolder.States.END ? View.GONE : View.VISIBLE;
      btnLiveBadge.setVisibility(visibility);
   }

   // Restores the portrait constraints from controllers_box, with the same live-badge rule.
   private void changeControllersPortrait() {
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(this, R.layout.controllers_box);
      constraintSet.applyTo(controller_box);
      int visibility = LiveEventHolder.currentState(entry) == LiveEventHolder.States.END ? View.GONE : View.VISIBLE;
      btnLiveBadge.setVisibility(visibility);
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (isLandScape) {
         getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_UI_FLAGS);
      }
      if ((Tools.blockChannel(entry, this) || Tools.isChannelAFA(entry)) && !forceNoReload && !radioManager.radioIsSelected() && hasFocus && fromBackground) {
         reload();
      }
      fromBackground = false;

   }

   // Wires the cast button once and, when Play Services exists, builds a selector for remote
   // playback routes and a router callback. onStart registers the callback and onStop removes it.
   // Selecting a route stops the radio and hands the entry and current position to the playback
   // flow.
   private void prepareChromeCast() {
      if (need_chromecast_controll && UtilPlayServices.isAvailable(this)) {
         need_chromecast_controll = false;
         CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), chromeButton);
      }
      if (UtilPlayServices.isAvailable(this)) {
         mMediaRouter = MediaRouter.getInstance(this);
         mSelector = new MediaRouteSelector.Builder()
                 .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").build();
         chromeButton.setRouteSelector(mSelector);
         mMediaRouterCallback = new MediaRouter.Callback() {

            @Override
            public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
               super.onRouteAdded(router, info);
               mRouteCount++;
               if (mRouteCount == 1) {
                  chromeButton.setEnabled(true);
               }
            }

            @Override
            public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
               super.onRouteRemoved(router, info);
               mRouteCount--;
               if (mRouteCount <= 0) {
                  chromeButton.setEnabled(false);
               }
            }

            @Override
            public void onRouteSelected(MediaRouter router,
                                        MediaRouter.RouteInfo info) {
               super.onRouteSelected(router, info);

               if (radioManager != null) {
                  radioManager.stopPlayer();
               }

               // Without a player the route gets position 0.
               final long currentPosition = player != null ? player.getCurrentPosition() : 0L;
               ViewControler.goToPlaybackFlowActivity(PlayerActivity.this, entry, currentPosition);
            }
         };
      }
   }

   // Seeks to the event start: startDate is in seconds, so it is scaled to ms, and the time since
   // the start is taken back from the end of the window. For example, a 3,600,000 ms window and a
   // start 1,200,000 ms ago seek to 2,400,000.
   public void rewToStartEvent(View view) {
      if (player != null) {
         long startDate = entry.getStartDate() * 1000L;
         long time = System.currentTimeMillis();
         time = time - startDate;
         player.seekTo(player.getDuration() - time);


         helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.STARTOVER, metaData, resultForMatch);

         if (metaData != null) {
            new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.GoToBegin, metaData);
         }

      }


   }

   public void goToChannel(View view) {

   }

   // Steps back 30,000 ms: from 45,000 it lands at 15,000, and from 20,000 at 0.
   public void rewThirty(View view) {
      if (player != null) {
         // Clamped at 0, so a rewind near the start lands at the beginning.
         player.seekTo(Math.max(0, player.getCurrentPosition() - TimeUnit.SECONDS.toMillis(30)));

         helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.LOOPBACK, metaData, resultForMatch);
         SegmentApi.getApi(getApplicationContext()).trackScreensEvents(SegmentKeys.label_lookback.getName(), SegmentKeys.action_player_interaction.getName(), (resultForMatch != null) && !resultForMatch.equals("") ? SegmentKeys.category_match : SegmentKeys.category_show);


         if (metaData != null) {
            new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Rewind_Thirty, metaData);
         }
         Log.d("lastPosition", "analytics rewind");
      }
   }

   // Steps forward 30,000 ms unless that would pass the end. With duration 100,000, a position of
   // 60,000 goes to 90,000, while 80,000 is above 70,000 and goes straight to 100,000.
   public void forwardThirty(View view) {
      if (player != null) {
         if (player.getCurrentPosition() <= player.getDuration() - TimeUnit.SECONDS.toMillis(30))
            player.seekTo(player.getCurrentPosition() + TimeUnit.SECONDS.toMillis(30));
         else
            player.seekTo(player.getDuration());

         if (metaData != null) {
            new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Forward_Thirty, metaData);
         }
      }
   }

   // Seeks to the live edge, resumes and marks the badge current. A null view means an internal
   // call, for example from onAdError, and sends no analytics.
   public void goToLive(View view) {
      simpleExoPlayerView.setVisibility(View.VISIBLE);
      if (player != null) {
         player.seekTo(player.getDuration());
         play();
      }

      btnLiveBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_current, 0, 0, 0);

      if (view != null) {
         helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.VIDEOLIVE, metaData, resultForMatch);

         //SEGMENT
         SegmentApi.getApi(getApplicationContext()).trackScreensEvents(SegmentKeys.label_live.getName(), SegmentKeys.action_player_interaction.getName(), (resultForMatch != null) && !resultForMatch.equals("") ? SegmentKeys.category_match : SegmentKeys.category_show);

         if (metaData != null) {
            new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.GoToLive, metaData);
         }
      }
   }

   // In portrait it cancels both timers and finishes, first opening MainActivity when this is the
   // only activity in the task, so the user is not left without a screen. In landscape it returns
   // to portrait instead.
   public void backToHome(View view) {
      if (!isLandScape) {
         if (timerLive != null)
            timerLive.cancel();
         if (timerLive2 != null)
            timerLive2.cancel();

         if (isActivityLast()) {
            startActivity(new Intent(this, MainActivity.class));
         }
         finish();
       } else {
         changeOrientation(null);
      }
   }

   // isPause picks the action. A resume needs a player that is not set to play, and a pause needs
   // one that is, so repeated taps on a stale state do nothing.
   public void pauseClick(View view) {
      if (isPause) {
         if (player != null && !player.getPlayWhenReady()) {
            play();
            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackResumed, getPropertiesPlayBackSegment());
         }
      } else {
         if (player != null && player.getPlayWhenReady()) {
            pause();
            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackPaused, getPropertiesPlayBackSegment());
         }
      }

   }

   // Counts as live when the position is in the last minute of the window. For example, with
   // duration 600,000 a position of 560,000 is above 540,000 and is live; 500,000 is not.
   private boolean isLive() {
      if (player != null) {
         long currentPosition = player.getCurrentPosition();
         long duration = player.getDuration();
         return currentPosition <= duration && currentPosition > duration - TimeUnit.MINUTES.toMillis(1);
      }
      return false;
   }

   // Starts playback, shows the pause icon and sends a Resume track when metadata exists.
   private void play() {
      if (player != null) {
         player.setPlayWhenReady(true);
         btnPause.setImageResource(R.drawable.vc_playerpausebutton);
         isPause = false;
         if (metaData != null) {
            new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Resume, metaData);
         }
      }
   }

   // Stops playback, shows the play icon and sends a Pause track when metadata exists.
   private void pause() {
      if (player != null) {
         player.setPlayWhenReady(false);
         btnPause.setImageResource(R.drawable.vc_playerplaybutton);
         isPause = true;
         if (metaData != null) {
            new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Pause, metaData);
         }
      }
   }


   @Override
   public void onNewIntent(Intent intent) {
      attempsToReload = 0;
      //SEGMENT OLD EVENT IS FINISHED
      SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackInterrupted, getPropertiesPlayBackSegment());

      if (timerLive != null)
         timerLive.cancel();
      if (timerLive2 != null) {
         initCountSecond = false;
         countSecondsforVideo = 0;
         timerLive2.cancel();
      }
      releasePlayer();
      if (radioManager != null && radioManager.radioIsSelected()) {
         // A restart from a radio notification keeps the radio playing; any other new intent stops
         // it.
         boolean fromNotification = intent.getBooleanExtra("from_notification", false);

         if (!fromNotification) {
            radioManager.stopPlayer();
         }
      }
      isStart = true;
      final long time = (System.currentTimeMillis() - initPlayback);
      if (metaData != null && canPlay()) {
         new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Playbacktime, metaData, time);
      }
      initPlayback = System.currentTimeMillis();

      //region Intent Variables
      entry = intent.getParcelableExtra(ENTRY);
      hasAccess = (FallbackCase) intent.getSerializableExtra(HASACCESS);

      pendindEntry = null;
      updateBottomRows();
      clearResumePosition();
      // From here on getIntent returns the new intent, which initializePlayer, loadAudio and the
      // access callbacks read.
      setIntent(intent);
      code_error = intent.getStringExtra(CODE_ERROR);
      key_theplatform = intent.getStringExtra(KEY_THEPLATFORM);
      metaData = intent.getParcelableExtra(METADATA);
      concurrence = intent.getParcelableExtra(CONCURRENCE_DATA);
      if (radioManager == null || !radioManager.radioIsSelected()) {
         afaConcurrency.onNewIntent(concurrence);
      }
      titlePlayer.setText(metaData.getTitle());
      // The previous result is kept so that, when the old entry was not a match, the live fragment
      // can be told its status changed.
      Result resultForMatchAs = resultForMatch;
      resultForMatch = intent.getParcelableExtra(RESULTFORMATCH);
      forceNoReload = true;

      if (!isMatch()) {
         if (liveFragment == null) {
            initLiveFragment();
         }
      } else {
         initMatchFragment();
      }
      controllersManager.executeCase(entry);
      restartAdServer();
      boolean fromNotification = intent.getBooleanExtra("from_notification", false);
      // Outside a notification start, radio mode treats the new entry as a new source. A
      // notification start keeps the playing source and takes its entry from the radio item.
      if (radioManager != null && radioManager.radioIsSelected() && !fromNotification) {
         radioManager.setNewSource(true);
      } else if (fromNotification) {
         radioManager.setNewSource(false);
         updateEntry(radioManager.getmRadioItem().getEntry());
      }

      exo_progress.init(entry, this);
      if (resultForMatchAs == null && liveFragment != null) {
         liveFragment.notifyChangeLiveEventStatus();
      }
      showSplashScreen(hasAccess);
   }

   private void restartAdServer() {
      // The old manager is destroyed first, so its listeners cannot fire against the new entry. A
      // new loader is then created, which also replaces the Valnora ads adapter when ads load.
      if (mAdsManager != null) {
         mAdsManager.destroy();
         mAdsManager = null;
      }
      mIsAdDisplayed = false;
      createAdsLoader();
      mAdsLoader.contentComplete();
      dfpRequest();
   }

   @Override
   public void onSaveInstanceState(Bundle savedInstanceState) {
      if (concurrence != null)
         savedInstanceState.putParcelable(CONCURRENCE_DATA, concurrence);
      super.onSaveInstanceState(savedInstanceState);
   }

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      if (savedInstanceState.getParcelable(CONCURRENCE_DATA) != null) {
         concurrence = savedInstanceState.getParcelable(CONCURRENCE_DATA);
      }
   }


   // Requests ads with content_player as the ad container. The progress provider reports not ready
   // while an ad shows, without a player or before a positive duration; otherwise it gives the
   // player's position and duration.
   private void requestAds(String adTagUrl) {
      Log.d("ImaExample", adTagUrl);
      // Create the ad display container. This includes the container and companion slots for ads.
      AdDisplayContainer container = mSdkFactory.createAdDisplayContainer();
      container.setAdContainer((ViewGroup) findViewById(R.id.content_player));

      // Create the ads request and request ads using your ad tag.
      AdsRequest request = mSdkFactory.createAdsRequest();
      request.setAdTagUrl(adTagUrl);
      request.setAdDisplayContainer(container);
      request.setContentProgressProvider(new ContentProgressProvider() {
         @Override
         public VideoProgressUpdate getContentProgress() {
            if (mIsAdDisplayed || player == null || player.getDuration() <= 0) {
               return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(player.getCurrentPosition(),
                    player.getDuration());
         }
      });

      mAdsLoader.requestAds(request);
   }

   // Returns at once when the configuration turns ads off. Otherwise it builds the ad tag only for
   // playable video with no ad on screen.
   private void dfpRequest() {
      if(!ConfigurationDB.getConfig(getCurrentActivity()).isDisplayAds()) {
         return;
      }
      if (canPlay() && !radioManager.radioIsSelected() && !mIsAdDisplayed) {

         // Spaces become %20. For example, title "Final Match" with id 42 appends
         // "&event=Final%20Match&eventId=42" to the metadata tag; a match result adds its
         // competition the same way, and a signed-in user adds authLevel.
         String adTagUrl = metaData.getDfpTag()
                 + "&event=" + entry.getTitle().replaceAll(" ", "%20")
                 + "&eventId=" + entry.getId();

         if (resultForMatch != null) {
            adTagUrl += "&" + COMPETITION
                    + "=" + resultForMatch.getCompetition().getCompetitionAdName().replaceAll(" ", "%20");
         }

         if (UserData.getCurrentUserData(this).userExist()) {
            adTagUrl += "&authLevel=" + UserData.equivalentUserStatus(UserData
                    .getCurrentUserData(this)
                    .getCurrentUser()
                    .getUserStatus()
                    .getId());
         }
         requestAds(adTagUrl);
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
         if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (getFallbackHelper().getActualFallback() instanceof PremiumView) {
               ((PremiumView) getFallbackHelper().getActualFallback()).tryToCall();
            }
         }
      } else if (requestCode == 0) {
         if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
         } else {
            showToast(R.string.storage_permission_denied);
            finish();
         }
      }
   }

   // PlaybackPreparer implementation
   @Override
   public void preparePlayback() {
      initializePlayer();
   }

   // Activity input

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      // See whether the player view wants to handle media or DPAD keys events.
      simpleExoPlayerView.showController();
      return super.dispatchKeyEvent(event) || simpleExoPlayerView.dispatchMediaKeyEvent(event);
   }

   //region onClick

   @Override
   public void onClick(View v) {

      // The renditions dialog opens only once the track selector has mapped tracks. The button
      // tag, set to 0 in onCreate, is passed to the dialog, and choosing any rate other than AUTO
      // sends a bitrate track.
      if (v == renditions_button) {
         if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null &&
                 trackSelector.getCurrentMappedTrackInfo() != null) {
            Pair<AlertDialog, CustomTrackSelectionView> dialogPair =
                    CustomTrackSelectionView.getDialog(this, "", trackSelector,
                            (Integer) v.getTag(), new CustomTrackSelectionView.RateListener() {
                               @Override
                               public void onChangeRate(String rate) {
                                  Log.e(getClass().getName(), "rate " + rate);
                                  if(!rate.equalsIgnoreCase("AUTO")) {
                                     helperAnalytics.sendTrackBitrate(PlayerActivity.this.getApplicationContext()
                                             , MasterBaseApplication.getDefaultTracker(PlayerActivity.this.getApplicationContext())
                                             , PlayerActivity.this.metaData, PlayerActivity.this.resultForMatch, rate);
                                     final String qual = rate + "p";
                                  }
                               }
                            });
            dialogPair.first.show();
         }

      } else if (v == audioSwitch) {
         gotoAudio();

      } else if (v == videoSwitch) {
         gotoVideo();

      } else if (v == btnPauseRadio) {
         if (radioManager != null) {
            radioManager.playOrPause();
         }
      }
   }


   @Override
   public void onVisibilityChange(int vis) {
      linearTitle.setVisibility(vis);
      if (!forceNotShowPause) {
         if (!radioManager.radioIsSelected()) {
            btnPause.setVisibility(vis);
         }
      }

      controllersManager.setVisibilityLook(vis);
      if (!isLandScape) {
         bottomPanel.setVisibility(View.GONE);
      } else {
         bottomPanel.setVisibility(vis);
         if (vis == View.GONE) {
            getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_UI_FLAGS);
         }
      }

      if (vis == View.GONE) {
         bottomPanel.collapse();
      }
      lastVisibilityChange = vis;


   }

   @Override
   public void onBackPressed() {
      if (isLandScape) {
         if (bottomPanel.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomPanel.collapse();
         } else
            changeOrientation(null);
      } else {
         if (timerLive != null)
            timerLive.cancel();
         if (timerLive2 != null)
            timerLive2.cancel();
         if (isActivityLast()) {
            startActivity(new Intent(this, MainActivity.class));
         }
         finish();
      }
   }

   // True only when the first running task holds just one activity and that activity is this
   // class.
   private boolean isActivityLast() {
      ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

      List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);

      if (taskList.get(0).numActivities == 1 &&
              taskList.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
         return true;
      }

      return false;
   }

   // End Activity input

   // Internal methods
   final void initializePlayer() {
      inFallback = false;

      // A fresh session id on each setup, even when the player is reused.
      sessionId = UUID.randomUUID().toString();
      if (radioManager.radioIsSelected()) {
         if (bottomPanel != null)
            bottomPanel.setVisibility(View.GONE);
         radioManager.bind(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
               if (radioManager.isNewSource()) {
                  loadAudio();
               } else {
                  updateScreenRadio();
                  hideLoader();
                  if (radioManager.getLastState() == RadioStatesEnum.PLAYING) {
                     animationRadio.resume();
                  }
               }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {


            }


         });

      } else {

         if (instance == null)
            return;
         // For blocked or AFA channels that are playable, the concurrency session is opened before
         // any media is prepared.
         if (afaConcurrency != null && (Tools.blockChannel(entry, this) || Tools.isChannelAFA(entry)) && canPlay()) {
            afaConcurrency.init();
         }
         Intent intent = getIntent();

         // A player is built only when none exists. It gets a new adaptive track selector and
         // clears the seen tracks. playWhenReady starts as true, a source is requested, and a
         // Valnora adapter is attached whose window changes refresh the plugin options from the
         // metadata.
         if (player == null) {
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            lastSeenTrackGroupArray = null;

            player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this, 1)).setTrackSelector(trackSelector).setBandwidthMeter(BANDWIDTH_METER).build();
            player.addListener(this);
            player.addAnalyticsListener(new EventLogger(trackSelector));

            simpleExoPlayerView.setPlayer(player);
            simpleExoPlayerView.setPlaybackPreparer(this);

            player.setPlayWhenReady(true);

            playerNeedsSource = true;

            Exoplayer2Adapter adsAdapter = new Exoplayer2Adapter(player);
            adsAdapter.setBandwidthMeter(BANDWIDTH_METER);
            adsAdapter.setWindowChangedListener((adsAdapter1, currentWindowChangeTo) -> {
               Log.d("PlayerActivity", "onExoplayerWindowChanged: " + currentWindowChangeTo);
               valnoraPlugin.setOptions(
                       new ValnoraHelper().updateOptions(valnoraPlugin.getOptions(), metaData, false, getApplicationContext())
               );
            });
            valnoraPlugin.setAdapter(adsAdapter);
         }
         // Starts the per-second counter once per setup. initCountSecond stays true until
         // onNewIntent clears it.
         if (playerNeedsSource && canPlay() && !mIsAdDisplayed) {
            if (!initCountSecond) {
               countSeconds();
            }
            // The position saved by releasePlayer or goToMiniPlayer. A positive value becomes the
            // resume point: 125,000 sets resumePosition to 125,000 with the current window, so the
            // prepare below seeks there.
            long currentPosition = intent.getLongExtra("currentPositionMiniPlayer", 0);

            // A position of C.TIME_UNSET means playback continues with the next live entry.
            if (currentPosition == C.TIME_UNSET)
               goToTrack(ChannelManager.Companion.nextLiveEntryByEntry(entry));
            else if (currentPosition > 0) {
               resumePosition = currentPosition;
               resumeWindow = player.getCurrentWindowIndex();
            }

            String action = intent.getAction();
            Uri[] uris;
            String[] extensions;
            if (ACTION_VIEW.equals(action)) {
               uris = new Uri[]{intent.getData()};
               extensions = new String[]{intent.getStringExtra(EXTENSION_EXTRA)};
            } else if (ACTION_VIEW_LIST.equals(action)) {
               String[] uriStrings = intent.getStringArrayExtra(URI_LIST_EXTRA);
               uris = new Uri[uriStrings.length];
               for (int i = 0; i < uriStrings.length; i++) {
                  uris[i] = Uri.parse(uriStrings[i]);
               }
               extensions = intent.getStringArrayExtra(EXTENSION_LIST_EXTRA);
               if (extensions == null) {
                  extensions = new String[uriStrings.length];
               }
            } else {
               showToast(getString(R.string.unexpected_intent_action, action));
               return;
            }
            // When the URIs need the storage permission, the request goes out and setup stops
            // here. onRequestPermissionsResult then runs it again.
            if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {
               // The player will be reinitialized if the permission is granted.
               return;
            }
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
               mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
            }
            // One URI plays as it is; several are joined into a ConcatenatingMediaSource that
            // plays them in order.
            MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new ConcatenatingMediaSource(mediaSources);
            // With a resume window the player seeks to the saved position, and prepare is told not
            // to reset the position, so playback starts there; without one it starts from the
            // default.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
               player.seekTo(resumeWindow, currentPosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);
            playerNeedsSource = false;

            Tools.saveRateAppFirstPlay(this, true);
         }
      }

      play();
   }

   // Picks the source type from the extension hint with a dot added, or from the URI's last path
   // segment. For example, "m3u8" becomes ".m3u8" and builds an HLS source, and a path ending
   // "manifest.mpd" builds DASH. Any type other than DASH, SS, HLS or OTHER throws
   // IllegalStateException.
   private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
      int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
              : uri.getLastPathSegment());
      switch (type) {
         case C.TYPE_DASH:
            return new DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
         case C.TYPE_SS:
            return new SsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
         case C.TYPE_HLS:
            return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
         case C.TYPE_OTHER:
            return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
         default: {
            throw new IllegalStateException("Unsupported type: " + type);
         }
      }
   }

   // Tells the ad loader that content is complete. It then saves the resume point and writes the
   // content position into the intent as currentPositionMiniPlayer, so the next setup can continue
   // there. It detaches the Valnora adapter and this listener, stops and releases the player, and
   // nulls it and the track selector.
   private void releasePlayer() {
      if (mAdsLoader != null) {
         mAdsLoader.contentComplete();
      }
      if (player != null) {
         if (!initCountSecond) {
            countSeconds();
         }
         updateResumePosition();


         // Clamped at 0, so a negative content position saves 0, which the next setup treats as
         // having no saved position.
         getIntent().putExtra("currentPositionMiniPlayer", Math.max(0, player.getContentPosition()));
         if (valnoraPlugin != null) {
            valnoraPlugin.removeAdapter();
         }
         player.removeListener(this);
         player.stop();
         player.release();


         player = null;
         trackSelector = null;
      }

   }


   // Content position, clamped at 0, and the window index of the current player. It requires a
   // non-null player.
   private void updateResumePosition() {
      resumeWindow = player.getCurrentWindowIndex();
      resumePosition = Math.max(0, player.getContentPosition());
   }

   // Clears the resume point, so the next prepare starts from the stream's default position.
   private void clearResumePosition() {
      resumeWindow = C.INDEX_UNSET;
      resumePosition = C.TIME_UNSET;
   }


   /**
    * Returns a new DataSource factory.
    */
   private DataSource.Factory buildDataSourceFactory() {
      return ((MasterBaseApplication) getApplication()).buildDataSourceFactory();
   }


   // Player.EventListener implementation
   @Override
   public void onLoadingChanged(boolean isLoading) {
      // Do nothing.
   }

   @Override
   public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
      // Do nothing.
   }

   @Override
   public void onRepeatModeChanged(int repeatMode) {
      // Do nothing.
   }

   @Override
   public void onSeekProcessed() {
      // Do nothing.
   }

   @Override
   public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

   }

   @Override
   public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      if (isSeekeable) {
         isSeekeable = false;
         helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.SCRUBBING, metaData, resultForMatch);
         SegmentApi.getApi(getApplicationContext()).trackScreensEvents(SegmentKeys.label_scrubbing.getName(), SegmentKeys.action_player_interaction.getName(), (resultForMatch != null) && !resultForMatch.equals("") ? SegmentKeys.category_match : SegmentKeys.category_show);

         // Direction compared with lastPosition: 0 is always reported as a rewind, a larger
         // current position as forward, and anything else as a rewind. For example, from 60,000 to
         // 90,000 is forward, and from 90,000 to 40,000 is a rewind.
         if (lastPosition == 0) { //rewind
            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackSeekStarted, getPropertiesPlayBackSegment());
            helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.REWIND, metaData, resultForMatch);
            if (metaData != null) {
               new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Rewind, metaData);
            }
         } else if (lastPosition < player.getCurrentPosition()) {//forward
            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackSeekStarted, getPropertiesPlayBackSegment());
            helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.FORWARD, metaData, resultForMatch);
            if (metaData != null) {
               new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Foward, metaData);
            }
         } else {//rewind
            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackSeekStarted, getPropertiesPlayBackSegment());
            helperAnalytics.sendTrack(getApplicationContext(), getTrackerAnalytics(), FoxApiType.REWIND, metaData, resultForMatch);
            if (metaData != null) {
               new AWSFireHose(getApplicationContext()).sendTrack(AWSFireHose.FireHoseType.Rewind, metaData);
            }
         }

         //SEGMENT END ANALYTICS
         SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackSeekCompleted, getPropertiesPlayBackSegment());

         // Saved as the reference point for the next scrub.
         lastPosition = player.getCurrentPosition();
         Log.d("ACTUAL_POSITION", "" + player.getCurrentPosition());
      }

      if (playbackState == Player.STATE_ENDED) {
         if (metaData != null && mAdsLoader != null) {
            mAdsLoader.contentComplete();
         }
         if (afaConcurrency != null) {
            afaConcurrency.unBlockSession();
         }

         exo_progress.setPrepareMode(true);
         OverriddenHandler handler = OverriddenHandler.INSTANCE;
         // OverriddenHandler decides the next entry, given whether the live badge shows. A null
         // result means no next entry was given. Then, depending on ChannelManager's mode and
         // isMatch, the live list is refreshed or created, the next live entry is opened, or the
         // finish view is shown. A non-null result replaces the entry and resets the seek bar.
         handler.run(this, entry, btnLiveBadge.getVisibility() == View.VISIBLE, run -> {
            if (run == null) {

               if (!ChannelManager.Companion.isFoxDigital()) {
                  if (!isMatch()) {// in turner handler every entry is running
                     if (liveFragment != null) {
                        liveFragment.refreshData();
                     } else {
                        initLiveFragment();
                     }
                  } else {
                     Entry entryNext = ChannelManager.Companion.nextLiveEntryByEntry(entry);

                     if (entryNext != null) {
                        goToTrack(entryNext);
                     } else {
                        showFinishMessage();
                        hideLoader();
                     }
                  }
               } else {
                  showFinishMessage();
                  hideLoader();
                  if (isMatch()) {
                     initLiveFragment();
                  }
               }
            } else {
               entry = run;
               exo_progress.init(entry, PlayerActivity.this);
            }
            return null;
         });
      } else if (playbackState == Player.STATE_BUFFERING) {
         //SEGMENT
         SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackBufferStarted, getPropertiesPlayBackSegment());
         // Buffering always shows the spinner; it hides again in the READY branch once
         // playWhenReady is true, or through the ad callbacks.
         showLoader();
      } else if (playbackState == Player.STATE_READY) {

         HelperTrackingPackageBiInfo tracking = new HelperTrackingPackageBiInfo();
         if (showAds) {
            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackStarted, getPropertiesPlayBackSegment());
            SegmentApi.getApi(getApplicationContext()).videoContent(SegmentKeys.videoContentStarted, getPropertiesContentSegment());

            tracking.subscriberAuthorized(sessionId);
         } else {
            //SEGMENT
            SegmentApi.getApi(getApplicationContext()).playBack(SegmentKeys.videoPlayBackStarted, getPropertiesPlayBackSegment());
            SegmentApi.getApi(getApplicationContext()).videoContent(SegmentKeys.videoContentStarted, getPropertiesContentSegment());

            tracking.subscriberAuthorized(sessionId);
         }


         if (isAdCompleteForTrack) {
            isAdCompleteForTrack = false;


         }
         // The New Relic success is logged at the first READY after each start.
         if (isStart) {
            isStart = false;
            NewRelicHelper.saveSuccess(new SuccessPlaybackNewRelic(SuccessPlaybackNewRelic.TypeSuccess.Playback.getValue()
                    , entry.getTitle(), entry.getId()), this);
         }
         if (playWhenReady) {
            hideLoader();
         }
      }
   }

   // Opens an entry in the playback flow. With a stats id the match result is fetched first. A
   // live entry, or an ended one that started after the EPG reverse limit, opens with the result
   // and keeps the match view; other states, a failed fetch or no stats id open plain. A null
   // entry shows the finish view.
   private void goToTrack(@Nullable final Entry item) {
      if (item != null) {
         if (item.getStatsid() != null && !item.getStatsid().isEmpty()) {
            RetrofitHelper.getResultsByStatsIDService(getCurrentActivity(), item.getStatsid(), new RetrofitSubscriber<Result>() {
               @Override
               public void onError(Throwable e) {
                  super.onError(e);
                  LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), item);
               }

               @Override
               public void onNext(Result result) {
                  super.onNext(result);
                  if (LiveEventHolder.currentState(item) == LiveEventHolder.States.LIVE) {
                     LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), item, true, result);
                  } else if (LiveEventHolder.currentState(item) == LiveEventHolder.States.END && item.getStartDate() * 1000L > ContentTools.getEPGReverseForHours()) {
                     LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), item, true, result);
                  } else {
                     LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), item);
                  }

               }
            });
         } else {
            LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), item);
         }

      } else {
         showFinishMessage();
      }
   }

   @Override
   public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
      exo_progress.listenPositionStatus(player.getCurrentPosition());
      if (pendindEntry == null) {
         pendindEntry = entry;
      }
      if (isLive()) {
         btnLiveBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_current, 0, 0, 0);
      } else {
         btnLiveBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_not_current, 0, 0, 0);
      }
   }

   @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
   @Override
   public void onPlayerError(ExoPlaybackException e) {
      errorAfa();

      String errorString = null;
      if (e.type == ExoPlaybackException.TYPE_RENDERER) {
         Exception cause = e.getRendererException();
         if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecRenderer.DecoderInitializationException) cause;
            // With no codec info, the cause decides the message: a failed decoder query, a missing
            // secure decoder for the MIME type, or no decoder at all. With codec info,
            // instantiating that codec failed.
            if (decoderInitializationException.codecInfo == null) {
               if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                  errorString = getString(R.string.error_querying_decoders);
               } else if (decoderInitializationException.secureDecoderRequired) {
                  errorString = getString(R.string.error_no_secure_decoder,
                          decoderInitializationException.mimeType);
               } else {
                  errorString = getString(R.string.error_no_decoder,
                          decoderInitializationException.mimeType);
               }
            } else {
               errorString = getString(R.string.error_instantiating_decoder,
                       decoderInitializationException.codecInfo.name);
            }
         }
      }
      if (errorString != null) {
         showToast(errorString);
      }
      // Any later setup must prepare a new source, because the failed one cannot be reused.
      playerNeedsSource = true;
      // The player has fallen behind the live window, so the resume point is dropped and the
      // source is rebuilt.
      if (isBehindLiveWindow(e)) {
         clearResumePosition();
         initializePlayer();
      } else {
         updateResumePosition();
      }
      adsManagerCanPlay = false;

      // "-" stands for unknown when the cause is not an HTTP response error or the intent has no
      // data URL.
      String responceCode = "-";
      String url = "-";
      if (e.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
         responceCode = String.valueOf(((HttpDataSource.InvalidResponseCodeException) e.getCause()).responseCode);
      }
      if (getIntent() != null && getIntent().getData() != null) {
         url = getIntent().getData().toString();
      }
      if (errorString != null) {
         showErrorMessage(errorString, responceCode, url);
      } else {
         showErrorMessage(e.getCause().getMessage(), responceCode, url);
      }
   }

   @Override
   public void onPositionDiscontinuity(int reason) {
      if (playerNeedsSource) {
         updateResumePosition();
      }
   }

   //endregion

   @Override
   public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
      if (trackGroups != lastSeenTrackGroupArray) {
         if (mappedTrackInfo != null) {
            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
               showToast(R.string.error_unsupported_video);
            }
            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
               showToast(R.string.error_unsupported_audio);
            }
         }
         lastSeenTrackGroupArray = trackGroups;
      }
   }

   // Frees the session and hides the spinner. Online, it reloads until the configured retry limit
   // is reached, then shows the error view and logs to New Relic, after unblocking the session
   // when concurrency data exists. Offline, it shows a red alert and an error view whose button
   // reloads only when a connection is back.
   private void showErrorMessage(final String errorString, final String responceCode, final String url) {
      errorAfa();
      hideLoader();
      if (isConnected()) {
         if (canRetry()) {
            attempsToReload++;
            reload();
         } else {
            if (concurrence != null && afaConcurrency != null) {
               afaConcurrency.init();
               afaConcurrency.unBlockSession(new ConcurrenceCallback() {
                  @Override
                  public void onFinish() {
                     sendError200(errorString, responceCode, url);
                  }

                  @Override
                  public void onError() {
                     sendError200(errorString, responceCode, url);
                  }
               });
            } else {
               sendError200(errorString, responceCode, url);
            }
         }

      } else {
         SmartSnackBar.makeRedAlert(root, DictionaryDB.getLocalizable(getApplicationContext(), R.string.fallback_connection_title));
         getFallbackHelper().assignViewToError(
                 entry.getImage().getUrl(),
                 entry.getTitle(),
                 view -> {
                    if (isConnected()) {
                       reload();
                    } else {
                       SmartSnackBar.makeRedAlert(root, DictionaryDB.getLocalizable(getApplicationContext(), R.string.fallback_connection_title));
                    }
                 },
                 null,
                 false
         );
      }
   }

   // With playbackRetry = 3, errors at counts 0, 1 and 2 reload, and the fourth error in a row
   // shows the error view.
   private boolean canRetry() {
      return attempsToReload < ConfigurationDB.getConfig(this).playbackRetry;
   }

   //region sendError200
   private void sendError200(String errorString, String responceCode, String url) {
      String errorType = NewRelicHelper.CodeErrorNewRelic.error_playback.getValue();
      switch (responceCode) {
         case "403":
            errorType = NewRelicHelper.CodeErrorNewRelic.error_playback_403.getValue();
            break;
         case "404":
            errorType = NewRelicHelper.CodeErrorNewRelic.error_playback_404.getValue();
            break;
      }
      String imageUrl = FeatureFlagMultiCam.isCameraInPlayer() ?
              entry.getImageCamera() :
              entry.getImage().getUrl();

      getFallbackHelper().assignViewToError(
              imageUrl,
              entry.getTitle(),
              (v) -> selectReloadOrMainCamera(),
              NewRelicHelper.CodeErrorNewRelic.error_playback.getValue(),
              FeatureFlagMultiCam.isCameraInPlayer()
      );
      NewRelicHelper.saveError(new ErrorPlaybackNewRelic(ErrorPlaybackNewRelic.TypeError.Playback.getValue()
              , entry.getTitle(), entry.getId(), errorString, responceCode, url, getCameraId(), getCameraTitle(), errorType), this);
   }

   // Frees the session, hides the radio overlay, stops a running player and shows the finish view
   // for the entry.
   public void showFinishMessage() {
      desbloquearAfa();
      radioOverlay.setVisibility(View.GONE);
      if (player != null) {
         player.stop();
      }
      getFallbackHelper().assignViewToFinish(
              entry.getImage().getUrl(),
              entry.getTitle()
      );
   }
   //endregion

   //region Toast
   private void showToast(int messageId) {
      showToast(getString(messageId));
   }

   private void showToast(String message) {
      Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
   }

   //endregion

   private static boolean isBehindLiveWindow(ExoPlaybackException e) {
      if (e.type != ExoPlaybackException.TYPE_SOURCE) {
         return false;
      }
      Throwable cause = e.getSourceException();
      while (cause != null) {
         if (cause instanceof BehindLiveWindowException) {
            return true;
         }
         cause = cause.getCause();
      }
      return false;
   }

   @Override
   public void onAdError(AdErrorEvent event) {
      Log.d("ImaExample", event.getError().getMessage());
      if (!onReload) {
         initializePlayer();
      } else {
         if (player != null) {
            if (LiveEventHolder.currentState(entry) == LiveEventHolder.States.END) {
               player.setPlayWhenReady(true);
            } else {
               goToLive(null);
            }
         }

      }
   }

   @Override
   public void onAdEvent(AdEvent event) {
      Log.i("ImaExample", "Event: " + event.getType());

      switch (event.getType()) {
         case LOADED:
            getCurrentHelperComscoreTracking().startAdvertisementMetadata(event);
            if (adsManagerCanPlay) {
               showAds = true;
               if (mAdsManager != null && mAdsManager.getCurrentAd() != null) {
                  adsId = mAdsManager.getCurrentAd().getAdId();
                  adsTitle = mAdsManager.getCurrentAd().getTitle();
                  adsDuration = mAdsManager.getCurrentAd().getDuration();

                  //SEGMENT
                  SegmentApi.getApi(getApplicationContext()).videoAdd(SegmentKeys.videoAdStarted, getPropertiesAdSegment());
               }

               if (mAdsManager != null) {
                  mAdsManager.start();
               }
               mIsAdDisplayed = true;
            }

            break;
         case CONTENT_PAUSE_REQUESTED:
            // The content player keeps running at volume 0, so the stream does not need rebuilding
            // after the ad.
            mIsAdDisplayed = true;
            hideLoader();
            if (player != null)
               player.setVolume(0);

            break;
         case CONTENT_RESUME_REQUESTED:
            mIsAdDisplayed = false;
            if (player != null)
               player.setVolume(1);
            hideLoader();
            break;
         case ALL_ADS_COMPLETED:
            if (mAdsManager != null) {
               //SEGMENT
               SegmentApi.getApi(getApplicationContext()).videoAdd(SegmentKeys.videoAdCompleted, getPropertiesAdSegment());
               adsPause = true;
               mAdsManager.destroy();
               mAdsManager = null;
               mIsAdDisplayed = false;
               getCurrentHelperComscoreTracking().stopAdvertisementMetadata();
            }
            isAdCompleteForTrack = true;
            break;
         default:
            break;
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request code 564 is the one used by the login and verification buttons in
      // showSplashScreen. A signed-in user now relaunches playback, and the live fragment is
      // refreshed first.
      if (requestCode == 564) {
         if (UserData.getCurrentUserData(getCurrentActivity()).userExist()) {
            if (liveFragment != null) {
               actualCase = FallbackCase.PLAY;
               liveFragment.notifyChangeLiveEventStatus();
            }
            if (!isMatch()) {
               LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), entry);
            } else {
               LiveEventHolder.goToPlaybackFlowActivity(getCurrentActivity(), entry, true, resultForMatch);
            }
         }
      }else if (requestCode == 29134) {
         // Any result other than cancelled or OK is reported as a mini player error and nothing
         // else happens.
         if(resultCode != Activity.RESULT_CANCELED && resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, "Error mini player", Toast.LENGTH_SHORT).show();
         } else {
            miniPlayerSelected = true;
            // From API 23 the overlay permission is needed. If it is not granted yet, it is
            // checked again after 1000 ms, and the mini player service starts only if it has been
            // granted by then.
            if(Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getBaseContext())) {
               mainHandler.postDelayed(() -> {
                  if(!Settings.canDrawOverlays(PlayerActivity.this.getBaseContext())) {
                     Toast.makeText(PlayerActivity.this.getBaseContext(), "Error mini player", Toast.LENGTH_SHORT).show();
                  } else {
                     Intent intent = getIntent();
                     intent.setClass(getCurrentActivity(), MiniPlayer.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     startService(intent);
                     finish();
                  }

               }, 1000);

            } else {
               Intent intent = getIntent();
               intent.setClass(getCurrentActivity(), MiniPlayer.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               startService(intent);
               finish();
            }
         }
      }
   }

   @Override
   public Tracker getTrackerAnalytics() {
      return MasterBaseApplication.getDefaultTracker(getApplicationContext());
   }

   @Override
   public boolean isSplashClass() {
      return false;
   }

   // Empty when no camera is selected for the entry; a selected camera with an empty name gives
   // "N/A".
   private String getCameraTitle() {
      return FeatureFlagMultiCam.isCameraSelectedByItem(entry) ?
              "".equals(entry.getCameraSelected().name) ? "N/A" : entry.getCameraSelected().name :
              "";
   }

   // Same rule as getCameraTitle, applied to the camera id.
   private String getCameraId() {
      return FeatureFlagMultiCam.isCameraSelectedByItem(entry) ?
              "".equals(entry.getCameraSelected().id) ? "N/A" : entry.getCameraSelected().id :
              "";
   }

   // Builds the playback Segment properties from the session id, entry id, ad id while showAds
   // holds, counted seconds, music stream volume, fullscreen state, quality and camera. The object
   // is logged as JSON.
   private PropertiesPlayBackSegment getPropertiesPlayBackSegment() {
      PropertiesPlayBackSegment propertiesPlayBackSegment = new PropertiesPlayBackSegment();
      AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      int sound = 0;
      if (audioManager != null)
         sound = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      propertiesPlayBackSegment.sessionId = sessionId;
      propertiesPlayBackSegment.contentAssetId = entry != null ? entry.getId() : "";
      propertiesPlayBackSegment.adAssetId = showAds ? adsId : "";
      propertiesPlayBackSegment.adType = "pre-roll";
      propertiesPlayBackSegment.position = countSecondsforVideo;
      propertiesPlayBackSegment.totalLength = null;
      propertiesPlayBackSegment.bitrate = "";
      propertiesPlayBackSegment.videoPlayer = "Exoplayer";
      propertiesPlayBackSegment.sound = sound;
      propertiesPlayBackSegment.fullScreen = String.valueOf(isLandScape);
      propertiesPlayBackSegment.adEnabled = "true";
      propertiesPlayBackSegment.quality = showQuality;
      propertiesPlayBackSegment.multicam = getCameraId();
      propertiesPlayBackSegment.multicamTitle = getCameraTitle();
      // Clearing here means only the first playback event after an ad load carries the ad id.
      showAds = false;
      Gson gson = new GsonBuilder().create();
      String json = GsonInstrumentation.toJson(gson, propertiesPlayBackSegment);
      Log.d("SEGMENT_Json", json);
      return propertiesPlayBackSegment;
   }

   // Uses the static entry's label as both program and title, and the counted content seconds as
   // position.
   private PropertiesContentSegment getPropertiesContentSegment() {
      PropertiesContentSegment propertiesContentSegment = new PropertiesContentSegment();
      String program = PlayerActivity.entry.getLabel();

      propertiesContentSegment.assetId = "null";
      propertiesContentSegment.channel = PlayerActivity.entry != null ? PlayerActivity.entry.getTitle() : "";
      propertiesContentSegment.fullEpisode = "false";
      propertiesContentSegment.genre = "";
      propertiesContentSegment.livestream = "true";
      propertiesContentSegment.position = countSecondsforVideo;
      propertiesContentSegment.program = program;
      propertiesContentSegment.sessionId = sessionId;
      propertiesContentSegment.title = program;
      propertiesContentSegment.totalLength = null;
      propertiesContentSegment.multicam = getCameraId();
      propertiesContentSegment.multicamTitle = getCameraTitle();
      return propertiesContentSegment;
   }

   // Uses the ad fields recorded at LOADED, with the counted ad seconds as position.
   private PropertiesAdSegment getPropertiesAdSegment() {
      PropertiesAdSegment propertiesAdSegment = new PropertiesAdSegment();
      propertiesAdSegment.sessionId = sessionId;
      propertiesAdSegment.assetId = adsId;
      propertiesAdSegment.type = "pre-roll";
      propertiesAdSegment.position = countSecondsforAdd;
      propertiesAdSegment.totalLength = adsDuration;
      propertiesAdSegment.loadType = "dynamic";
      propertiesAdSegment.title = adsTitle;
      return propertiesAdSegment;
   }

   /// Ticks every second to report ad and content playing progress
   private void countSeconds() {
      initCountSecond = true;
      if (timerLive2 == null) {
         timerLive2 = new Countdown(() -> {
            // Each tick counts either ad seconds or content seconds. Ad seconds count while the ad
            // shows and is not paused, up to the whole-second duration: 15.4 s gives counts 0
            // through 15, so 16 ad ticks. Content seconds count while not paused or interrupted,
            // and a playing event goes out at 10, 20, 30 and so on, never at 0.
            if ((int) adsDuration >= countSecondsforAdd && !adsPause && mIsAdDisplayed) {
               //SEGMENT ADS
               SegmentApi.getApi(getApplicationContext()).videoAdd(SegmentKeys.videoAdPlaying, getPropertiesAdSegment());
               countSecondsforAdd++;
            } else if ((countSecondsforVideo % 10) == 0 && !mIsAdDisplayed && !isPause && !videoInterrupted) {
               if (countSecondsforVideo > 0) {
                  //SEGMENT VIDEO PLAYING
                  SegmentApi.getApi(getApplicationContext()).videoContent(SegmentKeys.videoContentPlaying, getPropertiesContentSegment());
               }
               countSecondsforVideo++;
            } else if (!isPause && !videoInterrupted) {
               countSecondsforVideo++;
            }
         }, Countdown.SecondsToMilliseconds(1));
      }

      // Starts or restarts the one timer; it is only built the first time.
      timerLive2.start();
   }

   //region Aux methods
   private static void showDialogFICError(final int messageId, Context context, final View.OnClickListener onClickListener) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
      builder.setMessage(DictionaryDB.getLocalizable(context, messageId))
              .setTitle(DictionaryDB.getLocalizable(context, R.string.alert_error_title))
              .setCancelable(false)
              .setPositiveButton(DictionaryDB.getLocalizable(context, R.string.chromecast_prematch_alert_btn),
                      (dialog, id) -> onClickListener.onClick(null));
      // Create the AlertDialog object and show it
      builder.create().show();

   }

   // Frees the concurrency session only when concurrency data and a session object both exist.
   public void prepareNewEntry() {
      if (concurrence != null && afaConcurrency != null) {
         afaConcurrency.unBlockSession();
      }

   }

   @Override
   public String getDebugTag() {
      return null;
   }

   @Override
   public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
      return null;
   }

   @Override
   public void windowFocusChanged(Activity activity) {

   }

   @Override
   public boolean isMainClass() {
      return false;
   }

   @Override
   public void updateSmartSaveMemory() {

   }
//endregion


}
