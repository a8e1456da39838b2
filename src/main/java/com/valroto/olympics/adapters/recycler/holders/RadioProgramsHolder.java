/*
 * Fills one row of a radio program list and reacts to taps on the row and on its play and pause
 * icons. bind shows the program's title, start time and image, then uses isPlaying to show either
 * the start time or the live label with the play controls. A row tap opens the program's details,
 * while play and pause swap the two icons and hand the item to the hosting activity. The icon pair
 * is then set from the radio service's state. isYesterday reuses isPlaying to spot finished
 * programs from another calendar day.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.Bind;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.FoxSportsRadioActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.radio.FOXSportsRadioService;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RadioProgramsHolder extends SmartRecycleHolders {
    @Bind(R.id.live_radio_show) TextView  live_radio_show;
    @Bind(R.id.tv_channel_name) TextView  tv_channel_name;
    @Bind(R.id.tv_country_name) TextView  tv_country_name;
    @Bind(R.id.tv_time) TextView  tv_time;

    @Bind(R.id.iv_radio_thumb) ImageView  iv_radio_thumb;
    @Bind(R.id.rel_play_pause_container) RelativeLayout  rel_play_pause_container;
    @Bind(R.id.container) RelativeLayout container;

    @Bind(R.id.iv_play) ImageView iv_play;
    @Bind(R.id.iv_pause) ImageView  iv_pause;

    private static String codeId="";

    public RadioProgramsHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void bind(MasterListItem item, int position) {
        final Item itemRadio = (Item) item;

        tv_channel_name.setText(itemRadio.getTitle());
        tv_time.setText(ContentTools.liveEventsStringTime(Tools.getLocalTime(itemRadio.getDate().toString()),tv_time.getContext()));
        try {

            // Any exception from building or starting the image request is only printed, so the
            // rest of bind still sets up the row.
            Picasso.get()
                    .load(ImageDownloader.fixUrlAR(itemRadio.getImage()))
                    .resize(240,240)
                    .centerCrop()
                    .into(iv_radio_thumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Upcoming and finished programs share one branch: the time is shown, the play controls
        // are made INVISIBLE and keep their space, and the live label is GONE. Only an airing
        // program shows the controls and the live label in place of the time.
        switch (isPlaying(Tools.getLocalTime(itemRadio.getDate().toString()),itemRadio.getDuration().toString())){
            case PLAYING:
                rel_play_pause_container.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
                live_radio_show.setVisibility(View.VISIBLE);
                break;
            case PLAY_OVER:
            case STILL_TO_PLAY:
                tv_time.setVisibility(View.VISIBLE);
                rel_play_pause_container.setVisibility(View.INVISIBLE);
                live_radio_show.setVisibility(View.GONE);
                break;
        }


        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewControler.goToRadioDetailsActivity(v.getContext(),itemRadio);
            }
        });

        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons are swapped before the activity is told, and the view's context is
                // cast to the radio activity, so this row must be shown inside that activity.
                iv_play.setVisibility(View.INVISIBLE);
                iv_pause.setVisibility(View.VISIBLE);
                ((FoxSportsRadioActivity)v.getContext()).onPlayRadioListEvent(itemRadio,true);
            }
        });
        iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_play.setVisibility(View.VISIBLE);
                iv_pause.setVisibility(View.INVISIBLE);
                ((FoxSportsRadioActivity)v.getContext()).onPlayRadioListEvent(itemRadio,false);
            }
        });

        // Pause is shown only when the service is running, a radio exists in it, this item is the
        // one it holds and its status is PLAYING; every other branch shows play. Every path sets
        // both icons because holders are reused for other rows.
        if(FOXSportsRadioService.isServiceRunning(itemView.getContext())
                && FOXSportsRadioService.getRadioServiceExist(itemView.getContext())){
            if(FOXSportsRadioService.getRadioItemIsPlaying(itemView.getContext(), itemRadio)){
                if(FOXSportsRadioService.getCurrentServiceStatus(itemView.getContext())
                        == FOXSportsRadioService.Status.PLAYING){
                    iv_play.setVisibility(View.INVISIBLE);
                    iv_pause.setVisibility(View.VISIBLE);
                }else {
                    iv_play.setVisibility(View.VISIBLE);
                    iv_pause.setVisibility(View.INVISIBLE);
                }
            }else {
                iv_play.setVisibility(View.VISIBLE);
                iv_pause.setVisibility(View.INVISIBLE);
            }
        }else {
            iv_play.setVisibility(View.VISIBLE);
            iv_pause.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Classifies a program against the current clock, with _datetime in yyyy-MM-dd HH:mm and
     * _duration starting with hours:minutes. For example, a program that began 20 minutes ago with
     * duration 01:30 ends 5,400,000 ms after its start, so it is PLAYING. A start that fails to
     * parse leaves datemilli at 0, so the program counts as started at the epoch and usually as
     * PLAY_OVER.
     */
    private static PLAY_STATUS isPlaying(String _datetime,String _duration){
        long datemilli=0, duration=0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(_datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) datemilli =  date.getTime();
        PLAY_STATUS mPlayStatus;
        if (datemilli > System.currentTimeMillis()){
            mPlayStatus = PLAY_STATUS.STILL_TO_PLAY;
        }else {
            String arr[]=_duration.split(":");
            // Fewer than two parts leave duration at 0, so a program that has started is treated
            // as already over.
            if (arr!=null && arr.length>=2){
                long hrs =  Long.parseLong(arr[0]) * 60 * 60 * 1000;
                long mins = Long.parseLong(arr[1]) * 60 * 1000;
                duration = hrs+mins;
            }
            if (datemilli+duration > System.currentTimeMillis()){
                mPlayStatus = PLAY_STATUS.PLAYING;
            }
            else{
                mPlayStatus =  PLAY_STATUS.PLAY_OVER;
            }
        }
        return mPlayStatus;
    }

    /**
     * Returns true only for a finished program whose calendar day differs from today's; upcoming
     * and airing programs always give false.
     */
    public static boolean isYesterday(String _datetime,String _duration) {
        Date utcDate = new Date();
        PLAY_STATUS status = isPlaying(_datetime,_duration);
        String dateFormProgram = "";
        if (status == PLAY_STATUS.PLAY_OVER){
            Date date=new Date(System.currentTimeMillis());
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateToday = formatter.format(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The program day is parsed and formatted in the default zone, so it keeps its calendar
            // day in any zone.
            try {
                // Only the leading yyyy-MM-dd part of the string is read. If it cannot be parsed,
                // utcDate keeps its initial value of now, so the day matches today and the result
                // is false.
                utcDate =   simpleDateFormat.parse(_datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (utcDate != null) {
                try {
                    SimpleDateFormat datelocaleFormat = new SimpleDateFormat("yyyy-MM-dd");
                    dateFormProgram = datelocaleFormat.format(utcDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!dateToday.equals(dateFormProgram)){
                return true;
            }
        }
        return false;
    }

    public enum PLAY_STATUS{STILL_TO_PLAY, PLAYING, PLAY_OVER}
}
