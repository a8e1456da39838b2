/*
 * Lets an activity switch its system bars and action bar between shown and one of three hidden
 * modes. setupFullScreenMode is the entry point. It picks a private helper by SDK level: Android
 * 11 (API 30) and newer use WindowInsetsController, and older versions use window flags plus
 * systemUiVisibility. Implementers supply the window and the optional action bar, which an
 * AppCompatActivity already provides. They also supply onBackPressed, hideKeyboard and
 * showLoading, which the fragments and dialogs forward to.
 */
package com.melvaria.tbxcore.view.ui.activity

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.ActionBar

interface ITbxCoreActivity {

    /**
     * Below API 30, DISABLED shows everything, and the other three modes hide both bars. They
     * differ only in the immersive flag added: LEAN_BACK adds none, so the bars come back on any
     * touch. On API 30 and up, all three hidden modes behave alike.
     */
    enum class FullScreenMode {
        DISABLED,
        LEAN_BACK,
        IMMERSIVE,
        STICKY_IMMERSIVE
    }

    fun getSupportActionBar(): ActionBar?
    fun getWindow(): Window

    fun onBackPressed()
    fun hideKeyboard()
    fun showLoading(show: Boolean)

    fun setupFullScreenMode(mode: FullScreenMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setupFullScreenModeApi30(mode)
        }
        else {
            setupFullScreenModeApiLess30(mode)
        }
    }

    private fun setupFullScreenModeApiLess30(mode: FullScreenMode) {
        var visibility: Int

        val decorView = getWindow().decorView

        if(mode == FullScreenMode.DISABLED) {
            //SHOW STATUS BAR AND ACTION BAR
            getSupportActionBar()?.show()
            // The flags are cleared on the window's layout params, which are then assigned back,
            // since that assignment makes the window apply the change.
            val attrs: WindowManager.LayoutParams = getWindow().attributes
            attrs.flags =
                attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            getWindow().attributes = attrs
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            visibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            //HIDE STATUS BAR AND ACTION BAR
            getSupportActionBar()?.hide()
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            // Every hidden mode starts from these five flags, which hide both bars and lay content
            // out behind them. For example, STICKY_IMMERSIVE ends with the five plus
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY, while LEAN_BACK keeps only the five.
            visibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
        }

        when(mode){
            FullScreenMode.IMMERSIVE -> visibility = visibility or View.SYSTEM_UI_FLAG_IMMERSIVE
            FullScreenMode.STICKY_IMMERSIVE -> visibility = visibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            else -> {}
        }

        decorView.systemUiVisibility = visibility
    }

    private fun setupFullScreenModeApi30(mode: FullScreenMode) {
        if(mode == FullScreenMode.DISABLED) {
            getSupportActionBar()?.show()
            // When insetsController is null, the bars are left as they are.
            getWindow().insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            getWindow().insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            getSupportActionBar()?.hide()
            getWindow().insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            getWindow().insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

}
