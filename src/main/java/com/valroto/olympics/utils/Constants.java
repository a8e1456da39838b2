package com.valroto.olympics.utils;

/**
 * Constants used inside the app
 */
public interface Constants {
    /**
     * Namespaced identifier in URN form. Code comparing against it must match the whole string
     * exactly.
     */
    String URN_FOX_PREMIUM = "urn:tve:foxsportspremium";
}
