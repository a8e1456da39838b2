/*
 * States a radio player or its stream can be in, including error variants.
 */
package com.valroto.olympics.radio.enums;

public enum RadioStatesEnum {
    LOADING, ERROR, ERRORPLAYER, PLAYING, PAUSED, STOPPED, IDLE, NO_ACCESS, SHOW_END
}
