/*
 * Wraps ViewPager with an on/off switch for user swiping, which starts off and is changed through
 * swipe.
 */
package com.valroto.olympics.utils.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores touch gestures unless swiping is enabled.
 */
public class ViewPagerNoSwipe extends ViewPager {

    private Swipe swipe;

    public enum Swipe {
        enable,
        disabled
    }

    public ViewPagerNoSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the only constructor, so every instance, inflated or not, starts with swiping
        // off.
        swipe=Swipe.disabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(swipe==Swipe.enable){
            return super.onTouchEvent(event);
        }
        return false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(swipe==Swipe.enable){
            return super.onInterceptTouchEvent(event);
        }
        // Returning false here, and from onTouchEvent, lets touches reach the pages' own child
        // views while the pager itself neither intercepts nor consumes them.
        return false;
    }

    public void swipe(Swipe s){
        swipe=s;
    }
}
