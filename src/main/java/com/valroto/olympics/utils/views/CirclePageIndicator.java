/*
 * Registers itself as the pager's page-change listener and keeps the page and swipe fraction from
 * its callbacks. onDraw turns these into the filled dot's position, so the dot slides between the
 * rings during a swipe. Size and spacing all derive from one radius fixed at construction.
 * setViewPager must run before setCurrentItem, which moves the pager directly.
 */
package com.valroto.olympics.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled (ViewPagerIndicator's
 * circle indicator). Page changes are passed on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * Drawn under every dot; its colour has zero alpha, so non-current dots show only pageStroke's
     * ring.
     */
    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pageStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pageFill.setStyle(Paint.Style.FILL);
        pageFill.setColor(0x00000000);
        pageStroke.setStyle(Paint.Style.STROKE);
        pageStroke.setColor(0xFFDDDDDD);
        pageStroke.setStrokeWidth(density);
        currentFill.setStyle(Paint.Style.FILL);
        currentFill.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        // Count dots of diameter 2r with gaps of r, plus one pixel for the int cast; with r = 6
        // and 5 pages: 60 + 24 + 1 = 85 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        if (count == 0) return;
        float spacing = 3 * radius;
        // Centres the row, which is count * 3r - r wide, and moves to the first dot's centre; with
        // width 85, no padding, r 6 and 5 pages: (85 - 90 + 6) / 2 + 6 = 6.5.
        float left = (getWidth() - getPaddingLeft() - getPaddingRight() - count * spacing + radius) / 2f + getPaddingLeft() + radius;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, radius, pageFill);
            canvas.drawCircle(cx, cy, radius, pageStroke);
        }
        // Drawn last so it covers the rings; page 1 with offset 0.5 puts it at 6.5 + 1.5 * 18 =
        // 33.5, halfway between dots 1 and 2.
        canvas.drawCircle(left + (currentPage + pageOffset) * spacing, cy, radius, currentFill);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Skips re-registering when the same pager is passed again; view must not be null, as it
        // is dereferenced below.
        if (viewPager == view) return;
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The new adapter's count can change the measured width, so layout is redone as well as
        // the drawing.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the swipe, so together with the offset the filled
        // dot moves continuously.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
