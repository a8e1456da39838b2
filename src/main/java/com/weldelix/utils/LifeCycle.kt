package com.weldelix.utils

import android.app.Activity
import android.os.Build
import android.view.inputmethod.InputMethodManager

import com.weldelix.MainActivity
import com.weldelix.action.section.LaunchFragmentAction
import com.weldelix.config.Config
import com.weldelix.managers.NavigationManager
import com.weldelix.util.WDTutil

object LifeCycle {
    /**
     * Method related with `onPause()`.
     */
    fun onPause(context: MainActivity) {
        // Hides keyboard
        context.currentFocus?.let {
            // The keyboard is hidden only when a view has focus; hideSoftInputFromWindow uses its
            // window token.
            val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.applicationWindowToken, 0)
        }

        // Stops listener of sockets.
        WDTutil.removeClient(context as WDTutil.WDTlistener)
    }

    /**
     * Relaunches the current navigation item and registers the sockets listener again.
     */
    fun onRestart(context: MainActivity?) {
        val navItem = NavigationManager.currentNavItem

        // Ensures that the current section and fragment are reloaded using LaunchFragmentAction().
        if (navItem != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Relaunching the current item is done only on API 24+, pairing with onSaveState,
            // which removes the section fragment there.
            LaunchFragmentAction().getAction(navItem.name, navItem.bundle, context)
        }

        if (Config.getInstance().profile != null) {
            // The sockets listener is registered again only when a profile is set.
            WDTutil.addClientListener(context as WDTutil.WDTlistener?)
        }
    }

    /**
     * Removes the section fragment on Android 7+ when the state is saved.
     */
    fun onSaveState(context: MainActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (context.supportFragmentManager.findFragmentByTag(Config.TAG_SECTION) != null) {
                context.supportFragmentManager.findFragmentByTag(Config.TAG_SECTION)?.let {
                    // State loss is allowed because the fragment is removed after state saving; it
                    // is rebuilt on restart.
                    context.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
    }
}
