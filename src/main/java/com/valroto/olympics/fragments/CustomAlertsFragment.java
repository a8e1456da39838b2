/*
 * Shows the user's favorite teams and competitions as a checkable list on an alerts tab. The base
 * fragment calls initFragmentView, which runs initSecondView: it adjusts the header texts, shows
 * the list and loader, then calls updateList. updateList reads favorites from FavoriteDB, shows
 * the empty fallback when there are none, and otherwise fills or refreshes a
 * FavoriteSimpleListAdapter whose check and uncheck callbacks call updateList again. Loader and
 * fallback state all go through getSmartFallbackMessages, so initloader must run before a refresh
 * to clear earlier messages.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.CustomDialog;
import com.valroto.olympics.adapters.FavoriteSimpleListAdapter;
import com.valroto.olympics.adapters.ProfilesSimpleListAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomAlertsFragment extends MasterMainTabFragment {

    public static final String NOTIFICATIONS_PROFILE = "NOTIFICATIONS_PROFILE";
    /**
     * The view fields are optional bindings and stay null when the inflated layout lacks their
     * ids.
     */
    @Nullable
    @BindView(R.id.favorites_simple_list)
    protected ListView favorites_simple_list;
    @Nullable
    @BindView(R.id.txt_alert_title)
    TextView txtTitle;
    @Nullable
    @BindView(R.id.txt_alert_subtitle)
    TextView txtSubtitle;
    /**
     * Created on the first updateList call that finds favorites, then reused so later refreshes
     * only swap its items.
     */
    protected FavoriteSimpleListAdapter adapter;
    protected ProfilesSimpleListAdapter profilesAdapter;
    protected ArrayList<MasterListItem> list = new ArrayList<>();

    /**
     * The memory object goes into the arguments bundle under "_SmartSaveMemory" so it is kept when
     * the system recreates the fragment.
     */
    public static CustomAlertsFragment newInstance(SmartSaveMemory smartSaveMemory) {
        CustomAlertsFragment f = new CustomAlertsFragment();
        Bundle args = new Bundle();
        args.putParcelable("_SmartSaveMemory", smartSaveMemory);
        f.setArguments(args);
        return f;
    }

    public void initSecondView(){


        // Both text views are checked because the bindings are optional; if either is missing, the
        // header is left as the layout defines it.
        if (this.txtTitle!=null && txtSubtitle!=null){

            this.txtTitle.setVisibility(View.GONE);
            this.txtSubtitle.setText(DictionaryDB.getLocalizable(getContext(), R.string.notifications_profile_custom_instructions));

        }





        // The list itself is used without a null check here, so the layout must provide
        // favorites_simple_list.
        this.favorites_simple_list.setVisibility(View.VISIBLE);

        // The loader is shown first; updateList hides it, either directly or through emptyList.
        this.initloader();

        this.updateList();
    }

    protected void updateList() {

        // With no favorites stored, the empty fallback replaces the list and no adapter is
        // created.
        if (!FavoriteDB.hasFavs(getActivity())) {
            emptyList();
            return;
        }

        if (this.adapter == null) {
            // The adapter gets its own copy of the list, and both callbacks reload from the
            // database, so each toggle redraws the list from stored data.
            this.adapter = new FavoriteSimpleListAdapter(getActivity(), new ArrayList(getFavoritesFromDB()), new FavoriteSimpleListAdapter.CheckFavoriteCallback() {
                public void check() {
                    CustomAlertsFragment.this.updateList();
                }

                public void uncheck() {
                    CustomAlertsFragment.this.updateList();
                }
            }, false, this);
            this.favorites_simple_list.setAdapter(this.adapter);
        } else {
            // Later calls replace the adapter's items in place and notify it, keeping the
            // ListView's adapter instance.
            this.adapter.addItemsAndReplace(this.getFavoritesFromDB());
            this.adapter.notifyDataSetChanged();
        }

        this.hideLoader();
    }

    public void emptyList() {
        this.getSmartFallbackMessages().showEmptyFallback();
        this.getSmartFallbackMessages().hideLoader();
        if (this.favorites_simple_list != null) {
            this.favorites_simple_list.setVisibility(View.GONE);
        }
    }

    public List<Item> getFavoritesFromDB() {

        List<Item> items = new ArrayList<>();
        List<Item> itemsLiga = new ArrayList<>();
        List<Item> itemsTeam = new ArrayList<>();

        List<Item> totalItems = FavoriteDB.getCompetitionItems( getActivity() ).getItems();

        for (int i =0; i<totalItems.size(); i++){
            Item item = totalItems.get(i);
            if ( (item.getCompetition().getType() != null && !item.getCompetition().isDisabled()) &&
                    (item.getCompetition().getType().equalsIgnoreCase("futbol")) ) {
                itemsLiga.add(item);
            }
        }


         itemsLiga = FavoriteDB.getCompetitionItems( getActivity() ).getItems();
         itemsTeam = FavoriteDB.getTeamItems( getActivity() ).getItems();

        // Names compare case-insensitively, so "river" sorts after "Boca".
        Collections.sort(itemsLiga, new Comparator<Item>() {
            @Override
            public int compare(Item item, Item t1) {
                return item.getCompetition().getCompetitionName() .compareToIgnoreCase(t1.getCompetition().getCompetitionName());
            }
        });

        Collections.sort(itemsTeam, new Comparator<Item>() {
            @Override
            public int compare(Item item, Item t1) {
                return item.getTeam().getTeamName() .compareToIgnoreCase(t1.getTeam().getTeamName());
            }
        });

        // Teams come before competitions in the result, each group in its own name order.
        items.addAll(itemsTeam);
        items.addAll(itemsLiga);

        return items;
    }


    public void showCustomAlert(Team savedTeam, com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item savedLiga) {

            // The dialog receives the OK label and the saved team and competition, and it is shown
            // under the tag "dialog".
            CustomDialog customDialog = CustomDialog.newInstance(android.R.string.ok, savedTeam, savedLiga);
            customDialog.show(getFragmentManager(), "dialog");

    }


    //region smart fallback messages hooks

    @Override
    public void initloader() {
        // Any earlier empty or error message is cleared before the loader is shown, so the two
        // never appear together.
        this.getSmartFallbackMessages().hideFallback();
        this.getSmartFallbackMessages().hideLoader();
        this.showloader();
    }

    public void showloader() {
        this.getSmartFallbackMessages().showloader();

    }

    public void hideLoader() {
        this.getSmartFallbackMessages().hideLoader();

    }

    /**
     * Runs a full refresh: the loader is reset, then the list is rebuilt from the database.
     */
    public void reloader() {
        this.initloader();
        this.updateList();
    }

    public void errorlist() {
        this.getSmartFallbackMessages().showErrorFallback();
        this.getSmartFallbackMessages().hideLoader();
    }

    public void emptylist() {

    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        // Selects which empty-state message the fallback helper shows when emptyList runs.
        return SmartFallbackMessages.MessageCase.FAVORITES_ADD;
    }

    //endregion

    //region MasterMainTabFragment Methods

    @Override
    public int getLayoutResourceID() {
        return R.layout.alerts_activity;
    }

    @Override
    public void initFragmentView(View contentView, Bundle savedInstanceState) {
        this.initSecondView();
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public String getDebugTag() {
        return null;
    }


    //endregion
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
