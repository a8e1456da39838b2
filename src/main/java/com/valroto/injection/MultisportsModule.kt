/*
 * Supplies component-wide single instances of a single-thread ExecutorService, the
 * MultisportsNetwork backed by RetrofitMultisportsNetwork, and the Room MultisportsDatabase, all
 * built from the Application passed to the constructor.
 */
package com.valroto.injection

import android.app.Application
import android.arch.persistence.room.Room

import com.valroto.multisports.database.MultisportsDatabase
import com.valroto.multisports.network.MultisportsNetwork
import com.valroto.multisports.network.RetrofitMultisportsNetwork

import dagger.Module
import dagger.Provides

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.inject.Singleton

@Module
class MultisportsModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideExecutorService():ExecutorService{
        return  Executors.newSingleThreadExecutor()
    }

    @Provides
    @Singleton
    fun providesMultisportsNetwork() : MultisportsNetwork {
        return RetrofitMultisportsNetwork(application)
    }

    @Provides
    @Singleton
    fun provideMultisportsDatabase(): MultisportsDatabase{
       // fallbackToDestructiveMigration makes Room drop and recreate the tables when the stored
       // schema version differs and no migration exists, losing stored seasons and competitions.
       return  Room.databaseBuilder(application.applicationContext, MultisportsDatabase::class.java, "database-multisports").fallbackToDestructiveMigration().build()
    }
}
