/*
 * A single-method listener: whoever asks for channels receives the list through onResponse.
 */
package com.valroto.tv.domain.callbacks;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;

import java.util.ArrayList;

/**
 * Receives the channels that ChannelManager holds.
 */
public interface CallbackChannel {
    void onResponse(ArrayList<ChannelNode> channels);
}
