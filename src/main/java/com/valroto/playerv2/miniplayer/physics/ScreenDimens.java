/*
 * An immutable width and height, both fixed by the constructor and afterwards only read through
 * the two getters.
 */
package com.valroto.playerv2.miniplayer.physics;

/**
 * The area a fling may cross, in pixels.
 */
public class ScreenDimens {
    private double width;
    private double height;

    public ScreenDimens(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
