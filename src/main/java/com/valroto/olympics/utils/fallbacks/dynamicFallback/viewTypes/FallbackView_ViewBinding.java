/*
 * Binds and clears the cast-button field shared by all fallback screens. Subclass bindings extend
 * it and call it first.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.CustomMediaRouter;

public class FallbackView_ViewBinding implements Unbinder {
  private FallbackView target;

  @UiThread
  public FallbackView_ViewBinding(FallbackView target, View source) {
    this.target = target;

    target.chromeCastButton = Utils.findRequiredViewAsType(source, R.id.media_route_menu_item2, "field 'chromeCastButton'", CustomMediaRouter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FallbackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chromeCastButton = null;
  }
}
