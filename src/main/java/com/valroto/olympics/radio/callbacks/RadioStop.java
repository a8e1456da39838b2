/*
 * Single-method callback invoked to stop the radio player.
 */
package com.valroto.olympics.radio.callbacks;

public interface RadioStop {

    void stopRadio();
}
