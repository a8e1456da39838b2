/*
 * Produces a blurred copy of a bitmap by running a normalized one-dimensional Gaussian kernel
 * twice, once along rows and once along columns. Two passes give the same result as a
 * two-dimensional kernel at lower cost. radius and maxImageSize are fields set before render.
 * Pixels are read into an int array, blurred into a second array and back again, then written to a
 * new ARGB_8888 bitmap.
 */
package com.weldelix.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a separable Gaussian kernel, first scaled down to at most maxImageSize
 * pixels on its longer side when asked to.
 */
public class GaussianBlur {

    private final Context context;
    private int radius = 1;
    private int maxImageSize = 250;

    public GaussianBlur(Context context) {
        this.context = context;
    }

    public void setRadius(int radius) {
        // Values below 1 become 1, so the kernel always has at least three weights.
        this.radius = Math.max(1, radius);
    }

    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    /** A new blurred bitmap, or null when the source cannot be read. */
    public Bitmap render(Bitmap bitmap, boolean scaleDown) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return null;
        Bitmap input = bitmap;
        if (scaleDown) {
            // The ratio never exceeds 1, so small bitmaps are not enlarged. For example, 1000x500
            // with the default 250 gives a ratio of 0.25 and a 250x125 input.
            float ratio = Math.min(1f, (float) maxImageSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Math.max keeps each side at least 1 pixel when a thin side would round to zero.
            input = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        int w = input.getWidth(), h = input.getHeight();
        int[] pixels = new int[w * h];
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] kernel = kernel(radius);
        int[] pass = new int[w * h];
        // The horizontal pass writes into pass, and the vertical pass reads pass and writes back
        // into pixels, so pixels holds the final result.
        blur(pixels, pass, w, h, kernel, true);
        blur(pass, pixels, w, h, kernel, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static float[] kernel(int radius) {
        // sigma grows with the radius. For example, radius 3 gives sigma 1.5 and seven weights.
        float sigma = radius / 3f + 0.5f;
        float[] k = new float[radius * 2 + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            k[i + radius] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += k[i + radius];
        }
        // Dividing by the sum makes the weights add up to 1, so a flat area keeps its colour.
        for (int i = 0; i < k.length; i++) k[i] /= sum;
        return k;
    }

    private static void blur(int[] in, int[] out, int w, int h, float[] k, boolean horizontal) {
        int r = k.length / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float a = 0, red = 0, g = 0, b = 0;
                for (int i = -r; i <= r; i++) {
                    // Samples beyond an edge are clamped to the border pixel, so edge colours
                    // repeat instead of fading.
                    int sx = horizontal ? Math.min(w - 1, Math.max(0, x + i)) : x;
                    int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + i));
                    int p = in[sy * w + sx];
                    float f = k[i + r];
                    // The unsigned shift keeps alpha in 0-255, and the other channels are masked
                    // to 0-255.
                    a += (p >>> 24) * f;
                    red += ((p >> 16) & 0xff) * f;
                    g += ((p >> 8) & 0xff) * f;
                    b += (p & 0xff) * f;
                }
                // Because the weights add up to 1, each rounded channel stays within 0-255 and
                // fits in its byte when shifted back.
                out[y * w + x] = (Math.round(a) << 24) | (Math.round(red) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }
}
