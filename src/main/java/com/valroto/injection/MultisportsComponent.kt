/*
 * Singleton Dagger component built from MultisportsModule that field-injects the listed classes,
 * including CompetitionEntity, which calls inject on itself from its init block; the
 * Singleton-scoped providers give one shared instance per component instance.
 */
package com.valroto.injection

import com.valroto.multisports.database.entity.CompetitionEntity
import com.valroto.multisports.network.RepositoryMatches
import com.valroto.multisports.network.RetrofitMultisportsNetwork
import com.valroto.olympics.activies.SplashActivity
import com.valroto.olympics.adapters.FavoriteExpandableAdapter
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPI

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [MultisportsModule::class])
interface MultisportsComponent {


    fun inject(retrofitMultisportsNetwork: RetrofitMultisportsNetwork)
    fun inject(repositoryMatches: RepositoryMatches)
    fun inject(splashActivity: SplashActivity)
    fun inject(syncFavoritesAPI: SyncFavoritesAPI)
    fun inject(competitionEntity: CompetitionEntity)
    fun inject(favoriteExpandableAdapter: FavoriteExpandableAdapter)

}
