/*
 * Connects the app to the radio playback service. It keeps one process-wide instance, binds to
 * RadioService, sends play, pause and stop to it, and takes back the service's state and error
 * reports through the RadioServiceCallback methods, passing them on to the view callback. A
 * RadioEventsV2 tracker feeds stop, error and metadata events back into stopPlayer and
 * actualizarMetadata. An AfaVideo object, built from the intent's concurrence data, blocks and
 * unblocks the playback session. Whether the radio is selected is kept in a private
 * SharedPreferences file, and playOrPause reaches the service only after bind has run.
 */
package com.valroto.olympics.radio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.valroto.olympics.R;
import com.valroto.olympics.radio.callbacks.RadioServiceCallback;
import com.valroto.olympics.radio.callbacks.RadioStop;
import com.valroto.olympics.radio.callbacks.RadioViewCallback;
import com.valroto.olympics.radio.contracts.RadioManagerContract;
import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.radio.models.RadioItem;
import com.valroto.olympics.radio.models.RadioStates;
import com.valroto.olympics.radio.utils.RadioEventContractV2;
import com.valroto.olympics.radio.utils.RadioEventError;
import com.valroto.olympics.radio.utils.RadioEventsV2;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.playerv2.Helpers.HelperComscoreTracking;
import com.valroto.playerv2.sharedPropieties.concurrency.AfaVideo;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceCallback;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

import java.util.concurrent.TimeUnit;

/**
 * Implements three callback contracts, so the service, the concurrence helper and the view
 * controllers can all drive this one object.
 */
public class RadioManager implements RadioManagerContract, RadioServiceCallback, AfaVideo.Callback {

    /**
     * The file name and key are shared by the static isRadioSelect and the instance methods, so
     * both read the same flag.
     */
    public static final String SHARED_RADIO = "shared_radio";
    public static final String KEY_ISRADIO = "isRadio";

    /**
     * Static so that getService can hand out the connected service without an instance; it is set
     * in onServiceConnected.
     */
    private static RadioService sService;
    /**
     * Assigned by init in every constructor, so the most recently constructed manager becomes the
     * singleton even when it is built directly.
     */
    private static RadioManager sInstance;

    /**
     * The component name and binder from the last connection let bind replay onServiceConnected to
     * a new listener without binding again.
     */
    private ComponentName mComponentName;
    private IBinder mIBinder;
    /**
     * Set true as soon as bindService is requested, before the connection arrives, so for a short
     * time it can be true while sService is still null.
     */
    private boolean mServiceBound;
    private ServiceConnection mListener;
    private Class<?> mainClass;
    private RadioViewCallback mRadioViewCallback;
    private RadioMiniController mRadioMiniController;
    private RadioItem mRadioItem;
    /**
     * True from setmRadioItem until the next playOrPause clears it.
     */
    private boolean newSource = false;
    private boolean tryToReload = true;
    private Intent intentExtras;

    private SharedPreferences sharedPreferences;
    private RadioEventContractV2 radioEvent2;
    private ConcurrenceMetadata concurrence;
    private AfaVideo afaVideo;
    private RadioStop radioStop;
    private final Context mContext;
    /**
     * Records every state passed to state(), including the error states that are not forwarded to
     * the view.
     */
    private RadioStatesEnum lastState = RadioStatesEnum.IDLE;


    /**
     * -1 marks that changeTimeLine has not run yet.
     */
    private long lastTime = -1;
    private
    @Nullable
    HelperComscoreTracking helperComscoreTracking;

    /**
     * Start of measured play time: it is reset on the first play, and stopPlayer sends the time
     * elapsed since then.
     */
    private long initTime = System.currentTimeMillis();
    /**
     * The first play in this manager's life sends a Start event; later plays send Resume.
     */
    private boolean isStart = true;

    public RadioManager(@NonNull Context context, @NonNull Class<?> cls) {
        mContext = context;
        mainClass = cls;
        init();
    }

    /**
     * intentExtras is assigned before init, and setIntentExtras then also builds the AfaVideo from
     * the extras, which needs the preferences that init has prepared.
     */
    public RadioManager(@NonNull Context context, @NonNull Class<?> cls, Intent intentExtra) {
        mContext = context;
        mainClass = cls;
        intentExtras = intentExtra;
        init();
        setIntentExtras(intentExtra);
    }

    public static RadioService getService() {
        return sService;
    }

    /**
     * Once an instance exists, the arguments are ignored.
     */
    public static RadioManager with(Context context, Class<?> cls) {
        if (sInstance == null) {
            sInstance = new RadioManager(context, cls);
        }
        return sInstance;
    }

