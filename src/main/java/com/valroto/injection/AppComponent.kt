/*
 * Dagger component that injects MasterBaseApplication from AppModule's bindings plus those exposed
 * by InteractorComponent; its builder needs the Application bound as an instance and the
 * InteractorComponent passed before build().
 */
package com.valroto.injection

import android.app.Application

import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.usecases.InteractorComponent

import dagger.BindsInstance
import dagger.Component

@Component(modules = [AppModule::class], dependencies = [InteractorComponent::class])
interface AppComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance fun application(application:Application) : Builder
        // add a method to pass some dependencies from another component.
        fun interactor(component: InteractorComponent) : Builder
        fun build() : AppComponent
    }
    fun inject(app: MasterBaseApplication)
}
