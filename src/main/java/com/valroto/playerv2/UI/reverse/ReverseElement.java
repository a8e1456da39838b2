/*
 * Describes a timed event on a channel: its start, end and duration.
 */
package com.valroto.playerv2.UI.reverse;

public interface ReverseElement {
    long getStartDateInMillis();
    long getEndDateInMillis();
    String getChannel();
    long getDuration();
}
