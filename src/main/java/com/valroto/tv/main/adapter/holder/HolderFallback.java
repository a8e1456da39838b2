/*
 * A leanback presenter for a fallback card: it inflates a focusable card and fills its title,
 * subtitle and action button with localized texts looked up from the dictionary store.
 */
package com.valroto.tv.main.adapter.holder;

import androidx.leanback.widget.Presenter;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class HolderFallback extends Presenter {

  private int mSelectedBackgroundColor = -1;
  private int mDefaultBackgroundColor = -1;

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_holder_fallback, parent, false);
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    return new ViewHolder(view);
  }

  /**
   * Binding never reads the item, so every card gets the same texts: the title and subtitle both
   * come from the fallback_camera_live key and the button label from tv_retry_btn.
   */
  @Override public void onBindViewHolder(ViewHolder viewHolder, Object item) {

    TextView lblTitle = viewHolder.view.findViewById(R.id.lblTitle);
    TextView lblSubtitle = viewHolder.view.findViewById(R.id.lblSubtitle);
    // This id comes from the com.ixtarex.foxsports R class, not com.valroto.olympics.R, so the layout must
    // contain a view with that id.
    AppCompatButton btnAction = viewHolder.view.findViewById(com.ixtarex.foxsports.R.id.btnAction);

    // Each lookup goes through DictionaryDB with the card's context, so the texts are resolved
    // again on every bind rather than cached.
    lblTitle.setText(
        DictionaryDB.getLocalizable(viewHolder.view.getContext(), R.string.fallback_camera_live));
    lblSubtitle.setText(
        DictionaryDB.getLocalizable(viewHolder.view.getContext(), R.string.fallback_camera_live));
    btnAction.setText(
          DictionaryDB.getLocalizable(viewHolder.view.getContext(), R.string.tv_retry_btn));
  }

  @Override public void onUnbindViewHolder(ViewHolder viewHolder) {

  }
}
