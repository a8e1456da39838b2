package com.valroto.playerv2.miniplayer.touch.enums;

/**
 * Classifies the axis of a touch movement; DIAGONAL covers every direction that is not purely
 * along x or y.
 */
public enum Axis {

    /**
     * <code>X_AXIS</code> represents the x-axis.
     */
    X_AXIS,

    /**
     * <code>Y_AXIS</code> represents the y-axis.
     */
    Y_AXIS,

    /**
     * <code>DIAGONAL</code> represents any other axis other than x or y.
     */
    DIAGONAL;
}
