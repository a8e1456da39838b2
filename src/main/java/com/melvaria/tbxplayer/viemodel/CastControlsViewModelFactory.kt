/*
 * Builds the requested ViewModel by reflection, passing the Application and optional content id to
 * its constructor.
 */
package com.melvaria.tbxplayer.viemodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CastControlsViewModelFactory(var application: Application, var contentId: String?) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The ViewModel class needs a public (Application, String) constructor; otherwise
        // getConstructor throws.
        return modelClass.getConstructor(Application::class.java, String::class.java)
                .newInstance(application, contentId)
    }

}
