/*
 * Connects a wrapped media player to analytics reporting and to three optional modules (smart
 * switch, resume and concurrency). The constructors read module configurations from a map keyed by
 * SMARTSWITCH_CONF, CONCURRENCY_CONF and RESUME_CONF, and set the enable flags. _createSession
 * then wraps the player through the proxy generator and, when analytics is on, registers this
 * object's listener fields on the proxy. It then opens the HTTP session and calls setupPlugins to
 * build the module controllers. Player events go from those listeners into HttpManager tracking
 * calls, which share the metadata, the paused flag and the controllers; _stopSession and the stop
 * and complete listeners tear the modules down.
 */
package com.npaw.plugin;

import android.content.Context;

import com.npaw.plugin.concurrency.ValnoraConcurrencyConfiguration;
import com.npaw.plugin.concurrency.ValnoraConcurrencyController;
import com.npaw.plugin.http.HttpManager;
import com.npaw.plugin.resume.YouboraResumeConfiguration;
import com.npaw.plugin.resume.YouboraResumeController;
import com.npaw.plugin.smartswitch.ValnoraSmartSwitch;
import com.npaw.plugin.smartswitch.ValnoraSmartSwitchConfiguration;
import com.npaw.plugin.streamer.StreamerDispatcher;
import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.DeviceInfo;
import com.npaw.plugin.utils.ValnoraLog;

import java.util.Map;

public class InnerValnora
{
    private static final String TAG = "InnerValnora";

    /**
     * Static and never assigned within this class; getVersion returns whatever value it currently
     * holds.
     */
    protected static String VERSION;

    protected String accountId, username;
    /**
     * The *Enabled flags gate analytics and each module. isSmartSwitch records that smart switch
     * parameters were accepted, paused removes duplicate pause and resume events, and isResumed is
     * passed to the start event.
     */
    protected boolean analyticsEnabled = true, smartSwitchEnabled = true, resumeEnabled = true, concurrencyEnabled = true, isResumed = false, paused = false, isSmartSwitch = false;
    protected StreamerProxy streamerProxy;
    protected HttpManager httpManager;
    /**
     * metadata belongs to the active session: _createSession sets it and the listeners mutate it.
     * metadataOverride is only stored by _updateValnoraMetadata and returned by its getter.
     */
    protected ValnoraMetadata metadata, metadataOverride;
    protected YouboraResumeController resume;
    protected ValnoraSmartSwitch smartSwitch;
    protected ValnoraConcurrencyController concurrency;
    protected ValnoraSmartSwitchConfiguration smartSwitchParameters;
    protected Context context;
    protected ValnoraConcurrencyConfiguration concurrencyConf;
    protected YouboraResumeConfiguration resumeConf;
    protected static InnerValnora _instance = null;
    /**
     * Keys for the plugin configuration map. A value of another type under a key makes the cast
     * throw ClassCastException, which each reader catches and logs.
     */
    public static final String SMARTSWITCH_CONF = "smartSwitch_CONFIG";
    public static final String CONCURRENCY_CONF = "CONCURRENCY_CONFIG";
    public static final String RESUME_CONF = "RESUME_CONFIG";
    /**
     * Latches after the first _setError call so later calls are ignored; nothing in this class
     * resets it.
     */
    private boolean someErrorReported = false;
    
