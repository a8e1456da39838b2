/*
 * Renders a day-grouped agenda of scheduled items. getComponent collects the distinct days from
 * the items' flight start times, then calls getCellsByDay once per day in first-seen order. Each
 * day gets a header row and a vertical wrapper that holds one row for each item whose start falls
 * on that day, matched by the month-day key from getHash. Under the "calendar" type, tapping a
 * header collapses or expands its wrapper. Tapping an item row either posts a content-page message
 * to the context's handler or asks the listener for entitlements to play it.
 */
package com.weldelix.section.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.event.UnityComponent;
import com.weldelix.model.CTAItem;
import com.weldelix.model.CalendarDay;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.DateTime;

public class MiniCalendar implements UnityComponent {

    private static String mini_calendar = "mini_calendar";
    private static String calendar = "calendar";

    /**
     * A null type gives false, because equals(null) is false for any string.
     */
    @Override
    public Boolean canHandle(String type) {
        return new String(mini_calendar).equals(type) || new String(calendar).equals(type);
    }

    public void setClickListener(final Context context, final Item item, View holder, final OnLoadToActivity eventListener){
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to Handler.Callback runs on every tap, so a context that does not
                // implement it fails when a row is clicked, not when the listener is attached.
                Handler mHandler  = new Handler((Handler.Callback) context);
                Message m = new Message();
                //isBetween false
                if ( !Parser.isBetween(item.getFlight().getStart(), item.getFlight().getEnd()) ) {
                    // Outside the flight window the message carries TYPE_FICHA_LAUNCH and an id; episodes
                    // send their series id instead of their own.
                    m.arg1 = Config.TYPE_FICHA_LAUNCH;
                    m.obj = item.getContentType().equals("EPISODE") ? item.getSerieId() : item.getId();
                }
                //isBetween true
                else {
                    OnLoadToActivity mListener = eventListener;
                    // Inside the flight window the item counts as live, so playback is requested
                    // through the listener with its embed flag and its THUMB image.
                    Boolean isEmbbed = Parser.isEmbbed(item);
                    //call event to play content
                    mListener.getEntitlements(new CTAItem(item, isEmbbed , Parser.findImage(item, "THUMB")));
                }
                mHandler.sendMessage(m);
            }
        });
    }

    /**
     * The index is this day's position in getComponent's list and only decides whether a
     * calendar-type group starts open. The whole item list is scanned for each day, so rows keep
     * list order and items from other days are skipped.
     */
    public void getCellsByDay(final Context context, ArrayList<Item> items, LinearLayout content, CalendarDay date, OnLoadToActivity eventListener, Integer index, String widgetType, LayoutInflater inflater){
        //add elements by day
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        View titleViewItem = inflater.inflate(R.layout.mini_calendar_item_header, content, false);

        TextView title = titleViewItem.findViewById(R.id.title);
        DateTime d = new DateTime(date.getStart());
        title.setText( d.dayOfWeek().getAsText()+" "+d.getDayOfMonth()+" de "+d.toString("MMMM"));

        final ImageView arrow = titleViewItem.findViewById(R.id.arrow);
        //add the title item header
        content.addView(titleViewItem);

        // check if this widget is calendar
        if (new String(widgetType).equals(calendar)){
            // set style by default to show or hide sub-items (all close except the firts day)
            if (index.intValue() == 0){
                arrow.setImageResource(R.drawable.arrow_down);
            } else {
                arrow.setImageResource(R.drawable.arrow_right);
                wrapper.setVisibility(View.GONE);
            }
            //add onclick  listener for the category title
            titleViewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing fades the wrapper to alpha 0 over 300 ms and hides it when the
                    // fade ends. Expanding animates to alpha 1 with zero duration, then shows it,
                    // so it opens at once.
                    final boolean visible = wrapper.getVisibility() == View.VISIBLE;
                    wrapper.animate().alpha(visible ? 0.0f : 1.0f).setDuration(visible ? 300 : 0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // The arrow is picked before visibility flips. A still-visible wrapper
                            // is about to close and gets the right arrow; a hidden one is about to
                            // open and gets the down arrow.
                            arrow.setImageResource(wrapper.getVisibility() == View.VISIBLE ? R.drawable.arrow_right : R.drawable.arrow_down);
                            wrapper.setVisibility(wrapper.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                    });
                }
            });
        }

        //create a cell per item
        for(int i = 0;i < items.size();i++){
            // Rows join this day only when their start has the same month-day key as the day's
            // start.
            if (getHash(items.get(i).getFlight().getStart()).equals(getHash(date.getStart()))){
                View viewItem = inflater.inflate(R.layout.mini_calendar_item, content, false);
                TextView hour = viewItem.findViewById(R.id.hour);
                TextView tit = viewItem.findViewById(R.id.title);
                TextView live = viewItem.findViewById(R.id.live);
                DateTime date_ = new DateTime(items.get(i).getFlight().getStart());
                // The hour is not padded but the minutes are: 9:05 shows "9:05" and 14:30 shows
                // "14:30".
                hour.setText(date_.getHourOfDay()+":"+String.format("%02d", date_.getMinuteOfHour()));
                tit.setText(items.get(i).getTitle());
                // INVISIBLE rather than GONE keeps the badge's space, so titles line up whether or
                // not an item is live.
                live.setVisibility(View.INVISIBLE);
                if (Parser.isBetween(items.get(i).getFlight().getStart(), items.get(i).getFlight().getEnd())) {
                    live.setVisibility(View.VISIBLE);
                }
                setClickListener(context, items.get(i), viewItem, eventListener);
                wrapper.addView(viewItem);
            }
        }
        //we add the category childs
        content.addView(wrapper);
    }

    /**
     * Returns month and day joined by a hyphen; 1/12 gives "1-12" and 11/2 gives "11-2", so they
     * land in separate groups. A null date gives "".
     */
    private String getHash(String date){
        if ( date == null )
            return "";
        DateTime d = new DateTime(date);
        return ""+d.getMonthOfYear()+"-"+d.getDayOfMonth();
    }

    /**
     * Each item must have a flight, because its start time is read both to build the day keys and
     * to fill the rows.
     */
    @Override
    public View getComponent(View widgetView, final Component item, LayoutInflater inflater, ViewGroup parent, final ArrayList<Item> items, OnLoadToActivity eventListener, String widgetType, Boolean wide, Boolean availableFlights) {
       //get default view
        final View view = inflater.inflate(R.layout.mini_calendar, parent, false);

        LinearLayout content = view.findViewById(R.id.container);

        //Making a server rendered style view for all widgets list type
        content.setBackgroundResource(R.drawable.mini_calendar_background);

        TextView title = view.findViewById(R.id.componentTitle);
        TextView seeCalendar = view.findViewById(R.id.seeCalendar);

        // TextUtils.isEmpty is true for both null and "", so either hides the title.
        if (TextUtils.isEmpty(item.getTitle())){
            title.setVisibility(View.GONE);
        } else {
            if( item.getTitle() != null ) title.setText(item.getTitle());
        }

        // The see-calendar link is wired only for a non-null linked URL on a type other than
        // "calendar"; otherwise it is hidden. new String(item.getType()) needs a non-null type.
        if(item.getSectionLinkedUrl() != null && item.getSectionLinkedUrl()!=null && !new String(item.getType()).equals(calendar) ){
            seeCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler is built from the inflated view's context, which must implement
                    // Handler.Callback.
                    Handler mHandler  = new Handler((Handler.Callback) view.getContext());
                    Message m = new Message();
                    m.arg1 = Config.TYPE_LAUNCH_SECTION;
                    String url = item.getSectionLinkedUrl();
                    m.obj = url;
                    mHandler.sendMessage(m);
                }
            });
        } else {
            seeCalendar.setVisibility(View.GONE);
        }

        //get dates between items
        HashMap<String, Double> datesHash = new HashMap<>();
        ArrayList<CalendarDay> dates = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            String hash = getHash(items.get(i).getFlight().getStart());
            if (datesHash.get(hash) == null) {
                // Each day is created from the start time of the first item found on that date.
                dates.add(new CalendarDay(items.get(i).getFlight().getStart()));
                datesHash.put(hash, Math.random());
            }
        }

        //add group by day
        for (int i = 0; i < dates.size(); i++){
            // Passing i makes only the first day start open under the calendar type.
            getCellsByDay(widgetView.getContext(), items, content, dates.get(i), eventListener, i, item.getType(), inflater);
        }
        return view;
    }

    /**
     * The calendar is built once in getComponent and has no live refresh.
     */
    @Override
    public void forceUpdateView(ComponentUpdate componentUpdate) {
        // nothing
    }

}
