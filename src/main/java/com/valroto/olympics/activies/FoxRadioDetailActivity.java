/*
 * Shows the detail of one radio show and lets the user play or pause its stream through
 * FOXSportsRadioService. On start it fires a token request and a detail request at the same time,
 * and a stream request once the detail has reached updateView; their results land in tokenRadio,
 * itemDetail and audioUrl. updateView fills the texts and the image from the first item, and uses
 * isPlaying to compare the show's start and duration with the clock. A broadcast receiver is
 * registered only between onResume and onPause, and it keeps the play and pause buttons in step
 * with the service.
 */
package com.valroto.olympics.activies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.olympics.base.viewbinder.Bind;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.holders.RadioProgramsHolder;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.radio.FOXSportsRadioService;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail.ItemDetail;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.stream.Stream;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.token.Items;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FoxRadioDetailActivity extends MasterBaseActivity {

    @Bind(R.id.tv_play_status)
    TextView tv_play_status;
    @Bind(R.id.tv_country_name)
    TextView tv_country_name;
    @Bind(R.id.tv_date_time)
    TextView tv_date_time;
    @Bind(R.id.tv_feed_description)
    TextView tv_feed_description;
    @Bind(R.id.radio_status)
    TextView radio_status;
    @Bind(R.id.progressBar)
    ProgressBar fallback_progressbar;
    @Bind(R.id.rl_play_pause)
    RelativeLayout rl_play_pause;
    @Bind(R.id.no_content)
    RelativeLayout no_content;
    @Bind(R.id.buttonsRadio)
    RelativeLayout buttonsRadio;
    @Bind(R.id.iv_feed_thumb)
    ImageView iv_feed_thumb;
    @Bind(R.id.iv_play)
    ImageView iv_play;
    @Bind(R.id.iv_pause)
    ImageView iv_pause;
    /**
     * Set by tokenRequest and null until that request succeeds; play refuses to start while it is
     * null.
     */
    private String tokenRadio;


    /**
     * Set only by updateView(ItemDetail); it is also passed to the service, which uses it to tell
     * whether this show is the one it holds.
     */
    protected ItemDetail itemDetail;


    /**
     * Receives radio service events and updates the play/pause buttons
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        // Every event is first checked against the service's current item. If this show is not the
        // one playing, the screen falls back to the paused look with the live call-to-action text,
        // whatever the action was.
        @Override
        public void onReceive(final Context context, final Intent intent) {

            try {

                FoxLogger.d(TAG, "onReceive " + intent);


                if (FOXSportsRadioService.getRadioItemIsPlaying(getCurrentActivity(), itemDetail)) {


                    // The intent's action string is mapped back to an event. CLOSE is treated like
                    // pause, and other events leave the buttons unchanged.
                    FOXSportsRadioService.RADIO_EVENTS action = FOXSportsRadioService.RADIO_EVENTS.getRadioEventByFullKey(intent.getAction());

                    FoxLogger.d(TAG, "action " + action.getFullKey());


                    switch (action) {
                        case PLAY_LISTENER:
                            startBtn();
                            break;

                        case PAUSE_LISTENER:
                            pauseBtn();
                            break;

                        case CLOSE_LISTENER:
                            pauseBtn();
                            break;

                        default:
                            break;
                    }


                } else {
                    pauseBtn();
                    radio_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_live_cta));
                }


            } catch (Exception ex) {
                // Any failure while handling the event ends in the same paused look and text as an
                // event for another item.
                ex.printStackTrace();
                pauseBtn();
                radio_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_live_cta));
            }


        }
    };


    /**
     * Resets to the loading look: the no-content panel is hidden and only the progress bar stays
     * visible.
     */
    public void initloader() {
        no_content.setVisibility(View.GONE);
        fallback_progressbar.setVisibility(View.GONE);
        showloader();

    }

    public void showloader() {
        fallback_progressbar.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        fallback_progressbar.setVisibility(View.GONE);
    }


    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    /**
     * Funcion que se ejecuta al inicio de la actividad
     */
    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);


        // The screen name is the section nomenclature with the show's title in lower case; the
        // title comes from the item saved in SmartSaveMemory, which also supplies the code that
        // initRequest sends.
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.replaceSection(UIAManager.Section.RADIO_DETAIL.getNomenclature(), getSmartSaveMemory().getItem().getTitle().toLowerCase()), getDebugTag(), getCurrentActivity());
        // The token and detail requests run side by side and may finish in either order. The
        // stream request starts later, from updateView, so the play button can be tapped before
        // tokenRadio or audioUrl exist.
        initloader();
        tokenRequest();
        initRequest();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The receiver listens only while the screen is in front; a failed registration is
            // logged and ignored.
            registerReceiver(receiver, FOXSportsRadioService.getIntentFilter());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Unregistering throws if the receiver is not registered, for example after a failed
            // registration in onResume; the catch keeps onPause from failing.
            unregisterReceiver(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public String getDebugTag() {
        return FoxRadioDetailActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fox_radio_detail;
    }


    public void initRequest() {

        FoxLogger.d(TAG, "initRequest");

        showloader();
        // The country code is upper-cased and the show code comes from the saved item. On success
        // the detail drives updateView; on failure the loader is hidden and the no-content panel
        // is shown.
        RetrofitHelper.getRadioDetailService(getCurrentActivity(),
                SmartCountryCode.getCountryCode(getCurrentActivity()).toUpperCase()
                , getSmartSaveMemory().getItem().getCode().toString(),
                new RetrofitSubscriber<ItemDetail>() {
                    @Override
                    public void onNext(ItemDetail items) {
                        super.onNext(items);
                        updateView(items);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoader();
                        errorlist();
                    }
                });
    }


    /**
     * The detail is stored first so that the no-argument updateView, the receiver and the play
     * button all see the same show.
     */
    public void updateView(ItemDetail items) {
        itemDetail = items;
        updateView();
    }

    /**
     * Does nothing until itemDetail is set. The texts, the image, the status and the stream
     * request all use only the first entry of getItems().
     */
    public void updateView() {

        if (itemDetail != null) {

            tv_feed_description.setText(itemDetail.getItems().get(0).getDescription());
            tv_country_name.setText(itemDetail.getItems().get(0).getTitle());

            Date date = Tools.getDate(getCurrentActivity(), itemDetail.getItems().get(0).getDate());
            // Joins a full date built from Tools.getDate and a time taken from the raw date
            // string, with one space between them.
            tv_date_time.setText(Tools.getFullDate(date) + " " + Tools.showTime(itemDetail.getItems().get(0).getDate().toString()));


            //Feed image
            iv_feed_thumb.setVisibility(View.VISIBLE);


            try {
                // A failed image load is logged, and the rest of the view is still filled.
                Picasso.get().load(ImageDownloader.fixUrlAR(itemDetail.getItems().get(0).getImage())).into(iv_feed_thumb);
            } catch (Exception ex) {
                ex.printStackTrace();
            }



            // The local start time and the duration decide which controls appear. Only a live show
            // gets the play button; a finished or future show gets a status text and no buttons.
            // Any other status falls to default, which looks the same as STILL_TO_PLAY.
            switch (isPlaying(Tools.getLocalTime(itemDetail.getItems().get(0).getDate().toString()), itemDetail.getItems().get(0).getDuration().toString())) {

                case PLAYING:

                    iv_play.setVisibility(View.VISIBLE);
                    iv_pause.setVisibility(View.INVISIBLE);
                    radio_status.setVisibility(View.VISIBLE);


                    break;

                case PLAY_OVER:

                    tv_play_status.setVisibility(View.VISIBLE);
                    tv_play_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_finished));
                    iv_pause.setVisibility(View.INVISIBLE);
                    iv_play.setVisibility(View.INVISIBLE);
                    radio_status.setVisibility(View.INVISIBLE);



                    break;

                case STILL_TO_PLAY:
                    tv_play_status.setVisibility(View.VISIBLE);
                    tv_play_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_notStarted));
                    iv_pause.setVisibility(View.INVISIBLE);
                    iv_play.setVisibility(View.INVISIBLE);
                    radio_status.setVisibility(View.INVISIBLE);

                    break;

                default:

                    tv_play_status.setVisibility(View.VISIBLE);
                    tv_play_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_notStarted));
                    iv_pause.setVisibility(View.INVISIBLE);
                    iv_play.setVisibility(View.INVISIBLE);
                    radio_status.setVisibility(View.INVISIBLE);


                    break;

            }


            // The listeners are set again on every updateView call and replace the earlier ones.
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The token and the stream URL come from separate requests. If either has not
                    // arrived or has failed, a fallback toast is shown instead of starting
                    // playback.
                    if (tokenRadio != null && audioUrl != null) {

                        // The stream URL carries a {TOKEN} placeholder that is filled with the
                        // token; for example, a URL ending in ?t={TOKEN} with token abc becomes
                        // ?t=abc.
                        String urlFinal = audioUrl.replace("{TOKEN}", tokenRadio);

                        StartRadioService(urlFinal);

                    } else {
                        Toast.makeText(getCurrentActivity(), DictionaryDB.getLocalizable(getCurrentActivity(), R.string.fallback_player), Toast.LENGTH_SHORT).show();
                    }


                }
            });


            iv_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PauseRadioService();
                }
            });


            // The stream request needs the feed id from the detail, which is why it runs here and
            // not in initActivityView; its success is what hides the loader.
            getStream(itemDetail.getItems().get(0).getFeed());


            // Brings the buttons in line with a service that may already be running. If the
            // service holds this show, the buttons mirror its PLAYING or PAUSE status. If it holds
            // another show and this one is live, the paused look with the live call-to-action is
            // shown. With no service, only the status text is set.
            if (FOXSportsRadioService.getRadioServiceExist(getCurrentActivity())) {

                if (FOXSportsRadioService.getRadioItemIsPlaying(getCurrentActivity(), itemDetail)) {


                    if (FOXSportsRadioService.getCurrentServiceStatus(getCurrentActivity()) == FOXSportsRadioService.Status.PLAYING) {
                        startBtn();

                    }else if (FOXSportsRadioService.getCurrentServiceStatus(getCurrentActivity()) == FOXSportsRadioService.Status.PAUSE) {
                        pauseBtn();
                    }



                } else if (iv_play.getVisibility() == View.VISIBLE) {

                    pauseBtn();
                    radio_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_live_cta));


                }


            }else {

                radio_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_live_cta));

            }



        }

    }


    /**
     * Playing look: the pause button is visible, play is hidden, and the status shows the played
     * message.
     */
    private void startBtn() {
        iv_play.setVisibility(View.INVISIBLE);
        iv_pause.setVisibility(View.VISIBLE);
        radio_status.setVisibility(View.VISIBLE);
        radio_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_played));
    }


    /**
     * Paused look, the reverse of startBtn; it is also used for close events and for shows that
     * the service does not hold.
     */
    private void pauseBtn() {
        iv_play.setVisibility(View.VISIBLE);
        iv_pause.setVisibility(View.INVISIBLE);
        radio_status.setVisibility(View.VISIBLE);
        radio_status.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.radio_show_paused));
    }


    /**
     * The buttons switch before the service is called, so the screen shows playing at once. An
     * existing service that holds this show is resumed, which keeps the URL it already has. In
     * every other case the service is started with urlFinal and this detail.
     */
    public void StartRadioService(String urlFinal) {

        startBtn();

        if (FOXSportsRadioService.getRadioServiceExist(getCurrentActivity())) {

            if (FOXSportsRadioService.getRadioItemIsPlaying(getCurrentActivity(), itemDetail)) {

                FOXSportsRadioService.resumeService(getCurrentActivity());

            } else {

                FOXSportsRadioService.startService(getCurrentActivity(), urlFinal, itemDetail);


            }


        } else {

            FOXSportsRadioService.startService(getCurrentActivity(), urlFinal, itemDetail);
        }
    }


    /**
     * Like StartRadioService, this updates the buttons before it tells the service.
     */
    public void PauseRadioService() {

        pauseBtn();

        FOXSportsRadioService.pauseService(getCurrentActivity());
    }


    /**
     * Shared failure path of all three requests. Only initloader hides this panel again.
     */
    public void errorlist() {
        no_content.setVisibility(View.VISIBLE);
    }


    /**
     * Audio URL template from getStream, still holding the {TOKEN} placeholder; null until the
     * stream request succeeds.
     */
    private String audioUrl;


    public void tokenRequest() {

        FoxLogger.d(TAG, "tokenRequest");

        RetrofitHelper.getRadioTokenService(getCurrentActivity(),
                SmartCountryCode.getCountryCode(getCurrentActivity()).toUpperCase()

                , new RetrofitSubscriber<Items>() {
                    @Override
                    public void onNext(Items items) {
                        super.onNext(items);

                        // Only the first token returned is kept.
                        tokenRadio = items.getItems().get(0).getToken();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed token request shows the no-content panel regardless of how the
                        // detail request ends.
                        hideLoader();
                        errorlist();
                    }
                });
    }


    public void getStream(String id) {

        FoxLogger.d(TAG, "getStream");

        RetrofitHelper.getRadioStreamService(getCurrentActivity(),
                SmartCountryCode.getCountryCode(getCurrentActivity()).toUpperCase()

                , id
                , new RetrofitSubscriber<Stream>() {
                    @Override
                    public void onNext(Stream items) {
                        super.onNext(items);

                        // The loader stays visible until this point, so it disappears only when
                        // the stream URL is known or when a request fails.
                        audioUrl = items.getItems().get(0).getAudio();
                        hideLoader();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoader();
                        errorlist();
                    }
                });
    }

    /**
     * Classifies a show by its start, parsed as yyyy-MM-dd HH:mm in the device's default time
     * zone, and by its hours:minutes duration. Example: a start 30 minutes ago with duration 01:30
     * gives 3600000 + 1800000 = 5400000 ms, so the end lies one hour ahead and the result is
     * PLAYING. A start in the future gives STILL_TO_PLAY.
     */
    private RadioProgramsHolder.PLAY_STATUS isPlaying(String _datetime, String _duration) {
        long datemilli = 0;
        long duration = 0;
        final String OLD_FORMAT = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        Date d = null;
        try {
            d = sdf.parse(_datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable start leaves datemilli at 0, the epoch. Such a show can never be
        // STILL_TO_PLAY and ends up PLAY_OVER unless the duration reaches past now.
        if (d != null) {
            datemilli = d.getTime();
        }
        RadioProgramsHolder.PLAY_STATUS mPlayStatus;
        if (datemilli > System.currentTimeMillis()) {

            mPlayStatus = RadioProgramsHolder.PLAY_STATUS.STILL_TO_PLAY;

        } else {
            // Only the first two fields are read, so 01:30:00 counts as 1 h 30 min. A value with
            // no colon keeps the duration at 0, so a show that has started counts as over.
            String[] arr = _duration.split(":");
            if (arr != null && arr.length >= 2) {
                long hrs = Long.parseLong(arr[0]) * 60 * 60 * 1000;
                long min = Long.parseLong(arr[1]) * 60 * 1000;
                duration = hrs + min;
            }
            // The comparison is strict: at exactly start plus duration, the show already counts as
            // over.
            if ((datemilli + duration) > System.currentTimeMillis()) {

                mPlayStatus = RadioProgramsHolder.PLAY_STATUS.PLAYING;

            } else {
                mPlayStatus = RadioProgramsHolder.PLAY_STATUS.PLAY_OVER;
            }
        }
        return mPlayStatus;
    }


}
