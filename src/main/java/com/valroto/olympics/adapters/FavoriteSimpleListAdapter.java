/*
 * Shows a list of favorite teams and competitions as rows, each with a favorite checkbox, a click
 * action and section headers. Rows come from a recycled inc_fav_group layout filled by HelperView:
 * a row whose item has a team gets a team view, and any other row gets a competition view. Save
 * and delete callbacks are built per row. They report success to the list owner through
 * CheckFavoriteCallback. On failure they roll the checkbox back and rewire it to try again. With
 * showBox set, a click opens a detail screen; without it, a click asks whichever alerts fragment
 * was passed in to show a custom alert.
 */
package com.valroto.olympics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.FavoriteActivity;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.fragments.CustomAlertsFragment;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.favorites.FavoriteGroup;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.helper.HelperView;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;
import java.util.List;

public class FavoriteSimpleListAdapter extends BaseAdapter {
    /**
     * Set only by the CustomAlertsFragment constructor. When non-null, getView also draws the
     * header_swipe section titles, and clicks use its two-argument showCustomAlert.
     */
    private CustomAlertsFragment customAlertsFragment;
    protected Context context;
    protected List<Item> listItem;
    /**
     * Chooses detail-screen navigation on click and is passed to HelperView.teamView as the
     * checkbox flag; the first constructor sets it to true.
     */
    protected boolean showBox;
    protected CheckFavoriteCallback checkFavoriteCallback;

    /**
     * Set only by the AlertsFragment constructor; the click handler checks it before
     * customAlertsFragment.
     */
    private AlertsFragment fragment;

    public FavoriteSimpleListAdapter(Context context, List<Item> list, CheckFavoriteCallback callback){
        this.context = context;
        // The list is copied, so later changes to the caller's list do not reach the adapter;
        // passing null throws here.
        listItem = new ArrayList<>(list);
        checkFavoriteCallback = callback;
        showBox = true;
    }

    public FavoriteSimpleListAdapter(Context context, List<Item> list, CheckFavoriteCallback callback, boolean showCheck,AlertsFragment fragment){
        this.context = context;
        listItem = new ArrayList<>(list);
        checkFavoriteCallback = callback;
        showBox = showCheck;
        this.fragment = fragment;
    }

    public FavoriteSimpleListAdapter(Context context, List<Item> list, CheckFavoriteCallback callback, boolean showCheck){
        this.context = context;
        listItem = new ArrayList<>(list);
        checkFavoriteCallback = callback;
        showBox = showCheck;

    }

    public FavoriteSimpleListAdapter(Context context, List<Item> list, CheckFavoriteCallback callback, boolean showCheck,CustomAlertsFragment fragment){
        this.context = context;
        listItem = new ArrayList<>(list);
        checkFavoriteCallback = callback;
        showBox = showCheck;
        this.customAlertsFragment= fragment;
    }