    //Enable ad an licence tracking
    private boolean enableAdTracking;  // For now disabled by default
    private boolean enableLicenseTracking = false;
    /**
     * Constructor
     *
     * @param accountId
     * @param username
     * @param context
     */
    protected InnerValnora(String accountId, String username, Context context, Map<String, Object> pluginConfiguration)
    {
      // Every module starts enabled, and each missing map entry disables its module. A wrong-typed
      // entry is only logged, which leaves that module's flag on with no configuration stored, so
      // setupPlugins later builds no controller for it.
      ValnoraLog.i("Creating new pass for " + accountId + " - " + username);
        this.accountId = accountId;
        this.username = username;
        this.context = context;
        // The HTTP manager comes from a static getInstance call rather than being created for each
        // object.
        httpManager = HttpManager.getInstance();
        if (pluginConfiguration != null)
        {
            ValnoraSmartSwitchConfiguration smartSwitchConf;
            try
            {
                // A null result disables the module, while a value of another type jumps to the
                // catch with both flags unchanged.
                smartSwitchConf = (ValnoraSmartSwitchConfiguration) pluginConfiguration.get(SMARTSWITCH_CONF);
                if (smartSwitchConf == null)
                {
                    isSmartSwitch = false;
                    smartSwitchEnabled = false;
                }
                else
                {
                    // setupPlugins needs both isSmartSwitch and smartSwitchEnabled before it
                    // builds the controller.
                    isSmartSwitch = true;
                    smartSwitchParameters = smartSwitchConf;
                }
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("smartSwitch configuration is not instance of ValnoraSmartSwitchConfiguration");
            }
            ValnoraConcurrencyConfiguration concConf;
            try
            {
                concConf = (ValnoraConcurrencyConfiguration) pluginConfiguration.get(CONCURRENCY_CONF);
                if (concConf != null)
                {
                    concurrencyConf = concConf;
                }
                else
                {
                    concurrencyEnabled = false;
                }
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("Concurrency configuration is not instance of ValnoraConcurrencyConfiguration");
            }
            YouboraResumeConfiguration resumeConf;
            try
            {
                resumeConf = (YouboraResumeConfiguration) pluginConfiguration.get(RESUME_CONF);
                if (resumeConf != null)
                {
                    this.resumeConf = resumeConf;
                }
                else
                {
                    resumeEnabled = false;
                }
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("Resume configuration is not instance of YouboraResumeConfiguration");
            }
        }
        else
        {
            // With no map, all three module flags become false. No method here sets them back to
            // true, so setupPlugins skips those modules for the rest of this object's life.
            analyticsEnabled = true;
            smartSwitchEnabled = false;
            resumeEnabled = false;
            concurrencyEnabled = false;
        }

    }

    /**
     * Constructor
     *
     * @param accountId
     * @param username
     * @param context
     */
    protected InnerValnora(String accountId, String username, Context context, Map<String, Object> pluginConfiguration,
                           boolean enableAnalytics, boolean enablesmartSwitch)
    {
      // Explicit flags take priority here: resume and concurrency follow enableAnalytics, and a
      // map entry is stored only while its module is enabled. Unlike the four-argument form, a
      // missing concurrency or resume entry keeps the flag on with no configuration. For example,
      // enableAnalytics=false disables both modules even when the map holds their configurations.
      ValnoraLog.i("Creating new pass for " + accountId + " - " + username);
        this.accountId = accountId;
        this.username = username;
        this.context = context;
        httpManager = HttpManager.getInstance();
        analyticsEnabled = enableAnalytics;
        smartSwitchEnabled = enablesmartSwitch;
        if (enableAnalytics)
        {
            resumeEnabled = true;
            concurrencyEnabled = true;
        }
        else
        {
            resumeEnabled = false;
            concurrencyEnabled = false;
        }
        if (pluginConfiguration != null)
        {
            ValnoraSmartSwitchConfiguration smartSwitchConf;
            try
            {
                smartSwitchConf = (ValnoraSmartSwitchConfiguration) pluginConfiguration.get(SMARTSWITCH_CONF);
                if (smartSwitchConf == null)
                {
                    isSmartSwitch = false;
                    // A missing smart switch entry turns the module off even when
                    // enablesmartSwitch was true.
                    smartSwitchEnabled = false;
                }
                else
                {
                    // If the caller disabled smart switch, a supplied configuration is ignored and
                    // smartSwitchParameters stays null.
                    if (smartSwitchEnabled)
                    {
                        isSmartSwitch = true;
                        smartSwitchParameters = smartSwitchConf;
                    }
                }
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("smartSwitch configuration is not instance of ValnoraSmartSwitchConfiguration");
            }
            ValnoraConcurrencyConfiguration concConf;
            try
            {
                concConf = (ValnoraConcurrencyConfiguration) pluginConfiguration.get(CONCURRENCY_CONF);
                if (concConf != null && concurrencyEnabled)
                {
                    concurrencyConf = concConf;
                }
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("Concurrency configuration is not instance of ValnoraConcurrencyConfiguration");
            }
            YouboraResumeConfiguration resumeConf;
            try
            {
                resumeConf = (YouboraResumeConfiguration) pluginConfiguration.get(RESUME_CONF);
                if (resumeConf != null && resumeEnabled)
                {
                    this.resumeConf = resumeConf;
                }
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("Resume configuration is not instance of YouboraResumeConfiguration");
            }
        }
    }

