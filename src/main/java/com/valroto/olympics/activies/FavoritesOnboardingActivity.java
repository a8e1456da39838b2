/*
 * Runs a favourites onboarding screen. It shows the loader, fetches competitions, keeps those
 * whose sport type equals futbol ignoring case, expands each into favourite groups and shows them
 * in an expandable list. Adapter callbacks drive the rest: checking an item switches the bottom
 * button to the done state, unchecking can switch it back to skip, and a non-cancelable dialog is
 * shown and dismissed on the adapter's loader callbacks. Any finish call opens the main activity,
 * passing this intent's extras without the saved-memory entry.
 */
package com.valroto.olympics.activies;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.FavoriteExpandableAdapter;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.favorites.FavoriteGroup;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competitions;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;
import java.util.List;

public class FavoritesOnboardingActivity extends MasterBaseActivity {

    protected FavoriteExpandableAdapter adapter;
    @Bind(R.id.myListDefault)
    ExpandableListView favorites_list;
    @Bind(R.id.onboarding_ok_button)
    RelativeLayout onboarding_ok_button;
    @Bind(R.id.txt_cancel)
    TextView txt_cancel;
    @Bind(R.id.fallback_content)
    RelativeLayout fallback_content;

    protected ArrayList<MasterListItem> list = new ArrayList<>();
    /**
     * Cleared and refilled in place rather than replaced, so the reference handed to the adapter
     * when it was created stays the one updated.
     */
    protected List<FavoriteGroup> groupListItem = new ArrayList<>();
    protected List<Competitions> competitionList = new ArrayList<>();

    /**
     * Created on first use by getDialog and reused afterwards.
     */
    private AlertDialog dialog;

    /**
     * metodo para abstraer las diferencias de comportarmietno para cada instancia
     */
    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.FAVORITES_ONBOARDING;
    }

    /************************
     * Save / Recover State *
     ************************/
    @Override
    public void updateSmartSaveMemory() {

    }


    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);

        fallback_content.setBackgroundColor(getResources().getColor(R.color.white));

        initloader();
        initRequest();


        // The button only finishes; the overridden finish does the navigation.
        onboarding_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The screen starts in the skip state; canContinue and finishView switch between the two
        // states.
        txt_cancel.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.onboarding_skip_btn));
        onboarding_ok_button.setBackground(getCurrentActivity().getResources().getDrawable(R.drawable.back_pill_killapp));


    }

    @Override
    public void finish() {
        // Removing _SmartSaveMemory keeps this screen's saved state out of the main activity's
        // extras; with no intent, no extras are passed.
        Intent intent = getIntent();
        if (intent != null) {
            intent.removeExtra("_SmartSaveMemory");
            ViewControler.goToMainActivity(getCurrentActivity(), intent.getExtras());
        } else {
            ViewControler.goToMainActivity(getCurrentActivity(), null);
        }
        super.finish();
    }


    private void initRequest() {
        RetrofitHelper.getCompetitionsService(
                getCurrentActivity(),
                new RetrofitSubscriber<List<Competitions>>() {
                    @Override
                    public void onNext(List<Competitions> list) {
                        super.onNext(list);
                        updateList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoader();
                        // The error fallback only replaces the list when nothing was loaded
                        // earlier; groups already on screen stay visible.
                        if (groupListItem == null || groupListItem.size() == 0) {
                            errorlist();
                        }
                    }
                }
        );
    }

    private AlertDialog getDialog() {

        if (dialog == null) {
            dialog = new AlertDialog.Builder(getCurrentActivity()).create();
            dialog.setTitle("");
            dialog.setMessage(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.home_pullDown_loading));
            dialog.setCancelable(false);
        }
        return dialog;
    }

    public void updateList(List<Competitions> list) {
        competitionList = list;
        updateList();

    }

    /**
     * Actualizo el listado con los grupos de favoritos de las competencias de futbol
     */
    public void updateList() {

        if (groupListItem == null) {
            groupListItem = new ArrayList<>();
        }
        groupListItem.clear();

        // For example, sport types futbol, tenis and FUTBOL keep only the first and third, and
        // their groups are appended in list order.
        for (int i = 0; i < competitionList.size(); i++) {
            if (competitionList.get(i).getSportType().equalsIgnoreCase("futbol")) {
                List<FavoriteGroup> temp_list = Tools.prepareFavoritesCompetitions(getCurrentActivity(), competitionList.get(i));
                groupListItem.addAll(temp_list);
            }
        }

        // hideLoader first makes the list visible, then emptylist hides it behind the empty
        // fallback.
        if (groupListItem.size() == 0) {
            hideLoader();
            emptylist();
        } else {
            // The adapter is built once with the shared group list and the list view; later
            // responses only notify it.
            if (adapter == null) {
                adapter = new FavoriteExpandableAdapter(getApplication(), getCurrentActivity(), new FavoriteExpandableAdapter.FavoriteTeamCallback() {
                    @Override
                    public void showLoader() {
                        getDialog().show();
                    }

                    @Override
                    public void hideLoader() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void errorList() {
                        // This resolves to the callback's own hideLoader, so it only dismisses the
                        // dialog and leaves the list as it is.
                        hideLoader();
                        Toast.makeText(getCurrentActivity(), DictionaryDB.getLocalizable(getCurrentActivity(), R.string.fallback_tab_teams_empty), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void checked() {
                        canContinue();
                    }

                    @Override
                    public void unchecked() {
                        // Unchecking reverts to skip only when FavoriteDB reports no favourites
                        // left.
                        finishView();
                    }
                }, groupListItem, favorites_list, true);


                favorites_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            hideLoader();

        }

    }


    @Override
    public String getDebugTag() {
        return FavoritesOnboardingActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.favorites_onboarding_fragment;
    }


    /**
     * Se inicializa lo elementos del loader para ser mostrado, antes de eso se oculta el listado de favoritos
     */
    public void initloader() {
        if (favorites_list != null) {
            favorites_list.setVisibility(View.GONE);
        }

        getSmartFallbackMessages().hideFallback();
        showloader();
    }

    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    public void hideLoader() {
        favorites_list.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();
        // It also hides the fallback, which is why the empty path calls emptylist after it.
        getSmartFallbackMessages().hideFallback();
    }

    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if (favorites_list != null) {
            favorites_list.setVisibility(View.GONE);
        }
    }

    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
        if (favorites_list != null) {
            favorites_list.setVisibility(View.GONE);
        }

    }

    private void canContinue() {
        txt_cancel.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.onboarding_done_btn));
        onboarding_ok_button.setBackground(getCurrentActivity().getResources().getDrawable(R.drawable.back_pill_favselected));
    }

    private void finishView() {
        if (!FavoriteDB.hasFavs(getCurrentActivity())) {
            txt_cancel.setText(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.onboarding_skip_btn));
            onboarding_ok_button.setBackground(getCurrentActivity().getResources().getDrawable(R.drawable.back_pill_killapp));
        }
    }

    /**
     * Shows the loader and repeats the request; a success reuses the existing adapter.
     */
    public void reloader() {
        initloader();
        initRequest();
    }

    @OnClick(R.id.fallback_reload)
    void reloadList() {
        reloader();
    }
}
