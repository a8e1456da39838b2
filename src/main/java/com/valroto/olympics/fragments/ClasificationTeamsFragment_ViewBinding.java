/*
 * Binds the fragment's scroll view, recycler and container from the inflated root view, and nulls
 * them on unbind. Each instance serves one fragment and can be unbound once.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class ClasificationTeamsFragment_ViewBinding implements Unbinder {
  private ClasificationTeamsFragment target;

  @UiThread
  public ClasificationTeamsFragment_ViewBinding(ClasificationTeamsFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or has the wrong type.
    target.playerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.playerNestedScrollView, "field 'playerNestedScrollView'", NestedScrollView.class);
    // Optional lookup leaves the field null when the layout lacks this id.
    target.clasification_recycler = Utils.findOptionalViewAsType(source, R.id.clasification_recycler, "field 'clasification_recycler'", RecyclerView.class);
    target.clasiiication_container = Utils.findRequiredViewAsType(source, R.id.clasiiication_container, "field 'clasiiication_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasificationTeamsFragment target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerNestedScrollView = null;
    target.clasification_recycler = null;
    target.clasiiication_container = null;
  }
}