    /**
     * Replaces the contents in place, and a null list leaves the current rows untouched. It does
     * not notify observers, so the caller must call notifyDataSetChanged for the list view to
     * redraw.
     */
    public void addItemsAndReplace(List<Item> list)
    {
        if(list!=null) {
            listItem.clear();
            listItem.addAll(list);
        }

    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Item getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow items across addItemsAndReplace.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View newConvertView;
        // Reuses the recycled row when one is given; otherwise inflates without attaching, because
        // the list view attaches the row itself.
        if(convertView==null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            newConvertView = inflater.inflate(R.layout.inc_fav_group, parent, false);
        }else{
            newConvertView= convertView;
        }

        // icon_left is hidden on every bind, recycled rows included.
        ButterKnife.findById(newConvertView,R.id.icon_left).setVisibility(View.GONE);

        final Item item = getItem(position);

        View contentView;
        if(item.getTeam()!=null) {
            //validate if is to check only when is in favorite activity

            if(context instanceof  FavoriteActivity) {
                newConvertView = HelperView.teamView(newConvertView, item.getTeam(), item.getCompetition(),
                        getSaveCallback(newConvertView.getContext(), item, newConvertView),
                        getDeleteCallback(newConvertView.getContext(), item, newConvertView), false);
            }
            contentView = HelperView.teamView(newConvertView, item.getTeam(), item.getCompetition(),
                    getSaveCallback(newConvertView.getContext(), item, newConvertView),
                    getDeleteCallback(newConvertView.getContext(), item, newConvertView), showBox);
        }else{
            // A competition row is wrapped in a FavoriteGroup that holds only the competition, the
            // shape competitionView takes.
            FavoriteGroup favoriteGroup = new FavoriteGroup();
            favoriteGroup.setCompetition(item.getCompetition());
            contentView = HelperView.competitionView(newConvertView, favoriteGroup,
                    getSaveCallback(newConvertView.getContext(), item, newConvertView),
                    getDeleteCallback(newConvertView.getContext(), item, newConvertView));
        }

        if(showBox) {
            contentView.setOnClickListener(v -> {
                // NFL competitions open the competition screen even when the item has a team.
                // Other items with a team open the team detail, and the rest open the competition
                // detail.
                if(item.getTeam() != null && !UtilsAddFavorites.Companion.isNFL(item.getCompetition()))
                    FavoriteDB.goToTeamDetail(context, item.getTeam());
                else if(UtilsAddFavorites.Companion.isNFL(item.getCompetition()))
                    ViewControler.goToCompetitonDetailsActivity(context, item.getCompetition());
                else
                    FavoriteDB.goToCompetitionDetail(context, item.getCompetition());
            });
        }else{
            contentView.setOnClickListener(v -> {
                // With neither alerts fragment set, the click does nothing.
                if (fragment!=null)
                    fragment.showCustomAlert(item.getTeam());
                else if (customAlertsFragment!= null)
                    customAlertsFragment.showCustomAlert(item.getTeam(), item.getCompetition());
            });
        }

        Item itemLast = null;
        // For position 0, getItem(-1) throws on the backing ArrayList. The exception is caught and
        // leaves itemLast null, which marks the first row.
        try{
            itemLast = getItem(position-1);
        }catch (Exception e){e.printStackTrace();}
        // The first row always carries a section title: teams if its item has a team, competitions
        // otherwise.
        if(itemLast==null) {
            ButterKnife.findById(contentView, R.id.country_name).setVisibility(View.GONE);
            ButterKnife.findById(contentView, R.id.header_swipe).setVisibility(View.GONE);

            if (listItem.get(position).getTeam() != null) {
                ((TextView) ButterKnife.findById(contentView, R.id.list_title_text)).setText(DictionaryDB.getLocalizable(this.context, R.string.favs_list_teams));
            } else {
                ((TextView) ButterKnife.findById(contentView, R.id.list_title_text)).setText(DictionaryDB.getLocalizable(this.context, R.string.favs_list_competitions));
            }
        }else{
           /*This is the validation that adds the "teams" title to the list if the current item is a team and the previews is not*/


           ButterKnife.findById(contentView, R.id.country_name).setVisibility(View.GONE);
            ButterKnife.findById(contentView, R.id.header_swipe).setVisibility(View.GONE);

            // Later rows show the teams title only where a competition row is followed by a team
            // row. For example, rows [competition, team] show it on row 1; every other row keeps
            // country_name hidden.
            if (itemLast.getTeam()==null && listItem.get(position).getTeam() != null ) {
               ButterKnife.findById(contentView, R.id.country_name).setVisibility(View.VISIBLE);
                ((TextView) ButterKnife.findById(contentView, R.id.list_title_text)).setText(DictionaryDB.getLocalizable(this.context, R.string.favs_list_teams));
            }
        }

        // In the custom alerts screen, a header_swipe title appears on the first row and wherever
        // a team row is followed by a competition row. For example, [team, team, competition]
        // shows teams on row 0 and competitions on row 2.
        if (customAlertsFragment!=null){
            Item itemCurrent = listItem.get(position);
            if(itemLast==null && itemCurrent.getTeam() != null ){
                ButterKnife.findById(contentView, R.id.header_swipe).setVisibility(View.VISIBLE);
                ((TextView) ButterKnife.findById(contentView, R.id.list_title_text1)).setText(DictionaryDB.getLocalizable(this.context, R.string.favs_list_teams));
            }
            else if(itemLast==null && itemCurrent.getTeam()==null ){
                ButterKnife.findById(contentView, R.id.header_swipe).setVisibility(View.VISIBLE);
                ((TextView) ButterKnife.findById(contentView, R.id.list_title_text1)).setText(DictionaryDB.getLocalizable(this.context, R.string.favs_list_competitions));
            } else {
            if(itemLast.getTeam()!=null &&  itemCurrent.getTeam()== null){
                    ButterKnife.findById(contentView, R.id.header_swipe).setVisibility(View.VISIBLE);
                    ((TextView) ButterKnife.findById(contentView, R.id.list_title_text1)).setText(DictionaryDB.getLocalizable(this.context, R.string.favs_list_competitions));
                }
        }
        }

        // Returns the view HelperView produced, which is not necessarily newConvertView.
        return contentView;
    }

