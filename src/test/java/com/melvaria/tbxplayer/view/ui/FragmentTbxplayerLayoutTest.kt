/*
 * Inflates the player fragment's layout under an AppCompat theme, then builds
 * TbxPlayerControlsMobile on its root. It checks that the generated binding exposes the player and
 * brand views. It also checks that the controls find their seek bar, and the audio-only button, in
 * that same view tree.
 */
package com.melvaria.tbxplayer.view.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.databinding.FragmentTbxplayerBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentTbxplayerLayoutTest {
    @Test
    fun playerScreenBindsItsViewsAndHoldsTheControlsTheMobileControlsLookUp() {
        // The layout and the controls both use this themed context, so their views resolve
        // AppCompat theme attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val binding = FragmentTbxplayerBinding.inflate(LayoutInflater.from(context))
        val controls = TbxPlayerControlsMobile(context, binding.root)
        assertNotNull(binding.playerView)
        assertNotNull(binding.brandPresence)
        assertNotNull(controls.seekBar)
        assertNotNull(binding.root.findViewById(R.id.onlyAudioBtn))
    }
}
