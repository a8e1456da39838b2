/*
 * Callback for taps on a guide channel or on one of its events.
 */
package com.weldelix.util.epg;

public interface EPGClickListener {

    void onChannelClicked(int channelPos, final EPGChannel channel);

    void onEventClicked(int channelPos, int eventPos, final EPGEvent event, boolean live, boolean catchout);

}