    /**
     * Builds the callback for an add request. The row's checkbox is looked up once and captured,
     * so any rollback acts on that widget even if the row has since been rebound.
     */
    public FavoriteDB.SaveCallback getSaveCallback(final Context context, final Item item, final View convertView){
        final CheckBox checkBox = (CheckBox) ButterKnife.findById(convertView, R.id.base_check);
        return new FavoriteDB.SaveCallback() {
            @Override
            public void saveOk() {
                // Reports a successful save to the list owner.
                checkFavoriteCallback.check();
            }

            @Override
            public void saveError(Errors error) {
                // The listener is removed before unchecking, so the rollback does not itself fire
                // an add or delete request.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
                // The new listener sends an add on check and a delete on uncheck. It acts on the
                // team when the item has one and on the competition otherwise, each time with
                // fresh callbacks, so a further failure rolls back again.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(item.getTeam()!=null ){
                            if(isChecked){
                                FavoriteDB.addTeam(convertView.getContext(), item.getCompetition(), item.getTeam(),
                                        getSaveCallback(convertView.getContext(), item, convertView));
                            }else{
                                FavoriteDB.deleteTeam(convertView.getContext(), item.getTeam(),
                                        getDeleteCallback(convertView.getContext(), item, convertView));
                            }
                        }else{
                            if(isChecked){
                                FavoriteDB.addCompetition(convertView.getContext(), item.getCompetition(),
                                        getSaveCallback(convertView.getContext(), item, convertView));
                            }else{
                                FavoriteDB.deleteCompetition(convertView.getContext(), item.getCompetition(),
                                        getDeleteCallback(convertView.getContext(), item, convertView));
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Mirrors getSaveCallback for delete requests: success calls uncheck, and failure restores the
     * checked state without firing, then rewires the same add/delete listener.
     */
    public FavoriteDB.DeleteCallback getDeleteCallback(final Context context, final Item item, final View convertView){
        final CheckBox checkBox = (CheckBox) ButterKnife.findById(convertView, R.id.base_check);
        return new FavoriteDB.DeleteCallback() {
            @Override
            public void deleteOk() {
                checkFavoriteCallback.uncheck();
            }

            @Override
            public void deleteError(Errors error) {
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(true);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(item.getTeam()!=null ){
                            if(isChecked){
                                FavoriteDB.addTeam(convertView.getContext(), item.getCompetition(), item.getTeam(),
                                        getSaveCallback(convertView.getContext(), item, convertView));
                            }else{
                                FavoriteDB.deleteTeam(convertView.getContext(), item.getTeam(),
                                        getDeleteCallback(convertView.getContext(), item, convertView));
                            }
                        }else{
                            if(isChecked){
                                FavoriteDB.addCompetition(convertView.getContext(), item.getCompetition(),
                                        getSaveCallback(convertView.getContext(), item, convertView));
                            }else{
                                FavoriteDB.deleteCompetition(convertView.getContext(), item.getCompetition(),
                                        getDeleteCallback(convertView.getContext(), item, convertView));
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Lets the list owner react to successful favorite changes; neither method is called when a
     * save or delete fails.
     */
    public interface CheckFavoriteCallback{
        void check();
        void uncheck();
    }
}
