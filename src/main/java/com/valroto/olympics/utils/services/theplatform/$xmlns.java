package com.valroto.olympics.utils.services.theplatform;

/**
 * The namespace map ("$xmlns") of a thePlatform feed entry; no caller reads its contents.
 */
public class $xmlns {
}
