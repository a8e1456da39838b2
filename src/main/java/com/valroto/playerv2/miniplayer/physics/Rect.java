/*
 * Holds the line y = m·x + b through two points and solves it for either coordinate. The slope m
 * must be computed before b because b is derived from it, so the constructor and both setters
 * recompute them in that order.
 */
package com.valroto.playerv2.miniplayer.physics;

public class Rect {
    private Double m;//slope or pendant
    private Point initialP1;//p1
    private Point initialP2;//p2
    private Double b;//displacement on y

    /**
     * Example: points (0,0) and (10,20) give m 2 and b 0, so getYbyX(5) is 10 and getXbyY(10) is
     * 5.
     */
    public Rect(Point initialP1, Point initialP2) {
        this.initialP1 = initialP1;
        this.initialP2 = initialP2;
        this.m = calculatePending(initialP2.getY(), initialP1.getY(), initialP2.getX(), initialP1.getX());
        this.b = calculateDisplacementY(initialP1.getX(), initialP1.getY());
    }

    public double getYbyX(int x) {
        return m * x + b;
    }

    public double getXbyY(double y){
        return (y - b)/m;
    }

    public double calculateDisplacementY(double x, double y){
        return y + -m*x;
    }

    public Double getM() {
        return m;
    }

    public Point getInitialP1() {
        return initialP1;
    }

    public void changeInitialP1(Point initialP1) {
        this.initialP1 = initialP1;
        this.m = calculatePending(initialP2.getY(), initialP1.getY(), initialP2.getX(), initialP1.getX());
        this.b = calculateDisplacementY(initialP1.getX(), initialP1.getY());
    }

    public Point getInitialP2() {
        return initialP2;
    }

    public double getB() {
        return b;
    }

    /**
     * Here b is derived from the new P2; since both points lie on the line, this matches deriving
     * it from P1.
     */
    public Point changeInitialP2(Point initialP2){
        this.initialP2 = initialP2;
        this.m = calculatePending(initialP2.getY(), initialP1.getY(), initialP2.getX(), initialP1.getX());
        this.b = calculateDisplacementY(initialP2.getX(), initialP2.getY());
        return initialP2;
    }

    /**
     * Equal x coordinates divide by zero in doubles, giving an infinite or NaN slope rather than
     * an exception.
     */
    public double calculatePending(double y2, double y1, double x2, double x1){
        return (y2 - y1) / ( x2 - x1 );
    }
}
