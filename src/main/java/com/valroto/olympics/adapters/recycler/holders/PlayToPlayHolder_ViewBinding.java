/*
 * Connects a PlayToPlayHolder to the two halves, minute labels, icons and title labels of one
 * play-by-play row, and clears those fields on unbind. Every lookup uses findOptionalViewAsType,
 * so an id missing from the layout leaves its field null instead of failing, which matches the
 * @Nullable fields in the holder.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class PlayToPlayHolder_ViewBinding implements Unbinder {
  private PlayToPlayHolder target;

  @UiThread
  public PlayToPlayHolder_ViewBinding(PlayToPlayHolder target, View source) {
    this.target = target;

    target.content_home = Utils.findOptionalViewAsType(source, R.id.content_home, "field 'content_home'", RelativeLayout.class);
    target.content_away = Utils.findOptionalViewAsType(source, R.id.content_away, "field 'content_away'", RelativeLayout.class);
    target.homeplayMinute = Utils.findOptionalViewAsType(source, R.id.homeplayMinute, "field 'homeplayMinute'", SmartTextView.class);
    target.visitplayMinute = Utils.findOptionalViewAsType(source, R.id.visitplayMinute, "field 'visitplayMinute'", SmartTextView.class);
    target.icon_right = Utils.findOptionalViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.icon_left = Utils.findOptionalViewAsType(source, R.id.icon_left, "field 'icon_left'", ImageView.class);
    target.homeplayTitle = Utils.findOptionalViewAsType(source, R.id.homeplayTitle, "field 'homeplayTitle'", SmartTextView.class);
    target.visitplayTitle = Utils.findOptionalViewAsType(source, R.id.visitplayTitle, "field 'visitplayTitle'", SmartTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PlayToPlayHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws rather than clearing a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_home = null;
    target.content_away = null;
    target.homeplayMinute = null;
    target.visitplayMinute = null;
    target.icon_right = null;
    target.icon_left = null;
    target.homeplayTitle = null;
    target.visitplayTitle = null;
  }
}
