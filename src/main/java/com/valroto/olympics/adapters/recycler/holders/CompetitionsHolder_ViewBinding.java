/*
 * Binds a CompetitionsHolder's view fields by looking each id up under the item view passed to the
 * constructor, and clears them again in unbind. The text, image and checkbox views are required
 * lookups, which throw an exception naming the field when the view is absent. The card view is an
 * optional lookup and stays null when the layout lacks it.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.npaw.ima.R;

public class CompetitionsHolder_ViewBinding implements Unbinder {
  private CompetitionsHolder target;

  @UiThread
  public CompetitionsHolder_ViewBinding(CompetitionsHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.country, "field 'country'", TextView.class);
    target.overflow = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.overflow, "field 'overflow'", ImageView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.cardView = Utils.findOptionalViewAsType(source, com.ixtarex.foxsports.R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionsHolder target = this.target;
    // unbind nulls target before clearing the fields, so a second call finds nothing and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.country = null;
    target.overflow = null;
    target.thumbnail = null;
    target.checkBox = null;
    target.cardView = null;
  }
}
