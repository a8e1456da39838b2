/*
 * Dagger module that binds the injected PlaybackFragment directly as ContractPlayback.View within
 * PlaybackScope.
 */
package com.valroto.tv.player.DI;

import com.valroto.tv.player.ContractPlayback;
import com.valroto.tv.player.PlaybackFragment;

import dagger.Binds;

@dagger.Module
public abstract class PlaybackViewModule {
    @PlaybackScope
    @Binds
    abstract ContractPlayback.View providePlaybackView(PlaybackFragment view);

}
