/*
 * Binds the views of a ResultsCardFragment layout onto its fields and routes the reload and
 * add-favourites fallback buttons to reloadList and addFavs through debouncing listeners. The list
 * and total-count views are required, so the constructor throws without them, while the two today
 * containers and the two smart buttons are optional and become null when the layout lacks them.
 * unbind nulls every field, removes both listeners and clears the target, so a second call throws.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartButton;

public class ResultsCardFragment_ViewBinding implements Unbinder {
  private ResultsCardFragment target;

  private View view2131362306;

  /**
   * The add-favourites button, kept so unbind can detach its listener.
   */
  private View view2131362292;

  @UiThread
  public ResultsCardFragment_ViewBinding(final ResultsCardFragment target, View source) {
    this.target = target;

    View view;
    target.result_recycler_view = Utils.findRequiredViewAsType(source, R.id.competition_list, "field 'result_recycler_view'", RecyclerView.class);
    target.total_query = Utils.findRequiredViewAsType(source, R.id.total_query, "field 'total_query'", TextView.class);
    // Optional lookups: the fragment has to cope with these four fields being null.
    target.up_go_today = Utils.findOptionalViewAsType(source, R.id.up_go_today, "field 'up_go_today'", RelativeLayout.class);
    target.down_go_today = Utils.findOptionalViewAsType(source, R.id.down_go_today, "field 'down_go_today'", RelativeLayout.class);
    target.btn_update_news = Utils.findOptionalViewAsType(source, R.id.btn_update_news, "field 'btn_update_news'", SmartButton.class);
    target.btn_result_today = Utils.findOptionalViewAsType(source, R.id.btn_result_today, "field 'btn_result_today'", SmartButton.class);
    view = Utils.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    // The reload view serves twice, as the fallback_button field cast to AppCompatButton and as
    // the click target; the cast throws if the view is of another type.
    target.fallback_button = Utils.castView(view, R.id.fallback_reload, "field 'fallback_button'", AppCompatButton.class);
    view2131362306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadList();
      }
    });
    view = Utils.findRequiredView(source, R.id.fallback_addfavs, "method 'addFavs'");
    view2131362292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFavs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultsCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_recycler_view = null;
    target.total_query = null;
    target.up_go_today = null;
    target.down_go_today = null;
    target.btn_update_news = null;
    target.btn_result_today = null;
    target.fallback_button = null;

    // Both listeners are removed so the buttons no longer call into a fragment that has been
    // unbound.
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
    view2131362292.setOnClickListener(null);
    view2131362292 = null;
  }
}
