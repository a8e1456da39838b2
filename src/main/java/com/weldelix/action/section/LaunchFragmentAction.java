/*
 * Maps a fragment name to a new fragment instance and registers it in the matching activity
 * listener field where responses must reach it. It then swaps the fragment into the main
 * container, choosing the toolbar mode from whether the launch is stacked. The three-argument and
 * nav-item overloads both delegate with isBack false. The deprecated variant works on the core
 * activity type and only knows the names that need no listener.
 */
package com.weldelix.action.section;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.logger.Logger;
import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadActivityFicha;
import com.weldelix.event.OnLoadActivityMyContent;
import com.weldelix.event.OnLoadActivityPin;
import com.weldelix.event.OnLoadActivityProfile;
import com.weldelix.event.OnLoadActivitySearch;
import com.weldelix.event.OnLoadActivitySection;
import com.weldelix.event.OnLoadActivityValidateCode;
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity;
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar;
import com.weldelix.fragment.EpgEventFragment;
import com.weldelix.fragment.FichaFragment;
import com.weldelix.fragment.MyContentFragment;
import com.weldelix.fragment.MyProfileFragment;
import com.weldelix.fragment.PinFragment;
import com.weldelix.fragment.ProfileFragment;
import com.weldelix.fragment.SearchFragment;
import com.weldelix.fragment.SectionFragment;
import com.weldelix.fragment.ValidateFragment;
import com.weldelix.model.TbxNavItem;
import com.weldelix.view.ui.FragmentDeviceList;
import com.weldelix.view.ui.FragmentLoginTve;
import com.weldelix.view.ui.FragmentSubscriptionDetail;
import com.weldelix.view.ui.FragmentSubscriptionList;
import com.weldelix.view.ui.FragmentUserPreferences;
import com.weldelix.view.ui.FragmentWebView;

public class LaunchFragmentAction {



