/*
 * Base for the phone main activity. Subclasses supply the abstract hooks and must call setDrawer
 * and initSideMenu before any drawer or side-menu callback runs, since those fields are lateinit.
 * The boot is a chain on asyncProcessStatus: each success carries its ProcessType ordinal as
 * processId and starts the next step. The steps run INIT_SERVICES, then GET_BOOTSTRAP, then
 * POPULATE_LANGUAGES, which ends the splash and routes the pending deep link. DeepLinkManager's
 * pending link and NavigationManager's pending redirect are shared state that this class reads and
 * writes.
 */
package com.weldelix.view.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.action.navigation.LaunchNavHostedFragmentAction
import com.weldelix.config.Config
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity
import com.weldelix.expcore.view.ui.util.UiDialogs
import com.weldelix.expcore.viewmodel.MainSplashBaseViewModel.ProcessType
import com.weldelix.expcore.viewmodel.MainSplashBaseViewModel.SingleEventAction
import com.weldelix.managers.DeepLinkManager
import com.weldelix.managers.NavigationManager
import com.weldelix.model.Redirect
import com.weldelix.view.ui.dialog.FullScreenHtmlDialogMobile
import com.weldelix.view.ui.widget.TbxSideMenu
import com.weldelix.viewmodel.MainSplashViewModel

/**
 * The phone main activity's base: it owns the drawer and the side menu, and runs the boot through
 * [MainSplashViewModel] while the splash is shown over the screen: services (database), then the
 * bootstrap, then the languages; each finished boot calls [onBootstrapRefreshed]. It also reacts to
 * the view model's events (login, logout, upgrade, subscription, activity to start).
 */
abstract class MobileMainActivity : TbxCoreExpActivity(), TbxSideMenu.ITbxSideMenuListener {

    private lateinit var _drawer: DrawerLayout
    private lateinit var _tbxSideMenu: TbxSideMenu
    /**
     * The single overlay in main_overlay_container. It is tracked so that showing another overlay
     * or removing this one knows what to take off.
     */
    private var _overlayFragment: Fragment? = null
    // The services report ready more than once (the database's create and open, or twice at once);
    // the boot starts on the first.
    private var _bootStarted = false

