/*
 * Builds and drives the navigation drawer: it inflates the side-menu layout into the given parent,
 * adds a profile header, and passes menu taps and header actions to every registered
 * ITbxSideMenuListener. Menu entries are rebuilt from a list of sections in group 0, with one
 * environment entry in group 1 when Config.isEnvironment is set. isItemSelected finds the section
 * for a tapped item by its title, launches it or opens its external link, and records a pending
 * redirect. The country picker is shown only for IdP clients with no cached device and more than
 * one country.
 */
package com.weldelix.view.ui.widget

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.material.navigation.NavigationView
import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.action.navigation.RedirectUrlAction
import com.weldelix.config.Config
import com.weldelix.databinding.TbxSideMenuBinding
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.unity.bootstrap.Country
import com.weldelix.expcore.model.unity.bootstrap.Profile
import com.weldelix.expcore.model.unity.bootstrap.Section
import com.weldelix.managers.NavigationManager
import com.weldelix.model.Redirect
import com.weldelix.util.Preferences

class TbxSideMenu(
    private val _activity: MainActivity,
    viewGroup: ViewGroup,
    private val _drawer: DrawerLayout
) {
    /**
     * Assigned first thing in init, before anything reads navigationView, which depends on it.
     */
    private var _binding: TbxSideMenuBinding
    private var _profileHeader: TbxProfileHeader? = null
    /**
     * Listeners are notified in the order they were added. A listener added twice is called twice,
     * and rmListener removes only one copy.
     */
    private var _listeners = ArrayList<ITbxSideMenuListener>()

    val navigationView: NavigationView
        get() = _binding.TbxSideMenuNavigationView

    init {
        // attachToRoot is true, so the inflated drawer is added to viewGroup straight away.
        _binding = TbxSideMenuBinding.inflate(LayoutInflater.from(_activity), viewGroup, true)

        // The listener is added to a shared list and is removed when the activity is destroyed.
        val langListener = object : LocalizationManager.LocalizationManagerListener {
            override fun onLangDataChange() {
                // runOnUiThread keeps the text update on the main thread, whatever thread raises
                // the language change.
                _activity.runOnUiThread {
                    _binding.TbxSideMenuCountySelectorTitle.setText(R.string.country_picker_country)
                }
            }
        }
        LocalizationManager.listeners.add(langListener)
        // Removing the listener on ON_DESTROY keeps the shared list from holding this menu, and
        // through it the activity, after the activity ends.
        _activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalizationManager.listeners.remove(langListener)
            }
        })

        // Header actions other than PREFERENCES and LOGIN are ignored.
        _profileHeader = TbxProfileHeader(
            _activity,
            TbxProfileHeader.TbxProfileHeaderMode.MENU,
            null,
            action = { action ->
                when (action) {
                    TbxProfileHeader.ClickedAction.PREFERENCES -> {
                        for (listener in _listeners) {
                            listener.onGoToPreferences()
                        }
                    }

                    TbxProfileHeader.ClickedAction.LOGIN -> {
                        for (listener in _listeners) {
                            listener.onLogin()
                        }
                    }

                    else -> {
                    }
                }
            }
        )
        // The header was assigned just above, so the non-null assertion holds here.
        navigationView.addHeaderView(_profileHeader!!.view)

        _binding.TbxSideMenuNavigationView.setNavigationItemSelectedListener { menuItem ->
            for (listener in _listeners) {
                listener.itemSelected(menuItem)
            }
            // Returning true lets NavigationView show the tapped item as selected.
            true
        }
    }

    fun addListener(listener: ITbxSideMenuListener) {
        _listeners.add(listener)
    }

    fun rmListener(listener: ITbxSideMenuListener) {
        _listeners.remove(listener)
    }

    /**
     * Clears every group, then rebuilds the section items from Config with none checked, plus the
     * environment entry if enabled.
     */
    fun cleanMenu() {
        navigationView.menu.clear()
        updateMenuWithSections(Config.getInstance().sections, null)
    }

    fun removeMenuGroup(groupId: Int) {
        navigationView.menu.removeGroup(groupId)
    }

    /**
     * Titles are compared by equality, and every matching top-level item is checked, not only the
     * first.
     */
    fun selectMenuItemWithName(name: String) {
        val menu = navigationView.menu

        val menuLength = menu.size()

        if (menuLength > 0) {
            for (i in 0 until menuLength) {
                val item = menu.getItem(i)
                if (item.title == name) {
                    item.setChecked(true)
                }
            }
        }
    }

    /**
     * Group 0 is removed first, so repeated calls replace the items rather than add duplicates.
     * For example, sections [A, B, C] with selectedPosition 1 add B checked and A and C unchecked.
     * Null sections just leave group 0 empty. Item ids come from View.generateViewId and carry no
     * section index, so lookups go by title.
     */
    fun updateMenuWithSections(sections: java.util.ArrayList<Section>?, selectedPosition: Int?) {
        navigationView.menu.removeGroup(0)
        sections?.let {
            for ((index, section) in it.withIndex()) {
                if (selectedPosition != null && selectedPosition == index) {
                    navigationView.menu.add(0, View.generateViewId(), 0, section.name)
                        .setCheckable(true)
                        .setChecked(true)
                } else {
                    navigationView.menu.add(0, View.generateViewId(), 0, section.name)
                        .setCheckable(true)
                }
            }
        }

        if (Config.isEnvironment) {
            // Removing group 1 first keeps a single environment entry. Its id is
            // Config.BACKEND_ENVIRONMENT, which must be non-null here or the assertion throws.
            navigationView.menu.removeGroup(1)

            navigationView.menu.add(
                1,
                Config.BACKEND_ENVIRONMENT!!,
                0,
                "Ambientes"
            )
                .setCheckable(true)
        }
    }

    /**
     * Returns true only when the matched section is not public and the user is not logged in.
     * Otherwise it returns false, also when no title matches, and it never returns null.
     */
    fun isItemSelected(item: MenuItem, isLogged: Boolean): Boolean? {
        var isItemDisabled = false

        for (section in Config.getInstance().sections) {
            if (section.name == item.title.toString()) {
                if (!section.isPublic && !isLogged) {
                    isItemDisabled = true
                } else if (section.redirect != null) {
                    // A non-blank externalURL goes through RedirectUrlAction with its target. A
                    // null or blank one falls back to launching the section in the app.
                    if (!section.redirect?.externalURL.isNullOrBlank()) {
                        val action = RedirectUrlAction()
                        action.getAction(
                            _activity,
                            section.name,
                            section.redirect?.externalURL,
                            section.redirect?.externalURLTarget
                        )
                    } else {
                        _activity.launchSection(Config.TYPE_SECTION, section.url)
                    }
                } else {
                    _activity.launchSection(Config.TYPE_SECTION, section.url)
                }

                // These two steps run for the matched section even when it was marked disabled
                // above.
                Preferences.setFirstComponent("NULL")
                NavigationManager.pendingRedirect = (
                    Redirect.toSection(
                        "section",
                        section.url,
                        section.name
                    )
                )
                // Only the first section whose name matches is handled.
                break
            }
        }

        return isItemDisabled
    }

    fun updateHeader(profile: Profile?) {
        _profileHeader?.updateHeader(profile)
    }

    private fun showCountySelector(show: Boolean) {
        _binding.TbxSideMenuCountrySelectorContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * For example, an IdP client with no cached device and countries [ES, PT] sees the picker. A
     * single country, a cached device or a non-IdP client hides it.
     */
    fun setupCountryPicker(onSelect: ((country: Country) -> Unit)) {
        var showPicker = true
        
        if (!AuthManager.isIdpClient()) {
            showCountySelector(false)
            return
        }

        if (PreferencesManager.cachedDevice != null) {
            showPicker = false
        } else {
            // Missing bootstrap data falls back to an empty list, which hides the picker.
            val countries = ExpRuntimeDataManager.bootstrap?.initialData?.countries
                ?: arrayListOf()

            if (countries.isNullOrEmpty()) {
                showPicker = false
            } else {
                val currCountry = ExpRuntimeDataManager.getCurrentCountryCode()

                if (countries.size > 1) {
                    _binding.TbxSideMenuCountySelector.setCountryList(countries)
                    // Preselects the country matching the current code, or null if none matches.
                    _binding.TbxSideMenuCountySelector.countrySelected = (
                        countries.firstOrNull { it.shortCode == currCountry }
                    )

                    _binding.TbxSideMenuCountySelector.listener = (object : TbxCountrySelector.ITbxCountrySelectorListener {
                        override fun getFragmentManager(): FragmentManager {
                            return _activity.supportFragmentManager
                        }

                        override fun onCountrySelected(country: Country) {
                            onSelect(country)
                        }
                    })
                } else {
                    showPicker = false
                }
            }
        }
        // Runs on every path except the non-IdP early return, which hides the container itself.
        showCountySelector(showPicker)
    }

    interface ITbxSideMenuListener {
        fun itemSelected(item: MenuItem)
        fun onLogin()
        fun onGoToPreferences()
    }
}
