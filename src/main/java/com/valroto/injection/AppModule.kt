/*
 * Registers Dagger Android subcomponent injectors for DetailsFragment and PlaybackFragment, each
 * with its own modules, and includes AndroidInjectionModule so the injector maps these rely on are
 * available.
 */
package com.valroto.injection

import com.valroto.tv.DetailsPrePlayback.DependencyInjection.DetailViewModule
import com.valroto.tv.DetailsPrePlayback.DependencyInjection.DetailsModule
import com.valroto.tv.DetailsPrePlayback.DetailsFragment
import com.valroto.tv.player.DI.PlaybackModule
import com.valroto.tv.player.DI.PlaybackScope
import com.valroto.tv.player.DI.PlaybackViewModule
import com.valroto.tv.player.DI.TrackersModule
import com.valroto.tv.player.PlaybackFragment

import dagger.Module
import dagger.android.AndroidInjectionModule
import dagger.android.ContributesAndroidInjector

@Module(includes = [AndroidInjectionModule::class])
abstract class AppModule{

    @ContributesAndroidInjector(modules = [DetailsModule::class, DetailViewModule::class])

    abstract fun bindDetailsFragment(): DetailsFragment

    /**
     * The playback subcomponent carries PlaybackScope, so bindings in its modules marked with that
     * scope are shared within one subcomponent created for a PlaybackFragment.
     */
    @PlaybackScope
    @ContributesAndroidInjector(modules = [PlaybackModule::class, PlaybackViewModule::class, TrackersModule::class])
    abstract fun bindPlaybackFragment(): PlaybackFragment
}
