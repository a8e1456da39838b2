// Stand-in for crystalrangeseekbar's CrystalRangeSeekbar (the library is not served by the
// registry): a range [min, max] within [minValue, maxValue], dragged by the nearer of its two thumbs.
// Listeners hear each change and the final values when the finger is lifted.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0, maxValue = 100;
    private float selectedMin = 0, selectedMax = 100;
    private float startMin = -1, startMax = -1;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        // XML attributes are not read here; the library takes bounds, start values, colours and
        // thumb drawables from them.
        super(context, attrs);
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        startMin = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        startMax = value;
        return this;
    }

    /** Takes the bounds and start values set before it. */
    public void apply() {
        selectedMin = clamp(startMin < 0 ? minValue : startMin);
        selectedMax = clamp(startMax < 0 ? maxValue : startMax);
        notifyChange();
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any touch picks the nearer thumb, which then jumps to the finger; the library
                // moves a thumb only when the touch lands on that thumb.
                draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) selectedMin = Math.min(value, selectedMax);
                else selectedMax = Math.max(value, selectedMin);
                notifyChange();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (finalListener != null) finalListener.finalValue(Math.round(selectedMin), Math.round(selectedMax));
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // Colours are fixed here; the library draws with its configured bar, highlight and thumb
        // colours.
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, y - 2, getWidth(), y + 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(xOf(selectedMin), y - 3, xOf(selectedMax), y + 3, paint);
        canvas.drawCircle(xOf(selectedMin), y, y / 2, paint);
        canvas.drawCircle(xOf(selectedMax), y, y / 2, paint);
    }

    private void notifyChange() {
        if (changeListener != null) changeListener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float valueAt(float x) {
        return getWidth() == 0 ? minValue : clamp(minValue + x / getWidth() * (maxValue - minValue));
    }

    private float xOf(float value) {
        return maxValue == minValue ? 0 : (value - minValue) / (maxValue - minValue) * getWidth();
    }
}
