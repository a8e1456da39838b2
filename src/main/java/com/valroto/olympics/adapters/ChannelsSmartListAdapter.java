/*
 * Shows a channel's program guide and turns each guide entry row into a reminder toggle. The key
 * is a tag built from the channel id, the entry date and the entry id, looked up in
 * SmartNotificationManager's database. A tap deletes the stored alert if the tag exists, and
 * otherwise schedules one for the entry's full date. The database is then re-read to set the
 * button's selected state and show a green snackbar for added or a blue one for removed.
 * validateButton does the same read when a row is bound, so recycled rows reflect what is stored.
 */
package com.valroto.olympics.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixtarex.foxsports.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.parcelable.models.SimpleBanner;
import com.valroto.olympics.parcelable.models.SimpleError;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartSnackBar;
import com.valroto.olympics.utils.schedule.notification.NotificationIntent;
import com.valroto.olympics.utils.schedule.notification.SmartNotificationManager;
import com.valroto.olympics.utils.services.mulesoft.api.epg.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.List;

public class ChannelsSmartListAdapter extends SmartListAdapter {

    private String channelId, channelName;
    private Activity activity;
    private int wait_to_start_animation = 0;
    private int wait_to_end_animation = 1500;


    public ChannelsSmartListAdapter(Activity activity
            , String channelId
            , String channelName
            , List<MasterListItem> dataset) {
        super(dataset);

        this.activity = activity;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    @Override
    public boolean isValidItem(MasterListItem item) {
        FoxLogger.d(TAG, "isValidItem " + item.getClass());
        if (item instanceof Entry)
            return true;
        if (item instanceof Header)
            return true;
        if (item instanceof SimpleBanner)
            return true;
        if (item instanceof SimpleError)
            return true;
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates and binds the row. Only Entry rows get the reminder wiring
        // added here.
        convertView = super.getView(position, convertView, parent);
        if (getItem(position) instanceof Entry)
            actions(convertView, (Entry) getItem(position));

        return convertView;
    }

    private void actions(final View convertView, final Entry item) {

        // Re-enables the row and shows the button each time, undoing an enable_actions(false) a
        // recycled view may still carry.
        enable_actions(convertView, ButterKnife.findById(convertView, R.id.epg_scheduleButton), true);

        // The same channel, date and entry id always yield the same tag, so each entry maps to at
        // most one stored alert.
        final String tag = NotificationIntent.builderTAGChannel(channelId, item.getDate(), String.valueOf(item.getId()));
        final String date = NotificationIntent.builderFullDateChannel(item.getDate());

        validateButton(convertView, tag);

        // One listener serves both the row and the button, so tapping either toggles the reminder.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FoxLogger.d(TAG, "tag:"+tag);
                FoxLogger.d(TAG, "date:"+date);

                if (SmartNotificationManager.exist_in_database(view.getContext(), tag)) {
                    SmartNotificationManager.delete_in_database(view.getContext(), tag);
                    SmartNotificationManager.delete_alert(view.getContext(), tag);
                } else {
                    SmartNotificationManager.build(view.getContext(), date, tag, item.getTitle()
                            , DictionaryDB.getLocalizable(view.getContext(), com.valroto.olympics.R.string.home_tab_live)
                            , NotificationIntent.getChannelIntent(view.getContext(), String.valueOf(item.getId())));
                }

                // Runs after the database change, so the state it reads is the new one.
                animateButton(convertView, tag, item.getTitle());

            }
        };

        convertView.setOnClickListener(clickListener);
        ButterKnife.findById(convertView, R.id.epg_scheduleButton).setOnClickListener(clickListener);
    }

    /**
     * Disabling sets the button to INVISIBLE rather than GONE, so it keeps its space and the row
     * layout does not shift.
     */
    public void enable_actions(final View convertview, final View schedule, final boolean enable) {

        convertview.setEnabled(enable);
        schedule.setEnabled(enable);

        if (enable)
            schedule.setVisibility(View.VISIBLE);
        else
            schedule.setVisibility(View.INVISIBLE);
    }

    private void animateButton(final View convertView, String tag, String title) {
        // After a toggle, true means the alert was just added and false means it was just removed.
        final boolean exists = SmartNotificationManager.exist_in_database(convertView.getContext(), tag);
        if(exists)
            SmartSnackBar.makeGreenAlert(convertView, DictionaryDB.getLocalizable(convertView.getContext(), com.valroto.olympics.R.string.tv_add_event_message));
            else
            SmartSnackBar.makeBlueAlert(convertView, DictionaryDB.getLocalizable(convertView.getContext(), com.valroto.olympics.R.string.tv_remove_event_message));

        ButterKnife.findById(convertView, R.id.epg_scheduleButton).setSelected(exists);
        Log.d("send_event", "prueba alert channels");
    }


    /**
     * Sets the button from stored state alone, with no snackbar, for use when a row is bound.
     */
    private void validateButton(final View convertView, String tag) {
        boolean exists = SmartNotificationManager.exist_in_database(convertView.getContext(), tag);
        ButterKnife.findById(convertView, R.id.epg_scheduleButton).setSelected(exists);
    }

}
