/*
 * Base for every fallback panel: the constructor inflates a shared container layout, asks the
 * subclass for its content view, adds it to the container and binds annotated fields with
 * ButterKnife against the container. Subclasses can read bound views in their own constructors,
 * because binding finishes before those bodies run.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valroto.olympics.R;

public abstract class FallbackViewTV {
    private static final int INDEX_CONTENT_CHILD = 2;
    private LayoutInflater layoutInflater;
    private ViewGroup childView;
    private ViewGroup parentView;

    public FallbackViewTV(Context context) {
        // Must be assigned before createChildView below, because subclasses inflate through
        // getLayoutInflater and pass getView as the parent.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout
                .tv_fallback_layout_container, null);
        childView = createChildView();
        parentView.addView(childView);
        ButterKnife.bind(this, parentView);
    }

    protected Context getContext() {
        return parentView.getContext();
    }

    protected ViewGroup getChildView() {
        return childView;
    }

    public ViewGroup getView() {
        return parentView;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    protected abstract ViewGroup createChildView();

    public abstract void onDestroy();
}
