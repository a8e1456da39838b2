/*
 * A leanback presenter for event cards whose info strip switches from black_00 to a white colour
 * while focused. Binding reads an Entry: the channel logo and poster load through Picasso, the
 * title, label and a time label are filled in, an expiration line appears only for events whose
 * state is END, and a badge follows the event's auth level. The focus colours live in presenter
 * fields that every card's focus listener reads when focus changes.
 */
package com.valroto.tv.main.adapter.holder;

import androidx.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.EPG.utils.UtilsEPG;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.squareup.picasso.Picasso;

public class HolderFuturePastEvents extends Presenter {

  private int mSelectedBackgroundColor = -1;
  private int mDefaultBackgroundColor = -1;

  /**
   * These view fields are reassigned on every bind, so they point only at the most recently bound
   * card; each bind looks them up again before using them.
   */
  private TextView eventTime;
  private TextView eventExpiration;
  private TextView eventName;
  private TextView eventTag;
  private ImageView imgPoster;
  private ImageView eventChannelLogo;
  private ViewGroup premiumBadge;

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_future_past_events, parent, false);
    view.setFocusable(true);
    view.setFocusableInTouchMode(false);
    // Both colours are stored on the presenter and shared by every card it creates; the listener
    // reads them at focus time, not at creation time.
    mDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.black_00);
    mSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.white);
    view.setOnFocusChangeListener((view1, hasFocus) -> updateCardBackgroundColor(view, hasFocus));
    // Painting the unfocused colour at once means a new card starts in its default look before any
    // focus event arrives.
    updateCardBackgroundColor(view, false);

    return new ViewHolder(view);
  }

  private void updateCardBackgroundColor(View view, boolean selected) {
    int color = selected ? mSelectedBackgroundColor : mDefaultBackgroundColor;

    LinearLayout linearLayout = view.findViewById(R.id.lyInfo);
    linearLayout.setBackgroundColor(color);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, Object item) {

    eventTime = viewHolder.view.findViewById(R.id.eventTime);
    eventExpiration = viewHolder.view.findViewById(R.id.eventExpiration);
    eventName = viewHolder.view.findViewById(R.id.eventName);
    eventTag = viewHolder.view.findViewById(R.id.eventTag);
    imgPoster = viewHolder.view.findViewById(R.id.imgPoster);
    eventChannelLogo = viewHolder.view.findViewById(R.id.eventChannelLogo);
    premiumBadge = viewHolder.view.findViewById(R.id.premiumBadge);

    // The cast requires every item handed to this presenter to be an Entry.
    Entry event = (Entry) item;
    // This replaces the presenter-wide focus colour with tv_white, which then applies to the next
    // focus change of any card.
    mSelectedBackgroundColor = ContextCompat.getColor(viewHolder.view.getContext(), R.color.tv_white);

    // A missing or empty logo URL hides the logo with INVISIBLE, so the logo keeps its space in
    // the layout.
    if(event.getChannelInfo().getLogoPicture() == null || event.getChannelInfo().getLogoPicture().isEmpty()){
      eventChannelLogo.setVisibility(View.INVISIBLE);
    }else {
      eventChannelLogo.setVisibility(View.VISIBLE);
      Picasso.get()
              .load(event.getChannelInfo().getLogoPicture())
              .into(eventChannelLogo);
    }

    // An event counts as past when LiveEventHolder reports its state as END; this one flag picks
    // the time label format and also controls the expiration line.
    boolean isFuturePastEvent = LiveEventHolder.currentState(event) == LiveEventHolder.States.END;

    // Every comma is removed from the label, so for example a label "a, b" is shown as "a b".
    String timeDate = UtilsEPG.Companion.getHighlightTimeLabel(event, viewHolder.view.getContext(), isFuturePastEvent).replace(",","");
    eventName.setText(event.getTitle());
    eventTag.setText(event.getLabel());
    eventTime.setText(timeDate);

    //Check if this event is a past event
    if(isFuturePastEvent) {
      eventExpiration.setVisibility(View.VISIBLE);
      eventExpiration.setText(UtilsEPG.Companion.getEventExpirationMessage(viewHolder.view.getContext(), event.getEndDate()));
    } else {
      eventExpiration.setVisibility(View.GONE);
    }

    // Without an image the poster is cleared, so a recycled card does not keep the previous
    // event's poster.
    if (event.getImage() != null) {
      Picasso.get()
              .load(event.getImage().getUrl())
              .into(imgPoster);
    } else {
      Picasso.get().cancelRequest(imgPoster);
      imgPoster.setImageDrawable(null);
    }
    // Both sides are upper-cased before comparing, so an auth level of "Premium" or "PREMIUM"
    // shows the badge and any other value hides it.
    if((event.getAuthLevel().toUpperCase()).equals("premium".toUpperCase())){
      premiumBadge.setVisibility(View.VISIBLE);
    }else{
      premiumBadge.setVisibility(View.GONE);
    }

  }

  @Override public void onUnbindViewHolder(ViewHolder viewHolder) {

  }
}
