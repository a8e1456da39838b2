/*
 * Shows one EPG programme, sent as JSON in the arguments, and lets the viewer play it. The host
 * activity must implement OnLoadToActivity, kept from onAttach; the play button hands it a CTAItem
 * built either for live or for catch-up playback, and time formats the programme's start and end.
 */
package com.weldelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt;
import com.weldelix.R;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.expcore.util.DateUtils;
import com.weldelix.model.CTAItem;
import com.weldelix.model.EPGItem;
import com.weldelix.util.epg.EPGContent;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * A programme of the EPG (argument "content", the EPGContent the grid sent): its image, title,
 * time and description, and a play button for a live or catch-up programme of the channel.
 */
public class EpgEventFragment extends Fragment {

    private OnLoadToActivity eventListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for a host that does not implement OnLoadToActivity.
        eventListener = (OnLoadToActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epg_event_wui, container, false);
        String json = getArguments() == null ? null : getArguments().getString("content");
        EPGContent content = json == null ? null : new Gson().fromJson(json, EPGContent.class);
        // If the arguments, the JSON or the programme are missing, the layout is returned unfilled
        // and the play button gets no listener.
        if (content == null || content.getEpgItem() == null) return view;
        EPGItem programme = content.getEpgItem();
        ((TextView) view.findViewById(R.id.epgEventTitle)).setText(programme.getTitle());
        ((TextView) view.findViewById(R.id.epgEventDescription)).setText(programme.getDescription());
        ((TextView) view.findViewById(R.id.epgEventTime)).setText(time(programme.getStartTime()) + " - " + time(programme.getEndTime()));
        ImageViewBindingExtensionsKt.loadImage((ImageView) view.findViewById(R.id.epgEventImage), content.getImage());
        View play = view.findViewById(R.id.epgEventPlay);
        // Only a live programme or one with catch-up can be played; any other hides the button.
        boolean playable = content.isLive() || content.hasCatchUp();
        play.setVisibility(playable ? View.VISIBLE : View.GONE);
        // For a live programme the CTAItem gets null in place of the start and end times, false,
        // and the content's isLiveProgressBar value; for catch-up it gets the programme's start
        // and end times, true and false.
        play.setOnClickListener(v -> eventListener.getEntitlements(content.isLive()
                ? new CTAItem(EPGContent.toItem(content), content.isEmbbed(), content.getImage(), null, null, false, content.isLiveProgressBar())
                : new CTAItem(EPGContent.toItem(content), content.isEmbbed(), content.getImage(), programme.getStartTime(), programme.getEndTime(), true, false)));
        return view;
    }

    /**
     * Parses an API date with DateUtils and prints it as 24-hour HH:mm in the parsed value's own
     * zone; an unparseable date yields an empty string, so 20:00 to 21:30 reads "20:00 - 21:30"
     * and a bad end reads "20:00 - ".
     */
    private static String time(String apiDate) {
        DateTime date = DateUtils.INSTANCE.getApiDateTime(apiDate);
        return date == null ? "" : DateTimeFormat.forPattern("HH:mm").print(date.toLocalDateTime());
    }
}
