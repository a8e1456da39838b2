/*
 * Binds one event card: the constructor looks up the card's poster, title, label, channel logo and
 * badge views once. After that, bindEvent or bindMoreEvent fills them. Each bind method sets the
 * visibility of every view it uses, so a card that showed the more-events invitation looks right
 * again after bindEvent, and the reverse. The isHigLihts flag is read at bind time, so it must be
 * set before bindEvent is called.
 */
package com.valroto.tv.domain.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

/**
 * Fills an event card (tv_home_card, tv_highlight_card, tv_item_live_event): poster, title, label,
 * channel logo and the live badge, which highlights (isHigLihts) do not show. The last card of a row
 * (bindMoreEvent) only invites to see more events.
 */
public class ModelViewLiveEvent {

    /**
     * Read on every bindEvent call: true hides the live badge, false shows it with its localized
     * text.
     */
    public boolean isHigLihts = false;

    private final View view;
    private final ImageView imgPoster;
    private final TextView lblTitle;
    private final TextView lblLabel;
    private final ImageView imgChannel;
    private final TextView liveBadge;

    public ModelViewLiveEvent(View view) {
        this.view = view;
        imgPoster = view.findViewById(R.id.imgPoster);
        lblTitle = view.findViewById(R.id.lblTitle);
        lblLabel = view.findViewById(R.id.lblLabel);
        imgChannel = view.findViewById(R.id.imgChannel);
        liveBadge = view.findViewById(R.id.liveBadge);
    }

    /**
     * Visibility is set back to VISIBLE here because bindMoreEvent hides the label and poster on
     * the same views.
     */
    public void bindEvent(Entry entry) {
        lblTitle.setText(entry.getTitle());
        lblLabel.setVisibility(View.VISIBLE);
        lblLabel.setText(entry.getLabel());
        imgPoster.setVisibility(View.VISIBLE);
        // An image with a null or empty URL clears the poster, so a card bound earlier never keeps
        // its old picture.
        if (entry.getImage() != null && entry.getImage().getUrl() != null && !entry.getImage().getUrl().isEmpty()) {
            Picasso.get().load(entry.getImage().getUrl()).into(imgPoster);
        } else {
            imgPoster.setImageDrawable(null);
        }
        // Missing channel info counts the same as an empty logo.
        String logo = entry.getChannelInfo() != null ? entry.getChannelInfo().getLogoPicture() : null;
        if (logo == null || logo.isEmpty()) {
            // INVISIBLE rather than GONE, so the logo still takes up its space and the card layout
            // does not shift.
            imgChannel.setVisibility(View.INVISIBLE);
        } else {
            imgChannel.setVisibility(View.VISIBLE);
            Picasso.get().load(logo).into(imgChannel);
        }
        if (isHigLihts) {
            liveBadge.setVisibility(View.GONE);
        } else {
            liveBadge.setVisibility(View.VISIBLE);
            liveBadge.setText(DictionaryDB.getLocalizable(view.getContext(), R.string.live_events_badge));
        }
    }

    /**
     * Only the title carries text here; the poster and logo keep their space through INVISIBLE,
     * while the label and badge collapse.
     */
    public void bindMoreEvent() {
        lblTitle.setText(DictionaryDB.getLocalizable(view.getContext(), R.string.tv_more_events));
        lblLabel.setVisibility(View.GONE);
        imgPoster.setVisibility(View.INVISIBLE);
        imgChannel.setVisibility(View.INVISIBLE);
        liveBadge.setVisibility(View.GONE);
    }
}
