/*
 * Sizes a plain ImageView so its height follows its width by a fixed ratio, without the network
 * loading, fade or measure callback of the other aspect-ratio views. The ratio is chosen by a code
 * from 0 to 4, either from index 0 of the ImageView styleable during inflation or through
 * resetAspectRatio at run time; any other code, including the inflation default of -1, leaves
 * measuring to ImageView.
 */
package com.valroto.olympics.utils.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.valroto.olympics.R;

public class SimpleImageViewAspectRatio extends ImageView {


    private float mAspectRatio;

    /**
     * Only codes 0 to 4 are mapped here, so code 5 turns the ratio off rather than making the view
     * square.
     */
    public void resetAspectRatio(int aspecTatio){
        switch (aspecTatio){
            case 0:
                mAspectRatio = 16f/9f;
                break;
            case 1:
                mAspectRatio = 4f/3f;
                break;
            case 2:
                mAspectRatio = 32f/9f;
                break;
            case 3:
                mAspectRatio = 2f/3f;
                break;
            case 4:
                mAspectRatio = 1f;
                break;
            default:
                mAspectRatio = -1f;
                break;
        }

        // requestLayout makes onMeasure run again so the new ratio changes the view's size, not
        // just its drawing.
        invalidate();
        requestLayout();
    }

    public SimpleImageViewAspectRatio(Context context) {
        super(context);
        init(context, null);
    }

    public SimpleImageViewAspectRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SimpleImageViewAspectRatio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views built in code start without a ratio until resetAspectRatio is called.
        mAspectRatio = -1f;

        if (attrs != null) {
            Resources.Theme theme = context.getTheme();

            TypedArray styledAttributes = theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.ImageView,
                    0, 0);

            try {
                int aspect = styledAttributes.getInt(0, -1);

                switch (aspect){
                    case 0:
                        mAspectRatio = 16f/9f;
                        break;
                    case 1:
                        mAspectRatio = 4f/3f;
                        break;
                    case 2:
                        mAspectRatio = 32f/9f;
                        break;
                    case 3:
                        mAspectRatio = 2f/3f;
                        break;
                    case 4:
                        mAspectRatio = 1f;
                        break;
                    default:
                        mAspectRatio = -1f;
                        break;
                }
            } finally {
                // Released in finally so a failed read does not leave the TypedArray held.
                styledAttributes.recycle();
            }
        }
    }

    public float getmAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (mAspectRatio != -1f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // A 400 px width at code 3 (2/3) gives 600 px, making the view taller than wide; both
            // dimensions are then forced EXACTLY whatever modes the parent sent.
            int height = Math.round(width / mAspectRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.EXACTLY));
        }else{
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }

    }
}
