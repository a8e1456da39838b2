package com.weldelix.util.epg;

import java.util.List;

/**
 * Data for an EPG
 * Implemented by an adapter that provides the data
 */
public interface EPGData {

    /**
     * Channel positions run from 0 to getChannelCount() - 1.
     */
    int getChannelCount();

    EPGChannel getChannel(int position);

    List<EPGEvent> getEvents(int channel);

    EPGEvent getEvent(int channel, int event);

    /**
     * True when at least one channel exists.
     */
    boolean hasData();
}
