/*
 * Shows a player full screen. The factory stores the player parameters in the arguments bundle.
 * Binding reads them back, puts the hosting activity into sticky immersive mode and places a
 * player child fragment in the layout's container. Immersive mode is applied again on each resume
 * and turned off when the fragment is destroyed.
 */
package com.weldelix.view.ui

import android.os.Bundle

import com.melvaria.tbxcore.view.ui.activity.ITbxCoreActivity
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.view.ui.TbxPlayerFragment
import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.databinding.FragmentFullPlayerBinding
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithBind

class FragmentFullPlayer : TbxFragmentWithBind<FragmentFullPlayerBinding>() {

    companion object {
        const val ARG_PLAYER_PARAM = "arg_player_param"

        /**
         * Create instances through this factory, because bindContent casts the stored argument to
         * a non-null type and fails if it is absent.
         */
        fun newInstance(tbxPlayerParams: TbxPlayerParams): FragmentFullPlayer {
            return FragmentFullPlayer().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PLAYER_PARAM, tbxPlayerParams)
                }
            }
        }
    }

    override fun bindContent(binding: FragmentFullPlayerBinding) {
        val tbxPlayerParams = arguments?.getSerializable(ARG_PLAYER_PARAM) as TbxPlayerParams
        val mainActivity: TbxCoreExpActivity? = this.mainActivity
        mainActivity?.setupFullScreenMode(ITbxCoreActivity.FullScreenMode.STICKY_IMMERSIVE)
        val tbxPlayerFragment: TbxPlayerFragment =
            TbxPlayerFragment.newInstance(tbxPlayerParams, MainActivity::class.java.name)
        // Replace rather than add, so binding again swaps the player in the container instead of
        // stacking another one.
        childFragmentManager.beginTransaction().replace(
            binding.fragmentFullPlayerContainer.id,
            tbxPlayerFragment
        ).commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_full_player
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setupFullScreenMode(ITbxCoreActivity.FullScreenMode.STICKY_IMMERSIVE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the activity out of full-screen mode once this fragment is gone; nothing happens
        // if no activity is attached.
        mainActivity?.setupFullScreenMode(ITbxCoreActivity.FullScreenMode.DISABLED)
    }
}
