/*
 * Builds a darkened, blurred copy of a Picasso-loaded image. transform draws the source onto a new
 * ARGB_8888 bitmap, fills it with black at the stored alpha, then blurs that bitmap in place with
 * a RenderScript blur of the given radius. The source is recycled and the new bitmap returned.
 */
package com.valroto.tv.domain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class AlphaTransform implements Transformation {

    private int mAlpha;
    private final Context context;
    private final int blur;

    public AlphaTransform(int alpha, int blur, Context context) {
        // Clamps to 0..255, so 300 becomes 255 and -5 becomes 0.
        mAlpha = Math.max(0, Math.min(255, alpha));
        this.context = context;
        this.blur = blur;
    }

    public AlphaTransform(float alpha, int blur, Context context) {
        // Maps 0..1 onto 0..255 after clamping; 0.8f gives 204.
        mAlpha = (int) (255 * Math.max(0.0f, Math.min(1.0f, alpha)));
        this.context = context;
        this.blur = blur;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        Bitmap bm = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawBitmap(source, 0, 0, paint);
        paint.setColor(Color.BLACK);
        paint.setAlpha(mAlpha);
        // drawPaint covers the whole canvas, so the black overlay darkens every pixel evenly.
        c.drawPaint(paint);

        RenderScript rs = RenderScript.create(context);
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, bm, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SCRIPT);
        Allocation blurredAlloc = Allocation.createTyped(rs, overlayAlloc.getType());

        // U8_4 matches ARGB_8888's four 8-bit channels; ScriptIntrinsicBlur accepts radii above 0
        // up to 25.
        ScriptIntrinsicBlur script  = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(overlayAlloc);
        script.setRadius(blur);

        script.forEach(blurredAlloc);
        // Copying back into bm lets the same bitmap be returned.
        blurredAlloc.copyTo(bm);
        overlayAlloc.destroy();
        blurredAlloc.destroy();
        script.destroy();
        rs.destroy();

        // Picasso requires the source to be recycled when a different bitmap is returned.
        source.recycle();
        return bm;
    }

    @Override
    public String key() {
        // Picasso uses this key to cache transformed results.
        return "shade:" + mAlpha;
    }
}
