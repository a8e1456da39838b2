/*
 * Gives a RelativeLayout the same ratio-driven height, so its children are laid out inside a box
 * whose height follows its width. The ratio is read at inflation from index 0 of the ImageView
 * styleable, or set later through resetAspectRatio, fullScreenMode and portraitMode, and onMeasure
 * turns it into an exact height; the -1 sentinel leaves measuring to RelativeLayout. Unlike the
 * image view variant, code 5 here means no ratio, which fullScreenMode relies on. Each measure
 * pass ends by reporting the specs used to the optional AspectRatioOnMeasure callback.
 */
package com.valroto.olympics.utils.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.interfaces.AspectRatioOnMeasure;

public class RelativeLayoutAspectRatio extends RelativeLayout {


    private float mAspectRatio;
    /**
     * Called after every measure of this layout, despite the name; null skips the call.
     */
    public AspectRatioOnMeasure imageViewAspectRatioOnMeasure;

    public void setImageViewAspectRatioOnMeasure(AspectRatioOnMeasure imageViewAspectRatioOnMeasure){
        this.imageViewAspectRatioOnMeasure = imageViewAspectRatioOnMeasure;
    }

    public void fullScreenMode(){
        // Code 5 clears the ratio, so the layout then takes whatever size its parent and layout
        // params allow.
        resetAspectRatio(5);
    }

    public void portraitMode(){
        // Code 0 restores 16/9, so a 720 px wide layout becomes 405 px tall.
        resetAspectRatio(0);
    }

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
            case 5:
                mAspectRatio = -1f;
                break;
            default:
                mAspectRatio = -1f;
                break;
        }
        // requestLayout is what makes the changed ratio take effect, by running a new measure
        // pass.
        invalidate();
        requestLayout();
    }


    public RelativeLayoutAspectRatio(Context context) {
        super(context);
        init(context, null);
    }

    public RelativeLayoutAspectRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RelativeLayoutAspectRatio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // Layouts built in code start without a ratio and measure as a plain RelativeLayout.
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
                    case 5:
                        mAspectRatio = -1f;
                        break;
                    default:
                        mAspectRatio = -1f;
                        break;
                }
            } finally {
                // Released even if getInt throws; the array is not touched after this.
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
            // Only the width size is used; a 600 px width at code 1 (4/3) gives 450 px, and
            // children are then measured against these exact sizes.
            int height = Math.round(width / mAspectRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.EXACTLY));

            if(imageViewAspectRatioOnMeasure != null){
                imageViewAspectRatioOnMeasure.complete( View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.EXACTLY) );
            }
        }else{
            // The parent's specs pass through unchanged, and the callback below receives those
            // same specs.
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);

            if(imageViewAspectRatioOnMeasure!=null){
                imageViewAspectRatioOnMeasure.complete(widthMeasureSpec,heightMeasureSpec);
            }
        }

    }
}