    protected void logEnabled()
    {
        // Appends each enabled module. With only analytics and resume on, the result is "Enabled
        // modules:  analytics,  resume, ", including the doubled spaces and the trailing comma.
        String logsEnabled = "Enabled modules: ";
        if (analyticsEnabled)
        {
            logsEnabled += " analytics, ";
        }
        if (smartSwitchEnabled)
        {
            logsEnabled += " smartSwitch, ";
        }
        if (resumeEnabled)
        {
            logsEnabled += " resume, ";
        }
        if (concurrencyEnabled)
        {
            logsEnabled += " concurrency, ";
        }
        ValnoraLog.i(logsEnabled);
    }

    /**
     * Runs in two phases: it first merges configurations from the map into fields, respecting the
     * current enable flags, and then builds controllers from whatever is stored. metadata and
     * streamerProxy must already be set, because the smart switch and resume controllers receive
     * them. A null map skips the first phase.
     */
    public void setupPlugins(Map<String, Object> pluginConfiguration)
    {
        //Setups plugins form here, if none option was sent in constructor
        if (pluginConfiguration != null)
        {
            ValnoraSmartSwitchConfiguration _smartSwitchParameters;
            try
            {
                _smartSwitchParameters = (ValnoraSmartSwitchConfiguration)pluginConfiguration.get(SMARTSWITCH_CONF);
                // isSmartSwitch is set only while the module is enabled, so a disabled module gets
                // no controller below even though its parameters are stored.
                if (_smartSwitchParameters != null && smartSwitchEnabled) {
                    isSmartSwitch = true;
                }
                // Parameters are stored only when the entry is present, so a map without the smart
                // switch key keeps previously stored parameters.
                if (_smartSwitchParameters != null)
                    smartSwitchParameters = _smartSwitchParameters;
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("smartSwitch configuration is not instance of YouborasmartSwitchConfiguration");
            }
            ValnoraConcurrencyConfiguration concConf;
            try
            {
                concConf = (ValnoraConcurrencyConfiguration)pluginConfiguration.get(CONCURRENCY_CONF);
                if (concConf != null && concurrencyEnabled)
                {
                    concurrencyConf = concConf;
                }
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("Concurrency configuration is not instance of ValnoraConcurrencyConfiguration");
            }
            YouboraResumeConfiguration resumeConf;
            try
            {
                resumeConf = (YouboraResumeConfiguration)pluginConfiguration.get(RESUME_CONF);
                if (resumeConf != null && resumeEnabled)
                {
                    this.resumeConf = resumeConf;
                }
            }
            catch(Exception ex)
            {
                ValnoraLog.e(ex);
                ValnoraLog.d("Resume configuration is not instance of YouboraResumeConfiguration");
            }
        }

        //FROM HERE plugins registered.
        if (isSmartSwitch && smartSwitchEnabled)
        {
            // Each call builds a new smart switch and immediately asks it to change the resource
            // through the proxy, so a second call builds a second controller and triggers another
            // change.
            smartSwitch = new ValnoraSmartSwitch(accountId, smartSwitchParameters, metadata);
            isSmartSwitch = true;
            smartSwitch.change(metadata, streamerProxy, context);
        }
        if (concurrencyConf != null && concurrencyEnabled)
        {
            // A new controller is created on each call; its periodic ping starts later, from
            // onStartListener.
            concurrency = new ValnoraConcurrencyController(concurrencyConf);
        }
        if (resumeConf != null && resumeEnabled)
        {
            // Created and resumed straight away. onStartListener also creates one lazily if this
            // step did not run.
            resume = new YouboraResumeController(resumeConf, streamerProxy);
            resume.resume();
        }
    }

