/*
 * A player fragment for phones that builds TbxPlayerControlsMobile on the binding's root and fills
 * in the base fragment's hooks. It opens the language dialog and sends redirects to an external
 * viewer. It also registers a cast listener that turns cast events into the loading indicator and,
 * on a successful launch, opens the cast controls activity.
 */
package com.melvaria.tbxplayer.view.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.melvaria.tbxplayer.databinding.FragmentTbxplayerBinding
import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.model.TbxPlayerCastEventError
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.view.ui.dialog.TbxDialogLangSelector

class TbxPlayerFragment: TbxBasePlayerFragment<TbxPlayerControlsMobile>() {
    companion object {
        /**
         * The request code passed to startActivityForResult when the cast controls activity is
         * opened.
         */
        const val ACTIVITY_CAST_CONTROLLERS_ID: Int = 4

        /**
         * Both arguments go into the fragment's arguments bundle through the base class helper, so
         * they survive fragment re-creation.
         */
        fun newInstance(tbxPlayerParams: TbxPlayerParams?, mainActivityClassName: String?): TbxPlayerFragment = TbxPlayerFragment().apply {
            arguments = getNewInstanceBundle(tbxPlayerParams, mainActivityClassName)
        }
    }

    /**********************************************************************************************
     * Controls
     **********************************************************************************************/

    override fun showControls() {
        binding.playerView.showController()
    }

    override fun constructTbxPlayerControls(binding: FragmentTbxplayerBinding) =
        TbxPlayerControlsMobile(context, binding.root)

    /**********************************************************************************************
     * Language Selection
     **********************************************************************************************/

    override fun openDialogLangSelector(trackSelector: DefaultTrackSelector) {
        // When the fragment is not attached to an activity, no dialog is shown.
        activity?.let {
            TbxDialogLangSelector(trackSelector).show(it.supportFragmentManager, "TbxDialogLangSelector")
        }
    }


    override fun onRedirectOpen(redirectUrl: String) {
        activity?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))
            // Sets portrait before handing the URL to an ACTION_VIEW viewer, then finishes the
            // hosting activity so playback does not continue behind it.
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            it.startActivity(intent)
            it.finish()
        }
    }

    override fun initPlayerControls(binding: FragmentTbxplayerBinding) {
        super.initPlayerControls(binding)

        // Registered after the base setup, on whatever controls that setup leaves; if
        // tbxPlayerControls is null, no cast events reach this fragment.
        tbxPlayerControls?.addCastListener(object:
            TbxCastManager.ITbxCastManagerListener{
            override fun onCastContentLaunchAttempt() {
                showLoading(true)
            }

            override fun onCastContentSuccessfullyLaunched(id: String) {
                showLoading(false)
                activity?.let{
                    val intent = Intent(it.applicationContext, ActivityCastControls::class.java)
                    intent.putExtra("id", id)
                    // The flag is set before the launch, and the cast item's id travels in the
                    // "id" extra.
                    isCastControlsActivityCalled = true
                    it.startActivityForResult(intent, ACTIVITY_CAST_CONTROLLERS_ID)
                }
            }

            // Every failure or disconnect path clears the loading indicator that
            // onCastContentLaunchAttempt turned on.
            override fun onCastContentLaunchAttemptFailed(errorType: TbxPlayerCastEventError) {
                showLoading(false)
            }

            override fun onCastSessionConnectionBroken(errorType: TbxPlayerCastEventError) {
                showLoading(false)
            }

            override fun onCastSessionDisconnected() {
                showLoading(false)
            }
        })
    }

}
