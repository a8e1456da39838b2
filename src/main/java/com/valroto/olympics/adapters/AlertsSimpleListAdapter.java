/*
 * Lists saved alert items, each a team and a competition. Every row comes from
 * HelperView.teamView, wired to the parent adapter's save and delete callbacks, and tapping it
 * opens the notification center for that team. Only the first row shows the localized teams
 * section title.
 */
package com.valroto.olympics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.helper.HelperView;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.List;

public class AlertsSimpleListAdapter extends FavoriteSimpleListAdapter {


    public AlertsSimpleListAdapter(Context context, List<Item> data) {
        super(context, data, null);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.inc_alert_group, parent, false);
        }

        final Item item = getItem(position);
        // The view returned by teamView, not convertView, is the one that gets the click listener
        // and header handling and is returned.
        View view = HelperView.teamView(convertView, item.getTeam(), item.getCompetition(), getSaveCallback(convertView.getContext(), item, convertView), getDeleteCallback(convertView.getContext(), item, convertView));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewControler.goToNotificationCenter(context, item.getTeam());
            }
        });

        // prev stays null when getItem(position - 1) throws, as an index of -1 on the first row
        // may. A null prev marks the first row, which shows the title. Every other row sets the
        // title to GONE, so a recycled first-row view does not keep it visible.
        Item prev = null;

        try {
            prev = getItem(position - 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (prev == null) {
            ButterKnife.findById(view, R.id.country_name).setVisibility(View.VISIBLE);
            ((TextView) ButterKnife.findById(view, R.id.country_name)).setText(DictionaryDB.getLocalizable(context, R.string.favs_list_teams));
        } else
            ButterKnife.findById(view, R.id.country_name).setVisibility(View.GONE);

        return view;
    }
}
