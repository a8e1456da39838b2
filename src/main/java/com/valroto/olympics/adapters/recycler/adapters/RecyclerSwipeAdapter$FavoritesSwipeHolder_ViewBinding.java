/*
 * Connects a FavoritesSwipeHolder to the views in its row layout. The constructor looks up six
 * views by id in the given source view and stores each one in the matching holder field. unbind
 * then sets all six fields back to null. The holder must be bound before unbind is called, and
 * unbind can only run once.
 */
package com.valroto.olympics.adapters.recycler.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class RecyclerSwipeAdapter$FavoritesSwipeHolder_ViewBinding implements Unbinder {
  private RecyclerSwipeAdapter.FavoritesSwipeHolder target;

  @UiThread
  public RecyclerSwipeAdapter$FavoritesSwipeHolder_ViewBinding(RecyclerSwipeAdapter.FavoritesSwipeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error text
    // names the holder field.
    target.country_name = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'country_name'", RelativeLayout.class);
    target.header_swipe = Utils.findRequiredViewAsType(source, R.id.header_swipe, "field 'header_swipe'", RelativeLayout.class);
    target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", SmartTextView.class);
    target.icon_left = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'icon_left'", ImageView.class);
    target.teamBadge = Utils.findRequiredViewAsType(source, R.id.teamBadge, "field 'teamBadge'", ImageView.class);
    target.undoButton = Utils.findRequiredViewAsType(source, R.id.undo_button, "field 'undoButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared before the fields are nulled, so a second call finds
    // null and throws.
    RecyclerSwipeAdapter.FavoritesSwipeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.country_name = null;
    target.header_swipe = null;
    target.competition_name = null;
    target.icon_left = null;
    target.teamBadge = null;
    target.undoButton = null;
  }
}
