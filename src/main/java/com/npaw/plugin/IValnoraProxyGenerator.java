/*
 * Implementations receive the player as a plain Object, so any cast to a concrete player type is
 * theirs to make.
 */
package com.npaw.plugin;

import com.npaw.plugin.streamer.StreamerProxy;

/**
 * Builds the StreamerProxy that wraps a given player object for a session.
 */
public interface IValnoraProxyGenerator {

    public StreamerProxy getStreamer(Object streamer, ValnoraMetadata metadata);
}
