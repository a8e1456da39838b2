/*
 * Builds the user preferences screen. On creation it pushes a navigation entry, and on binding it
 * resets the toolbar, fills a profile header with the current profile and fills a vertical menu
 * with rows from loadItems. Which rows appear depends on parental control, the current profile's
 * admin flag, a resource boolean, the bootstrap client config and the cached device. Each row
 * carries a click lambda that calls an HTTP handler, launches a fragment or activity, or logs out.
 * The rows are computed once per bind, so a change in those conditions shows only after the
 * content is bound again.
 */
package com.weldelix.view.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldelix.LoginQR
import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.action.section.LaunchFragmentAction
import com.weldelix.config.Config
import com.weldelix.databinding.FragmentUserPreferencesBinding
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithBind
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar
import com.weldelix.http.HttpHandler
import com.weldelix.managers.NavigationManager
import com.weldelix.model.TbxNavItem
import com.weldelix.util.Functions
import com.weldelix.view.adapter.UserPreferencesListAdapter
import com.weldelix.view.ui.widget.TbxProfileHeader

class FragmentUserPreferences : TbxFragmentWithBind<FragmentUserPreferencesBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this screen in the navigation stack under NAME as an INNER item, passing the
        // fragment's arguments, or an empty Bundle when none were given, together with the
        // trailing true flag.
        NavigationManager.stackNewItem(
            TbxNavItem(NAME, TbxNavItem.TbxNavItemType.INNER, arguments ?: Bundle.EMPTY, true)
        )
    }

    override fun bindContent(binding: FragmentUserPreferencesBinding) {
        // Reset appbar
        mainActivity?.changeToolbarMode(TbxCoreToolbar.TbxToolbarMode.MAIN)
        // The header is built only while a MainActivity reference is present, cast to
        // AppCompatActivity, with null as the last argument; updateHeader receives currentProfile,
        // which may itself be null.
        mainActivity?.let {
            TbxProfileHeader(
                it as AppCompatActivity,
                TbxProfileHeader.TbxProfileHeaderMode.FRAGMENT,
                binding.FragUserPrefHeader,
                null
            ).updateHeader(ExpRuntimeDataManager.profilesVM.currentProfile)
        }

        // A new list is built on every bind; when the fragment has no context, loadItems returns
        // an empty list and the menu shows no rows.
        binding.FragUserPrefMenu.adapter = UserPreferencesListAdapter(loadItems())
        val recyclerViewMenu = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        binding.FragUserPrefMenu.layoutManager = recyclerViewMenu
        // Declares that the RecyclerView's own size does not depend on adapter contents, so item
        // changes need not trigger a relayout of the list itself.
        binding.FragUserPrefMenu.setHasFixedSize(true)
    }

    /**
     * Rows are added in menu order: change profile, admin or my-profile entry, devices, my
     * content, scan QR, logout. For example, with parental control off, a current profile present,
     * the resource flag false and no QR login, the menu holds just devices and logout.
     */
    private fun loadItems(): ArrayList<UserPreferencesListAdapter.UserPreferencesItemList> {
        val items = ArrayList<UserPreferencesListAdapter.UserPreferencesItemList>()
        context?.let { context ->
            val currentProfile = ExpRuntimeDataManager.profilesVM.currentProfile
            // Change profile
            if (ExpRuntimeDataManager.isParentalControlEnabled()) {
                // Shown only with parental control enabled; the click opens the profile dialog
                // with "MENU" only when the host is a MainActivity, and otherwise does nothing.
                items.add(
                    UserPreferencesListAdapter.UserPreferencesItemList(
                        LocalizationManager.getLocale(context, R.string.mav_header_login_change_profile),
                        isLogout = false,
                        clicked = {
                            if (activity is MainActivity) (activity as MainActivity).launchProfileDialog("MENU")
                        }
                    )
                )
            }
            // Admin
            currentProfile?.let { profile ->
                if (ExpRuntimeDataManager.isParentalControlEnabled()) {
                    // Both profile entries require parental control; admins get the admin-profiles
                    // row, everyone else the my-profile row.
                    if (profile.props.isAdmin) {
                        // Written only inside the isAdmin branch, so this call always stores true
                        // under DIALOG_IS_ADMIN.
                        PreferencesManager.saveBooleanOnCache(Config.DIALOG_IS_ADMIN, profile.props.isAdmin)
                        items.add(
                            UserPreferencesListAdapter.UserPreferencesItemList(
                                LocalizationManager.getLocale(context, R.string.txt_menu_adm_profile),
                                isLogout = false,
                                clicked = {
                                    // Launch PIN dialog only if the profile is valid and it has a PIN associated
                                    if (!profile.hasPin || !profile.props.isValidEmail) HttpHandler.getProfiles(context,
                                        Config.getInstance().token,
                                        Config.TYPE_GET_PROFILES
                                    )
                                    else {
                                        // Reached only when the profile has a PIN and a valid
                                        // email. The "from" extra ("profiles" here, "my-profiles"
                                        // in the other branch) and the request type used on the
                                        // HTTP path are the only differences between the two
                                        // entries.
                                        if (activity is MainActivity) LaunchFragmentAction().getAction("pin",
                                            Bundle().also { bundle -> bundle.putString("from", "profiles") }, activity as MainActivity
                                        )
                                    }
                                }
                            )
                        )
                    } else {
                        items.add(
                            UserPreferencesListAdapter.UserPreferencesItemList(
                                LocalizationManager.getLocale(context, R.string.txt_menu_adm_my_profile),
                                isLogout = false,
                                clicked = {
                                    // Launch PIN dialog only if the profile is valid and it has a PIN associated
                                    if (!profile.hasPin || !profile.props.isValidEmail) HttpHandler.getProfiles(
                                        context,
                                        Config.getInstance().token,
                                        Config.TYPE_GET_MY_PROFILES
                                    )
                                    else {
                                        if (activity is MainActivity) LaunchFragmentAction().getAction("pin",
                                            Bundle().also { bundle -> bundle.putString("from", "my-profiles") }, activity as MainActivity
                                        )
                                    }
                                }
                            )
                        )
                    }
                }
                // Devices menu option
                items.add(
                    UserPreferencesListAdapter.UserPreferencesItemList(
                        LocalizationManager.getLocale(context, R.string.txt_menu_adm_devices),
                        isLogout = false,
                        clicked = {
                            LaunchFragmentAction().moveToFragment("device", null, mainActivity, true)
                        }
                    )
                )

                // Visibility comes from a boolean resource; the click requests contents for the
                // current profile's id with TYPE_PROFILE_LIST.
                if (resources.getBoolean(R.bool.show_my_contents_menu_item)) {
                    items.add(
                        UserPreferencesListAdapter.UserPreferencesItemList(
                            LocalizationManager.getLocale(context, R.string.txt_menu_my_content),
                            isLogout = false,
                            clicked = {
                                HttpHandler.getMyContents(
                                    context,
                                    Config.getInstance().token,
                                    Config.TYPE_PROFILE_LIST,
                                    profile.id
                                )
                            }
                        )
                    )
                }
            }

            // QR code, only when enabled by the client config and the device is registered
            val isDeviceRegistered = PreferencesManager.cachedDevice != null
            // The QR row appears only when bootstrap and its clientConfig are both non-null,
            // canLoginByQR is true and a device is cached; before bootstrap is loaded, the row is
            // absent.
            ExpRuntimeDataManager.bootstrap?.clientConfig?.let { clientConfig ->
                if (clientConfig.canLoginByQR && isDeviceRegistered) {
                    items.add(UserPreferencesListAdapter.UserPreferencesItemList(
                        LocalizationManager.getLocale(context, R.string.txt_menu_scan_qr),
                        false
                    ) {
                        // Opens the LoginQR activity using the fragment's context captured when
                        // the list was built.
                        Functions.changeActivity(context, LoginQR::class.java)
                    })
                }
            }

            // Logout
            if (ExpRuntimeDataManager.profilesVM.currentProfile != null) {
                // The second argument marks this row as the logout entry. On click, the tracking
                // event is sent first, then AuthManager.logout runs, then MainActivity.logout runs
                // only if the host is a MainActivity. currentProfile is read again here rather
                // than reusing the value from the earlier lookup.
                items.add(UserPreferencesListAdapter.UserPreferencesItemList(
                    LocalizationManager.getLocale(context, R.string.txt_menu_close_session),
                    true,
                    clicked = {
                        HttpHandler.trackEventLogout(context, Config.getInstance().token, Config.TYPE_TRACK_EVENT_LOGOUT)
                        // Logout
                        AuthManager.logout()
                        if (activity is MainActivity) (activity as MainActivity).logout()
                    }
                ))
            }
        }

        return items
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_preferences
    }

    companion object {
        /**
         * Same name that onCreate uses for the navigation stack entry.
         */
        const val NAME = "FRAGMENT_USER_PREFERENCES"
    }
}
