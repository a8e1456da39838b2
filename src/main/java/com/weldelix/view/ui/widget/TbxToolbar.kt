/*
 * Inflates a toolbar layout into the given ViewGroup and, from the inherited mode, shows or hides
 * its menu, logo, search, back and close controls, which are wired to the drawer, back navigation
 * and the home section. Typing in the search field is debounced: each non-empty edit records a
 * timestamp and reposts one delayed Runnable on a shared Handler. That Runnable searches through
 * SearchManager only once typing has paused, the text is over two characters and a search is still
 * pending. The keyboard search action instead searches at once and hides the field. Taps on the
 * bar itself go to TbxToolbarMultiClickListener.
 */
package com.weldelix.view.ui.widget

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.databinding.TbxMobileToolbarBinding
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar
import com.weldelix.fragment.SearchFragment
import com.weldelix.managers.NavigationManager
import com.weldelix.managers.SearchManager
import com.weldelix.util.Functions

/**
 * _activity is internal so that TbxToolbarMultiClickListener can open dialogs and sections on it.
 */
class TbxToolbar (internal val _activity: MainActivity,
                  viewGroup: ViewGroup,
                  navigationView: NavigationView,
                  private val mDrawer: DrawerLayout): TbxCoreToolbar(_activity) {

    private lateinit var _binding: TbxMobileToolbarBinding
    /**
     * In the code shown it is only called by cleanSearch, with null.
     */
    interface SearchListener {
        fun searchStringChanged(searchString: String?)
    }

    var searchListener: SearchListener? = null

    /**
     * The single pending debounce Runnable, kept so that it can be removed from _listenerHandler
     * before a new one is posted.
     */
    private var _listenerInput: Runnable? = null
    /**
     * Time in milliseconds of the last typed edit, read by the debounce Runnable to check for a
     * pause.
     */
    private var _listenerTouchEdt: Long = 0
    private var _listenerHandler: Handler
    /**
     * Set by typing and cleared when the debounced search runs, so a later Runnable with the same
     * text does not search again.
     */
    private var _isSearch: Boolean = false
    /**
     * Set in init to 3000 on Android TV and 1000 elsewhere.
     */
    private var _delay: Long = 0

    var navigationView: NavigationView = navigationView

    /**
     * The mode is switched first so the field is visible, and the flag is set before setText so
     * the watcher does not treat the filled-in text as typing.
     */
    fun setSearchMode(searchString: String?) {
        mode = TbxToolbarMode.SEARCHING
        updateViewAfterModeChanged()
        _ignoreNextSearchEdition = true
        _binding.tbxToolbarSearchView.setText(if (searchString != null) searchString else "")
        _binding.tbxToolbarSearchView.requestFocus()
    }

    override val toolbar: Toolbar
        get() = _binding.tbxToolbar

    /**
     * IGNORE and any other unlisted mode leave every visibility as it was and skip the icon
     * update.
     */
    override fun updateViewAfterModeChanged() {
        when (mode) {
            TbxToolbarMode.MAIN -> {
                _binding.apply {
                    tbxToolbarMenu.visibility = View.VISIBLE
                    tbxToolbarMenuAppLogo.visibility = View.VISIBLE
                    tbxToolbarSearchIcon.visibility = View.VISIBLE
                    tbxToolbarSearchView.visibility = View.GONE
                    tbxToolbarBack.visibility = View.GONE
                    tbxToolbarClose.visibility = View.GONE
                }
            }
            TbxToolbarMode.SEARCHING -> {
                _binding.apply {
                    tbxToolbarMenu.visibility = View.VISIBLE
                    tbxToolbarMenuAppLogo.visibility = View.GONE
                    tbxToolbarSearchIcon.visibility = View.VISIBLE
                    tbxToolbarSearchView.visibility = View.VISIBLE
                    tbxToolbarBack.visibility = View.GONE
                    tbxToolbarClose.visibility = View.GONE
                    // The field is already VISIBLE here, so this picks ic_menu_search, and the
                    // call at the end of this method then replaces it with the close icon.
                    setSearchIcon()
                }
            }
            TbxToolbarMode.STACKED -> {
                _binding.apply {
                    tbxToolbarMenu.visibility = View.GONE
                    tbxToolbarMenuAppLogo.visibility = View.VISIBLE
                    tbxToolbarSearchIcon.visibility = View.GONE
                    tbxToolbarSearchView.visibility = View.GONE
                    tbxToolbarBack.visibility = View.VISIBLE
                    tbxToolbarClose.visibility = View.GONE
                }
            }
            TbxToolbarMode.STACKED_WITH_CLOSE -> {
                _binding.apply {
                    tbxToolbarMenu.visibility = View.GONE
                    tbxToolbarMenuAppLogo.visibility = View.VISIBLE
                    tbxToolbarSearchIcon.visibility = View.GONE
                    tbxToolbarSearchView.visibility = View.GONE
                    tbxToolbarBack.visibility = View.VISIBLE
                    tbxToolbarClose.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
        // Shows the search icon while the field is GONE and the close icon otherwise.
        if (mode !== TbxToolbarMode.IGNORE) updateSearchIconConfiguration()
    }

    private fun updateSearchIconConfiguration() {
        val searchIcon = _binding.tbxToolbarSearchIcon
        val searchEd = _binding.tbxToolbarSearchView
        searchIcon.setImageResource(if (searchEd.visibility == View.GONE) R.drawable.ic_menu_search else R.drawable.ic_menu_close_clear_cancel)
    }

    /**
     * Builds the toggle on first access and returns the same cached instance afterwards; opening
     * the drawer through it also hides the keyboard.
     */
    val actionBarDrawerToggle: ActionBarDrawerToggle?
        get() {
            if (_actionBarDrawerToggle == null) {
                _actionBarDrawerToggle = object : ActionBarDrawerToggle(
                    activity,
                    mDrawer,
                    _binding.tbxToolbar,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close
                ) {
                    override fun onDrawerOpened(drawerView: View) {
                        super.onDrawerOpened(drawerView)
                        _activity.hideKeyboard()
                    }
                }
            }
            return _actionBarDrawerToggle
        }
    private var _actionBarDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * The cleared text is empty, so the watcher cancels any pending debounce without posting a new
     * one; listeners then get null.
     */
    fun cleanSearch() {
        val searchEd = _binding.tbxToolbarSearchView
        searchEd.text?.let { editable ->
            editable.clear()
        }
        searchListener?.let { listener ->
            listener.searchStringChanged(null)
        }
    }

    companion object {
        /**
         * Tap count from which TbxToolbarMultiClickListener opens the password dialog instead of
         * the home section.
         */
        const val DEBUG_INFORMATION_CLICKS = 4
    }

    init {
        // Attaches the layout to viewGroup; it must run before any other use of the lateinit
        // _binding.
        _binding = TbxMobileToolbarBinding.inflate(LayoutInflater.from(_activity), viewGroup, true)
        // A no-argument Handler uses the Looper of the thread running this constructor, so the
        // debounce Runnables run on that thread.
        _listenerHandler = Handler()
        _delay = if (Functions.isAndroidTV(activity)) { 3000 } else { 1000 }
        val searchIcon = _binding.tbxToolbarSearchIcon
        val searchEd = _binding.tbxToolbarSearchView
        val appName = _binding.tbxToolbarMenuAppLogo
        // If the service is not an InputMethodManager, the search icon gets no click listener and
        // the field is not hidden at start.
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: null
        setupSearchEditor(searchEd, searchIcon, this.navigationView, appName)
        inputManager?.let { mgr ->
            setupSearchButtonClean(searchIcon, searchEd, appName, mgr)
        }
        // The menu button toggles the start drawer.
        _binding.tbxToolbarMenu.setOnClickListener {
            if (mDrawer.isDrawerOpen(GravityCompat.START)) {
                mDrawer.closeDrawer(GravityCompat.START)
            } else {
                mDrawer.openDrawer(GravityCompat.START)
            }
        }
        _binding.tbxToolbarBack.setOnClickListener {
            activity.onBackPressed()
        }
        _binding.tbxToolbarClose.setOnClickListener {
            activity.onBackPressed()
        }
        // The logo clears the navigation stack, then launches the home section or the first one;
        // nothing is launched if neither exists.
        _binding.tbxToolbarMenuAppLogo.setOnClickListener {
            NavigationManager.clearStack()
            NavigationManager.getHomeSectionUrlOrTheFirst()?.let {
                _activity.launchSection(it)
            }
        }
        _binding.tbxToolbar.setOnClickListener(TbxToolbarMultiClickListener(this))
    }

    /**
     * Set by setSearchMode so that its own setText is not counted; cleared by the next non-empty
     * edit.
     */
    private var _ignoreNextSearchEdition = false

    private fun setupSearchEditor(
        toolbarSearchView: EditText,
        searchClearButton: ImageView,
        navigationView: NavigationView,
        appName: ImageView
    ) {
        toolbarSearchView.addTextChangedListener(object : TextWatcher {
            // Runs on every change, deletions included, so removing text cancels a pending search
            // even when no new Runnable follows.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (_listenerInput != null) {
                    _listenerHandler.removeCallbacks(_listenerInput!!)
                }
            }

            override fun afterTextChanged(textField: Editable) {
                // Empty text never starts a debounce, which is why clearing the field cannot
                // trigger a search.
                if (textField.isNotEmpty()) {
                    if (!_ignoreNextSearchEdition) {
                        _isSearch = true
                        _listenerTouchEdt = System.currentTimeMillis()
                        listenerStopTyping(toolbarSearchView, navigationView)
                    } else {
                        _ignoreNextSearchEdition = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        // The IME search action searches immediately, restores the logo, sets the search icon and
        // hides the field.
        toolbarSearchView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (activity as MainActivity?)?.hideKeyboard()
                appName.visibility = View.VISIBLE
                searchClearButton.setImageResource(R.drawable.ic_menu_search)
                toolbarSearchView.visibility = View.GONE
                _activity.cleanSideMenu()
                SearchManager.makeNewCleanSearch(toolbarSearchView.text.toString(), activity as MainActivity)
                true
            } else {
                false
            }
        }
    }

    /**
     * Replaces any pending Runnable with a new one posted _delay milliseconds later, so only the
     * last edit in a burst can search.
     */
    private fun listenerStopTyping(edt: EditText, navigationView: NavigationView) {
        if (_listenerInput != null) {
            // Cancels the Runnable from the previous keystroke before the new one is posted below.
            _listenerHandler.removeCallbacks(_listenerInput!!)
        }
        _listenerInput = Runnable {
            // Search only once typing has paused and the text is long enough
            if (System.currentTimeMillis() > _listenerTouchEdt + _delay - 500 && edt.text.length > 2 && _isSearch) {
                if (_listenerInput != null) {
                    _listenerHandler.removeCallbacks(_listenerInput!!)
                }
                SearchFragment.isNewFinder = true
                _isSearch = false
                _activity.cleanSideMenu()
                SearchManager.makeNewCleanSearch(edt.text.toString(), activity as MainActivity)
            }
        }
        _listenerHandler.postDelayed(_listenerInput!!, _delay)
    }

    /**
     * Each click flips the field between GONE and VISIBLE. The icon is chosen from the state
     * before the flip: close when opening, search when closing. The text is cleared either way.
     */
    private fun setupSearchButtonClean(searchClearButton: ImageView, toolbarSearchView: EditText, appName: ImageView, mgr: InputMethodManager) {
        searchClearButton.setOnClickListener {
            searchClearButton.setImageResource(if (toolbarSearchView.visibility == View.GONE) R.drawable.ic_menu_close_clear_cancel else R.drawable.ic_menu_search)
            toolbarSearchView.visibility = if (toolbarSearchView.visibility == View.GONE) View.VISIBLE else View.GONE
            toolbarSearchView.setText("")
            // Closing hides the keyboard through the window token of the focused view, if one
            // exists; opening focuses the field and forces the keyboard up.
            if (toolbarSearchView.visibility == View.GONE) {
                appName.visibility = View.VISIBLE
                activity.currentFocus?.let { iw ->
                    mgr.hideSoftInputFromWindow(iw.windowToken, 0)
                }
            } else {
                appName.visibility = View.GONE
                toolbarSearchView.requestFocus()
                mgr.showSoftInput(toolbarSearchView, InputMethodManager.SHOW_FORCED)
            }
        }
        // The field starts hidden, but only when an InputMethodManager was found.
        toolbarSearchView.visibility = View.GONE
    }

    /**
     * Uses the reverse mapping of updateSearchIconConfiguration: the close icon while the field is
     * GONE, the search icon while it is shown.
     */
    private fun setSearchIcon() {
        _binding.tbxToolbarSearchIcon.setImageResource(
            if (_binding.tbxToolbarSearchView.visibility == View.GONE) R.drawable.ic_menu_close_clear_cancel
            else R.drawable.ic_menu_search
        )
    }
}
