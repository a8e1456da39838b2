/*
 * Shows the finished-event screen, which adds a static child layout and has no listeners or
 * resources to release.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.content.Context;
import android.view.ViewGroup;

import com.valroto.olympics.R;

public class FinishView extends FallbackView {

    public FinishView(Context context, String imageUrl, String descriptionKeyDTC) {
        super(context, imageUrl, descriptionKeyDTC);
    }

    @Override
    protected ViewGroup createChildView() {
        // The child layout has no bound fields, so only the base cast button is bound.
        return (ViewGroup) getLayoutInflater().inflate(R.layout.generic_fallback_finish_event, getView(), false);
    }

    @Override
    public void onDestroy() {
    }
}