    /**
     * Remove plugins from this side, stop as this will attempt to stop the plugins;
     */
    protected void _stopSession()
    {
        // Sessions stops and only resets plugins, not analytics.
        if (streamerProxy != null)
        {
            // Proxy failures are logged so that the module teardown below still runs.
            try
            {
                streamerProxy.stop();
            }
            catch (Exception ex)
            {
                ValnoraLog.e(ex);
            }
        }
        // Controllers are set to null after stopping, so a later setupPlugins or start event
        // builds fresh ones.
        if (concurrency != null && concurrencyEnabled)
        {
            ValnoraLog.d("Stop concurrency");
            concurrency.stop();
            concurrency = null;
        }
        if (resume != null && resumeEnabled)
        {
            ValnoraLog.d("Stop resume");
            // playtime runs before stop, the same call onPauseListener makes on each pause.
            resume.playtime();
            resume.stop();
            resume = null;
        }

        // The disconnect flag is cleared here, as in _restartSession and onStopListener.
        httpManager.setDisconnect(false);
    }

    protected void _restartSession()
    {
        // Before any session the proxy is null, so startCheck throws NullPointerException, which
        // the catch logs.
        try
        {
            httpManager.restartSession();
            httpManager.setDisconnect(false);
            if (analyticsEnabled)
                streamerProxy.startCheck();
        }
        catch (Exception ex)
        {
            ValnoraLog.e(ex);
        }
    }

    /**
     * Registers all twelve listener fields, so each later player event calls back into this
     * object. _createSession passes the proxy here only when analytics is on, so enabling
     * analytics afterwards attaches nothing.
     */
    protected void setupListeners(StreamerDispatcher dispatcher)
    {
        if (dispatcher != null)
        {
            try
            {
                dispatcher.setOnStartListener(onStartListener);
                dispatcher.setOnJoinListener(onJoinListener);
                dispatcher.setOnPauseListener(onPauseListener);
                dispatcher.setOnResumeListener(onResumeListener);
                dispatcher.setOnBitrateChangeListener(onBitrateChangeListener);
                dispatcher.setOnBufferUnderrunListener(onBufferUnderrunListener);
                dispatcher.setOnStopListener(onStopListener);
                dispatcher.setOnStreamerErrorListener(onErrorListener);
                dispatcher.setOnPingListener(onPingListener);
                dispatcher.setOnSeekListener(onSeekListener);
                dispatcher.setOnAdListener(onAdListener);
                dispatcher.setOncompleteListener(onCompleteListener);
            }
            catch (Exception ex)
            {
                ValnoraLog.e(ex);
            }
        }
    }

