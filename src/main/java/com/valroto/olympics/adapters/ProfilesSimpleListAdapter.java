/*
 * Shows the notification profile choices as rows with a title, a subtitle, a radio button and, for
 * the custom entry, a custom-alerts button, and turns a row tap into a saved profile. getView
 * localizes each known profile key and checks the row that matches the profile stored through
 * AlertsFragment. checkProfile handles row taps: it unchecks the previous radio button, stores the
 * profile on the fragment, flags the change in preferences and toggles the notification center.
 * addTypeAlertLevel then rewrites every favorite competition and team with the matching alert
 * level on a background thread and marks favorites for sync. mSelectedPosition and mSelectedRB
 * carry the single-selection state between these calls.
 */
package com.valroto.olympics.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPI;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.notification.center.ActivateNotificationCenter;
import com.valroto.olympics.utils.notification.center.NotificationsKeys;
import com.valroto.olympics.utils.notification.center.keys.PersonalizationManager;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartButton;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Profile keys in listItem are matched case-insensitively against custom, fanatico, aficionado and
 * sin. Any other key is shown as its raw text and saves no profile when tapped.
 */
public class ProfilesSimpleListAdapter extends BaseAdapter {

	protected List<String> listItem;
	private Context context;
    private AlertsFragment fragment;
    /**
     * A single worker thread, so alert-level rewrites queued by successive taps run one after
     * another and never at the same time.
     */
    private ExecutorService executorService;
    /**
     * The position chosen by a tap in this adapter instance, or -1 until the first tap. getView
     * consults it only when no profile is saved.
     */
    private int mSelectedPosition = -1;
    /**
     * The radio button checked last, kept so that a new choice can uncheck it. Because rows are
     * recycled, it refers to a view, not a position.
     */
    private RadioButton mSelectedRB;


    /**
     * listItem is stored by reference and not copied, so the adapter reads the caller's list
     * directly.
     */
    public ProfilesSimpleListAdapter(Context context,  List<String> listItem, AlertsFragment fragment) {
        this.executorService = Executors.newSingleThreadExecutor();
    	this.listItem = listItem;
        this.context = context;
        this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return this.listItem.size();
	}

