/*
 * A leanback presenter for menu cards that show a single title: the info strip is white_10 when
 * idle and tv_white when focused, and binding writes either an ItemGrid's title or a plain string
 * into the menu_title label.
 */
package com.valroto.tv.main.adapter.holder;

import androidx.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.tv.domain.model.ItemGrid;

public class HolderMenu extends Presenter {

  private int mSelectedBackgroundColor = -1;
  private int mDefaultBackgroundColor = -1;

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_profile_card, parent, false);
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    mDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.white_10);
    mSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.tv_white);
    view.setOnFocusChangeListener((view1, hasFocus) -> updateCardBackgroundColor(view, hasFocus));
    // Calling the update once with false paints the idle colour before the card first receives
    // focus.
    updateCardBackgroundColor(view, false);
    return new ViewHolder(view);
  }

  private void updateCardBackgroundColor(View view, boolean selected) {
    int color = selected ? mSelectedBackgroundColor : mDefaultBackgroundColor;

    LinearLayout linearLayout = view.findViewById(R.id.lyInfo);
    linearLayout.setBackgroundColor(color);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    if (item instanceof ItemGrid) {
      TextView lblTitle = viewHolder.view.findViewById(R.id.menu_title);
      lblTitle.setText(((ItemGrid) item).getTitle());
    } else {
      TextView lblTitle = viewHolder.view.findViewById(R.id.menu_title);
      lblTitle.setText(((String) item));
    }
  }

  @Override public void onUnbindViewHolder(ViewHolder viewHolder) {

  }
}
