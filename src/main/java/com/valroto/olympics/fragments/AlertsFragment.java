/*
 * Shows the notification-profile step: when the "onboarding1" argument is true it fills a list
 * with four profile choices, otherwise it hands off straight to the custom alerts screen. The
 * chosen profile is stored as a string in the notification-service shared preferences under
 * NOTIFICATIONS_PROFILE, either through the fragment or through static helpers usable from any
 * Context. The loader is shown at the start of initFragmentView and hidden at its end. Favorites
 * are pushed through SyncFavoritesAPI each time the fragment pauses or resumes.
 */
package com.valroto.olympics.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.NotificationsProfileActivity;
import com.valroto.olympics.adapters.FavoriteSimpleListAdapter;
import com.valroto.olympics.adapters.ProfilesSimpleListAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPI;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlertsFragment extends MasterMainTabFragment {

    /**
     * Preference key under which the selected profile string is saved and read back.
     */
    public static final String NOTIFICATIONS_PROFILE = "NOTIFICATIONS_PROFILE";

    /**
     * The four profile values, added to the onboarding list in this order; PUSH_AFICIONADO is also
     * what getTypeProfileNotificacionts returns when nothing has been saved yet.
     */
    public static final String PUSH_AFICIONADO = "aficionado";
    public static final String PUSH_FANATICO = "fanatico";
    public static final String PUSH_PERSONALIZADO = "custom";
    public static final String PUSH_NINGUNA = "sin";

    protected FavoriteSimpleListAdapter adapter;

    protected ProfilesSimpleListAdapter profilesAdapter;

    protected ArrayList<MasterListItem> list = new ArrayList<>();

    @Nullable
    @BindView(R.id.favorites_simple_list)
    protected ListView favorites_simple_list;

    @Nullable
    @BindView(R.id.favorites_simple_list2)
    protected ListView favorites_simple_list2;

    @Nullable
    @BindView(R.id.notifications_instructions)
    protected LinearLayout notifications_instructions;

    @Nullable
    @BindView(R.id.txt_alert_title)
    TextView txtTitle;

    @Nullable
    @BindView(R.id.txt_alert_subtitle)
    TextView txtSubtitle;

    /**
     * Read from the "onboarding1" and "internal" arguments; onboarding decides between showing the
     * profile list and leaving for the custom alerts screen.
     */
    protected boolean onboarding, isInternal;

    /**
     * Sets both flags to true, so a fragment built here always shows the profile list; the memory
     * object travels under the "_SmartSaveMemory" key.
     */
    public static AlertsFragment newInstance(SmartSaveMemory ssm) {
        AlertsFragment af = new AlertsFragment();
        Bundle args = new Bundle();
        args.putParcelable("_SmartSaveMemory", ssm);
        args.putBoolean("onboarding1", true);
        args.putBoolean("internal", true);
        af.setArguments(args);
        return af;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.FAVORITES_ADD;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both branches read the arguments, so a recreated fragment takes the values given to
        // newInstance rather than saved state; a missing key reads as false, which sends the user
        // to the custom alerts screen.
        if(savedInstanceState == null)
        {
            onboarding = getArguments().getBoolean("onboarding1", false);
            isInternal = getArguments().getBoolean("internal", false);

        }else{
            onboarding = getArguments().getBoolean("onboarding1", false);
            isInternal = getArguments().getBoolean("internal", false);
        }

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void initFragmentView(View contentView, @Nullable Bundle savedInstanceState) {
        initloader();

        // Both text views are optional bindings, so the localized title and subtitle are set only
        // when the layout has both.
        if (txtTitle != null && txtSubtitle != null) {
            txtTitle.setText(DictionaryDB.getLocalizable(getContext(), R.string.onboarding_step3_title));
            txtSubtitle.setText(DictionaryDB.getLocalizable(getContext(), R.string.onboarding_step3_subtitle));
        }

        //Evita mostrar esto dentro del Activity de Notoficationes
        if(getActivity() instanceof NotificationsProfileActivity){
            if(notifications_instructions != null)
                notifications_instructions.setVisibility(View.GONE);
        }else{
            if(notifications_instructions != null)
                notifications_instructions.setVisibility(View.VISIBLE);
        }


        if (onboarding) {
            List<String> items = new ArrayList<>();
            items.add(PUSH_AFICIONADO);
            items.add(PUSH_FANATICO);
            items.add(PUSH_PERSONALIZADO);
            items.add(PUSH_NINGUNA);

            // The adapter is kept in a field and built once, so a recreated view reuses the same
            // adapter, with this fragment passed to it.
            if (profilesAdapter == null) {
                profilesAdapter = new ProfilesSimpleListAdapter(getActivity(), items, this);
            }
            favorites_simple_list2.setAdapter(profilesAdapter);

        } else {
            initSecondView();
        }

        // Hides the loader that initloader showed, on both the list path and the navigation path.
        hideLoader();

    }

    public void initSecondView() {
        ViewControler.goToNotificationsCustomAlerts(getContext());
    }


    /**
     * Shows the empty fallback, stops the loader and hides the favorites list if it was bound.
     */
    public void emptyList() {
        getSmartFallbackMessages().showEmptyFallback();
        getSmartFallbackMessages().hideLoader();

        if (favorites_simple_list != null)
            favorites_simple_list.setVisibility(View.GONE);

    }

    public void showCustomAlert(Team team) {

    }


    /**
     * Returns favorite competitions sorted by competition name, followed by favorite teams sorted
     * by team name, both ignoring case; for example, competitions "liga" and "Copa" come out as
     * "Copa", "liga", and then the teams follow.
     */
    public List<Item> getFavoritesFromDB() {
        List<Item> simplifyItems = new ArrayList<>();
        List<Item> itemsCompetitions = new ArrayList<>();
        List<Item> items = new ArrayList<>();

        itemsCompetitions = FavoriteDB.getCompetitionItems(getActivity()).getItems();
        items = FavoriteDB.getTeamItems(getActivity()).getItems();


        Collections.sort(itemsCompetitions, new Comparator<Item>() {
            @Override
            public int compare(Item o1, Item o2) {
                return o1.getCompetition().getCompetitionName().compareToIgnoreCase(o2.getCompetition().getCompetitionName());
            }
        });

        Collections.sort(items, new Comparator<Item>() {
            @Override
            public int compare(Item o1, Item o2) {
                return o1.getTeam().getTeamName().compareToIgnoreCase(o2.getTeam().getTeamName());
            }
        });

        simplifyItems.addAll(itemsCompetitions);
        simplifyItems.addAll(items);


        return simplifyItems;
    }

    /**
     * Logs the value, then writes it to the notification preferences; apply() commits the change
     * in memory at once and writes it to disk in the background.
     */
    public void putProfileType(Context c, String type) {
        Log.e(getClass().getName(), "Set profile notification " + type);
        getDataBase(c).edit().putString(NOTIFICATIONS_PROFILE, type).apply();
    }


    /**
     * Static form of putProfileType, for callers that have only a Context; it uses the same key
     * and the same preferences.
     */
    public static void setProfileTypeNotification(Context c, String type) {
        Log.e(c.getClass().getName(), "Set profile notification " + type);
        getDataBase(c).edit().putString(NOTIFICATIONS_PROFILE, type).apply();
    }

    public static String getTypeProfileNotificacionts(Context c) {
        return getDataBase(c).getString(NOTIFICATIONS_PROFILE, PUSH_AFICIONADO);
    }

    private static SharedPreferences getDataBase(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE);
    }

    /**
     * Clears any fallback message and any running loader first, so only a single fresh loader is
     * shown.
     */
    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        getSmartFallbackMessages().hideLoader();
        showloader();
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {
        getSmartFallbackMessages().hideLoader();
    }

    @Override
    public void reloader() {
        initloader();
    }

    @Override
    public void emptylist() {

    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        getSmartFallbackMessages().hideLoader();
    }

    /**
     * Favorites are sent both when leaving the screen and when coming back to it, so edits made
     * elsewhere are pushed as well.
     */
    @Override
    public void onPause() {
        SyncFavoritesAPI.getInstance(getContext()).sendData();
        super.onPause();
    }

    @Override
    public void onResume() {
        SyncFavoritesAPI.getInstance(getContext()).sendData();
        super.onResume();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.alerts_activity;
    }

    @Override
    public String getDebugTag() {
        return null;
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
