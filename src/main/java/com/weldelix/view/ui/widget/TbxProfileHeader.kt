/*
 * Builds the profile header for either the side menu or a fragment, inflates it into the given
 * parent, and reports taps on its login and preferences buttons through the optional callback.
 * While the activity lives, it relabels the login button on language changes. It also follows the
 * current profile LiveData to switch between logged-out and logged-in states and to fill in the
 * avatar and name.
 */
package com.weldelix.view.ui.widget

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.weldelix.R
import com.weldelix.databinding.TbxSideMenuHeaderBinding
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.expcore.managers.LocalizationManager.getLocale
import com.weldelix.expcore.model.unity.bootstrap.Profile
import com.weldelix.util.PicassoUtil

class TbxProfileHeader(val activity: AppCompatActivity, val mode: TbxProfileHeaderMode, viewGroup: ViewGroup?,
                       val action: ((action: ClickedAction) -> Unit)? = null) {
    enum class TbxProfileHeaderMode {
        MENU, FRAGMENT
    }
    enum class ClickedAction {
        LOGIN, PREFERENCES
    }

    /**
     * The third argument attaches the inflated header to viewGroup right away. With a null
     * viewGroup, it is left unattached.
     */
    private val binding: TbxSideMenuHeaderBinding = TbxSideMenuHeaderBinding.inflate(activity.layoutInflater, viewGroup, true)

    // The binding is set up only after it is assigned, since the profile observer may fire right away.
    init {
        binding.apply {
            // The listener is removed when the activity is destroyed, so LocalizationManager does
            // not keep this header and the activity.
            val langListener = object: LocalizationManager.LocalizationManagerListener {
                override fun onLangDataChange() {
                    // The label change is posted to the UI thread, so the view is only touched
                    // there, whichever thread reports the language change.
                    activity.runOnUiThread {
                        TbxSideMenuHeaderLogin.text = getLocale(activity, R.string.mav_header_login_button_session)
                    }
                }
            }
            LocalizationManager.listeners.add(langListener)
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LocalizationManager.listeners.remove(langListener)
                }
            })

            TbxSideMenuHeaderConf.setOnClickListener {
                action?.invoke(ClickedAction.PREFERENCES)
            }

            TbxSideMenuHeaderLogin.setOnClickListener {
                action?.invoke(ClickedAction.LOGIN)
            }
            modeMenu = mode == TbxProfileHeaderMode.MENU
            // The header starts in the logged-out state until the profile observer delivers a
            // value.
            logged = false

            // The observer is bound to the activity's lifecycle, so it only delivers while the
            // activity is started and stops on destroy.
            ExpRuntimeDataManager.profilesVM.currentProfileLD.observe(activity) { updateHeader(
                it
            ) }
        }
    }

    val view: View get() = binding.root

    /**
     * A null profile only clears the logged flag; the avatar and name bound earlier are left as
     * they were.
     */
    fun updateHeader(profile: Profile?) {
        binding.logged = profile != null
        profile?.let {
            PicassoUtil.loadAvatarFromProfile(activity, profile, binding.TbxSideMenuHeaderProfileImage)
            binding.TbxSideMenuHeaderProfileName.text =
                if (ExpRuntimeDataManager.isParentalControlEnabled())
                    it.name
                else
                    getLocale(activity, R.string.profile_name_default)
        }
    }
}
