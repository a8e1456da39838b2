/*
 * An immutable pair of coordinates, set once by the constructor and read through getters as boxed
 * Double values.
 */
package com.valroto.playerv2.miniplayer.physics;

/**
 * A point on the screen, in pixels.
 */
public class Point {
    private Double x;
    private Double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }
}
