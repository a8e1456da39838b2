/*
 * Inflates the zapping list item's data-binding layout, then sets its broadcast, selected and
 * callback variables. It checks that the title shows the network's display name and that the root
 * reflects the selection. It also checks that a click on the root hands the very same Broadcast
 * object to the callback.
 */
package com.melvaria.tbxplayer.view.adapter

import android.view.LayoutInflater
import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxcore.model.Network
import com.melvaria.tbxplayer.databinding.TbxplayerZappingItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TbxZappingItemBindingTest {

    @Test
    fun zappingItemShowsTheNetworkAndHandsTheBroadcastToTheCallbackOnClick() {
        val binding = TbxplayerZappingItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        // The title is expected to show this Network's last argument, "Network One", not its
        // "net1" field.
        val broadcast = Broadcast("b1", null, listOf(Network("urn:n", 1, "net1", null, null, "Network One")), false, true)
        var clicked: Broadcast? = null

        binding.broadcast = broadcast
        binding.selected = true
        binding.callback = object : TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface {
            override fun selectedBroadCast(broadcast: Broadcast) {
                clicked = broadcast
            }
        }
        // Applies the bound variables now rather than on the next frame, so the text, selection
        // and click handler are in place before the click and the reads.
        binding.executePendingBindings()
        binding.root.performClick()

        assertEquals("Network One", binding.tbxPlayerZappingTitle.text.toString())
        assertTrue(binding.root.isSelected)
        assertSame(broadcast, clicked)
    }
}
