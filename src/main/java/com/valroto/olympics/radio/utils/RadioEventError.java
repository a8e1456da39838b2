/*
 * Reasons passed to the tracking callback's error method, such as a denied or an ended track.
 */
package com.valroto.olympics.radio.utils;

public enum RadioEventError {
    premiumTrack,
    endEventTrack,
    stopEventTrack
}
