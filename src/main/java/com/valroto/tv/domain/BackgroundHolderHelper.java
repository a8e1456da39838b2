/*
 * Gives a card view a focus-dependent background. Each setup method picks two colors and installs
 * a focus listener that recolors the child with the given id. It then paints the child unfocused
 * at once, so it doesn't wait for a first focus change. The colors are instance fields, so a later
 * setup call on the same helper changes the colors used by listeners installed earlier. The
 * fallback variant uses one color for both states.
 */
package com.valroto.tv.domain;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.olympics.R;

/**
 * Class for adding selected effect to Image Card Views in the app.
 */
public class BackgroundHolderHelper {
    private int mSelectedBackgroundColor = -1;
    private int mDefaultBackgroundColor = -1;

    public void setBackgroundCard(final View view, final ViewGroup viewContainer,  int id) {
        mDefaultBackgroundColor = ContextCompat.getColor(viewContainer.getContext(), R.color.white_10);
        mSelectedBackgroundColor = ContextCompat.getColor(viewContainer.getContext(), R.color.tv_white);
        view.setOnFocusChangeListener((view1, hasFocus) -> {
            updateCardBackgroundColor(view, hasFocus, id);
        });
        updateCardBackgroundColor(view, false, id);
    }
    public void setBackgroundFallbackCard(final View view, final ViewGroup viewContainer,  int id) {
        mDefaultBackgroundColor = ContextCompat.getColor(viewContainer.getContext(), R.color.white_10);
        mSelectedBackgroundColor = ContextCompat.getColor(viewContainer.getContext(), R.color.white_10);
        view.setOnFocusChangeListener((view1, hasFocus) -> {
            updateCardBackgroundColor(view, hasFocus, id);
        });
        updateCardBackgroundColor(view, false, id);
    }

    /**
     * The id must name a ViewGroup inside view; another view type throws ClassCastException.
     */
    private void updateCardBackgroundColor(View view, boolean selected, int id) {
        int color = selected ? mSelectedBackgroundColor : mDefaultBackgroundColor;
        ((ViewGroup)view.findViewById(id)).setBackgroundColor(color);

    }

}
