/*
 * Immutable rectangle within a sprite image: posX and posY give its top-left corner, and posW and
 * posH give its width and height. For example, #xywh=160,90,160,90 gives the tile from x 160 to
 * 320 and from y 90 to 180.
 */
package com.weldelix.model;

/**
 * The tile of a trick-play sprite named by a VTT cue (#xywh=x,y,w,h), in pixels.
 */
public class VttPositionImage {
    private final int posX;
    private final int posY;
    private final int posW;
    private final int posH;

    public VttPositionImage(int posX, int posY, int posW, int posH) {
        this.posX = posX;
        this.posY = posY;
        this.posW = posW;
        this.posH = posH;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getPosW() {
        return posW;
    }

    public int getPosH() {
        return posH;
    }
}
