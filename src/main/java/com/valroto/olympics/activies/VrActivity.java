/*
 * Hosts a VR video player that plays a live entry's HLS stream in a VrVideoView. initPlayVr reads
 * an Entry from the intent or from saved state, builds a FallbackVR for error screens and, when a
 * user is logged in, starts a PlayVrVideo that calls back into urlPlay, setTracker and
 * setContractPlayVrVideo. urlPlay loads the stream with an EventListenerVR that is given this
 * activity as its listener. The isPaused, canContinue and isNewIntent flags are shared by
 * lifecycle methods, clicks and callbacks: showFallback and stopVideo clear canContinue, so
 * showProgress and playVideo do nothing until initPlayVr sets it again.
 */
package com.valroto.olympics.activies;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.valroto.olympics.EPG.view.EPGSchedule;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.profile.ProfileLoginActivity;
import com.valroto.olympics.activies.profile.utils.ConstantsProfile;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.interfaces.ListenerChangeFragment;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.vr.CallbackPlayVrVideo;
import com.valroto.olympics.utils.vr.ContractFallbackVR;
import com.valroto.olympics.utils.vr.ContractPlayVrVideo;
import com.valroto.olympics.utils.vr.ContractTrackersVR;
import com.valroto.olympics.utils.vr.EventListenerVR;
import com.valroto.olympics.utils.vr.FallbackVR;
import com.valroto.olympics.utils.vr.FallbackVrEnum;
import com.valroto.olympics.utils.vr.PlayVrVideo;
import com.valroto.playerv2.PlayerActivity;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.google.vr.sdk.widgets.video.VrVideoView;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Acts as the callback for PlayVrVideo, FallbackVR, fragment changes and the VR event listener, so
 * most public methods are driven by those collaborators rather than by the activity itself.
 */
public class VrActivity extends MasterBaseActivity implements CallbackPlayVrVideo, FallbackVR.Callback, ListenerChangeFragment, EventListenerVR.ContractEventListenerVr {

    public static final String KEY_VR = "vrkey";
    /**
     * One key serves both the intent extra and the saved-state bundle entry, so initPlayVr can
     * read the Entry from either source with the same name.
     */
    public static final String _entry = "_entry";
    private final static String TAG = "VrActivity";
    private final static String STATE_IS_PAUSED = "isPaused";
    /**
     * Built once per process in the static block; with ACCEPT_ORIGINAL_SERVER it accepts only
     * cookies whose domain matches the server that sent them.
     */
    private final static CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private VrVideoView vrVideoView;
    private TextView titlePlayer;
    private AppCompatButton inc_go_to_channel;
    private ImageButton btnPause;
    private ProgressBar progressVideo;
    /**
     * Set by pauseVideo and cleared only by playVideo; onResume and togglePause read it to decide
     * whether to restart the whole load.
     */
    private boolean isPaused = false;
    /**
     * Set in onNewIntent and cleared in onStop, so that onResume skips its re-initialisation when
     * onNewIntent has already done one.
     */
    private boolean isNewIntent = false;
    /**
     * Gate for showProgress and playVideo; false while a fallback screen is showing or after
     * stopVideo.
     */
    private boolean canContinue = true;
    private FragmentManager fragmentManager;
    private LiveMatchFragment matchFragment;
    private ContractFallbackVR fallbackVR;
    EPGSchedule liveFragment;
    private boolean isMatchNow = false;
    private RelativeLayout linearTitle;
    private boolean isChannel;
    private Entry mEntry;
    private Result resultForMatch;
    private Entry pendindEntry;
    private ContractTrackersVR trackersVR;
    private ContractPlayVrVideo contractPlayVrVideo;
    private EventListenerVR eventListenerVR;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoPortrait(false);

        //Install the shared cookie manager as the default handler
        CookieHandler currentHandler = CookieHandler.getDefault();
        // Compared by identity, so the shared static instance is installed only once even though
        // onCreate runs again on every re-creation.
        if (currentHandler != DEFAULT_COOKIE_MANAGER)
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        // Must run before initPlayVr, which writes the title text and lets showProgress toggle
        // progressVideo and linearTitle.
        setViewPlayer();

        vrVideoView = findViewById(R.id.vr);
        vrVideoView.setKeepScreenOn(true);
        vrVideoView.setInfoButtonEnabled(false);

