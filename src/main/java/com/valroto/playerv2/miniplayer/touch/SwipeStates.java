/*
 * Names four swipe directions: left, right, up and down.
 */
package com.valroto.playerv2.miniplayer.touch;

public enum SwipeStates {
    left,
    right, up, down
}
