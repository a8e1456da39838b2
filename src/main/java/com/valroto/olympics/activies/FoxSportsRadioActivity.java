/*
 * Shows today's radio programs in a list and plays a chosen station. Starting the screen shows the
 * loader and requests the schedule. The response becomes master_list and is fed into a single
 * adapter, while empty and error fallbacks hide the list. Playing a station runs three requests in
 * turn (detail, stream, token) behind a modal dialog, then starts or resumes the radio service
 * with the token put into the audio URL. While the screen is resumed, a countdown and a broadcast
 * receiver both refresh the rows, and onPause undoes both.
 */
package com.valroto.olympics.activies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.radio.FOXSportsRadioService;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.RadioPrograms;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail.ItemDetail;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.stream.Stream;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.token.Items;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;

public class FoxSportsRadioActivity extends MasterBaseActivity {

    /**
     * Rows currently listed. Each schedule response replaces this reference rather than editing
     * the list, and the adapter is built from a copy, so changes reach the screen only through
     * updateList.
     */
    protected ArrayList<MasterListItem> master_list = new ArrayList<>();
    /**
     * Created once in initCountDown and reused. It is started on each resume and cancelled on
     * pause and stop.
     */
    protected Countdown timer;
    protected RecyclerAdapter adapter;
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * The station last passed to onPlayRadioListEvent.
     */
    protected Item item;
    protected RadioPrograms radioPrograms;
    private AlertDialog dialog;
    /**
     * audioUrl and tokenRadio are filled by the stream reply and then the token reply. Both must
     * be set before StartRadioService builds the play URL.
     */
    private String audioUrl;
    private String tokenRadio;

    @Bind(R.id.competition_list)
    RecyclerView programs_recycler_view;

    @Bind(R.id.total_query)
    TextView total_query;

