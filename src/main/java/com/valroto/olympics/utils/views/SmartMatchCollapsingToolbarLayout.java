/*
 * Extends CollapsingToolbarLayout to react to the scroll offset of an attached AppBarLayout.
 * Callers supply the app bar, an optional materialUpResume view, an optional floating action
 * button and an optional extra listener through the setters, then call init, which expands the bar
 * and registers an offset listener. On each offset change that listener blanks this layout's own
 * title, shows materialUpResume only when the bar is fully collapsed, scales the button out or in
 * around a 20 percent collapse threshold, and then forwards the event to the extra listener.
 */
package com.valroto.olympics.utils.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class SmartMatchCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private static final String TAG = "SmartMatchCollapsingToolbarLayout";
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    private View materialUpResume;
    private AppBarLayout appBarLayout;
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;
    private FloatingActionButton floatingActionButton;
    private boolean mIsImageHidden;

    public SmartMatchCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public SmartMatchCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartMatchCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be set before init; init does nothing while this is null.
     */
    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public void setFloatingActionButton(FloatingActionButton floatingActionButton) {
        this.floatingActionButton = floatingActionButton;
    }

    public void setMaterialUpResume(View materialUpResume) {
        this.materialUpResume = materialUpResume;
    }

    public void setOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
        this.onOffsetChangedListener = onOffsetChangedListener;
    }

    /**
     * The other setters can be called before or after this, since the listener reads those fields
     * on each event; each call to init adds another listener to the app bar.
     */
    public void init() {
        if (appBarLayout != null) {

            appBarLayout.setExpanded(true);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Runs on every offset so the title stays empty and transparent in both the
                    // expanded and collapsed states.
                    clearInstance();
                    if (materialUpResume != null) {
                        // With a scroll range of 300, only an offset of -300 makes the sum 0; any
                        // partial collapse hides the view.
                        if (isVisible(verticalOffset)) {
                            materialUpResume.setVisibility(VISIBLE);
                        } else {
                            materialUpResume.setVisibility(GONE);
                        }
                    }

                    animateFloatingActionButton(appBarLayout, verticalOffset);
                    if (onOffsetChangedListener != null) {
                        // Forwarded last, so the extra listener sees the title, materialUpResume
                        // and button already updated for this offset.
                        onOffsetChangedListener.onOffsetChanged(appBarLayout, verticalOffset);
                    }
                }

                // True when the app bar is fully collapsed
                private boolean isVisible(int verticalOffset) {
                    return verticalOffset + appBarLayout.getTotalScrollRange() == 0;
                }

                private void clearInstance() {
                    getInstance().setTitle("");
                    getInstance().setExpandedTitleColor(getInstance().getContext().getResources().getColor(android.R.color.transparent));
                    getInstance().setCollapsedTitleTextColor(getInstance().getContext().getResources().getColor(android.R.color.transparent));
                }
            });
        }
    }

    private void animateFloatingActionButton(AppBarLayout appBarLayout, int verticalOffset) {
        if (floatingActionButton == null) {
            return;
        }

        int maxScroll = appBarLayout.getTotalScrollRange();
        // The zero check avoids dividing by zero when the bar cannot scroll. With a range of 300,
        // an offset of -60 gives 20 percent and hides the button, while -57 gives 19 and keeps it
        // shown.
        int percentage = maxScroll == 0 ? 0 : Math.abs(verticalOffset) * 100 / maxScroll;

        // mIsImageHidden makes each animation start only when the threshold is crossed, not again
        // on every offset inside the same zone.
        if (percentage >= PERCENTAGE_TO_SHOW_IMAGE && !mIsImageHidden) {
            mIsImageHidden = true;
            ViewCompat.animate(floatingActionButton).scaleY(0).scaleX(0).start();
        }

        if (percentage < PERCENTAGE_TO_SHOW_IMAGE && mIsImageHidden) {
            mIsImageHidden = false;
            ViewCompat.animate(floatingActionButton).scaleY(1).scaleX(1).start();
        }
    }

    /**
     * Returns the layout itself; the anonymous listener uses it because this there would mean the
     * listener.
     */
    private SmartMatchCollapsingToolbarLayout getInstance() {
        return this;
    }
}
