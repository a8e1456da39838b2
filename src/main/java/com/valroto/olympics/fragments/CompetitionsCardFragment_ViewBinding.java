/*
 * Connects CompetitionsCardFragment to its inflated layout. Each annotated field is looked up by
 * id as optional and left null when absent, while the reload button is required and gets a click
 * listener that calls reloadList. unbind reverses this by clearing the fields and the listener,
 * and it can succeed only once.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class CompetitionsCardFragment_ViewBinding implements Unbinder {
  private CompetitionsCardFragment target;

  /**
   * Keeps the reload button so that unbind can detach its listener.
   */
  private View view2131362306;

  @UiThread
  public CompetitionsCardFragment_ViewBinding(final CompetitionsCardFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null for ids the chosen layout lacks, which lets the card layout and
    // the list layout share these fields.
    target.competition_recycler_view = Utils.findOptionalViewAsType(source, R.id.competition_list, "field 'competition_recycler_view'", RecyclerView.class);
    target.total_query = Utils.findOptionalViewAsType(source, R.id.total_query, "field 'total_query'", TextView.class);
    target.lyCompetitionHighLighted = Utils.findOptionalViewAsType(source, R.id.highlighted_competitions_box, "field 'lyCompetitionHighLighted'", LinearLayout.class);
    target.imgHighLighted = Utils.findOptionalViewAsType(source, R.id.thumbnail, "field 'imgHighLighted'", ImageView.class);
    target.cardCompetition = Utils.findOptionalViewAsType(source, R.id.cardCompetition, "field 'cardCompetition'", CardView.class);
    target.txtHighLightTitle = Utils.findOptionalViewAsType(source, R.id.competition_highlight_title, "field 'txtHighLightTitle'", TextView.class);
    // Required lookup: binding throws if the layout has no fallback_reload view.
    view = Utils.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    view2131362306 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a burst of taps triggers one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionsCardFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competition_recycler_view = null;
    target.total_query = null;
    target.lyCompetitionHighLighted = null;
    target.imgHighLighted = null;
    target.cardCompetition = null;
    target.txtHighLightTitle = null;

    // Removing the listener drops the button's reference back to the fragment.
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
  }
}
