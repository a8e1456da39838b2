/*
 * Builds TbxPlayerFragmentViewModel with its params through reflection on the (Application,
 * TbxPlayerParams) constructor, so the ViewModelProvider can create it.
 */
package com.melvaria.tbxplayer.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvaria.tbxplayer.model.TbxPlayerParams

// Boilerplate for pass params to playerVM
class TbxPlayerFragmentViewModelFactory(
        private val application: Application,
        private val tbxPlayerParams: TbxPlayerParams?
    ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TbxPlayerFragmentViewModel::class.java)) {
            return modelClass.getConstructor(Application::class.java, TbxPlayerParams::class.java)
                .newInstance(application, tbxPlayerParams)
        } else {
            // Any class that fails the assignability check is rejected with an exception instead
            // of being created.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
