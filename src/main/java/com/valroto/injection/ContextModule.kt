/*
 * Provides the Application given to the constructor as the Context binding for any component using
 * this module.
 */
package com.valroto.injection

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

@Module
class ContextModule(val application: Application) {

    @Provides
    fun provideContext():Context{
        return application
    }
}