	@Override
	public Object getItem(int position) {
		return this.listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id changes whenever items are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        View viewItem = convertView;


        // Reuses the recycled row when one is given; otherwise it inflates a new row without
        // attaching it, leaving the parent list to attach it.
        if (viewItem == null) {
				LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
				viewItem = mInflater.inflate(R.layout.inc_notifications_profile_item, parent, false);
            }



        // The raw key is set as the title first. The chain below replaces it with localized text
        // for the four known keys, so an unknown key stays visible as it is.
        final int pos = position;
        ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_title)).setText(this.listItem.get(pos).toString());

        // The custom-alerts button must be shown or hidden on every bind, because a recycled row
        // may have been the custom row before.
        if (this.listItem.get(position).equalsIgnoreCase("custom") ) {
            ((SmartButton) ButterKnife.findById(viewItem, R.id.custom_alerts)).setVisibility(View.VISIBLE);
        } else {
            ((SmartButton) ButterKnife.findById(viewItem, R.id.custom_alerts)).setVisibility(View.GONE);
        }


        // For example, the key "Fanatico" matches equalsIgnoreCase("fanatico"), so the title and
        // subtitle come from the notifications_profile_high strings in DictionaryDB.
        if (this.listItem.get(position).equalsIgnoreCase("custom") ) {
            ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_title)).setText(DictionaryDB.getLocalizable(MasterBaseApplication.getContext(),R.string.notifications_profile_custom));
            ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_subtitle)).setText(DictionaryDB.getLocalizable(MasterBaseApplication.getContext(),R.string.notifications_profile_custom_msg));
        } else if (this.listItem.get(position).equalsIgnoreCase("fanatico") ){
            ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_title)).setText(DictionaryDB.getLocalizable(MasterBaseApplication.getContext(),R.string.notifications_profile_high));
            ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_subtitle)).setText(DictionaryDB.getLocalizable(MasterBaseApplication.getContext(),R.string.notifications_profile_high_msg));
        } else if (this.listItem.get(position).equalsIgnoreCase("aficionado")){
            ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_title)).setText(DictionaryDB.getLocalizable(MasterBaseApplication.getContext(),R.string.notifications_profile_low));
            ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_subtitle)).setText(DictionaryDB.getLocalizable(MasterBaseApplication.getContext(),R.string.notifications_profile_low_msg));
        } else if (this.listItem.get(position).equalsIgnoreCase("sin")){
            ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_title)).setText(DictionaryDB.getLocalizable(MasterBaseApplication.getContext(),R.string.notifications_profile_off));
            ((TextView) ButterKnife.findById(viewItem, R.id.notification_profile_subtitle)).setText(DictionaryDB.getLocalizable(MasterBaseApplication.getContext(),R.string.notifications_profile_off_msg));
        }



        final RadioButton radioButon = (RadioButton)ButterKnife.findById(viewItem, R.id.radioButton);
        SmartButton button = ((SmartButton) ButterKnife.findById(viewItem, R.id.custom_alerts));

        final View finalConvertView = viewItem;
        // A tap anywhere on the row selects it. finalConvertView and pos are captured because the
        // lambda needs effectively final values.
        viewItem.setOnClickListener(v -> checkProfile(finalConvertView,radioButon,pos));
        // The radio button itself ignores touches, so every selection goes through checkProfile
        // and its single-selection bookkeeping.
        radioButon.setClickable(false);
        // The profile saved through AlertsFragment, which is compared below with this row's key.
        String profileType = AlertsFragment.getTypeProfileNotificacionts(viewItem.getContext());
        String profileRadioButtonString = this.listItem.get(position).toString();

        Log.i("PROFILE", "SAVED-" + profileType);
        Log.i("PROFILE", "LOCAL-" + profileRadioButtonString);


        // With no saved profile, the check state comes from the last tap in this adapter. For
        // example, after row 2 is tapped, rebinding row 2 checks it and rebinding row 0 unchecks
        // it.
        if (profileType.equalsIgnoreCase("")) {
            if(mSelectedPosition != pos){
                radioButon.setChecked(false);
            }else{
                radioButon.setChecked(true);
                if (mSelectedRB != null && radioButon != mSelectedRB) {
                    mSelectedRB = radioButon;
                }
            }
          } else if (profileType.equalsIgnoreCase(profileRadioButtonString)) {
              // A saved profile that equals this row's key, ignoring case, checks the row and
              // makes its button the one a later tap will uncheck.
              radioButon.setChecked(true);
              mSelectedRB = radioButon;
          }



        // The custom-alerts button selects the custom row only when favorites exist; with none,
        // the tap does nothing. On success it asks the fragment to open its second view.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItem.get(position).equalsIgnoreCase("custom")) {
                    if (FavoriteDB.hasFavs(ProfilesSimpleListAdapter.this.context)) {
                        if (position != mSelectedPosition && mSelectedRB != null) {
                            mSelectedRB.setChecked(false);
                        }
                        // Unlike a row tap, this path neither calls addTypeAlertLevel nor changes
                        // mSelectedPosition.
                        radioButon.setChecked(true);
                        mSelectedRB = radioButon;
                        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).apply();
                        ActivateNotificationCenter.updateActivate(finalConvertView.getContext(), true);
                        fragment.putProfileType(finalConvertView.getContext(), "custom");
                        fragment.initSecondView();
                    }
                }


            }
        });

		return viewItem;
	}

	/**
	 * Acts only when the tapped row is not already checked, so tapping the current choice does
	 * nothing. It unchecks the previous button, records the new selection, then maps the key to a
	 * level. custom, fanatico and aficionado turn the notification center on, while sin (level
	 * off) turns it off. Each branch also sets ISINTELLICORE_NOTIFICATIONS_CHANGED in the
	 * notification-service preferences.
	 */
	private void checkProfile(View view,RadioButton radioButon,int position){
        if(radioButon == null || !radioButon.isChecked()){
            if(position != mSelectedPosition){
                if (mSelectedRB != null) {
                    mSelectedRB.setChecked(false);
                }
            }

            radioButon.setChecked(true);

            mSelectedPosition = position;
            mSelectedRB = radioButon;

            if (this.listItem.get(position).equalsIgnoreCase("custom"))
            {
                // The rewrite is only queued on the worker thread and the call returns at once, so
                // the preference flag and notification-center update below may run before the
                // rewrite finishes.
                addTypeAlertLevel(NotificationsKeys.Level.custom.getType());
                fragment.putProfileType(view.getContext(), "custom");
                CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).apply();
                ActivateNotificationCenter.updateActivate(view.getContext(), true);
            } else if (this.listItem.get(position).equalsIgnoreCase("fanatico"))
            {
                addTypeAlertLevel(NotificationsKeys.Level.fanatic.getType());
                fragment.putProfileType(view.getContext(), "fanatico");
                CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).apply();
                ActivateNotificationCenter.updateActivate(view.getContext(), true);
            } else if (this.listItem.get(position).equalsIgnoreCase("aficionado")) {
                addTypeAlertLevel(NotificationsKeys.Level.light_fan.getType());
                fragment.putProfileType(view.getContext(), "aficionado");
                CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).apply();
                ActivateNotificationCenter.updateActivate(view.getContext(), true);
            } else if (this.listItem.get(position).equalsIgnoreCase("sin")) {
                addTypeAlertLevel(NotificationsKeys.Level.off.getType());
                fragment.putProfileType(view.getContext(), "sin");
                CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).apply();
                ActivateNotificationCenter.updateActivate(view.getContext(), false);
            }
        }
    }

    /**
     * Queues a job that gives every saved favorite competition and team the alert level for type,
     * then flags favorites for sync. For fanatic, light_fan and custom, the alert list is a preset
     * chosen by sport: NFL first, then baseball in MLB, otherwise the futbol preset. For off, the
     * list is empty. For example, type fanatic with an NFL competition gives level fanatic with
     * americanoCompetitionFanatic().
     */
    private void addTypeAlertLevel(String type)
    {

        Runnable worker = () -> {

    // Both lists are read before any delete below, so the loops still hold the items they write
    // back.
    List<Item> comp = FavoriteDB.getCompetitionItems(context).getItems();
    List<Item> equi = FavoriteDB.getTeamItems(context).getItems();
    // Each item in both loops gets its own AlertLevel instance, so saved items never share one.
    AlertLevel alertLevel = new AlertLevel();

    // Competitions are deleted and re-added only when some exist; an empty list leaves the store
    // untouched.
    if(comp.size() != 0)
    {
        FavoriteDB.deleteCompetitions(context, null);

        for (int i = 0; i < comp.size(); i++)
        {
            com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item _competition = comp.get(i).getCompetition();
            alertLevel = new AlertLevel();

            // If type matches none of the four levels, the fresh AlertLevel is saved with whatever
            // defaults its constructor sets.
            if(type.equals(NotificationsKeys.Level.fanatic.getType()))
            {
                alertLevel.level = NotificationsKeys.Level.fanatic.getType();
                if(UtilsAddFavorites.Companion.isNFL(_competition)){
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.americanoCompetitionFanatic();
                } else if (UtilsAddFavorites.Companion.isBaseball(_competition) && UtilsAddFavorites.Companion.isMLB(_competition.getCompetitionSlug()) ) {
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.baseballCompetitionFanatic();
                } else{
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.futbolCompetitionFanatic();
                }


            } else if(type.equals(NotificationsKeys.Level.light_fan.getType())){
                alertLevel.level = NotificationsKeys.Level.light_fan.getType();
                if(UtilsAddFavorites.Companion.isNFL(_competition)){
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.americanoCompetitionLightFans();
                }else if (UtilsAddFavorites.Companion.isBaseball(_competition) && UtilsAddFavorites.Companion.isMLB(_competition.getCompetitionSlug()) ) {
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.baseballCompetitionLightFans();
                }else{
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.futbolCompetitionLightFans();
                }


            } else if(type.equals(NotificationsKeys.Level.custom.getType())){
                alertLevel.level = NotificationsKeys.Level.custom.getType();
                if(UtilsAddFavorites.Companion.isNFL(_competition)){
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.americanoCompetitionCustom();
                } else if (UtilsAddFavorites.Companion.isBaseball(_competition) && UtilsAddFavorites.Companion.isMLB(_competition.getCompetitionSlug()) ) {
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.baseballCompetitionCustom();
                }
                else{
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.futbolCompetitionCustom();
                }


            } else if(type.equals(NotificationsKeys.Level.off.getType())){
                alertLevel.level = NotificationsKeys.Level.off.getType();
                alertLevel.customAlert= Collections.emptyList();
            }

            comp.get(i).getCompetition().setAlertLevelObject(alertLevel);
            FavoriteDB.addCompetition(context, comp.get(i).getCompetition(), new FavoriteDB.SaveCallback() {
                @Override
                public void saveOk() {
                    Log.d("BUILDER_PRUEBA", "TEAM GUARDADA");
                }

                @Override
                public void saveError(FavoriteDB.SaveCallback.Errors error) {
                    Log.d("BUILDER_PRUEBA", "TEAM NO GUARDADA");
                }
            });
        }


    }



    if(equi.size() != 0)
    {
        // Teams follow the same delete-then-re-add pattern as competitions, but with the team
        // presets.
        FavoriteDB.deleteTeams(context, null);

        for (int i = 0; i < equi.size(); i++)
        {
            // Sport detection for a team uses the competition it belongs to, so a team takes its
            // competition's preset.
            com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item _competition = equi.get(i).getCompetition();
            alertLevel = new AlertLevel();

            if(type.equals(NotificationsKeys.Level.fanatic.getType()))
            {
                alertLevel.level = NotificationsKeys.Level.fanatic.getType();
                if(UtilsAddFavorites.Companion.isNFL(_competition)){
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.americanoTeamFanatic();
                } else if (UtilsAddFavorites.Companion.isBaseball(_competition) && UtilsAddFavorites.Companion.isMLB(_competition.getCompetitionSlug()) ) {
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.baseballTeamFanatic();
                }
                else{
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.futbolTeamFanatic();
                }


            } else if(type.equals(NotificationsKeys.Level.light_fan.getType())){
                alertLevel.level = NotificationsKeys.Level.light_fan.getType();
                if(UtilsAddFavorites.Companion.isNFL(_competition)){
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.americanoTeamLightFans();
                } else if (UtilsAddFavorites.Companion.isBaseball(_competition) && UtilsAddFavorites.Companion.isMLB(_competition.getCompetitionSlug()) ) {
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.baseballTeamLightFans();
                }
                else{
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.futbolTeamLightFans();
                }


            } else if(type.equals(NotificationsKeys.Level.custom.getType())){
                alertLevel.level = NotificationsKeys.Level.custom.getType();
                if(UtilsAddFavorites.Companion.isNFL(_competition)){
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.americanoTeamCustom();
                } else if (UtilsAddFavorites.Companion.isBaseball(_competition) && UtilsAddFavorites.Companion.isMLB(_competition.getCompetitionSlug()) ) {
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.baseballTeamCustom();
                }
                else{
                    alertLevel.customAlert= PersonalizationManager.INSTANCE.futbolTeamCustom();
                }


            } else if(type.equals(NotificationsKeys.Level.off.getType())){
                alertLevel.level = NotificationsKeys.Level.off.getType();
                alertLevel.customAlert= Collections.emptyList();
            }

            // The level is set on the team object, and addTeam receives both the competition and
            // the team.
            equi.get(i).getTeam().setAlertLevelObject(alertLevel);
            FavoriteDB.addTeam(context, equi.get(i).getCompetition(), equi.get(i).getTeam(), new FavoriteDB.SaveCallback() {
                @Override
                public void saveOk() {
                    Log.d("BUILDER_PRUEBA", "COMPETENCIA GUARDADA");
                }

                @Override
                public void saveError(FavoriteDB.SaveCallback.Errors error) {
                    Log.d("BUILDER_PRUEBA", "COMPETENCIA NO GUARDADA");
                }
            });
        }
    }

    // Runs inside the worker after both loops, so sync is requested once per profile change.
    SyncFavoritesAPI.getInstance(context).setNeedSync();
    };

        // Running on the executor keeps the database work off the calling thread, which for clicks
        // is the UI thread.
        executorService.execute(worker);
    }

}
