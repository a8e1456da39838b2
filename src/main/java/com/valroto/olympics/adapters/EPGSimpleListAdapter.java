/*
 * Shows sports guide entries, each row with a cleaned title, a start time and a live highlight.
 * currentState classifies an entry against the device clock using its start and end times. getView
 * distinguishes only LIVE from every other state.
 */
package com.valroto.olympics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Entry;

import java.util.List;

public class EPGSimpleListAdapter extends BaseAdapter {

    private Context context;
    public List<Entry> listItem ;

    public EPGSimpleListAdapter(Context context, List<Entry> data) {
        this.context = context;
        this.listItem = data;
    }

    /**
     * Mutates the list given to the constructor in place, so the caller's list changes too. A null
     * argument changes nothing, and an empty list clears the rows. The list view redraws only when
     * notifyDataSetChanged is called, which this method does not do.
     */
    public void addItemsAndReplace(List<Entry> items) {
        if(items!=null) {
            this.listItem.clear();
            this.listItem.addAll(items);

        }
    }

    public enum States {
        PREV, LIVE, END, NEXT
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.inc_epglist_item, parent, false);
        }

        // Collapses space runs, trims, then drops one trailing colon. For example, "  Final   de
        // Copa: " becomes "Final de Copa". A null title throws here.
        String title = listItem.get(position).getTitle().replaceAll("[ ]+", " ").trim();
        if (title.length() > 0 && title.substring(title.length() - 1).equals(":"))
            title = title.substring(0, title.length() - 1);

        ((TextView) ButterKnife.findById(convertView,R.id.epg_title_text)).setText(title);
        ((TextView) ButterKnife.findById(convertView,  R.id.epg_mobile_Latam_date_text)).setText(Tools.getHoubyLongTime(Long.valueOf(listItem.get(position).getStartTime())));

        // Both branches set the background, text color and live label, because recycled rows would
        // otherwise keep a stale live style.
        if (currentState(listItem.get(position))== States.LIVE){
            ButterKnife.findById(convertView, R.id.showBox).setBackgroundColor(context.getResources().getColor(R.color.dark_blue_menu));
            ((TextView) ButterKnife.findById(convertView,R.id.epg_title_text)).setTextColor(context.getResources().getColor(R.color.white));
            ButterKnife.findById(convertView, R.id.epg_mobile_Latam_live_text).setVisibility(View.VISIBLE);
        }else{
            ButterKnife.findById(convertView, R.id.showBox).setBackgroundColor(context.getResources().getColor(R.color.white));
            ((TextView) ButterKnife.findById(convertView, R.id.epg_title_text)).setTextColor(context.getResources().getColor(R.color.text_color_light));
            ButterKnife.findById(convertView, R.id.epg_mobile_Latam_live_text).setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The result depends on the device clock. Example: start 22:00 and end 01:00 on the same date.
     * Since start > end, end is pushed forward by 24 × getMinuteToMilliseconds(60). At 23:30 the
     * entry is LIVE, and at 21:00 it is NEXT.
     */
    public static States currentState(Entry entry) {
        long now = System.currentTimeMillis();
        long start = Tools.getUTCTime(entry.getStartTime());
        long end = Tools.getUTCTime(entry.getEndTime());
        System.out.println("Time ->" + now);
        System.out.println("Time ->" + start);
        System.out.println("Time ->" + end);
        // an end before the start means the show ends on the following day
        if (start > end)
            end += (long) (Countdown.getMinuteToMilliseconds(60) * 24);
        // END is tested first, so now exactly equal to end gives END despite the <= below, while
        // now equal to start gives LIVE.
        if (now >= end)
            return States.END;
        if (start <= now && now <= end)
            return States.LIVE;
        if (start > now)
            return States.NEXT;
        return States.PREV;
    }
}
