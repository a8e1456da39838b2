/*
 * Lists fourteen fallback situations as constants that carry no fields or behavior, only identity
 * and declaration order.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback;

public enum FallbackCase {
    PLAY,
    AUTH,
    PREMIUM,
    BASIC,
    THE_PLATFORM_ERROR,
    GENERIC_AUTH,
    CHROMECAST_COMMUNICATION,
    ENTRY_MALFORMED,
    ERROR,
    COUNT_DOWN,
    FINISH_EVENT,
    OUTSIDE_FOX,
    FALLBACK_NO_LINK,
    FALLBACK_UNBUNDLED
}
