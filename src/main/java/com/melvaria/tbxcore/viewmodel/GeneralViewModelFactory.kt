/*
 * Builds any ViewModel by reflection through its public constructor taking only an Application; a
 * class without one makes getConstructor throw.
 */
package com.melvaria.tbxcore.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GeneralViewModelFactory(var application: Application): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(Application::class.java).newInstance(application)
    }
}
