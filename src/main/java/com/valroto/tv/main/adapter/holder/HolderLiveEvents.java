/*
 * A leanback presenter for live event cards: each card's info strip is white_10 when idle and
 * tv_white while focused, and binding gives the card view to a new ModelViewLiveEvent, which fills
 * it either from an Entry or as a "more" card.
 */
package com.valroto.tv.main.adapter.holder;

import androidx.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.domain.events.ModelViewLiveEvent;

public class HolderLiveEvents extends Presenter {

  private int mSelectedBackgroundColor = -1;
  private int mDefaultBackgroundColor = -1;

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_home_card, parent, false);
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    mDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.white_10);
    mSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.tv_white);
    // The listener reads the presenter fields when focus changes; they are set here and never
    // changed on bind, so every card uses the same colour pair.
    view.setOnFocusChangeListener((view1, hasFocus) -> updateCardBackgroundColor(view, hasFocus));
    updateCardBackgroundColor(view, false);
    return new ViewHolder(view);
  }

  private void updateCardBackgroundColor(View view, boolean selected) {
    int color = selected ? mSelectedBackgroundColor : mDefaultBackgroundColor;

    LinearLayout linearLayout = view.findViewById(R.id.lyInfo);
    linearLayout.setBackgroundColor(color);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    if (item instanceof Entry) {
      ModelViewLiveEvent model = new ModelViewLiveEvent(viewHolder.view);
      model.bindEvent((Entry) item);
    } else {
        new ModelViewLiveEvent(viewHolder.view).bindMoreEvent();
    }
  }

  @Override public void onUnbindViewHolder(ViewHolder viewHolder) {

  }
}
