/*
 * Extends Volley's NetworkImageView with two extras: a height that follows the width by a fixed
 * ratio, and a fade-in each time a bitmap is set. The ratio comes from index 0 of the ImageView
 * styleable at inflation, or later from resetAspectRatio; both map codes 0 to 5 to a float, and
 * any other code leaves the sentinel -1, under which onMeasure measures normally. After every
 * measure pass the optional AspectRatioOnMeasure callback receives the specs that were used, so
 * another view can size itself to match.
 */
package com.valroto.olympics.utils.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.interfaces.AspectRatioOnMeasure;

public class ImageViewAspectRatio extends NetworkImageView {

    /**
     * Fade length in milliseconds used by setImageBitmap when it is zero or more; the starting -1,
     * or any other negative value, selects the 250 ms default.
     */
    public int CUSTOM_FADE_IN_TIME_MS = -1;

    private static final int FADE_IN_TIME_MS = 250;

    private float mAspectRatio;
    /**
     * Public as well as settable through the setter; null means onMeasure skips the callback.
     */
    public AspectRatioOnMeasure imageViewAspectRatioOnMeasure;

    public void setImageViewAspectRatioOnMeasure(AspectRatioOnMeasure imageViewAspectRatioOnMeasure){
        this.imageViewAspectRatioOnMeasure = imageViewAspectRatioOnMeasure;
    }

    public void resetAspectRatio(int aspecTatio){
        // Codes 4 and 5 both give a square, and any code outside 0 to 5 turns the ratio off; code
        // 1 gives 4/3, so a 600 px wide view measures 450 px tall.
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
                mAspectRatio = 1f;
                break;
            default:
                mAspectRatio = -1f;
                break;
        }
        // requestLayout makes onMeasure run again with the new ratio; invalidate alone would only
        // redraw at the old size.
        invalidate();
        requestLayout();
    }


    public ImageViewAspectRatio(Context context) {
        super(context);
        init(context, null);
    }

    public ImageViewAspectRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageViewAspectRatio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void CustomFadeIn(int time_ms){
        CUSTOM_FADE_IN_TIME_MS = time_ms;
    }

    public void NoFadeIn(){
        CUSTOM_FADE_IN_TIME_MS = 0;
    }

    private void init(Context context, AttributeSet attrs) {
        // Set before the attribute check so views built in code, with no AttributeSet, measure
        // normally until resetAspectRatio is called.
        mAspectRatio = -1f;
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();

            TypedArray styledAttributes = theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.ImageView,
                    0, 0);

            try {
                // Defaults to -1 when the attribute is absent, which falls through to the default
                // case.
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
                        mAspectRatio = 1f;
                        break;
                    default:
                        mAspectRatio = -1f;
                        break;
                }
            } finally {
                // Recycling in finally releases the TypedArray even if reading throws; it must not
                // be used after this.
                styledAttributes.recycle();
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A transparent layer under the new bitmap makes the transition fade the image in from
        // nothing rather than cross-fade from the previous image.
        final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)),
                new BitmapDrawable(getContext().getResources(), bm)
        });
        setImageDrawable(td);
        // NoFadeIn stores 0, which passes the > -1 test and shows the bitmap at once.
        td.startTransition(CUSTOM_FADE_IN_TIME_MS > -1 ? CUSTOM_FADE_IN_TIME_MS : FADE_IN_TIME_MS);
    }


    public float getmAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (mAspectRatio != -1f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Float division then rounding: a 720 px width at 16/9 gives 405 px. The incoming
            // modes are dropped and both dimensions become EXACTLY; a width size of 0 yields a
            // height of 0.
            int height = Math.round(width / mAspectRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.EXACTLY));


            if(imageViewAspectRatioOnMeasure != null){
                // The callback receives newly built EXACTLY specs matching what was passed to
                // super, not the specs the parent sent.
                imageViewAspectRatioOnMeasure.complete( View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.EXACTLY) );

            }

        }else{
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);

            if(imageViewAspectRatioOnMeasure!=null){
                imageViewAspectRatioOnMeasure.complete(widthMeasureSpec,heightMeasureSpec);
            }


        }


    }
}