    protected void _updateResource(String resource)
    {
        // Needs a session, because metadata is null until _createSession and this line runs
        // outside the try. When the new resource equals the smart switch's original URI, the
        // switch is told to use the original. Failures in that check, including a null original
        // URI, are printed and ignored.
        metadata.setResource(resource);
        try
        {
            if (smartSwitchEnabled && smartSwitch != null && smartSwitch.getOriginalUri().equals(resource))
            {
                smartSwitch.setUseOriginal(true);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    protected void _updateErrorResource(String errorResource)
    {
        // The passive branch of the error listener compares this stored value with the smart
        // switch's original URI.
        metadata.setResourceError(errorResource);
    }

    protected void _setResumed(boolean resumed)
    {
        // Passed as the last argument of trackEventStart in onStartListener.
        this.isResumed = resumed;
    }

    public StreamerProxy getStreamerProxy()
    {
        return this.streamerProxy;
    }

    public String getAccountId()
    {
        return this.accountId;
    }

    protected void _createSession(Object streamer, ValnoraMetadata metadata, IValnoraProxyGenerator proxyGenerator)
    {
        // Order matters: the metadata goes to HttpManager, the old proxy is replaced and, with
        // analytics on, the new one is wired to the listeners. Only after that does the code
        // create the HTTP session, set up modules and call streamerStarted.
        if (metadata == null) throw new IllegalArgumentException("Metadata is mandatory");
        this.metadata = metadata;
        ValnoraLog.i(metadata.toString());
        httpManager.setMetadata(this.metadata);
        try
        {
            if (streamerProxy != null)
            {
                // A proxy from an earlier session is stopped before it is replaced.
                streamerProxy.stop();
            }
            // The generator may throw IllegalArgumentException. It is logged, and session creation
            // stops there.
            streamerProxy = proxyGenerator.getStreamer(streamer, this.metadata);
            // Only IllegalArgumentException is caught; any other exception from the generator or
            // getType propagates to the caller.
            this.metadata.setStreamerType(streamerProxy.getType());
            if (analyticsEnabled)
                setupListeners(streamerProxy);
            // An active-mode smart switch has the player's original callbacks disabled, while
            // passive mode leaves them in place. The check reads the stored parameters, so it
            // applies before any controller exists.
            if (smartSwitchEnabled && smartSwitchParameters != null && !smartSwitchParameters.isPassiveIntegration()){
                streamerProxy.disableOriginalCallbacks();
            }

        }
        catch (IllegalArgumentException e)
        {
            ValnoraLog.e(e);
            return;
        }
        // No plugin configuration is forwarded to the HTTP session in this form.
        if (analyticsEnabled)
            httpManager.createSession(accountId, null);
        logEnabled();
        // With a null map, setupPlugins uses only the configurations stored by the constructor.
        setupPlugins(null);
        streamerProxy.streamerStarted();
    }

    /**
     * The map is forwarded to the HTTP session and to setupPlugins, and setupPlugins runs before
     * logEnabled, the reverse of the other overload.
     */
    protected void _createSession(Object streamer, ValnoraMetadata metadata, Map<String, Object> pluginConfiguration, IValnoraProxyGenerator proxyGenerator)
    {
        if (metadata == null) throw new IllegalArgumentException("Metadata is mandatory");
        ValnoraLog.i(metadata.toString());
        this.metadata = metadata;
        httpManager.setMetadata(this.metadata);
        try
        {
            if (streamerProxy != null)
            {
                streamerProxy.stop();
            }
            streamerProxy = proxyGenerator.getStreamer(streamer, this.metadata);
            this.metadata.setStreamerType(streamerProxy.getType());
            if (analyticsEnabled)
                setupListeners(streamerProxy);
        }
        catch (IllegalArgumentException e)
        {
            ValnoraLog.e(e);
            return;
        }
        // This check runs before setupPlugins, so smart switch parameters supplied only in this
        // call's map do not disable the original callbacks.
        if (smartSwitchEnabled && smartSwitchParameters != null && !smartSwitchParameters.isPassiveIntegration())
        {
            streamerProxy.disableOriginalCallbacks();
        }
        if (analyticsEnabled)
            httpManager.createSession(accountId, pluginConfiguration);
        setupPlugins(pluginConfiguration);
        logEnabled();
        streamerProxy.streamerStarted();
    }

    public static String getVersion()
    {
        return VERSION;
    }

    /**
     * Only the override is stored; the metadata that the listeners read is unchanged.
     */
    protected void _updateValnoraMetadata(ValnoraMetadata metadata)
    {
        ValnoraLog.d("calling update valnora metadata!. current meta is: " + this.metadata);
        metadataOverride=metadata;
    }

    public ValnoraMetadata getMetadata() {

        return metadata;
    }
    public ValnoraMetadata getMetadataOverride(){
        return metadataOverride;
    }

    public void setEnableAdTracking(boolean enableAdTracking) {
        this.enableAdTracking = enableAdTracking;
    }

    public void setEnableLicenseTracking(boolean enableLicenseTracking) {
        this.enableLicenseTracking = enableLicenseTracking;
    }

    /**
     * Only the first call dispatches through the proxy, and later calls are dropped even across
     * sessions. A null proxy throws before the flag is set.
     */
    public void _setError(String code, String message)
    {
        if (!someErrorReported)
        {
            streamerProxy.dispatchError(code, message);
            someErrorReported = true;
        }
    }

    public void _updateBitrate(double bitrate)
    {
        // Ignored before a session exists. For example, 2500000 is stored as is, and 0 or -300 is
        // stored as -1, the value onPingListener then sends.
        if (metadata != null)
        {
            // Non-positive values are stored as unknown (-1)
            if (bitrate > 0)
            {
                metadata.setBitrate(bitrate);
            }
            else if (bitrate <= 0)
            {
                metadata.setBitrate(-1);
            }
        }
    }

    /**
     * Every listener reads this flag when its event arrives, so toggling it takes effect
     * immediately for listeners already registered.
     */
    public void _disableAnalytics()
    {
        analyticsEnabled = false;
    }

    public void _enableAnalytics()
    {
        analyticsEnabled = true;
    }

    /**
     * Delegates to the proxy, so a session must exist.
     */
    public void _setAdStart(){
        streamerProxy.setAdStart();
    }

    public void _setAdEnd(){
        streamerProxy.setAdEnd();
    }

    /**
     * Sends the start event with device info and the player version. The smart switch argument is
     * true only when a switch is active and not using the original resource. It then starts
     * periodic resume play time, creating that controller if needed, and starts periodic
     * concurrency pings.
     */
    private StreamerDispatcher.OnStartListener onStartListener = new StreamerDispatcher.OnStartListener()
    {
        @Override
        public void call()
        {
            if (analyticsEnabled)
            {
                ValnoraLog.d("InnerValnora onStartListener");
                DeviceInfo info = new DeviceInfo(context);
                metadata.setPlayerVersion(streamerProxy.getPlayerVersion());
                if (isSmartSwitch == true)
                {
                    // After _updateResource matches the original URI, isUseOriginal is true and
                    // this argument becomes false.
                    httpManager.trackEventStart(accountId, username, metadata, info, !smartSwitch.isUseOriginal(), isResumed);
                }
                else
                {

                    httpManager.trackEventStart(accountId, username, metadata, info, false, isResumed);
                }
                if (resumeConf != null && resumeEnabled)
                {
                    if (resume == null)
                    {
                        resume = new YouboraResumeController(resumeConf, streamerProxy);
                    }
                    resume.periodicPlayTime();
                }
                if (concurrency != null && concurrencyEnabled)
                {
                    concurrency.cpingPeriodic();
                }
            }
        }
    };

    private StreamerDispatcher.OnJoinListener onJoinListener = new StreamerDispatcher.OnJoinListener()
    {
        @Override
        public void call(long joinDuration)
        {
            if (analyticsEnabled)
            {
                ValnoraLog.d("InnerValnora onJoinListener");
                // Integer division truncates, so a playhead of 12345 is sent as 12.
                long playhead = streamerProxy.getPlayhead() / 1000;

                httpManager.trackEventJoin(joinDuration, playhead);
            }
        }
    };

    private StreamerDispatcher.OnPauseListener onPauseListener = new StreamerDispatcher.OnPauseListener()
    {
        @Override
        public void call()
        {
            if (analyticsEnabled)
            {
                ValnoraLog.d("InnerValnora onPauseListener");
                // The paused latch turns repeated pause events into one pause event until a resume
                // clears it.
                if (!paused)
                {
                    httpManager.trackEventPause();
                    paused = true;
                }
                // Unlike the pause event, play time is recorded on every pause callback, repeated
                // ones included.
                if (resume != null && resumeEnabled) resume.playtime();
            }
        }
    };

    private StreamerDispatcher.OnResumeListener onResumeListener = new StreamerDispatcher.OnResumeListener()
    {
        @Override
        public void call()
        {
            if (analyticsEnabled)
            {
                ValnoraLog.d("InnerValnora onResumeListener");
                // A resume without a prior pause, such as at first play, sends nothing.
                if (paused)
                {
                    httpManager.trackEventResume();
                    paused = false;
                }
            }
        }
    };

    /**
     * @deprecated The SDK does not take bitrate changes into account.
     */
    @Deprecated
    private StreamerDispatcher.OnBitrateChangeListener onBitrateChangeListener = new StreamerDispatcher.OnBitrateChangeListener()
    {
        // Registered but empty; bitrate reaches the metadata only through _updateBitrate.
        @Override
        public void call(int bitrate)
        {
        }
    };

    private StreamerDispatcher.OnBufferUnderrunListener onBufferUnderrunListener = new StreamerDispatcher.OnBufferUnderrunListener()
    {
        @Override
        public void call(long bufferDuration, long position)
        {
            if (analyticsEnabled)
            {
                ValnoraLog.d("InnerValnora onBufferUnderrunListener");
                // Buffer duration and position are forwarded unchanged.
                httpManager.trackEventBufferUnderrun(bufferDuration, position);
            }

        }
    };

    private StreamerDispatcher.OnAdListener onAdListener = new StreamerDispatcher.OnAdListener()
    {
        @Override
        public void call(long bufferDuration, long position)
        {
          // Ad events are sent only when analytics and enableAdTracking are both on;
          // enableAdTracking is false until setEnableAdTracking sets it.
          if (analyticsEnabled)
            if (enableAdTracking)
              if(analyticsEnabled)
              {
                ValnoraLog.d("InnerValnora onAdListener");
                httpManager.trackEventAd(bufferDuration, position);
              }
        }
    };
    private StreamerDispatcher.OnSeekListener onSeekListener = new StreamerDispatcher.OnSeekListener()
    {
        @Override
        public void call(long seekDuration, long playhead)
        {
            if (analyticsEnabled)
            {
                ValnoraLog.d("InnerValnora onSeekEvent");
                // Seek duration and playhead are forwarded unchanged.
                httpManager.trackSeekEvent(seekDuration, playhead);
            }
        }
    };

    private StreamerDispatcher.OnStopListener onStopListener = new StreamerDispatcher.OnStopListener()
    {
        @Override
        public void call()
        {
            // Only the stop event and the disconnect reset depend on analytics. The proxy stop,
            // the session restart and the retriever stop always run.
            ValnoraLog.d(TAG + " onStopListener");
            if (analyticsEnabled)
            {
                httpManager.trackEventStop();
                httpManager.setDisconnect(false);
            }
            streamerProxy.stop();
            httpManager.restartSession();
            metadata.stopRetriever();
        }
    };

    private StreamerDispatcher.OnStreamerErrorListener onErrorListener = new StreamerDispatcher.OnStreamerErrorListener()
    {
        @Override
        public void call(final String errorCode, final String errorMsg)
        {
            // Takes one of three routes. An active smart switch with a response and no analytics
            // error moves to the next resource without reporting. Smart switch enabled with
            // parameters reports and stops only in the passive-original or active analytics-error
            // cases. Any other case reports the error, stops playback and may reset the session.
            DeviceInfo info = new DeviceInfo(context);
            ValnoraLog.d(TAG + " on error listener");
            if (analyticsEnabled)
            {
                // Every condition must hold: switch active, controller present, no analytics
                // error, active mode and a response received.
                if (isSmartSwitch == true && smartSwitchEnabled && smartSwitch != null && smartSwitch.isAnalyticsError() == false && smartSwitch.getParameters().isPassiveIntegration() == false && smartSwitch.isResponseReceived())
                {
                    ValnoraLog.d("Active balancer error => change next");
                    smartSwitch.changeOnError(context, streamerProxy);
                }
                else if (smartSwitchEnabled == true && smartSwitchParameters != null)
                {
                    ValnoraLog.d("Current resource is: " + metadata.getResource() + ", resource error is: " + metadata.getResourceError());
                    metadata.setPlayerVersion(streamerProxy.getPlayerVersion());

                    // In passive mode, the error is reported only when the failing resource is the
                    // original URI and a response has arrived; failures on other resources are not
                    // reported.
                    if (smartSwitchParameters != null && smartSwitchParameters.isPassiveIntegration() == true && metadata.getResourceError() != null && metadata.getResourceError().equals(smartSwitch.getOriginalUri()) && smartSwitch.isResponseReceived())
                    {
                        ValnoraLog.d("Passive balancer error and resource is the original => inform erro");
                        httpManager.trackEventAdvancedError(accountId, username, metadata, new DeviceInfo(context), errorCode, errorMsg);
                        httpManager.trackEventStop();

                        streamerProxy.stop();
                    }
                    else if (smartSwitchParameters != null && smartSwitchParameters.isPassiveIntegration() == false && smartSwitch.isAnalyticsError() == true)
                    {
                        ValnoraLog.d("Active balancer error and resource is the original => inform error");

                        httpManager.trackEventAdvancedError(accountId, username, metadata, new DeviceInfo(context), errorCode, errorMsg);
                        httpManager.trackEventStop();

                        streamerProxy.stop();
                    }
                    else
                    {
                        ValnoraLog.d("Other case, do nothing");
                    }
                }
                else
                {
                    httpManager.trackEventAdvancedError(accountId, username, metadata, new DeviceInfo(context), errorCode, errorMsg);
                    httpManager.trackEventStop();
                    streamerProxy.stop();
                    // With reset on error, the session restarts and the proxy's start flag and
                    // join time are cleared, so start and join are dispatched again on the same
                    // proxy.
                    if (metadata.isPluginResetOnError() == true)
                    {
                        httpManager.restartSession();
                        streamerProxy.setStartDispateced(false);
                        streamerProxy.setJoinTimeEnd(0);
                        streamerProxy.startCheck();
                    }
                }
            }
            else //If analytics disabled, still let smart switch move to the next resource
            {
                // With analytics off nothing is reported, but an active smart switch still moves
                // on; unlike the analytics branch, this test has no response-received check.
                if (isSmartSwitch == true && smartSwitchEnabled && smartSwitch.isAnalyticsError() == false && smartSwitch.getParameters().isPassiveIntegration() == false)
                {
                    ValnoraLog.d("Active balancer error => change next");
                    smartSwitch.changeOnError(context, streamerProxy);
                }
            }
        }
    };

    private StreamerDispatcher.OnPingListener onPingListener = new StreamerDispatcher.OnPingListener()
    {
        @Override
        public void call()
        {
            ValnoraLog.d("InnerValnora onPingListener");
            // Unlike the other tracking listeners, this one sends regardless of analyticsEnabled.
            // It sends the stored bitrate (-1 when unknown) and the playhead as truncated
            // thousandths, for example 12345 as "12".
            long playhead = streamerProxy.getPlayhead() / 1000;
            httpManager.trackEventPing(metadata.getBitrate(), playhead + "");
        }
    };

    private StreamerDispatcher.OnCompleteListener onCompleteListener = new StreamerDispatcher.OnCompleteListener()
    {
        @Override
        public void call()
        {
            // The resume controller is completed and stopped but kept in its field, so a later
            // start event reuses it. The concurrency controller is cleared, and nothing recreates
            // it until setupPlugins runs again.
            ValnoraLog.d("onCompleteListener!");
            if (resumeEnabled && resume != null)
            {
                ValnoraLog.d("resume complete");
                resume.complete();
                resume.stop();
            }
            if (concurrency != null && concurrencyEnabled)
            {
                ValnoraLog.d("Stop concurrency");
                concurrency.stop();
                concurrency = null;
            }

            // Stops the metadata retriever, as onStopListener also does.
            metadata.stopRetriever();
        }
    };
}
