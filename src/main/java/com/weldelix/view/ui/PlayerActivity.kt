/*
 * Hosts full-screen playback. onCreate hides the system bars and attaches a TbxPlayerFragment,
 * built from the "params" extra or found again by tag after recreation. As the player's event
 * listener, the activity turns player, provider and URN callbacks into progress-overlay changes,
 * dialogs, or one of the companion result codes followed by finish, so the caller learns why
 * playback closed from the result code. A cast listener is set on every resume and removed on
 * destroy. Deep links that arrive through onNewIntent go to DeepLinkManager, and a true answer
 * leaves through onBackPressed.
 */
package com.weldelix.view.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.melvaria.tbxplayer.model.TbxPlayerCastEventError
import com.melvaria.tbxplayer.model.TbxPlayerEvent
import com.melvaria.tbxplayer.model.TbxPlayerEventError
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.model.TbxPlayerProviderError
import com.melvaria.tbxplayer.util.ITbxPlayerEventListener
import com.melvaria.tbxplayer.view.ui.TbxPlayerFragment
import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.dialog.DialogPackageUpgrade
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.util.UrnUtils
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity
import com.weldelix.expcore.view.ui.util.UiDialogs
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar
import com.weldelix.managers.DeepLinkManager
import com.weldelix.managers.NavigationManager
import com.weldelix.model.Redirect
import com.weldelix.utils.TbxCastEventListenerImpl

class PlayerActivity : TbxCoreExpActivity(), ITbxPlayerEventListener {
    // Companion object
    companion object {
        // Result codes
        const val RC_PACKAGE_UPGRADE = 2
        /**
         * Values passed to setResult. Only RC_PACKAGE_UPGRADE is sent with an Intent, and that
         * Intent is empty; every other code is sent without data.
         */
        const val RC_SUBSCRIPTION = 3
        const val RC_JWT_ISSUE = 4
        const val RC_WRONG_DEVICE = 5
        const val RC_PLAYBACK_ERROR = 6
        const val RC_DEVICE_ROOTED = 7
        const val RC_CAST_CONTROLLER_LOGOUT = 16
        const val RC_CAST_CONTROLLER_ERROR = 17
    }

    // Internal fields
    private lateinit var _fragmentPlayer: TbxPlayerFragment
    /**
     * Nullable because findViewById yields null when the layout lacks the id; showLoading uses a
     * safe call, so it then does nothing.
     */
    private var _progressBarContainer: ConstraintLayout? = null

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set content view
        setContentView(R.layout.activity_player)

        // Hide system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later, both status and navigation bars are hidden, and a swipe brings
            // them back only briefly.
            window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Older releases use the fullscreen window flag, which hides only the status bar.
            @Suppress("DEPRECATION")
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Find progress bar container
        _progressBarContainer = findViewById(R.id.activity_player_content_progressbar_container)

        // Create player fragment
        if (savedInstanceState == null) {
            // Runs only on first creation, because after recreation the fragment manager restores
            // the fragment itself and adding it again would stack a second player. processIntent
            // can return null when the "params" extra is absent, and that null is passed on
            // unchanged.
            _fragmentPlayer = TbxPlayerFragment.newInstance(processIntent(), MainActivity::class.java.name)

            supportFragmentManager.beginTransaction()
                    .replace(R.id.activity_player_content, _fragmentPlayer, "fragment_tbxplayer")
                    .commit()
        } else {
            // The as cast throws if no fragment with this tag was restored, so the tag must match
            // the one used in replace above.
            _fragmentPlayer = supportFragmentManager.findFragmentByTag("fragment_tbxplayer") as TbxPlayerFragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume but removed only in onDestroy, so the listener stays in place
        // while the activity is paused.
        setUpCastListener()
    }