        // On re-creation the saved bundle is passed, so the Entry comes from saved state instead
        // of the intent.
        initPlayVr(savedInstanceState);
    }

    @Override
    public String getDebugTag() {
        return TAG;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is what makes initPlayVr(null) below read the new entry.
        setIntent(intent);
        isNewIntent = true;
        // stopVideo leaves canContinue false; initPlayVr sets it back to true right after.
        stopVideo();
        initPlayVr(null);

        if (getTrackersVR() != null)
            getTrackersVR().onNewIntent((MasterMetaData) intent.getParcelableExtra("metadata"));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Storing mEntry lets onCreate rebuild the player from this bundle through
        // initPlayVr(savedInstanceState).
        savedInstanceState.putBoolean(STATE_IS_PAUSED, isPaused);
        savedInstanceState.putParcelable(_entry, mEntry);
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
        mEntry = savedInstanceState.getParcelable(_entry);
        // Restores the saved play or pause state once the views and fallback have already been set
        // up by onCreate.
        if (isPaused)
            pauseVideo();
        else playVideo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getTrackersVR() != null)
            getTrackersVR().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates the listener the first time; on later resumes it only hands over the current
        // tracker, which may have been set after the listener was built.
        initEventListenerVr();
        if (getContractPlayVrVideo() != null)
            getContractPlayVrVideo().onResume();
        // Relies on fallbackVR having been created by the initPlayVr call in onCreate.
        fallbackVR.onResume();
        vrVideoView.resumeRendering();
        // Because onPause always calls pauseVideo, isPaused is true on any resume that follows a
        // pause, so leaving the app and returning reloads the entry from scratch; after
        // onNewIntent that reload has already happened and is skipped.
        if (!isNewIntent) {
            if (isPaused) {
                initPlayVr(null);
            }
        }
    }

    @Override
    protected void onPause() {
        if (getContractPlayVrVideo() != null)
            getContractPlayVrVideo().onPause();

        fallbackVR.onPause();
        // Sets isPaused, which the next onResume uses to decide on a full reload.
        pauseVideo();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears a static flag on PlayerActivity, which lives for the whole process.
        PlayerActivity.isLandScape = false;
        if (getContractPlayVrVideo() != null)
            getContractPlayVrVideo().onDestroy();
        // Releases the video view; it is not used again after this.
        vrVideoView.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (getTrackersVR() != null)
            getTrackersVR().onStop();
        // Reset here so the next onResume after a stop can reload again.
        isNewIntent = false;
        super.onStop();
    }

    /**
     * Wired to the reload button by VrActivity_ViewBinding; reloading means repeating the whole
     * initPlayVr path, including the login check.
     */
    @OnClick(R.id.fallback_reload)
    void reloadVideo() {
        initPlayVr(null);
    }

    @Override
    public void showFallback(FallbackVrEnum fallbackVrEnum, String message) {
        fallbackVR.goneFallback();
        fallbackVR.showSplashScreen(fallbackVrEnum, message, this);
        // Cleared so later showProgress or playVideo calls cannot hide the splash that was just
        // shown.
        canContinue = false;
    }


    @Override
    public void backToHome(View view) {
        finish();
    }

    @Override
    public void onReload() {
        reloadVideo();
    }

    public void logIn(View view) {
        startActivityForResult(new Intent(this, ProfileLoginActivity.class), ConstantsProfile.REQUEST_CODE.LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a user now exists; a cancelled or failed login leaves the current
        // screen as it is.
        if (requestCode == ConstantsProfile.REQUEST_CODE.LOGIN) {
            if (UserData.getCurrentUserData(getCurrentActivity()).userExist()) {
                initPlayVr(null);
            }
        }
    }

    @Override
    public void showMessageError(String message) {
        fallbackVR.showMessageError(message);

    }

    @Override
    public void urlPlay(String url, @Nullable ConcurrenceMetadata concurrenceMetadata) {
        initEventListenerVr();
        // The loader is shown before the asynchronous video load begins.
        getSmartFallbackMessages().showloader();
        playCardboard(Uri.parse(url));
    }


    @Override
    public void setTracker(ContractTrackersVR trackersVR) {
        this.trackersVR = trackersVR;
    }

    @Override
    public void setContractPlayVrVideo(ContractPlayVrVideo playVrVideo) {
        this.contractPlayVrVideo = playVrVideo;
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }


    /**
     * @param shouldShowProgresBar, show progress since loading
     */
    @Override
    public void showProgress(boolean shouldShowProgresBar) {
        // Does nothing while a fallback is showing, so the splash is not covered by the progress
        // bar or the video.
        if (canContinue) {
            progressVideo.setVisibility(shouldShowProgresBar ? View.VISIBLE : View.GONE);
            vrVideoView.setVisibility(shouldShowProgresBar ? View.GONE : View.VISIBLE);
            linearTitle.setVisibility(shouldShowProgresBar ? View.GONE : View.VISIBLE);
            // Showing the video also shows the title bar and starts its delayed auto-hide.
            onVisibilityChange(shouldShowProgresBar ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        linearTitle.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            // Hide the title again after a short delay unless playback is paused
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPaused)
                        linearTitle.setVisibility(View.GONE);

                }
            }, 2000);
        }
    }

    @Override
    public void playVideo() {
        // Ignored while canContinue is false; otherwise it hides the fallback, shows the progress
        // bar, resumes rendering and playback, notifies the trackers and switches the button icon
        // to pause.
        if (canContinue) {
            fallbackVR.goneFallback();
            isPaused = false;
            getEventListenerVR().setNewFrame(false);
            showProgress(true);
            goToLive();
            vrVideoView.resumeRendering();
            vrVideoView.playVideo();
            getTrackersVR().playVideo();
            btnPause.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_player_pause));
        }
    }

    /**
     * Head tracking needs both an accelerometer and a gyroscope; a missing SensorManager is
     * treated as having no sensors.
     */
    private boolean vrSensorEnabled() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        return sensorManager != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    private long getRelativeTime() {
        long duration = vrVideoView.getDuration();

        // Get the current frame time.
        long currentFrameTime = vrVideoView.getCurrentPosition();

        // Time left until the end of the video.
        long elapsedPlayTime = duration - currentFrameTime;

        // Wall-clock timestamp of the current frame.
        return System.currentTimeMillis() - elapsedPlayTime;
    }

    /**
     * Bind view in layout
     */
    private void setViewPlayer() {
        titlePlayer = (TextView) findViewById(com.ixtarex.foxsports.R.id.subtitles);
        inc_go_to_channel = (AppCompatButton) findViewById(R.id.inc_go_to_channel);
        linearTitle = (RelativeLayout) findViewById(R.id.brand_container);
        progressVideo = (ProgressBar) findViewById(R.id.progressVideo);
        btnPause = (ImageButton) findViewById(R.id.pause);

    }

    private void initFragmet() {
    }

    private void initPlayVr(@Nullable Bundle bundle) {
        // A null bundle means a fresh start or reload from the current intent; otherwise the Entry
        // comes from saved state.
        if (bundle == null)
            mEntry = getIntent().getParcelableExtra(_entry);
        else mEntry = bundle.getParcelable(_entry);
        // A new FallbackVR is built on every call; an EventListenerVR created earlier keeps the
        // FallbackVR it was constructed with, since initEventListenerVr only replaces its tracker.
        fallbackVR = new FallbackVR(this, mEntry);
        fallbackVR.goneFallback();
        // Requires a non-null Entry, so the intent or bundle must carry the _entry extra.
        titlePlayer.setText(mEntry.getTitle());
        // Set before showProgress so the progress bar is actually shown for the new load.
        canContinue = true;
        showProgress(true);
        initFragmet();
        // With a logged-in user, PlayVrVideo gets the entry, the user id, the auth token, the ad
        // tag and this activity as callback; without one the loader is hidden and nothing plays
        // until logIn returns with a user.
        if (UserData.getCurrentUserData(getCurrentActivity()).userExist())
            new PlayVrVideo(this, mEntry, UserData.getCurrentUserData(getCurrentActivity()).getCurrentUser().getId(), UserData.getCurrentUserData(getCurrentActivity()).getCurrentUser().getAuthtoken(), getTagDFP(), this).init();
        else {
            getSmartFallbackMessages().hideLoader();
        }


    }

    private void liveEventFragment() {
    }

    /**
     * Method for select a fragment,
     */
    private void initMatchFragment(Result result) {
        isMatchNow = true;
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        SmartSaveMemory<Result> memory = new SmartSaveMemory<>();
        memory.setBaseTitle(DictionaryDB.getLocalizable(getCurrentActivity(), "titulo"));
        memory.setResult(result);
        bundle.putParcelable("_SmartSaveMemory", memory);
        matchFragment = new LiveMatchFragment();
        matchFragment.setArguments(bundle);
        matchFragment.setListenerChangeFragment(this);


        LiveMatchFragment existingFragment = (LiveMatchFragment) fragmentManager.findFragmentByTag("MatchToPlayer");
        if (existingFragment == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    fragmentTransaction.replace(R.id.contentbelow, matchFragment, "MatchToPlayer");
                    fragmentTransaction.commitAllowingStateLoss();
                    liveFragment = null;
                }
            });
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    fragmentTransaction.replace(R.id.contentbelow, matchFragment, "MatchToPlayer");
                    fragmentTransaction.commitAllowingStateLoss();
                    liveFragment = null;
                }
            });
        }
    }


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_vr;
    }

    /**
     * Loads the given stream into the VR video view.
     *
     * @param uri stream to play
     */
    private void playCardboard(Uri uri) {
        // Needs eventListenerVR to exist, which urlPlay ensures by calling initEventListenerVr
        // first.
        getEventListenerVR().setNewFrame(false);
        VrVideoView.Options options = new VrVideoView.Options();
        // The stream is loaded as a mono image in HLS format.
        options.inputType = VrVideoView.Options.TYPE_MONO;
        options.inputFormat = VrVideoView.Options.FORMAT_HLS;
        try {
            // Without motion sensors, fall back to touch-only panning
            if (!vrSensorEnabled()) {
                // Without the sensors the view follows touch drags only.
                vrVideoView.setPureTouchTracking(true);
            }
            vrVideoView.setEventListener(getEventListenerVR());
            vrVideoView.loadVideo(uri, options);
            // Reached only if loadVideo did not throw; on IOException the stack trace is printed
            // and canContinue keeps its previous value.
            canContinue = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void goToChannel(View v) {

    }

    /**
     * Pauses the video, or restarts playback if it is already paused.
     *
     * @param v clicked view
     */
    public void togglePause(View v) {
        // Resuming from pause re-runs initPlayVr, repeating the login check and stream request,
        // instead of calling playVideo.
        if (isPaused) {
            initPlayVr(null);
        } else {
            pauseVideo();
        }
    }

    /**
     * Private Method for manege the logic or events
     */
    private void pauseVideo() {
        // Stops both decoding and rendering; onResume and playVideo call resumeRendering again.
        isPaused = true;
        vrVideoView.pauseVideo();
        vrVideoView.pauseRendering();
        if (getTrackersVR() != null)
            getTrackersVR().pauseVideo();

        btnPause.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.exo_controls_play));

    }

    /**
     * Private Method for manege the logic or events
     */
    private void stopVideo() {
        // Besides pausing, clears canContinue so playVideo and showProgress are ignored until the
        // next initPlayVr.
        pauseVideo();
        canContinue = false;
    }

    private boolean isMatch() {
        if (resultForMatch == null) {
            return false;
        }
        return true;
    }


    private void initEventListenerVr() {
        // Created lazily with the current tracker and fallback; later calls only update the
        // tracker reference.
        if (eventListenerVR == null)
            eventListenerVR = new EventListenerVR(getTrackersVR(), fallbackVR, this);
        else
            eventListenerVR.setTrackersVR(getTrackersVR());


    }

    private String getTagDFP() {

        // With a competition in SmartSaveMemory the ad roll comes from its slug lowercased, so a
        // slug of "Final" becomes "final"; otherwise the home live roll is used.
        if (getSmartSaveMemory().getCompetition() != null)

         return   Tools.getDFPTag(getCurrentActivity(), UIAManager.getRoll(UIAManager.Section.ROLL_COMPETITION_LIVE_EVENT, getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase()));
        else return Tools.getDFPTag(getCurrentActivity(), UIAManager.getRoll(UIAManager.Section.HOME_LIVE, null));
    }


    @Override
    public void onNextCount() {

    }

    // This part corresponding to vr
    private void rewToStartEvent() {
        getTrackersVR().rewToStartEvent();
    }

    private void rewThirty() {
        getTrackersVR().rewThirty();
    }

    private void goToLive() {
        getTrackersVR().goToLive();
    }

    /**
     * Null until PlayVrVideo calls setTracker, which is why most callers check it first.
     */
    private ContractTrackersVR getTrackersVR() {
        return trackersVR;
    }


    /**
     * Null until PlayVrVideo calls setContractPlayVrVideo.
     */
    private ContractPlayVrVideo getContractPlayVrVideo() {
        return contractPlayVrVideo;
    }

    private EventListenerVR getEventListenerVR() {
        return eventListenerVR;
    }

}
