/*
 * Classifies a point into one of four quadrants around the centre of a given width and height, by
 * testing which half of each axis the point falls in.
 */
package com.valroto.playerv2.miniplayer.touch;

import com.valroto.playerv2.miniplayer.touch.enums.Quadrant;

public class CoordinateSystem {

    public static Quadrant calculateQuadrant(int x, int y, float screenWidth, float screenHeight) {
        Quadrant quadrant = Quadrant.UNKNOWN;

        float width = screenWidth / 2;
        float height = screenHeight / 2;

        if (x > width && y > height)
            quadrant = Quadrant.QUADRANT_4;

        else if (x > width && y < height)
            quadrant = Quadrant.QUADRANT_1;

        else if (x < width && y > height)
            quadrant = Quadrant.QUADRANT_3;

        else if (x < width && y < height)
            quadrant = Quadrant.QUADRANT_2;

        // A coordinate exactly on half the width or height matches no branch, so UNKNOWN is
        // returned; e.g. width 1000 puts x=500 on that border.
        return quadrant;

    }
}