    /**
     * Lazy, so it is created on first use. The provider hands back the same instance after a
     * configuration change, which keeps the boot state across it.
     */
    private val _mainViewModel: MainSplashViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(MainSplashViewModel::class.java)
    }

    /**
     * Called when the boot ends and again on each BOOTSTRAP_REFRESHED event.
     */
    abstract fun onBootstrapRefreshed()
    abstract fun onLogout()
    /**
     * Both this hook and launchContentPage receive the id read through
     * consumeCurrentUnprocessedDeepLink, which may be null; the hook is called even then.
     */
    abstract fun launchSection(path: String?)
    abstract fun launchContentPage(idContent: String?)
    abstract fun loadTokenPass(URL: String?)

    fun getMainViewModel(): MainSplashViewModel = _mainViewModel

    fun setDrawer(drawer: DrawerLayout) {
        _drawer = drawer
    }

    fun getDrawer(): DrawerLayout = _drawer

    /**
     * Registers this activity as the menu's listener, so the menu's callbacks land in
     * itemSelected, onLogin and onGoToPreferences.
     */
    fun initSideMenu(activity: MainActivity, viewGroup: ViewGroup, drawer: DrawerLayout) {
        _tbxSideMenu = TbxSideMenu(activity, viewGroup, drawer)
        _tbxSideMenu.addListener(this)
    }

    fun getTbxSideMenu(): TbxSideMenu = _tbxSideMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A push or a link starts the activity with its deep link as the data; it opens after the
        // boot.
        intent?.data?.let { DeepLinkManager.processPossibleDeepLink(it) }
        // Observers are attached before onPostCreate starts the services, so the boot's statuses
        // already have a receiver.
        observeMainViewModel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A link arriving while the activity runs opens right away, but only when DeepLinkManager
        // returns true for it. The activity's own intent is not replaced.
        intent?.data?.let { if (DeepLinkManager.processPossibleDeepLink(it)) openDeepLink() }
    }

    /**
     * The pending deep link: a content is probed for the player (the probe consumes a link that
     * cannot play), a content page or a section is opened.
     */
    private fun openDeepLink() {
        val deepLink = DeepLinkManager.unprocessedDeepLink ?: return
        when (deepLink.type) {
            // A content link is not consumed here. It stays pending until the probe's success
            // reads it off, just before the player starts.
            DeepLinkManager.Type.CONTENT -> _mainViewModel.probeDeepLinkToPlayerValue(deepLink)
            DeepLinkManager.Type.CONTENT_PAGE -> launchContentPage(DeepLinkManager.consumeCurrentUnprocessedDeepLink?.id)
            DeepLinkManager.Type.SECTION -> launchSection(DeepLinkManager.consumeCurrentUnprocessedDeepLink?.id)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The splash stays over the screen until the first boot ends.
        showOverlayFragment(FragmentSplash(), SPLASH_TAG)
        // onPostCreate runs after the subclass's onCreate, so the overlay container already
        // exists. The splash goes on before the services start, so it covers the whole boot.
        _mainViewModel.startRequiredServices()
    }

    /**
     * Loads the bootstrap again for the given device, profile and country (nulls: the cached
     * device and profile are not sent, and the cached country is used).
     */
    fun getBootstrap(device: String?, profile: String?, countryCode: String?) {
        _mainViewModel.getBootstrapInfo(device, profile, countryCode)
    }

    fun launchBillingSubscriptionFlow() {
        LaunchNavHostedFragmentAction.showGraph(this, R.navigation.nav_subscriptions)
    }

    fun openPlayerAfterLogin(params: TbxPlayerParams?) {
        params ?: return
        val intent = Intent(this, PlayerActivity::class.java)
        intent.putExtra("params", params)
        // The player's result comes back with Config.ACTIVITY_PLAYER_ID as its request code.
        startActivityForResult(intent, Config.ACTIVITY_PLAYER_ID)
    }

    fun showOverlayFragment(fragment: Fragment, tag: String?) {
        // At most one overlay is shown, so the previous one is removed first.
        destroyOverlayFragment()
        _overlayFragment = fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.main_overlay_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    fun destroyOverlayFragment() {
        _overlayFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        _overlayFragment = null
    }

    /**
     * The side menu's country picker: a chosen country is kept and the bootstrap is loaded again
     * for it.
     */
    fun setupCountryPicker() {
        _tbxSideMenu.setupCountryPicker { country ->
            PreferencesManager.cachedCountryCode = country.shortCode
            // The device and profile come from the cache, the country from the pick just stored.
            // The country is cached first, so later boots that read the cache use it too.
            getBootstrap(PreferencesManager.cachedDevice, PreferencesManager.cachedProfile, country.shortCode)
        }
    }

    // region Side menu

    override fun itemSelected(item: MenuItem) {
        // A non-public section needs login.
        if (_tbxSideMenu.isItemSelected(item, AuthManager.isLoggedIn()) == true) {
            // isItemSelected returns a nullable result; only true opens the login screen.
            NavigationManager.launchLoginScreen(this)
        }
        // The drawer closes whatever the result.
        _drawer.closeDrawer(GravityCompat.START)
    }

    override fun onLogin() {
        _drawer.closeDrawer(GravityCompat.START)
        NavigationManager.launchLoginScreen(this)
    }

    override fun onGoToPreferences() {
        _drawer.closeDrawer(GravityCompat.START)
        // Opens the main graph with the preferences screen as its start instead of the graph's own
        // start.
        LaunchNavHostedFragmentAction.showGraph(this, R.navigation.nav_graph, R.id.nav_preferences)
    }

    // endregion

    private fun observeMainViewModel() {
        // Each status is one step's outcome, identified by data.processId against the ProcessType
        // ordinals; a null status is ignored.
        _mainViewModel.asyncProcessStatus.observe(this, Observer { status ->
            if (status == null) return@Observer
            // A refused or failed deep-link probe shows its message (OK runs its action) or runs
            // its action (a guest's sign-in); no connection offers the retry it allows.
            if (!status.isSuccess) {
                // Failures of any other process are dropped here without a message.
                val data = status.data?.takeIf { it.processId == ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal } ?: return@Observer
                when {
                    // Retry dismisses the dialog and reruns the probe with the same data; the
                    // dialog's other action runs the probe's onOkAction.
                    status.isNoConnection -> UiDialogs.showNoConnectionAlertDialogWithCancel(this, R.string.no_connection_error_button_retry,
                        { it.dismiss(); _mainViewModel.retryAsyncProcess(data.processId, data) }) { data.onOkAction?.invoke() }
                    // An empty message shows no dialog, and the action runs at once.
                    status.isEmptyMessage -> data.onOkAction?.invoke()
                    else -> UiDialogs.showSimpleAlertDialogWithActions(this, status.message, null, true, -1, {},
                        R.string.alert_dialog_ok) { it.dismiss(); data.onOkAction?.invoke() }
                }
                // Failures end here, so they never reach the success routing below.
                return@Observer
            }
            // Success routing on a cold start: the INIT_SERVICES success starts the bootstrap, the
            // bootstrap's success starts the languages, and the languages' success finishes the
            // boot.
            when (status.data?.processId) {
                ProcessType.INIT_SERVICES.ordinal -> if (!_bootStarted) {
                    _bootStarted = true
                    _mainViewModel.getBootstrap()
                }
                ProcessType.GET_BOOTSTRAP.ordinal -> _mainViewModel.populateLanguages()
                ProcessType.POPULATE_LANGUAGES.ordinal -> {
                    destroySplash()
                    // A pending content page or section link is the boot's destination: the
                    // pending redirect, which the boot opens instead of the home.
                    DeepLinkManager.unprocessedDeepLink?.takeIf { it.type != DeepLinkManager.Type.CONTENT }?.let {
                        // SECTION becomes a section redirect. The remaining non-content type
                        // becomes a FICHA content redirect with the link's id.
                        NavigationManager.pendingRedirect = if (it.type == DeepLinkManager.Type.SECTION)
                            Redirect.toSection("section", it.id, null) else Redirect.toContent(Redirect.FICHA, null, it.id)
                        // Cleared so that the openDeepLink call below finds either no link or only
                        // a content one.
                        DeepLinkManager.unprocessedDeepLink = null
                    }
                    // The redirect is set before this hook runs, so the boot's first screen can
                    // use it.
                    onBootstrapRefreshed()
                    openDeepLink()
                }
                ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal -> {
                    // Read only for the getter's effect on the pending link; the value is
                    // discarded.
                    DeepLinkManager.consumeCurrentUnprocessedDeepLink
                    // extraData of any other type casts to null, and openPlayerAfterLogin then
                    // does nothing.
                    openPlayerAfterLogin(status.data?.extraData as? TbxPlayerParams)
                }
            }
        })
        // One-off events; any value not listed falls into the empty else branch.
        _mainViewModel.singleAction.observe(this, Observer { action ->
            when (action) {
                SingleEventAction.LOGOUT -> onLogout()
                SingleEventAction.FINISH_ACTIVITY -> finish()
                SingleEventAction.SHOW_LOGIN_SCREEN -> {
                    // Before the boot's home is on screen (nothing there yet, a queued screen counted),
                    // sign-in is the boot's destination: the pending redirect, which the home's reply
                    // opens instead.
                    supportFragmentManager.executePendingTransactions()
                    if (supportFragmentManager.findFragmentById(R.id.contenedor) == null) NavigationManager.pendingRedirect = Redirect.toLoginScreen()
                    else NavigationManager.launchLoginScreen(this)
                }
                SingleEventAction.BOOTSTRAP_REFRESHED -> onBootstrapRefreshed()
                SingleEventAction.LAUNCH_UNAVAILABLE_COUNTRY_DIALOG -> FullScreenHtmlDialogMobile.newInstance(
                    this,
                    R.string.unavailable_country_title,
                    R.string.unavailable_country_message,
                    R.string.unavailable_country_exit
                )
                else -> {}
            }
        })
        _mainViewModel.startNewActivity.observe(this, Observer { intent ->
            intent?.let { startActivity(it) }
        })
        // The pair holds the dialog details and an optional URL. Without details no dialog is
        // shown.
        _mainViewModel.forceUpgradeAppAction.observe(this, Observer { pair ->
            val details = pair?.first ?: return@Observer
            UiDialogs.showSimpleHtmlBasedDialog(this, details) {
                pair.second?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                // The activity finishes after the button whether or not a URL was given.
                finish()
            }
        })
        // A missing url or text is passed on as an empty string.
        _mainViewModel.showPackageUpgradeDialog.observe(this, Observer { message ->
            message?.let { launchPackageUpgradeDialog(it.url ?: "", it.text ?: "") }
        })
        // Any emission opens the subscription graph, whatever its value.
        _mainViewModel.showSubscriptionFlowForUrn.observe(this, Observer {
            launchBillingSubscriptionFlow()
        })
    }

    abstract fun launchPackageUpgradeDialog(defUrl: String?, txtMsg: String?)

    private fun destroySplash() {
        // Only the splash is removed; any other overlay stays.
        if (_overlayFragment is FragmentSplash) destroyOverlayFragment()
    }

    companion object {
        const val SPLASH_TAG = "splash"
    }
}
