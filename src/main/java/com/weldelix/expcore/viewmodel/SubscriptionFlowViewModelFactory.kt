/*
 * Builds view models by reflection, calling the requested class's public constructor that takes
 * only an Application.
 */
package com.weldelix.expcore.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Para poder pasar un parámetro mediante código al ViewModel
 */
class SubscriptionFlowViewModelFactory(var application: Application)
    : ViewModelProvider.Factory {
    /**
     * Throws NoSuchMethodException if modelClass has no (Application) constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return modelClass.getConstructor(Application::class.java).newInstance(application)
    }
}
