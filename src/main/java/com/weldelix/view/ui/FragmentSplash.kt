/*
 * Splash screen that reuses the hosting activity's main view model and binds a fixed version
 * string into its layout.
 */
package com.weldelix.view.ui

import com.weldelix.R
import com.weldelix.databinding.FragmentSplashBinding
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.viewmodel.MainSplashViewModel

class FragmentSplash : TbxFragmentWithAsync<FragmentSplashBinding, MainSplashViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_splash

    override fun createViewModel(): MainSplashViewModel {
        // The cast throws ClassCastException if the host is not MobileMainActivity.
        return (activity as MobileMainActivity).getMainViewModel()
    }

    override fun bindContent(binding: FragmentSplashBinding) {
        binding.appVersion = "11.0.3"
    }
}
