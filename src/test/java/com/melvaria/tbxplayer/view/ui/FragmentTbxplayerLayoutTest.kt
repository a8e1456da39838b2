/*
 * Inflates the player screen's data-binding layout under an AppCompat theme and checks it. One
 * test checks that the bound views exist and that TbxPlayerControlsMobile finds its seek bar in
 * the inflated root. The other binds two view models in turn on the same binding, first with an
 * empty network and then with a logo url, and checks that the brand view's visibility follows
 * each.
 */
package com.melvaria.tbxplayer.view.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.databinding.FragmentTbxplayerBinding
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.viewmodel.TbxPlayerFragmentViewModel
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentTbxplayerLayoutTest {
    @Test
    fun playerScreenBindsItsViewsAndHoldsTheControlsTheMobileControlsLookUp() {
        // The theme wrapper gives the inflation the AppCompat attributes that the layout's widgets
        // resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val binding = FragmentTbxplayerBinding.inflate(LayoutInflater.from(context))
        val controls = TbxPlayerControlsMobile(context, binding.root)
        assertNotNull(binding.playerView)
        assertNotNull(binding.brandPresence)
        assertNotNull(controls.seekBar)
        assertNotNull(binding.root.findViewById(R.id.onlyAudioBtn))
    }

    @Test
    fun brandLogoHiddenForAContentWithoutNetworkShowsForTheNextContentWithOne() {
        Robolectric.setupContentProvider(PicassoProvider::class.java) // created by the system at start on a device
        val app = RuntimeEnvironment.getApplication()
        val binding = FragmentTbxplayerBinding.inflate(LayoutInflater.from(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat)))
        fun bindContent(network: String) {
            val params = TbxPlayerParams(TbxNetParams("http://127.0.0.1/v0/", "jwt-1"), "c1").apply { this.network = network }
            binding.viewModel = TbxPlayerFragmentViewModel(app, params)
            // executePendingBindings applies the new view model at once, so the visibility can be
            // read on the next line without waiting for a frame.
            binding.executePendingBindings()
        }

        // The binding is reused, so the second call has to turn the brand view back to visible
        // after the first one hid it.
        bindContent("")
        assertEquals(View.GONE, binding.brandPresence.visibility)
        bindContent("http://127.0.0.1/net-logo.png")
        assertEquals(View.VISIBLE, binding.brandPresence.visibility)
    }
}
