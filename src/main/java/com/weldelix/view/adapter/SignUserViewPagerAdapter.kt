/*
 * Fixed two-page adapter: position 0 builds a sign-in fragment and any other position builds a
 * sign-up fragment. Titles come from LocalizationManager using the app context.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. getItem creates a new
 * fragment on each call, while the state adapter saves and restores the pages itself.
 */
package com.weldelix.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.weldelix.App
import com.weldelix.R
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.view.ui.FragmentUserSignIn
import com.weldelix.view.ui.FragmentUserSignUp

/**
 * The two pages of the sign screen: sign-in first, then sign-up; their titles name the tabs.
 */
class SignUserViewPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) FragmentUserSignIn() else FragmentUserSignUp()

    override fun getPageTitle(position: Int): CharSequence =
        LocalizationManager.getLocale(App.appContext, if (position == 0) R.string.signin_tab_title else R.string.signup_tab_title)
}
