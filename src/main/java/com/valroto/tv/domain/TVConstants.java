/*
 * Shared string constants for Android TV code: a log tag and four channel-related keys.
 */
package com.valroto.tv.domain;

/**
 * Holds identifiers used by Android TV specifically.
 */
public class TVConstants {

    public static final String TAG = "TVAndroid";
    public static final String CHANNEL = "channel";
    public static final String CHANNEL_URN = "channel_urn";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String CHANNEL_ID = "channel_id";
}