    /**
     * Logs the screen view, then shows the loader before sending the schedule request, so progress
     * is visible until a reply or error arrives.
     */
    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.HOME_RADIO.getNomenclature(), getDebugTag(), getCurrentActivity());
        initloader();
        initRequest();
    }

    /**
     * Clears any fallback and loader state first, then shows the loader, so a reload starts from a
     * single visible loader.
     */
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        getSmartFallbackMessages().hideLoader();
        showloader();
    }

    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    /**
     * Makes the list visible again as well as hiding the loader; it runs after every reply and
     * every error.
     */
    public void hideLoader() {
        programs_recycler_view.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();
    }

    @Override
    public void updateSmartSaveMemory() {
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.RADIO_LIST;
    }

    @Override
    public String getDebugTag() {
        return FoxSportsRadioActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fox_radio_list;
    }

    /**
     * Requests today's schedule for the upper-cased country code. Success goes to updateList and
     * failure hides the loader.
     */
    public void initRequest() {
        FoxLogger.d(TAG, "initRequest");
        showloader();
        RetrofitHelper.getRadioService(getCurrentActivity(), SmartCountryCode.getCountryCode(getCurrentActivity()).toUpperCase(), Tools.getScheduleToday(), new RetrofitSubscriber<RadioPrograms>() {
            @Override
            public void onNext(RadioPrograms response) {
                super.onNext(response);
                updateList(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                // The error fallback appears only when nothing is listed yet, so a failed reload
                // keeps the programs already on screen.
                if (master_list == null || master_list.size() == 0) {
                    errorlist();
                }
            }
        });
    }

    /**
     * Stores the response so the no-argument updateList can rebuild rows from it.
     */
    public void updateList(RadioPrograms response) {
        this.radioPrograms = response;
        updateList();
    }

    /**
     * Rebuilds rows from the stored radioPrograms. The first non-empty result sets up the layout
     * manager, animator and adapter. Later results replace the adapter's items and refresh it. An
     * empty result shows the empty fallback instead.
     */
    public void updateList() {

        if (master_list == null) {
            master_list = new ArrayList<>();
        }

        // The old list is emptied before the reference moves to the newly prepared one.
        master_list.clear();
        master_list = (ArrayList) Tools.prepareRadioPrograms(getCurrentActivity(), radioPrograms);

        if (master_list.size() == 0) {
            emptyList();
        } else {
            getSmartFallbackMessages().hideFallback();
            if (adapter == null) {
                mLinearLayoutManager = new LinearLayoutManager(getCurrentActivity());
                programs_recycler_view.setLayoutManager(mLinearLayoutManager);
                programs_recycler_view.setItemAnimator(new DefaultItemAnimator());
                // The adapter gets a copy, so later reassignments of master_list do not change its
                // data directly.
                adapter = new RecyclerAdapter(getCurrentActivity(), new ArrayList<>(master_list));
                programs_recycler_view.setAdapter(adapter);
            } else {
                adapter.addItemsAndReplace(master_list);
                adapter.notifyDataSetChanged();
            }
        }
        hideLoader();
    }

    public void emptyList() {
        getSmartFallbackMessages().showEmptyFallback();
        if (programs_recycler_view != null) {
            programs_recycler_view.setVisibility(View.GONE);
        }
    }

    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if (programs_recycler_view != null) {
            programs_recycler_view.setVisibility(View.GONE);
        }
    }

    /**
     * Each resume restarts the countdown, registers the receiver and refreshes the rows, so the
     * shown play state follows the service.
     */
    @Override
    public void onResume() {
        super.onResume();
        initCountDown();

        // Registration errors are only printed, so a failed registration does not stop the screen
        // from resuming.
        try {
            registerReceiver(receiver, FOXSportsRadioService.getIntentFilter());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        reLoadAdapter();
    }

    /**
     * Handles play or pause from a row. With play set, a service already playing this station is
     * resumed. A service playing another station is force-closed and the detail request starts.
     * With no service, the detail request starts directly. With play unset, the service is paused.
     */
    public void onPlayRadioListEvent(Item itemRadio, boolean play) {

        item = itemRadio;
        reLoadAdapter();

        if (play) {

            if (FOXSportsRadioService.getRadioServiceExist(getCurrentActivity())) {

                if (FOXSportsRadioService.getRadioItemIsPlaying(getCurrentActivity(), itemRadio)) {
                    FOXSportsRadioService.resumeService(getCurrentActivity());
                } else {
                    FOXSportsRadioService.forceCloseService(getCurrentActivity());
                    getRadioDetail(itemRadio.getCode().toString());
                }
            } else {
                getRadioDetail(itemRadio.getCode().toString());
            }

        } else {
            StopRadioService();
        }
    }

    /**
     * Lazily builds one loading dialog that cannot be cancelled and reuses it for every play
     * request. Each failure and each successful start dismisses it.
     */
    private AlertDialog getDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getCurrentActivity()).create();
            dialog.setTitle("");
            dialog.setMessage(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.home_pullDown_loading));
            dialog.setCancelable(false);
        }

        return dialog;
    }

    /**
     * First step of the chain detail, stream, token, start. Every step's error shows a generic
     * toast and dismisses the dialog, which ends the chain.
     */
    private void getRadioDetail(String codeIDRadio) {

        getDialog().show();

        RetrofitHelper.getRadioDetailService(getCurrentActivity(), SmartCountryCode.getCountryCode(getCurrentActivity()).toUpperCase(), codeIDRadio, new RetrofitSubscriber<ItemDetail>() {
            @Override
            public void onNext(ItemDetail itemRadio) {
                super.onNext(itemRadio);
                getStream(itemRadio);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                Toast.makeText(getCurrentActivity(), DictionaryDB.getLocalizable(getCurrentActivity(), R.string.fallback_generic), Toast.LENGTH_SHORT).show();
                getDialog().dismiss();
            }
        });
    }

    public void getStream(final ItemDetail itemDetail) {

        FoxLogger.d(TAG, "getStream");

        // Only the first detail item's feed is used to request the stream.
        RetrofitHelper.getRadioStreamService(getCurrentActivity(), SmartCountryCode.getCountryCode(getCurrentActivity()).toUpperCase(), itemDetail.getItems().get(0).getFeed(), new RetrofitSubscriber<Stream>() {
            @Override
            public void onNext(Stream stream) {
                super.onNext(stream);
                // The first stream item's audio URL is kept until the token arrives.
                audioUrl = stream.getItems().get(0).getAudio();
                tokenRequest(itemDetail);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                Toast.makeText(getCurrentActivity(), DictionaryDB.getLocalizable(getCurrentActivity(), R.string.fallback_generic), Toast.LENGTH_SHORT).show();
                getDialog().dismiss();
            }
        });
    }

    private void tokenRequest(final ItemDetail itemDetail) {
        FoxLogger.d(TAG, "tokenRequest");

        RetrofitHelper.getRadioTokenService(getCurrentActivity(), SmartCountryCode.getCountryCode(getCurrentActivity()).toUpperCase(), new RetrofitSubscriber<Items>() {
            @Override
            public void onNext(Items tokenItem) {
                super.onNext(tokenItem);
                // The first token item's token is kept for building the play URL.
                tokenRadio = tokenItem.getItems().get(0).getToken();
                StartRadioService(itemDetail);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                Toast.makeText(getCurrentActivity(), DictionaryDB.getLocalizable(getCurrentActivity(), R.string.fallback_generic), Toast.LENGTH_SHORT).show();
                getDialog().dismiss();
            }
        });
    }

    public void StartRadioService(ItemDetail itemDetail) {
        // Puts the token into the URL placeholder: for example, 'live/{TOKEN}/a' with token 'x1'
        // gives 'live/x1/a'. The service is resumed if it already plays this station; otherwise it
        // is started with that URL.
        String urlAudio = audioUrl.replace("{TOKEN}", tokenRadio);
        if (FOXSportsRadioService.getRadioServiceExist(getCurrentActivity())) {

            if (FOXSportsRadioService.getRadioItemIsPlaying(getCurrentActivity(), itemDetail)) {
                FOXSportsRadioService.resumeService(getCurrentActivity());
            } else {
                FOXSportsRadioService.startService(getCurrentActivity(), urlAudio, itemDetail);
            }
        } else {
            FOXSportsRadioService.startService(getCurrentActivity(), urlAudio, itemDetail);
        }

        // The dialog opened in getRadioDetail is closed here on success, and then the rows are
        // refreshed.
        getDialog().dismiss();
        if (adapter != null && master_list.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pauses the service rather than stopping it, then refreshes the rows.
     */
    public void StopRadioService() {
        FOXSportsRadioService.pauseService(getCurrentActivity());
        if (adapter != null && master_list.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes rows only when an adapter exists and the list has items.
     */
    public void reLoadAdapter() {
        if (adapter != null && master_list.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes rows on any broadcast matching the service's intent filter. It is registered only
     * between onResume and onPause.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            reLoadAdapter();
        }

    };

    /**
     * Runs the same start sequence as initActivityView, without the screen-view event.
     */
    public void reloader() {
        initloader();
        initRequest();
    }

    @OnClick(R.id.fallback_reload)
    void reloadList() {
        reloader();
    }

    /**
     * Synchronized so two calls cannot both see a null timer and build two. The same timer is
     * restarted on each resume, and each tick refreshes rows when the adapter has items.
     */
    public synchronized void initCountDown() {

        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    if (adapter != null && adapter.getItemCount() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        timer.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }

        // Unregistered here as it is registered again in onResume.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Cancels the timer again; onPause also cancels it, so a stop that follows a pause cancels it
     * twice.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (timer != null) {
            timer.cancel();
        }

    }
}
