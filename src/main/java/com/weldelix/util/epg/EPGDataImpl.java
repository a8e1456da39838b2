/*
 * Serves guide data by position from two parallel lists copied out of a channel-to-events map.
 * Channel i owns event list i because keySet and values of one map iterate in the same order.
 * Lookups past the end return null or an empty list instead of throwing.
 */
package com.weldelix.util.epg;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the EPG data from a map of channels to their events
 */
public class EPGDataImpl implements EPGData {

    private List<EPGChannel> channels;
    private List<List<EPGEvent>> events;

    public EPGDataImpl(final Map<EPGChannel, List<EPGEvent>> items) {
        // Transfer the channels and events into an easy access format
        channels = Lists.newArrayList(items.keySet());
        events = Lists.newArrayList(items.values());
    }

    @Override
    public EPGChannel getChannel(int position) {
        // Only a too-large position returns null. A negative one passes this check, so get throws
        // IndexOutOfBoundsException.
        if (channels.size() > position) {
            return channels.get(position);
        } else {
            return null;
        }
    }

    @Override
    public List<EPGEvent> getEvents(int channel) {
        if (events.size() > channel) {
            return events.get(channel);
        } else {
            // A new empty list on each call means changing it never touches the stored data.
            return new ArrayList<>();
        }
    }

    @Override
    public EPGEvent getEvent(int channel, int event) {
        // Reusing getEvents makes an out-of-range channel give an empty list, and therefore a null
        // event.
        List<EPGEvent> channelEvents = getEvents(channel);
        if (channelEvents.size() > event) {
            return channelEvents.get(event);
        } else {
            return null;
        }
    }

    @Override
    public int getChannelCount() {
        return channels.size();
    }


    @Override
    public boolean hasData() {
        // True once any channel exists, even if every channel has no events.
        return !channels.isEmpty();
    }
}
