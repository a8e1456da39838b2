/*
 * Helpers around the support library Palette. getEvaluateColor scores how dark a hex color is from
 * its RGB luma, and isValidBgColor accepts only colors scoring at least 0.5. getDominantSwatch
 * sorts a palette's swatches by pixel population and returns the middle one, logging each swatch's
 * darkness score along the way.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.support.v7.graphics.Palette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartPalette
{
    public interface PaletteResponse
    {
        void complete(Palette.Swatch result);

        void error();
    }

    private static final String TAG = SmartPalette.class.getSimpleName();

    private static boolean isValidBgColor(String hexColor)
    {
        boolean valid = true;

        // A null or blank string is rejected before parsing, which would otherwise throw.
        if(hexColor == null || hexColor.trim().isEmpty()){
            return false;
        }

        /**
         * Evaluar color hex en escala de grices
         */
        double evaluate = getEvaluateColor(hexColor);

        FoxLogger.d(TAG, "evaluate " + evaluate);

        // Colors lighter than mid grey are rejected: white scores 0 and fails, black scores 1 and
        // passes.
        if (evaluate < .5)
        {
            valid = false;
        }

        return valid;
    }

    /**
     * Calcula que tan oscuro es el color (0 claro, 1 oscuro)
     */
    private static double getEvaluateColor(String hex)
    {
        // Parsing through Long lets 8-digit ARGB strings such as "ff336699" fit without overflow.
        // The int cast keeps the low 32 bits and the shifts read only R, G and B, so alpha is
        // ignored. Input that is not hex throws NumberFormatException.
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;

        // BT.601 luma weights. For "#336699", r=51, g=102, b=153 gives (15.249 + 59.874 + 17.442)
        // / 255 ≈ 0.363 brightness, so the score is about 0.637.
        double bright = (0.299 * r + 0.587 * g + 0.114 * b) / 255;

        return 1 - bright;
    }

    public static void byUrl(final Context context, final String imageUrl, final PaletteResponse callback)
    {
    }

    public static Palette.Swatch getDominantSwatch(Palette palette)
    {
        // Sorting a copy leaves the palette's own swatch list in its original order.
        List<Palette.Swatch> swatches = new ArrayList<>(palette.getSwatches());
        Collections.sort(swatches, new Comparator<Palette.Swatch>() {
            @Override
            public int compare(Palette.Swatch o1, Palette.Swatch o2) {

                if (o1.getPopulation() > o2.getPopulation())
                {
                    return 1;
                }
                else if (o1.getPopulation() == (o2.getPopulation()))
                {
                    return 0;
                }
                else
                {
                    return -1;
                }
            }
        });

        // This loop only logs; it does not affect which swatch is returned.
        for (int i = 0; i < swatches.size(); i++)
        {
            FoxLogger.d(TAG, i + " - team - " + swatches.get(i).toString());

            double colorEvaluate = getEvaluateColor(Integer.toHexString(swatches.get(i).getRgb()));

            FoxLogger.d(TAG, i + " - team - " + colorEvaluate);
        }

        // This picks the median index: 5 swatches give index 2, and 4 swatches give (4 - 1) / 2 =
        // 1, the lower of the two middle ones. An empty palette makes get(0) throw
        // IndexOutOfBoundsException.
        int pos = swatches.size() / 2;
        if (swatches.size() % 2 == 0)
        {
            pos = (swatches.size() - 1) / 2;
        }

        return swatches.get(pos);
    }
}
