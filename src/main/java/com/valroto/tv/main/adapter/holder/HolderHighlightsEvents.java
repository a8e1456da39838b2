/*
 * A leanback presenter for highlight cards: Entry items are bound as highlight events through
 * ModelViewLiveEvent, and any other item is bound as a "more" card. The focus and idle colours are
 * presenter fields, and each bind resets the focus colour, so the most recently bound item decides
 * what every card shows when it next gains focus.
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

public class HolderHighlightsEvents extends Presenter {

  private int mSelectedBackgroundColor = -1;
  private int mDefaultBackgroundColor = -1;

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_highlight_card, parent, false);
    view.setFocusable(true);
    view.setFocusableInTouchMode(false);
    mDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.black_00);
    // Both colours start as black_00, so until a non-Entry item is bound, focusing a card makes no
    // visible change to its info strip.
    mSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.black_00);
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
      ModelViewLiveEvent modelViewLiveEvent = new ModelViewLiveEvent(viewHolder.view);
      Entry event = (Entry) item;
      // The flag is set before bindEvent so the model can read it while binding.
      modelViewLiveEvent.isHigLihts = true;
      modelViewLiveEvent.bindEvent(event);
      mSelectedBackgroundColor = ContextCompat.getColor(viewHolder.view.getContext(), R.color.black_00);
    } else {
      ModelViewLiveEvent modelViewLiveEvent = new ModelViewLiveEvent(viewHolder.view);
      modelViewLiveEvent.isHigLihts = false;
      modelViewLiveEvent.bindMoreEvent();
      // Binding a "more" card switches the shared focus colour to clean_gray for every card from
      // this presenter.
      mSelectedBackgroundColor = ContextCompat.getColor(viewHolder.view.getContext(), R.color.clean_gray);
    }
  }

  @Override public void onUnbindViewHolder(ViewHolder viewHolder) {

  }
}