    /**
     * Names are matched case-sensitively. An unknown name leaves fragment null, so no transaction
     * runs and no listener field changes.
     */
    public void getAction(String fragmentName, Bundle bundle, MainActivity activity, boolean isBack) {

        Fragment fragment = null;

        switch (fragmentName) {
            case "ficha":
                fragment = new FichaFragment();
                // The listener is assigned before the transaction, so it is replaced even if the
                // commit later fails.
                activity.fichaEventListener = (OnLoadActivityFicha) fragment;
                break;
            case "profiles":
                fragment = new ProfileFragment();
                activity.profileEventListener = (OnLoadActivityProfile) fragment;
                // The two profile listeners are kept mutually exclusive: launching either profile
                // screen clears the other's field.
                activity.myProfileEventListener = null;
                break;
            case "my-profiles":
                fragment = new MyProfileFragment();
                activity.myProfileEventListener = (OnLoadActivityProfile) fragment;
                activity.profileEventListener = null;
                break;
            case "search":
                fragment = new SearchFragment() ;
                // The search listener is set through a setter, and the search actions check it for
                // null before delivering results.
                activity.setOnLoadActivitySearchListener((OnLoadActivitySearch) fragment);
                break;
            case "myContent":
                fragment = new MyContentFragment();
                activity.myContentEventLitener  = (OnLoadActivityMyContent) fragment;
                break;
            case "pin":
                fragment = new PinFragment();
                activity.pinEventListener = (OnLoadActivityPin) fragment;
                break;
            case "validate":
                fragment = new ValidateFragment();
                activity.validateCodeEventListener = (OnLoadActivityValidateCode) fragment;
                break;
            case "section":
                fragment = new SectionFragment();
                activity.sectionEventListener = (OnLoadActivitySection) fragment;
                break;

            // The fragments from here down get no activity listener. These names match the
            // deprecated moveToFragment's list.
            case "epgevent":
                fragment = new EpgEventFragment();
                break;

            case "fragment_login_tve":
                fragment = new FragmentLoginTve();
                break;

            case "device":
                fragment = new FragmentDeviceList();
                break;

            case "FRAGMENT_USER_PREFERENCES":
                fragment = new FragmentUserPreferences();
                break;

            case "subscription_detail_fragment":
                fragment = new FragmentSubscriptionDetail();
                break;

            case "subscription_list_fragment":
                fragment = new FragmentSubscriptionList();
                break;

            // These three names all produce the same web-view fragment type, so only the bundle
            // tells them apart here.
            case "polytics":
            case "frequentquestion":
            case "redirectURL":
                fragment =  new FragmentWebView();
                break;
        }

        // Hidden before the null check, so even an unknown name dismisses the loading dialog.
        activity.hideLoadingDialog();
        if (fragment != null){

            fragment.setArguments(bundle);

            try {
                // Every fragment replaces the container's content under the same
                // Config.TAG_SECTION tag, whatever its kind.
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contenedor, fragment, Config.TAG_SECTION);

                // Only back-stacked launches get the STACKED toolbar. A non-stacked "search"
                // launch gets IGNORE, and every other non-stacked launch gets MAIN.
                if (isBack) {
                    ft.addToBackStack("main");
                    activity.changeToolbarMode(TbxCoreToolbar.TbxToolbarMode.STACKED);

                } else if (fragmentName.equals("search")) {
                    activity.changeToolbarMode(TbxCoreToolbar.TbxToolbarMode.IGNORE);

                } else {
                    activity.changeToolbarMode(TbxCoreToolbar.TbxToolbarMode.MAIN);

                }

                // A commit after the activity has saved its state throws IllegalStateException.
                // That exception is caught and logged with the name, and any listener assignment
                // made above stays in place.
                ft.commit();

            } catch (IllegalStateException e) {
                Logger.e(e, "Attempt to call LaunchFragmentAction with name: %s", fragmentName);
            }
        }
    }

    /**
     * Registers no listeners and never hides a loading dialog, and it has no search-specific
     * toolbar case.
     */
    @Deprecated
    public void moveToFragment(String fragmentName, Bundle bundle, TbxCoreExpActivity activity, boolean isBack){
        Fragment fragment = null;

        switch (fragmentName) {

            case "epgevent":
                fragment = new EpgEventFragment();
                break;

            case "fragment_login_tve":
                fragment = new FragmentLoginTve();
                break;

            case "device":
                fragment = new FragmentDeviceList();
                break;

            case "FRAGMENT_USER_PREFERENCES":
                fragment = new FragmentUserPreferences();
                break;

            case "subscription_detail_fragment":
                fragment = new FragmentSubscriptionDetail();
                break;

            case "subscription_list_fragment":
                fragment = new FragmentSubscriptionList();
                break;

            case "polytics":
            case "frequentquestion":
            case "redirectURL":
                fragment =  new FragmentWebView();
                break;
        }

        if (fragment != null){

            fragment.setArguments(bundle);

            try {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contenedor, fragment, Config.TAG_SECTION);

                if (isBack) {
                    ft.addToBackStack("main");
                    activity.changeToolbarMode(TbxCoreToolbar.TbxToolbarMode.STACKED);

                } else {
                    activity.changeToolbarMode(TbxCoreToolbar.TbxToolbarMode.MAIN);

                }

                ft.commit();

            } catch (IllegalStateException e) {
                Logger.e(e, "Attempt to call LaunchFragmentAction moveToFragment with name: %s", fragmentName);
            }
        }
    }


    /**
     * Launches without the back stack, so the toolbar goes to MAIN unless the name is "search".
     */
    public void getAction(String fragmentName, Bundle bundle, MainActivity activity) {
        getAction(fragmentName, bundle, activity, false);
    }

    /**
     * Both the fragment name and its arguments come from the nav item.
     */
    public void getActionFromTbxNavItem(TbxNavItem tbxNavItem, MainActivity activity) {
        getAction(tbxNavItem.getName(), tbxNavItem.getBundle(), activity, false);
    }
}
