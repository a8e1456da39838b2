/*
 * Extends ScrollView only to pass onScrollChanged on to an OnLoadSectionGallery listener, along
 * with itself and the new and old offsets. The three constructors match the View ones, so the view
 * can be built in code or inflated from XML, with or without a default style.
 */
package com.weldelix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.weldelix.event.OnLoadSectionGallery;

/**
 * A ScrollView that reports each scroll change to its listener, which decides when to load the
 * next page.
 */
public class EndlessScrollView extends ScrollView {

    /**
     * Stays null until setScrollViewListener is called, and scrolls are not reported while it is
     * null.
     */
    private OnLoadSectionGallery scrollViewListener = null;

    public EndlessScrollView(Context context) {
        super(context);
    }

    public EndlessScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(OnLoadSectionGallery scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call runs first, so ScrollView finishes its own handling before the listener
        // sees the change.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