    private fun setUpCastListener() {
        TbxCastEventListenerImpl.setListener(object : TbxCastEventListenerImpl.ICastEventListener {
            override fun userLoggedOut() {
                // On a cast-side logout, the player closes and the caller receives
                // RC_CAST_CONTROLLER_LOGOUT.
                setResult(RC_CAST_CONTROLLER_LOGOUT)
                finish()
            }

            override val context: Context
                get() = this@PlayerActivity
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        TbxCastEventListenerImpl.removeListener()
    }

    private fun processIntent(): TbxPlayerParams? {
        var params: TbxPlayerParams? = null
        if (intent.hasExtra("params")) {
            // The cast is to a non-null type, so an extra stored under "params" that is null or of
            // another type throws here instead of yielding null.
            params = intent.getSerializableExtra("params") as TbxPlayerParams
        }
        return params
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only an intent that carries a data Uri can close the player; a new intent without data
        // leaves playback running.
        var needsFinishing = false

        if (intent != null) {
            val data: Uri? = intent.data
            if (data != null) {
                // Try to process intent data
                needsFinishing = DeepLinkManager.processPossibleDeepLink(data)
            }
        }

        if (needsFinishing) {
            // Leaves through onBackPressed, not finish, so the fragment's own back handling also
            // runs.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed(). _fragmentPlayer is created when savedInstanceState
        // is null and looked up by its tag after recreation.
        _fragmentPlayer.onBackPressed()
    }

    //endregion

    //region Player controls
    private fun launchPackageUpgradeDialog(url: String?, msg: String?) {
        val bundle = Bundle()
        bundle.putString("BT_URL", url)
        bundle.putString("TXT_MSG", msg)
        // The tag lookup keeps a second upgrade dialog from opening while one is already shown;
        // setActivity is called only after show.
        if (supportFragmentManager.findFragmentByTag("DIALOG_PU_TAG") == null) {
            val dialogPackageUpgrade = DialogPackageUpgrade()
            dialogPackageUpgrade.arguments = bundle
            dialogPackageUpgrade.show(supportFragmentManager, "DIALOG_PU_TAG")
            dialogPackageUpgrade.setActivity(this)
        }
    }

    override fun showLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        _progressBarContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onPlayerError(error: TbxPlayerEventError) {
        when (error) {
            // These three errors share the generic playback dialog; its OK action finishes with
            // RC_PLAYBACK_ERROR. Any error not listed below is ignored and playback state is left
            // to the fragment.
            TbxPlayerEventError.SOURCE,
            TbxPlayerEventError.RENDERER,
            TbxPlayerEventError.UNEXPECTED -> {
                UiDialogs.showSimpleAlertDialogWithActions(
                        this,
                        R.string.general_error_player_generic_playback_error,
                        null,
                        true,
                        -1,
                        {},
                        R.string.alert_dialog_ok,
                        {
                            setResult(RC_PLAYBACK_ERROR)
                            finish()
                        }
                )
            }
            // Device rooted error
            TbxPlayerEventError.DEVICE_ROOTED -> {
                UiDialogs.showSimpleAlertDialogWithActions(
                        this,
                        R.string.dialog_alert_root_error,
                        null,
                        true,
                        -1,
                        {},
                        R.string.alert_dialog_ok,
                        {
                            setResult(RC_DEVICE_ROOTED)
                            finish()
                        }
                )
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onProviderError(error: TbxPlayerProviderError) {
        when (error) {
            TbxPlayerProviderError.JWT_INVALID,
            TbxPlayerProviderError.JWT_EXPIRED -> {
                // Restore this player's params when logged in again
                val playerParams = _fragmentPlayer.getCurrentTbxPlayerParams()
                if (playerParams != null) {
                    val userRedirect = Redirect.toPlayer("tbxplayer", playerParams)
                    NavigationManager.pendingRedirect = (userRedirect)
                }

                setResult(RC_JWT_ISSUE)
                finish()
            }
            // These six provider errors differ only in the message string passed to
            // showAlertDialogAndBack.
            TbxPlayerProviderError.USER_NO_HAS_ACCESS_URN -> {
                showAlertDialogAndBack(true, R.string.general_error_player_urn_access)
            }
            TbxPlayerProviderError.CONTENT_ERROR -> {
                showAlertDialogAndBack(true, R.string.general_error_player_content_error)
            }
            TbxPlayerProviderError.USER_GEO_BLOCK_CAN_NOT_PLAY -> {
                showAlertDialogAndBack(true, R.string.general_error_player_geo_blocking)
            }
            TbxPlayerProviderError.UNKNOWN -> {
                showAlertDialogAndBack(true, R.string.dialog_alert_unhandle_error)
            }
            TbxPlayerProviderError.DEVICE_CONCURRENCE_MAX_REACHED -> {
                showAlertDialogAndBack(true, R.string.general_error_device_concurrence_max_reached)
            }
            TbxPlayerProviderError.FORBIDDEN_CONTENT -> {
                showAlertDialogAndBack(true, R.string.general_error_content_forbidden_logged_in)
            }
            TbxPlayerProviderError.DEVICE_LOGOUT -> {
                // The result code is set only when OK is tapped, so the activity stays open while
                // the dialog is up.
                UiDialogs.showSimpleAlertDialogWithActions(
                        this,
                        R.string.general_error_wrong_device,
                        null,
                        true,
                        -1,
                        {},
                        R.string.alert_dialog_ok,
                        {
                            setResult(RC_WRONG_DEVICE)
                            finish()
                        }
                )
            }
            TbxPlayerProviderError.NO_CONNECTION -> {
                // Retry hands recovery back to the fragment and keeps the activity open. Cancel
                // stops playback first and then leaves through the same back path used for deep
                // links.
                UiDialogs.showNoConnectionAlertDialogWithCancel(
                        // Context
                        this,
                        R.string.no_connection_error_button_retry,
                        // Retry callback
                        {
                            _fragmentPlayer.retryPlaybackAfterConnectionLost()
                        },
                        // Cancel callback
                        {
                            _fragmentPlayer.stopCurrentPlayback()
                            onBackPressed()
                        }
                )
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onPlayerEvent(event: TbxPlayerEvent) {
        when (event) {
            TbxPlayerEvent.LOADING_SHOW -> {
                // Show the loading indicator
                showLoading(true)
            }
            TbxPlayerEvent.LOADING_HIDE -> {
                // Hide the loading indicator
                showLoading(false)
            }
            // No result is set here, so the caller receives whatever result was set last, or
            // RESULT_CANCELED if none was set.
            TbxPlayerEvent.PLAYBACK_ENDED -> {
                // Finish the current activity when playback ends
                finish()
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onUrnPackageMissing(urn: String) {
        // Check if the user can upgrade the package to watch this content
        val packageUpgrade = UrnUtils.getPackageUpgrade(urn)
        // Three outcomes follow. An upgradeable URN sets RC_PACKAGE_UPGRADE and may show a dialog.
        // A subscription URN finishes with RC_SUBSCRIPTION. Any other URN gets the no-access
        // alert.
        if (packageUpgrade != null) {
            // Build the corresponding result intent
            val intent = Intent()

            val subscriptionId = AuthManager.getSubscriberIdKey()
            // Without a subscriber key the dialog is skipped, but RC_PACKAGE_UPGRADE is still set
            // and the activity stays open.
            if (subscriptionId != null) {
                val url = packageUpgrade.url
                // The first replace is case-sensitive and the second ignores case. For urn "u1",
                // key "42" and url "up/[urn]/[SUSCRIBERID]", the result is "up/u1/42", while
                // "[URN]" would be left as is. A null url gives a null button URL, and the dialog
                // is still launched.
                val buttonUrl = url?.replace("[urn]", urn, false)?.replace("[suscriberId]", subscriptionId, true)

                // Show the package upgrade dialog
                launchPackageUpgradeDialog(buttonUrl, packageUpgrade.text)
            }

            // Setting the result does not finish the activity; the code is delivered whenever the
            // activity later finishes.
            setResult(RC_PACKAGE_UPGRADE, intent)
        } else {
            // Check if the user can increase his membership to watch this content
            if (UrnUtils.isSubscriptionUrn(urn)) {
                // Close the current player and return the subscription as result
                setResult(RC_SUBSCRIPTION)
                finish()
            } else {
                // User has no access to the given URN
                showAlertDialogAndBack(true, R.string.ERROR_NO_ACCESS_URN)
            }
        }
    }

    //endregion

    //region IUiMessagesInterface
    override fun hideKeyboard() {
        // Nothing to do here
    }

    //endregion
    override fun onRedirectOpen(redirectUrl: String) {
    }

    /**
     * This screen has no nav host or coordinator layout, so it answers -1 and null for the base
     * activity's required members.
     */
    override val navHostFragmentId: Int
        get() = -1

    override val coordinatorLayout: CoordinatorLayout?
        get() = null

    override fun changeToolbarMode(mode: TbxCoreToolbar.TbxToolbarMode) {
    }


}
