/*
 * Shows a horizontal row of EPG day labels and highlights the selected one. currentItem is an
 * adapter position, and daysBefore is the offset between a day index and its position:
 * setCurrentItem adds the offset and getCurrentDay subtracts it. For that reason setDaysBefore
 * must be called before setCurrentItem. A click sends a JSON payload with the day's time, the
 * channel ids and the EPG id to the clicked view's Context as a Handler message. It then moves the
 * highlight and calls launchDialog. Further clicks are ignored until clearClick is called.
 */
package com.weldelix.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.model.EPGDay;
import com.weldelix.util.Parser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EPGDayAdapter extends RecyclerView.Adapter<EPGDayAdapter.ViewHolder> {

    private ArrayList<EPGDay> mItems;
    private ArrayList<String> channelIds;
    private final String epgID;
    private OnLoadToActivity onLoadToActivity;
    private int currentItem = 0;
    private int daysBefore = 0;
    private boolean clickHandled;

    public EPGDayAdapter(ArrayList<EPGDay> items, ArrayList<String> channelIds, String epgID, OnLoadToActivity onLoadToActivity) {
        mItems = items;
        this.channelIds = channelIds;
        this.epgID = epgID;
        this.onLoadToActivity = onLoadToActivity;
        clickHandled = false;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
    public int getCurrentDay() {
        // Example: with daysBefore 3, setCurrentItem(0) stores position 3, and getCurrentDay
        // returns 0 again.
        return currentItem - daysBefore;
    }

    public void setDaysBefore(int daysBefore) {
        this.daysBefore = daysBefore;
    }
    public void setCurrentItem(Integer currentItem) {
        this.currentItem = currentItem + daysBefore;
    }
    public int getCurrentItemToScroll(){
        // Scroll target that keeps up to two earlier days in view. For example, position 5 gives
        // 3, position 2 gives 1, 1 gives 1 and 0 gives 0.
        return currentItem > 2 ? (currentItem - 2) : currentItem > 1? (currentItem - 1) : currentItem ;
    }

    public void clearClick(){
        this.clickHandled = false;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final EPGDay item = mItems.get(position);
        holder.mTextView.setText(item.getLabel());
        // Both colours are recomputed on every bind, so the notifyDataSetChanged after a click
        // moves the highlight to the new currentItem.
        holder.mTextView.setTextColor(Parser.getColor(holder.itemView.getContext(), Integer.valueOf(position == currentItem ? R.color.epg_day_current_text_color : R.color.epg_day_text_color)));
        holder.mTextView.setBackgroundColor(Parser.getColor(holder.itemView.getContext(), position == currentItem ? R.color.epg_day_current_background : R.color.epg_day_background));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One flag is shared by all days, so after one accepted click every day ignores
                // taps until clearClick resets it.
                if (!clickHandled) {
                    clickHandled = true;
                    JSONObject data = new JSONObject();
                    try {
                        // If a put throws, the trace is printed and the message is still sent with
                        // whatever fields were already added.
                        data.put("time", item.getTime().toString());
                        data.put("ids", channelIds.toString());
                        data.put("epgId", epgID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The clicked view's Context must implement Handler.Callback, or this cast
                    // throws. The handler uses the current thread's Looper, so the callback runs
                    // after this click handler returns.
                    Handler handler = new Handler((Handler.Callback) v.getContext());
                    Message msg = new Message();
                    msg.arg1 = Config.TYPE_EPGDAY_CHANGE;
                    msg.obj = data.toString();
                    handler.sendMessage(msg);
                    // The holder's live adapter position is read at click time instead of the
                    // bind-time position captured by the closure.
                    currentItem = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    onLoadToActivity.launchDialog();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(inflater.inflate(R.layout.epg_day, parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView mTextView;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            mTextView = (TextView) v.findViewById(R.id.epgDay);

        }
    }
}