    /**
     * With an existing instance, a non-null intent replaces the extras and rebuilds AfaVideo; a
     * null intent keeps the current extras.
     */
    public static RadioManager with(Context context, Class<?> cls, Intent intentExtra) {
        if (sInstance == null) {
            sInstance = new RadioManager(context, cls, intentExtra);
        } else {
            if (intentExtra != null) {
                sInstance.setIntentExtras(intentExtra);
            }
        }


        return sInstance;
    }

    /**
     * Reads the same flag as radioIsSelected, for callers that have no manager.
     */
    public static boolean isRadioSelect(@NonNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_RADIO, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_ISRADIO, false);
    }

    public RadioViewCallback getmRadioViewCallback() {
        return mRadioViewCallback;
    }

    public void setmRadioViewCallback(RadioViewCallback mRadioViewCallback) {
        this.mRadioViewCallback = mRadioViewCallback;
    }

    public Class<?> getMainClass() {
        return mainClass;
    }

    public RadioItem getmRadioItem() {
        return mRadioItem;
    }

    /**
     * The item must be non-null because its entry is read at once. The new entry and a request
     * timestamp go to the tracker, and then to AfaVideo and the service when they exist.
     */
    public void setmRadioItem(RadioItem mRadioItem) {
        this.mRadioItem = mRadioItem;
        setNewSource(true);
        radioEvent2.trackUpdateCurrent(mRadioItem.getEntry());
        radioEvent2.trackRequestLiveEvent(System.currentTimeMillis());
        if (afaVideo != null) {
            afaVideo.setEntry(mRadioItem.getEntry());
        }

        if (sService != null) {
            sService.setRadioItem(getmRadioItem());
        }
    }

    public Intent getIntentExtras() {
        return intentExtras;
    }

    /**
     * concurrence is cleared before it is read again, so an intent without CONCURRENCE_DATA leaves
     * it unset. The old AfaVideo gets onError before it is replaced, and the new one is
     * initialised only while the radio is selected. A null intent keeps the previous AfaVideo.
     */
    public void setIntentExtras(Intent intentExtra) {
        this.intentExtras = intentExtra;
        if (sService != null) {
            sService.setIntentExtras(intentExtras);
        }
        concurrence = null;
        if (this.intentExtras != null) {
            concurrence = (ConcurrenceMetadata) this.intentExtras.getParcelableExtra("CONCURRENCE_DATA");
            if (afaVideo != null) {
                afaVideo.onError();
            }
            afaVideo = new AfaVideo(mContext, concurrence, this);
            if (radioIsSelected()) {
                afaVideo.init();
            }
        }

    }

    /**
     * On connect the service gets this manager as its callback, plus the main class and extras,
     * before the outside listener is told, so the listener sees a service that is already set up.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sService = ((RadioService.LocalBinder) service).getService();
            sService.setmCallback(RadioManager.this);
            sService.setMainClass(mainClass);
            sService.setIntentExtras(getIntentExtras());
            mComponentName = name;
            mIBinder = service;

            if (mListener != null) {
                mListener.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the bound flag is reset; sService keeps the last reference.
            mServiceBound = false;
            mComponentName = name;
            if (mListener != null) {
                mListener.onServiceDisconnected(name);
            }
        }
    };

    /**
     * Sets up the preferences and the tracker. The tracker's stop and error callbacks end
     * playback, and its metadata callback rebuilds the current item.
     */
    private void init() {
        mServiceBound = false;
        sInstance = this;
        sharedPreferences = mContext.getSharedPreferences(SHARED_RADIO, Context.MODE_PRIVATE);
        radioEvent2 = new RadioEventsV2(mContext);
        radioEvent2.setTrackCallback(new RadioEventContractV2.Callback() {
            @Override
            public void trackStop() {
                Log.e(getClass().getName(), "Track Stop");
                stopPlayer();
            }

            @Override
            public void trackError(RadioEventError error, String message) {
                Log.e(getClass().getName(), "Track Error");

                // An ended event and a premium event each stop playback, post a notification and
                // report a state (SHOW_END or NO_ACCESS). A stop event reports STOPPED to the view
                // and then stops. Any other error is only logged.
                if (error.equals(RadioEventError.endEventTrack)) {
                    stopPlayer();

                    RadioNotificationManager.notifyFallback(mContext,
                            getmRadioItem().getEntry().getTitle(),
                            DictionaryDB.getLocalizable(mContext, R.string.radio_show_finished) + " "
                                    + DictionaryDB.getLocalizable(mContext, R.string.radio_show_notification_finished));

                    state(RadioStatesEnum.SHOW_END);
                } else if (error.equals(RadioEventError.premiumTrack))

                {
                    stopPlayer();
                    RadioNotificationManager.notifyFallback(mContext,
                            DictionaryDB.getLocalizable(mContext, R.string.afa_message_title),
                            DictionaryDB.getLocalizable(mContext, R.string.radio_show_notification_premium));
                    state(RadioStatesEnum.NO_ACCESS);
                } else if (error.equals(RadioEventError.stopEventTrack)) {
                    getmRadioViewCallback().state(RadioStatesEnum.STOPPED);
                    stopPlayer();
                }
            }

            @Override
            public void trackUpdateInfo(Entry entry) {
                actualizarMetadata(entry);
            }
        });

    }

    @Override
    public void onDestroy() {
    }

    /**
     * The analytics event is chosen from isPlaying before the toggle. When not playing, the first
     * call sends Start and resets initTime, and later calls send Resume. When playing, the call
     * sends Pause.
     */
    @Override
    public void playOrPause() {
        if (!isPlaying()) {
            if (getmRadioItem() != null && getmRadioItem().getEntry() != null) {

                if (isStart) {
                    isStart = false;
                    initTime = System.currentTimeMillis();
                    new AWSFireHose(this.mContext).sendTrack(AWSFireHose.FireHoseType.Start, getmRadioItem().getEntry());
                } else {
                    new AWSFireHose(this.mContext).sendTrack(AWSFireHose.FireHoseType.Resume, getmRadioItem().getEntry());
                }
            }
        } else {
            if (getmRadioItem() != null && getmRadioItem().getEntry() != null) {
                new AWSFireHose(this.mContext).sendTrack(AWSFireHose.FireHoseType.Pause, getmRadioItem().getEntry());
            }
        }

        // A missing item is reported before a missing binding. If the manager is bound but the
        // connection has not arrived yet, nothing is played and nothing is reported.
        if (mRadioItem != null && mServiceBound && sService != null) {
            sService.playOrPause(mRadioItem);
        } else if (mRadioItem == null && getmRadioViewCallback() != null) {
            getmRadioViewCallback().error(new RadioStates(RadioStatesEnum.ERROR, mContext.getString(R.string.radio_error_noitem)));
        } else if (!mServiceBound && getmRadioViewCallback() != null) {
            getmRadioViewCallback().error(new RadioStates(RadioStatesEnum.ERROR, mContext.getString(R.string.radio_error_nobind)));
        }
        setNewSource(false);
    }

    /**
     * Acts only while bound. The session is unblocked, the service is stopped, and the play time
     * is sent: with initTime at 1000 ms and a stop at 301000 ms, 300000 is sent. It unbinds only
     * when sService exists.
     */
    @Override
    public void stopPlayer() {
        if (mServiceBound) {
            if (afaVideo != null) {
                afaVideo.unBlockSession();
            }

            if (sService != null) {
                sService.stop();

                if (getmRadioItem() != null) {
                    new AWSFireHose(this.mContext)
                            .sendTrack(AWSFireHose.FireHoseType.Playbacktime,
                                    getmRadioItem().getEntry(),
                                    (System.currentTimeMillis() - initTime));
                }
                unBind();
            }
        }
    }

    @Override
    public void stopPlayer(final RadioStop callbackStop) {
        if (mServiceBound) {
            if (afaVideo != null) {
                afaVideo.unBlockSession(new ConcurrenceCallback() {
                    @Override
                    public void onFinish() {
                        callbackStop.stopRadio();
                    }

                    @Override
                    public void onError() {
                        callbackStop.stopRadio();
                    }
                });
            }
            if (sService != null) {
                sService.stop();
            }

            if (getmRadioItem() != null) {
                new AWSFireHose(this.mContext)
                        .sendTrack(AWSFireHose.FireHoseType.Playbacktime,
                                getmRadioItem().getEntry(),
                                (System.currentTimeMillis() - initTime));
            }
            unBind();
            if (afaVideo == null) {
                callbackStop.stopRadio();
            }
        } else {
            callbackStop.stopRadio();
        }
    }

    @Override
    public void bind(ServiceConnection listener) {
        mListener = listener;
        if (!mServiceBound) {
            Intent intent = new Intent(mContext, RadioService.class);
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            mServiceBound = true;
        } else {
            mListener.onServiceConnected(mComponentName, mIBinder);
        }
    }

    @Override
    public void unBind() {
        if (mServiceBound) {
            mContext.unbindService(mServiceConnection);
            mServiceBound = false;
        }
    }

    @Override
    public boolean getServiceBound() {
        return mServiceBound;
    }

    @Override
    public boolean isPlaying() {
        return (sService != null) && sService.isPlaying();
    }

    @Override
    public void state(RadioStatesEnum state) {

        lastState = state;

        if (state.equals(RadioStatesEnum.PLAYING)) {
            Log.e(getClass().getName(), "play radio");
        } else if (state.equals(RadioStatesEnum.PAUSED)) {
            Log.e(getClass().getName(), "pause radio");
        } else if (state.equals(RadioStatesEnum.STOPPED)) {
            Log.e(getClass().getName(), "stop radio");
            if (afaVideo != null) {
                afaVideo.unBlockSession();
            }
        }
        Log.e(getClass().getName(), "state " + state.name());

        if (getmRadioViewCallback() != null) {
            if (!state.equals(RadioStatesEnum.ERROR) && !state.equals(RadioStatesEnum.ERRORPLAYER)) {
                getmRadioViewCallback().state(state);
            }
        }
    }

    @Override
    public void error(RadioStates radioStates) {
        stopPlayer();
        if (getmRadioViewCallback() != null) {
            getmRadioViewCallback().error(radioStates);
            getmRadioViewCallback().state(radioStates.getState());
        }
    }

    @Override
    public void changeTimeLine() {
        if (lastTime == -1) {
            lastTime = System.currentTimeMillis();
        }

        if (System.currentTimeMillis() - lastTime >= TimeUnit.MINUTES.toMillis(1)) {
            lastTime = System.currentTimeMillis();
            radioEvent2.changeTime();
        }

    }

    @Override
    public void afaReload() {
        if (afaVideo != null) {
            afaVideo.unBlockSession();
        }
    }

    @Override
    public void afaUpdateConcurrence(ConcurrenceMetadata concurrenceMetadata) {
        this.concurrence = concurrenceMetadata;
    }

    /**
     * Needs a current item: it writes the URL into that item, runs it through setmRadioItem so the
     * tracker and service see it, and then starts the URL on the service directly.
     */
    public void urlPlay(String url, @Nullable ConcurrenceMetadata concurrenceMetadata) {
        tryToReload = true;
        RadioItem item = getmRadioItem();
        item.setUrl(url);
        setmRadioItem(item);

        if (sService != null) {
            sService.play(url);
        }
    }

    @Override
    public boolean radioIsSelected() {
        return getSharedPreferences().getBoolean(KEY_ISRADIO, false);
    }

    @Override
    public void radioSelected() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_ISRADIO, true);
        editor.apply();
        editor.commit();
    }

    @Override
    public void radioUnSelected() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_ISRADIO, false);
        editor.apply();
        editor.commit();
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    @Override
    public String getTitle() {
        if (getmRadioItem() != null) {
            return getmRadioItem().getTitle();
        } else {
            return "";
        }
    }

    @Override
    public String getSubtitle() {
        if (getmRadioItem() != null) {
            return getmRadioItem().getSubtitle();
        } else {
            return "";
        }
    }

    @Override
    public String getUrlImage() {
        if (getmRadioItem() != null) {
            return getmRadioItem().getImagen();
        } else {
            return "";
        }
    }

    @Override
    public RadioStatesEnum getLastState() {
        return lastState;
    }

    @Override
    public void setMiniController(int idContainer, FragmentManager fm) {
        mRadioMiniController = RadioMiniController.newInstance();
        mRadioMiniController.setmRadioManager(this);
        fm.beginTransaction().replace(idContainer, mRadioMiniController).commit();
    }

    private void actualizarMetadata(Entry entry) {
        // Builds a new item from the app name, the entry's fields and the current item's URL. That
        // needs a current item, and it goes through setmRadioItem, which also flags a new source.
        setmRadioItem(new RadioItem(
                        mContext.getString(R.string.app_name),
                        entry.getTitle(),
                        getmRadioItem().getUrl(),
                        entry.getImage().getUrl(),
                        entry.getChannel(),
                        entry.getAuthLevel(),
                        entry.getMediaUrl(),
                        entry
                )
        );

        if (getmRadioViewCallback() != null) {
            // The view receives the raw entry so it can refresh without reading the item back.
            getmRadioViewCallback().updateEntry(entry);
        }

        if (sService != null) {
            sService.setRadioItem(getmRadioItem());
        }

        if (afaVideo != null) {
            afaVideo.setEntry(entry);
        }
    }

    /**
     * True between setmRadioItem and the next playOrPause.
     */
    public boolean isNewSource() {
        return newSource;
    }

    public void setNewSource(boolean newSource) {
        this.newSource = newSource;
    }
}
