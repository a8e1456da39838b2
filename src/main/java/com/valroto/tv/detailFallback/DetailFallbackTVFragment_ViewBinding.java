/*
 * Butter Knife binding for DetailFallbackTVFragment. The constructor resolves each of the seven
 * view fields from the inflated view by id and writes them into the fragment, and unbind clears
 * them again. Each runs once per binding, on the UI thread, with the constructor first.
 */
package com.valroto.tv.detailFallback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class DetailFallbackTVFragment_ViewBinding implements Unbinder {
  private DetailFallbackTVFragment target;

  @UiThread
  public DetailFallbackTVFragment_ViewBinding(DetailFallbackTVFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so
    // layout changes must keep these ids and types.
    target.container = Utils.findRequiredViewAsType(source, R.id.containerFallback, "field 'container'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.listLiveEvents = Utils.findRequiredViewAsType(source, R.id.rvLiveEvents, "field 'listLiveEvents'", RecyclerView.class);
    target.imgPoster = Utils.findRequiredViewAsType(source, R.id.imgPoster, "field 'imgPoster'", ImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.lblLabel = Utils.findRequiredViewAsType(source, R.id.lblLabel, "field 'lblLabel'", TextView.class);
    target.imgChannel = Utils.findRequiredViewAsType(source, R.id.imgChannel, "field 'imgChannel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFallbackTVFragment target = this.target;
    // A second unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.progressBar = null;
    target.listLiveEvents = null;
    target.imgPoster = null;
    target.lblTitle = null;
    target.lblLabel = null;
    target.imgChannel = null;
  }
}
