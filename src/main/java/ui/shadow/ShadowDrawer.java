/*
 * Paints soft shadow pieces on a Canvas. drawEdge fills a rectangle with a linear gradient, and
 * drawCorner fills an arc with a radial gradient, each under a caller-supplied Matrix between save
 * and restore. Both use the start, middle and end colors that setBaseColor derives from one base
 * color, and both change the RectF passed in.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

/**
 * Draws the shadow motif using Canvas draw calls
 */
public class ShadowDrawer {
    /**
     * These arrays are static, so every instance writes into the same arrays on each draw call
     * before building its shader.
     */
    private static final int[] edgeColors = new int[3];
    private static final float[] edgePositions = new float[] {0.0F, 0.5F, 1.0F};
    private static final int[] cornerColors = new int[4];
    private static final float[] cornerPositions = new float[] {0.0F, 0.0F, 0.5F, 1.0F};
    private int startColor;
    private int middleColor;
    private int endColor;
    private final Path clipPath;
    private Paint transparentPaint;
    private final Paint shadowPaint;
    private final Paint cornerPaint;
    private final Paint edgePaint;

    public ShadowDrawer() {
        this(ViewCompat.MEASURED_STATE_MASK);
    }

    public ShadowDrawer(int color) {
        clipPath = new Path();
        transparentPaint = new Paint();
        shadowPaint = new Paint();
        // Must come after shadowPaint is created, because setBaseColor also sets shadowPaint's
        // color.
        setBaseColor(color);
        transparentPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint after its style is set, so edgePaint is also dithered and filled.
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF rect, int radius, float angleStart, float angleSpan) {
        boolean concave;
        Path path;
        RadialGradient shader;
        float cornerWidth;
        // A negative span marks a concave corner. The rect is not grown, no clip path is built,
        // and the colors run from end color to start color.
        concave = angleSpan < 0.0F;
        path = clipPath;
        if (concave) {
            int[] colors = cornerColors;
            colors[0] = 0;
            colors[1] = this.endColor;
            colors[2] = this.middleColor;
            colors[3] = this.startColor;
        } else {
            path.rewind();
            path.moveTo(rect.centerX(), rect.centerY());
            path.arcTo(rect, angleStart, angleSpan);
            path.close();
            // Grows the rect outward by radius on every side, so the gradient ring lies outside
            // the original arc.
            rect.inset(-((float)radius), -((float)radius));
            int[] colors = cornerColors;
            colors[0] = 0;
            colors[1] = this.startColor;
            colors[2] = this.middleColor;
            colors[3] = this.endColor;
        }
        cornerWidth = rect.width() / 2.0F;
        // Guards the division below, and RadialGradient also rejects a radius that is not
        // positive.
        if ((cornerWidth) > 0.0F) {
            // Puts the start color at the original arc's edge. Example: a grown rect of width 40
            // gives cornerWidth 20, and with radius 10, middlePosition is 0.5 and the positions
            // are 0, 0.5, 0.75, 1.
            float middlePosition = 1.0F - (float)radius / cornerWidth;
            float[] positions = cornerPositions;
            positions[1] = middlePosition;
            positions[2] = (1.0F - middlePosition) / 2.0F + middlePosition;
            shader =  new RadialGradient(rect.centerX(), rect.centerY(), cornerWidth,
                    cornerColors, positions, Shader.TileMode.CLAMP);
            cornerPaint.setShader(shader);
            canvas.save();
            canvas.concat(matrix);
            canvas.scale(1.0F, rect.height() / rect.width());
            if (!concave) {
                // Excludes the pie slice of the original corner, so only the ring outside it shows
                // the gradient.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, transparentPaint);
            }
            canvas.drawArc(rect, angleStart, angleSpan, true, cornerPaint);
            canvas.restore();
        }
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF rect, int radius) {
        // Together these two steps move only the top edge, up by radius: top T and bottom B become
        // T minus radius and B. The caller's rect is changed.
        rect.bottom += (float)radius;
        rect.offset(0.0F, (float)(-radius));

        int [] colors = edgeColors;
        // The gradient runs from the transparent end color at the top to the start color at the
        // bottom.
        colors[0] = this.endColor;
        colors[1] = this.middleColor;
        colors[2] = this.startColor;

        edgePaint.setShader(new LinearGradient(rect.left, rect.top, rect.left,
                rect.bottom, colors, edgePositions, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, edgePaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setBaseColor(int color) {
        // Keeps the base color's RGB and lowers alpha from start to middle to end, where alpha 0
        // is fully transparent.
        startColor = ColorUtils.setAlphaComponent(color, 68);

        middleColor = ColorUtils.setAlphaComponent(color, 20);

        endColor = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(startColor);
    }
}
