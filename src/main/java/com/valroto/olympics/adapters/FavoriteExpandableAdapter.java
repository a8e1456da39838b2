/*
 * Drives an expandable list of favorite groups, where each group is a competition and its children
 * are that competition's teams, loaded only when needed. Expanding a group whose teams are still
 * null calls initRequest, which picks one of three loaders by the competition's fox_id. Two
 * loaders read a stored season and fetch teams through multisportsNetwork, then convert them. The
 * third fetches teams through RetrofitHelper. Each result is written into the group, and
 * refreshList redraws it. Failures go to refreshListOnError, and FavoriteTeamCallback receives the
 * loader, favorite-toggle and error events throughout.
 */
package com.valroto.olympics.adapters;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valroto.competitions.utils.ConvertTeams;
import com.valroto.multisports.database.MultisportsDatabase;
import com.valroto.multisports.network.Callback;
import com.valroto.multisports.network.MultisportsNetwork;
import com.valroto.multisports.network.exception.NetworkException;
import com.valroto.olympics.R;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.favorites.FavoriteGroup;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.helper.HelperView;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class FavoriteExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Filled by the inject call in the constructor and used only by the NFL and MLB loaders, which
     * read a season from the database and then fetch teams over the network.
     */
    @Inject
    MultisportsDatabase multisportsDatabase;
    @Inject
    MultisportsNetwork multisportsNetwork;

    protected ExpandableListView expandableListView;
    protected FavoriteTeamCallback callback;

    /**
     * Backing list for every count and lookup. A group whose teams are null has not been loaded
     * yet, and expanding it triggers the request.
     */
    protected List<FavoriteGroup> groupListItem;
    protected Application application;
    /**
     * When true, adding a team favorite skips the analytics events in getChildView; it is set only
     * through setSearchOnboarding.
     */
    private boolean isSearchOnboarding;
    /**
     * Only affects the first group row, where it also reveals the competition_all_titlebox header.
     */
    protected boolean isOnBoarding;
    private LifecycleOwner lifecycleOwner;

    public FavoriteExpandableAdapter(Application application,
                              LifecycleOwner lifecycleOwner,
                              FavoriteTeamCallback callback,
                              List<FavoriteGroup> groupListItem,
                              ExpandableListView expandableListView,
                              boolean onBoarding) {
        this.expandableListView = expandableListView;
        this.application = application;
        this.callback = callback;
        this.groupListItem = groupListItem;
        this.isOnBoarding = onBoarding;
        this.lifecycleOwner = lifecycleOwner;

        // Must run before any request starts, since the NFL and MLB loaders dereference the
        // injected fields.
        MasterBaseApplication.getInstance().getMultisportsComponent().inject(this);

    }

    /**
     * Mutates the existing list in place, so it stays the same object the constructor received. A
     * null argument leaves the contents untouched, and no notifyDataSetChanged is issued here, so
     * the caller must refresh the list.
     */
    public void addItemsAndReplace(List<FavoriteGroup> groupListItem) {
        if (groupListItem != null) {
            this.groupListItem.clear();
            this.groupListItem.addAll(groupListItem);
        }
    }

    @Override
    public int getGroupCount() {
        return groupListItem.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Unloaded groups report zero children, which keeps the list from calling getChild before
        // the teams exist.
        if (groupListItem.get(i).getTeams() != null) {
            return groupListItem.get(i).getTeams().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int i) {
        return groupListItem.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only after the group's teams are loaded; getChildrenCount returning 0 for null
        // teams is what keeps the list from reaching this earlier.
        return groupListItem.get(groupPosition).getTeams().get(childPosition);
    }

    /**
     * All ids are 0, which is consistent with hasStableIds returning false.
     */
    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View view, ViewGroup viewGroup) {

        // The left icon is made visible only when the row is first inflated; a recycled row keeps
        // the visibility it already has.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            view = layoutInflater.inflate(R.layout.inc_fav_group, viewGroup, false);
            ImageView icon_left = ButterKnife.findById(view, R.id.icon_left);
            icon_left.setVisibility(View.VISIBLE);
        }

        Context context = view.getContext();

        // Looked up on every bind so a recycled row gets the arrow that matches its current
        // expanded state.
        ImageView leftArrow = ButterKnife.findById(view, R.id.icon_left);

        // Change indicator image (arrow up or down)
        if (isExpand) {
            leftArrow.setImageDrawable(application.getResources().getDrawable(R.drawable.ic_expand_less_gray_24dp));
        } else {
            leftArrow.setImageDrawable(application.getResources().getDrawable(R.drawable.ic_expand_more_gray_24dp));
        }

        final FavoriteGroup group = (FavoriteGroup) getGroup(groupPosition);

        // HelperView binds the competition row. A successful save or delete is forwarded to
        // FavoriteTeamCallback as checked or unchecked, while either failure shows a long toast
        // with the localized generic fallback text.
        View groupView = HelperView.competitionView(view, group, new FavoriteDB.SaveCallback() {
            @Override
            public void saveOk() {
                callback.checked();
            }

            @Override
            public void saveError(FavoriteDB.SaveCallback.Errors errors) {
                Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.fallback_generic), Toast.LENGTH_LONG).show();
            }
        }, new FavoriteDB.DeleteCallback() {
            @Override
            public void deleteOk() {
                callback.unchecked();
            }

            @Override
            public void deleteError(FavoriteDB.DeleteCallback.Errors errors) {
                Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.fallback_generic), Toast.LENGTH_LONG).show();
            }
        });
        // For groupPosition 0, getGroup(-1) throws from List.get and the empty catch leaves this
        // null, so the first row always takes the full-header branch below.
        FavoriteGroup itemAnterior = null;
        try {
            itemAnterior = (FavoriteGroup) getGroup(groupPosition - 1);
        } catch (Exception ex) {
        }

        // The first row always shows both the country header and the category header; the
        // competition title box appears here only during onboarding.
        if (itemAnterior == null) {
            if (isOnBoarding) {
                RelativeLayout competition_title_box = ButterKnife.findById(groupView, R.id.competition_all_titlebox);
                competition_title_box.setVisibility(View.VISIBLE);
            }
            RelativeLayout title_country = ButterKnife.findById(groupView, R.id.country_name);
            title_country.setVisibility(View.VISIBLE);
            RelativeLayout title_competition = ButterKnife.findById(groupView, R.id.header_swipe);
            title_competition.setVisibility(View.VISIBLE);
            TextView txt_title_country = ButterKnife.findById(groupView, R.id.list_title_text);
            txt_title_country.setText(group.getCompetition().getCountryName());
            TextView txt_title_competition = ButterKnife.findById(groupView, R.id.list_title_text1);
            txt_title_competition.setText(group.getCompetition().getCategory());
        } else {
            // Rows after the first hide the title box explicitly, because a recycled view may
            // still show it from an earlier bind as the first row.
            RelativeLayout competition_title_box = ButterKnife.findById(groupView, R.id.competition_all_titlebox);
            competition_title_box.setVisibility(View.GONE);

            // When the previous group has loaded teams and this group has none, headers are set
            // here. Every other case is handled by the comparison in the else branch.
            if (itemAnterior.getTeams() != null && ((FavoriteGroup) getGroup(groupPosition)).getTeams() == null) {
                // This is the same group as group, and the null check on its teams repeats the
                // condition just tested.
                FavoriteGroup actualgroup = (FavoriteGroup) getGroup(groupPosition);
                if (actualgroup.getTeams() == null) {
                    if (!itemAnterior.getCompetition().getCountryName().equalsIgnoreCase(group.getCompetition().getCountryName())) {
                        // Country
                        RelativeLayout title_country = ButterKnife.findById(groupView, R.id.country_name);
                        title_country.setVisibility(View.VISIBLE);
                        RelativeLayout title_competition = ButterKnife.findById(groupView, R.id.header_swipe);
                        title_competition.setVisibility(View.VISIBLE);
                        TextView txt_title_country = ButterKnife.findById(groupView, R.id.list_title_text);
                        txt_title_country.setText(group.getCompetition().getCountryName());
                        TextView txt_title_competition = ButterKnife.findById(groupView, R.id.list_title_text1);
                        txt_title_competition.setText(group.getCompetition().getCategory());
                    } else {
                        RelativeLayout title_country = ButterKnife.findById(groupView, R.id.country_name);
                        title_country.setVisibility(View.GONE);
                        if (!itemAnterior.getCompetition().getCategory().equalsIgnoreCase(group.getCompetition().getCategory())) {
                            RelativeLayout title_competition = ButterKnife.findById(groupView, R.id.header_swipe);
                            title_competition.setVisibility(View.VISIBLE);
                            TextView txt_title_competition = ButterKnife.findById(groupView, R.id.list_title_text1);
                            txt_title_competition.setText(group.getCompetition().getCategory());
                        } else {
                            title_country = ButterKnife.findById(groupView, R.id.country_name);
                            title_country.setVisibility(View.GONE);

                            RelativeLayout title_competition = ButterKnife.findById(groupView, R.id.header_swipe);
                            title_competition.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Despite the names, itemActual is the previous group's competition and item is
                // the current one.
                Item itemActual = (itemAnterior).getCompetition();
                Item item = (((FavoriteGroup) getGroup(groupPosition)).getCompetition());

                // Headers appear only where the value changes, compared case-insensitively. If the
                // previous group is Spain/Liga and the current one is spain/Copa, the country
                // header is hidden and the category header shows Copa. If the current one is
                // Spain/Liga, both headers are hidden. Every branch sets visibility explicitly so
                // recycled rows never keep stale headers.
                if (!itemActual.getCountryName().equalsIgnoreCase(item.getCountryName())) {
                    // Country
                    RelativeLayout title_country = ButterKnife.findById(groupView, R.id.country_name);
                    title_country.setVisibility(View.VISIBLE);
                    RelativeLayout title_competition = ButterKnife.findById(groupView, R.id.header_swipe);
                    title_competition.setVisibility(View.VISIBLE);
                    TextView txt_title_country = ButterKnife.findById(groupView, R.id.list_title_text);
                    txt_title_country.setText(group.getCompetition().getCountryName());
                    TextView txt_title_competition = ButterKnife.findById(groupView, R.id.list_title_text1);
                    txt_title_competition.setText(group.getCompetition().getCategory());
                } else {
                    RelativeLayout title_country = ButterKnife.findById(groupView, R.id.country_name);
                    title_country.setVisibility(View.GONE);
                    if (!itemActual.getCategory().equalsIgnoreCase(item.getCategory())) {
                        RelativeLayout title_competition = ButterKnife.findById(groupView, R.id.header_swipe);
                        title_competition.setVisibility(View.VISIBLE);
                        TextView txt_title_competition = ButterKnife.findById(groupView, R.id.list_title_text1);
                        txt_title_competition.setText(group.getCompetition().getCategory());
                    } else {
                        RelativeLayout title_competition = ButterKnife.findById(groupView, R.id.header_swipe);
                        title_competition.setVisibility(View.GONE);
                    }
                }
            }
        }

        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater;
        if (view == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
            view = layoutInflater.inflate(R.layout.inc_fav_child, viewGroup, false);
        }
        Context context = view.getContext();

        // Team binding happens only when the group's teams are loaded; otherwise the view passes
        // through with just the click listener attached.
        if (((FavoriteGroup) getGroup(groupPosition)).getTeams() != null) {
            final Team team = ((FavoriteGroup) getGroup(groupPosition)).getTeams().get(childPosition);

            // Save and delete outcomes go to the same FavoriteTeamCallback methods as group rows,
            // and failures show the same generic toast.
            view = HelperView.teamView(view, team, (((FavoriteGroup) getGroup(groupPosition)).getCompetition()), new FavoriteDB.SaveCallback() {
                @Override
                public void saveOk() {
                    callback.checked();
                    // Analytics run only outside search onboarding. The event label is built by
                    // replacing the {name} placeholder with the team name, and the same label goes
                    // to both UIAManager and SegmentApi.
                    if (!isSearchOnboarding) {
                        String event = UIAManager.Events.LABEL_ADD_FAVORITE_FAVORITES_TEAM.getNomenclature().replace("{name}", team.getTeamName());
                        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context),
                                UIAManager.Events.ADD_FAVORITE.getNomenclature(),
                                event, UIAManager.Events.CATEGORY_FAVORITES.getNomenclature());
                        SegmentApi.getApi(context).addFavorite(event);
                    }
                }

                @Override
                public void saveError(FavoriteDB.SaveCallback.Errors errors) {
                    Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.fallback_generic), Toast.LENGTH_LONG).show();
                }
            }, new FavoriteDB.DeleteCallback() {
                @Override
                public void deleteOk() {
                    callback.unchecked();
                }

                @Override
                public void deleteError(FavoriteDB.DeleteCallback.Errors errors) {
                    Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.fallback_generic), Toast.LENGTH_LONG).show();
                }
            }, false);

        }
        // Tapping anywhere on the row container flips the checkbox, so the row works like a tap on
        // the checkbox itself.
        View childContainer = ButterKnife.findById(view, R.id.child_container);
        final CheckBox checkBoxChild = ButterKnife.findById(view, R.id.base_check);
        childContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxChild.setChecked(!checkBoxChild.isChecked());
            }
        });

        return view;
    }

    /**
     * The loader is shown before dispatching, and every outcome of each branch ends in either
     * refreshList or refreshListOnError, both of which hide it again. The fox_id matches against
     * the NFL and MLB ids are case-insensitive, and any other competition uses the football path.
     */
    public void initRequest(final FavoriteGroup item, final int groupPosition) {
        FoxLogger.d("FavoriteExpandableAdapter", "initRequest");

        callback.showLoader();

        if (UtilsAddFavorites.Companion.getNFL_FOX_ID().equalsIgnoreCase(item.getCompetition().fox_id)) {

            requestForNFL(item, groupPosition);

        } else if (UtilsAddFavorites.Companion.getMLB_FOX_ID().equalsIgnoreCase(item.getCompetition().fox_id)) {

            requestForMLB(item, groupPosition);

        } else {

            requestForFootball(item, groupPosition);

        }

    }

    private void requestForMLB(final FavoriteGroup item, final int groupPosition) {

        // The lambda runs for each season value delivered while lifecycleOwner is active. A
        // missing season or season id goes straight to the error path without any network call.
        multisportsDatabase.seasonDao().getSeason(UtilsAddFavorites.Companion.getMLB_FOX_ID()).observe(lifecycleOwner, seasonEntity -> {

            if (seasonEntity != null && seasonEntity.getId() != null) {
                // The only differences from the NFL request are the season key and the last
                // numeric argument: 1000 here, 100 for NFL.
                multisportsNetwork.getTeamsList(item.getCompetition().getCompetitionSlug(), seasonEntity.getId(), 1, 1000, new Callback<List<com.valroto.multisports.network.json.Team>>() {
                    @Override
                    public void onSuccess(List<com.valroto.multisports.network.json.Team> teams) {

                        setNewTeams(teams, item, groupPosition);

                    }

                    @Override
                    public void onFailed(@NotNull NetworkException e) {
                        refreshListOnError();
                    }
                });

            } else {
                refreshListOnError();
            }

        });

    }

    private void requestForNFL(final FavoriteGroup item, final int groupPosition) {

        multisportsDatabase.seasonDao().getSeason(UtilsAddFavorites.Companion.getNFL_FOX_ID()).observe(lifecycleOwner, seasonEntity -> {

            if (seasonEntity != null && seasonEntity.getId() != null) {
                // Successful results go through setNewTeams, which converts them before storing
                // them in the group.
                multisportsNetwork.getTeamsList(item.getCompetition().getCompetitionSlug(), seasonEntity.getId(), 1, 100, new Callback<List<com.valroto.multisports.network.json.Team>>() {
                    @Override
                    public void onSuccess(List<com.valroto.multisports.network.json.Team> teams) {

                        setNewTeams(teams, item, groupPosition);

                    }

                    @Override
                    public void onFailed(@NotNull NetworkException e) {
                        refreshListOnError();
                    }
                });

            } else {
                refreshListOnError();
            }

        });

    }

    private void requestForFootball(final FavoriteGroup inputItem, final int groupPosition) {

        // Unlike the other two paths, this one keys the request by competition id rather than
        // slug, uses no season, and stores the returned list directly without conversion.
        RetrofitHelper.getCompetitionTeamService(application, inputItem.getCompetition().getId(), new RetrofitSubscriber<List<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team>>() {
            @Override
            public void onNext(List<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team> listTeam) {
                // The super calls keep RetrofitSubscriber's own handling before the adapter
                // updates the group.
                super.onNext(listTeam);
                inputItem.setTeams(listTeam);
                refreshList(inputItem, groupPosition);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                refreshListOnError();
            }
        });

    }

    /**
     * ConvertTeams maps network teams into the team type the group holds. The observer is attached
     * before executeConvert starts the conversion, and on delivery it stores the list and
     * refreshes the group.
     */
    final void setNewTeams(List<com.valroto.multisports.network.json.Team> networkTeams, final FavoriteGroup item, final int groupPosition) {

        ConvertTeams teamsConverter = new ConvertTeams(networkTeams);
        teamsConverter.getTeams().observe(lifecycleOwner, teamsList -> {

            item.setTeams(teamsList);
            refreshList(item, groupPosition);

        });

        teamsConverter.executeConvert();

    }

    /**
     * Teams are left null on error, so the next expansion of the same group retries the request
     * through onGroupExpanded.
     */
    final void refreshListOnError() {
        notifyDataSetChanged();
        callback.hideLoader();
        callback.errorList();
    }

    /**
     * If the group is still open, it is scrolled to, collapsed and re-expanded so the newly loaded
     * children are laid out. Teams are already set by then, so onGroupExpanded starts no further
     * request. The loader is hidden even when the group was closed meanwhile.
     */
    final private void refreshList(final FavoriteGroup item, final int groupPosition) {
        if (expandableListView.isGroupExpanded(groupPosition)) {
            FoxLogger.d("FavoriteExpandableAdapter", "isGroupExpanded");
            expandableListView.setSelection(groupPosition);
            expandableListView.collapseGroup(groupPosition);
            expandableListView.expandGroup(groupPosition, true);
        }
        callback.hideLoader();
        notifyDataSetChanged();
    }

    /**
     * Child rows are never selectable; interaction goes through the container click listener set
     * in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Observer registration is delegated to the base adapter, so notifyDataSetChanged reaches the
     * registered observers.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        super.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        super.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Always reports non-empty, even when groupListItem has no groups.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    public boolean isSearchOnboarding() {
        return isSearchOnboarding;
    }

    public void setSearchOnboarding(boolean searchOnboarding) {
        isSearchOnboarding = searchOnboarding;
    }

    /**
     * Teams load only on the first expansion, or after a failed load left them null; later
     * expansions reuse the stored list.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        final FavoriteGroup item = (FavoriteGroup) getGroup(groupPosition);
        if (this.groupListItem.get(groupPosition).getTeams() == null) {
            this.initRequest(item, groupPosition);
        }
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Contract with the host: showLoader is called before each team request and hideLoader after
     * each outcome. Checked and unchecked follow successful favorite saves and deletes, and
     * errorList follows a failed team load.
     */
    public interface FavoriteTeamCallback {
        void showLoader();

        void hideLoader();

        void checked();

        void unchecked();

        void errorList();
    }
}
