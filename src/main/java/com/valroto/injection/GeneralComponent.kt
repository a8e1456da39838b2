/*
 * Component exposing ContextModule's Context through getContext() plus an inject method.
 */
package com.valroto.injection

import android.content.Context

import dagger.Component

@Component(modules = [ContextModule::class])
interface GeneralComponent {
    fun inject(app: Context)

    fun getContext():Context
}
