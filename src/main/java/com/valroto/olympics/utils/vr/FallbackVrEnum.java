/*
 * Only one constant exists, so showSplashScreen's switch handles every value.
 */
package com.valroto.olympics.utils.vr;

/**
 * The screens the VR player shows instead of the video; WAIT_EVENT while the event has not
 * started.
 */
public enum FallbackVrEnum {
    WAIT_EVENT
}
