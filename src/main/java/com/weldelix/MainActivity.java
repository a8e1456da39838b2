/*
 * Hosts the main screen: on creation it builds the drawer, side menu and toolbar, and it then acts
 * as the hub that fragments, dialogs and other screens call back into for navigation, profiles,
 * PINs, favorites, search and entitlements. Most requests go to HttpHandler with this activity,
 * the token from Config and a Config.TYPE_* operation code. Messages passed to handleMessage go to
 * the first ActionListener in Config.ACTION_LIST that accepts their code. Navigation state lives
 * in NavigationManager's item stack and pending redirect, which onBackPressed, launchReturnLogin,
 * getEntitlements and onLogout all read or change. onBootstrapRefreshed runs after startup data
 * arrives; it picks a profile, asks for a PIN when needed and chooses the first screen.
 */
package com.weldelix;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.melvaria.tbxcore.model.content.Content;
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest;
import com.melvaria.tbxcore.util.ExceptionAndLogReporter;
import com.melvaria.tbxplayer.view.util.TbxPlayerUiHelper;
import com.weldelix.action.navigation.LaunchNavHostedFragmentAction;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.action.wdt.WDTStatusAction;
import com.weldelix.config.Config;
import com.weldelix.dialog.DialogEnvironment;
import com.weldelix.dialog.DialogFicha;
import com.weldelix.dialog.DialogFichaDeepRedir;
import com.weldelix.dialog.DialogPackageUpgrade;
import com.weldelix.dialog.DialogPinProfile;
import com.weldelix.dialog.DialogSearch;
import com.weldelix.dialog.DialogSelectAvatar;
import com.weldelix.dialog.DialogSelectProfile;
import com.weldelix.dialog.DialogValidate;
import com.weldelix.event.ActionListener;
import com.weldelix.event.OnLoadActivityDevice;
import com.weldelix.event.OnLoadActivityFicha;
import com.weldelix.event.OnLoadActivityMyContent;
import com.weldelix.event.OnLoadActivityPin;
import com.weldelix.event.OnLoadActivityProfile;
import com.weldelix.event.OnLoadActivitySearch;
import com.weldelix.event.OnLoadActivitySection;
import com.weldelix.event.OnLoadActivityValidateCode;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.managers.EnvironmentManager;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.expcore.managers.IAPSubscriptionFlowManager;
import com.weldelix.expcore.managers.PreferencesManager;
import com.weldelix.expcore.model.unity.bootstrap.Bootstrap;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.expcore.model.unity.bootstrap.Section;
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar;
import com.weldelix.fragment.SearchFragment;
import com.weldelix.helper.EntitlementHelper;
import com.weldelix.http.HttpHandler;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.CTAItem;
import com.weldelix.model.Entitlement;
import com.weldelix.model.Redirect;
import com.weldelix.model.TbxNavItem;
import com.weldelix.util.Dialogs;
import com.weldelix.util.Parser;
import com.weldelix.util.ParserProfile;
import com.weldelix.util.Preferences;
import com.weldelix.util.WDTutil;
import com.weldelix.utils.ContentFilter;
import com.weldelix.utils.LifeCycle;
import com.weldelix.view.ui.FragmentSubscriptionList;
import com.weldelix.view.ui.MigrationDialog;
import com.weldelix.view.ui.MobileMainActivity;
import com.weldelix.view.ui.PlayerActivity;
import com.weldelix.view.ui.debuginformation.DebugInformation;
import com.weldelix.view.ui.debuginformation.EnterPassword;
import com.weldelix.view.ui.dialog.DialogProfile;
import com.weldelix.view.ui.widget.TbxToolbar;

import java.util.ArrayList;

import net.danlew.android.joda.JodaTimeAndroid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback and several listener interfaces so that dialogs, fragments, the WDT
 * timer, the subscription list and the debug screens can all call back into this one activity.
 */
public class MainActivity extends MobileMainActivity implements
        Handler.Callback, OnLoadToActivity, WDTutil.WDTlistener, FragmentSubscriptionList.OnFragmentSubscriptionListListener, EnterPassword.EnterPasswordListener, DebugInformation.DebugInformationListener {

    /**
     * Static handle to the most recently created instance. onCreate overwrites it each time the
     * activity is created again.
     */
    public static MainActivity mainContext;

    /**
     * Full-screen progress overlay that showLoading toggles; launchSection shows it before every
     * section request.
     */
    private ConstraintLayout mProgressBarContainer;

    /**
     * Wraps the app bar toolbar and its drawer toggle. onBackPressed and changeToolbarMode switch
     * its mode, and cleanSearch clears its search field.
     */
    private TbxToolbar mTbxToolbar;

    /**
     * Filled by ButterKnife.bind in onCreate and handed out through getCoordinatorLayout.
     */
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    /**
     * Stays null until a caller registers a listener through setOnLoadActivitySearchListener.
     */
    public OnLoadActivitySearch mOnLoadActivitySearchListener = null;
    public OnLoadActivityProfile profileEventListener;
    public OnLoadActivitySection sectionEventListener;
    public OnLoadActivityPin pinEventListener;
    public OnLoadActivityDevice deviceEventListener;
    public OnLoadActivityValidateCode validateCodeEventListener;
    public OnLoadActivityMyContent myContentEventLitener;
    public OnLoadActivityProfile myProfileEventListener;
    public OnLoadActivityFicha fichaEventListener;
    public Boolean mShowSubscriptionsOnStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainContext = this;
        setContentView(R.layout.activity_main);

        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Dialogs and Preferences are built with this activity as their context; the new instances
        // are not kept in any field here.
        new Dialogs(this);

        new Preferences(this);

        // Loads Joda-Time's time zone data on Android so later date and time code can use it.
        JodaTimeAndroid.init(this);

        // The drawer is registered first, because initSideMenu and the toolbar below both take it
        // from getDrawer().
        setDrawer((DrawerLayout) findViewById(R.id.drawer_layout));

        mProgressBarContainer = findViewById(R.id.main_content_progressbar_container);

        initSideMenu(this, findViewById(R.id.MainActivitySideMenu), getDrawer());

        // The toolbar needs the side menu's navigation view, so it has to be built after
        // initSideMenu.
        mTbxToolbar = new TbxToolbar(
                this,
                findViewById(R.id.app_bar_main_toolbar),
                getTbxSideMenu().getNavigationView(),
                getDrawer()
                );
        setSupportActionBar(mTbxToolbar.getToolbar());

        // The toggle is added as a drawer listener so it follows drawer slides. syncState matches
        // it to the drawer's current state, and the drawer indicator icon is then switched off.
        ActionBarDrawerToggle actionBarDrawerToggle = mTbxToolbar.getActionBarDrawerToggle();

        getDrawer().addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);

        // Until bootstrap data arrives, the menu uses the sections cached in Config, no item is
        // selected, and the header shows no profile. onBootstrapRefreshed replaces both later.
        getTbxSideMenu().updateMenuWithSections(Config.getInstance().getSections(), null);
        getTbxSideMenu().updateHeader(null);

        getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE);

        environmentSelection();

        // View.setForeground exists only from API 23 (M), so the call is guarded; passing null
        // removes any foreground drawable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDrawer().setForeground(null);
        }

        getSupportFragmentManager();

    }

    /**
     * Returns true only when an active network exists and reports that it is connected. With no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Passes straight to the side menu; selectedItem may be null, as in onCreate, or an index, as
     * in onBootstrapRefreshed, which passes 0.
     */
    public void updateMenuWithSections(ArrayList<Section> sections, Integer selectedItem) {
        getTbxSideMenu().updateMenuWithSections(sections, selectedItem);
    }

    public Boolean isItemSelected(MenuItem item, Boolean pItem){
        return getTbxSideMenu().isItemSelected(item, pItem);
    }

    public void setupUserProfileHeader(Profile profile) {
        getTbxSideMenu().updateHeader(profile);
    }

    public void cleanSideMenu(){
        getTbxSideMenu().cleanMenu();
    }


    /**
     * A null or empty name is ignored, so the current selection stays as it is.
     */
    public void selectMenuItemWithName(String menuItem) {

        if (!TextUtils.isEmpty(menuItem)) {
            getTbxSideMenu().selectMenuItemWithName(menuItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home or up button does anything, and it goes through the same logic as the
        // system back key. Every item returns true and so counts as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Shows MigrationDialog, with tag "d", only when the UI mode manager reports television mode.
     * onBootstrapRefreshed calls it after each bootstrap refresh.
     */
    private void isATV() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            FragmentTransaction ContentFragmentTransaction = getSupportFragmentManager().beginTransaction();
            DialogFragment dialog = new MigrationDialog();
            dialog.show(ContentFragmentTransaction, "d");
        }
    }

    public void setOnLoadActivitySearchListener(OnLoadActivitySearch eventListener) {
        mOnLoadActivitySearchListener = eventListener;
    }

    public OnLoadActivitySearch getOnLoadActivitySearchListener() {
        return mOnLoadActivitySearchListener;
    }

    public TbxToolbar getTbxToolbar() {
        return mTbxToolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_expanded_controller_drawer, menu);

        // Add Cast Button
        TbxPlayerUiHelper.Companion.addCastMediaRouterMenuItem(this, R.id.media_route_menu_item, menu);

        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // LifeCycle is told about the save before the framework saves the activity's state.
        LifeCycle.INSTANCE.onSaveState(this);
        savedInstanceState.putString("", "");
        super.onSaveInstanceState(savedInstanceState);
        Logger.d("Tag","onSaveInstanceState Called");
        savedInstanceState.clear();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // LifeCycle.onRestart runs on every resume, including the first one after onCreate, and it
        // runs after super so the activity is already resumed.
        LifeCycle.INSTANCE.onRestart(this);
    }

    @Override
    public void onBackPressed() {
        // A pending redirect is dropped on back unless it is tagged login_screen. A login_screen
        // redirect is kept through the back press.
        boolean consumePendingTransitionRedirect = true;
        if (NavigationManager.INSTANCE.isPendingRedirectWithTag("login_screen")) {
            consumePendingTransitionRedirect = false;
        }
        if (consumePendingTransitionRedirect) {
            NavigationManager.INSTANCE.consumePendingRedirect();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavController navController = null;

        try {
            // findNavController throws IllegalArgumentException when no NavController is attached
            // to nav_host_fragment. The exception is caught, navController stays null, and the
            // fragment-manager path below runs.
            navController = Navigation.findNavController(
                    MainActivity.this, R.id.nav_host_fragment);
        } catch (IllegalArgumentException exception) {
            Logger.d("Can't found navigation, but is not a problem. " +
                    "It's spected because we still have a mixed navigation system");
        }

        // popBackStack returns false when the graph has nothing left to pop, so that case also
        // falls through to the older handling.
        if (navController == null || !navController.popBackStack()) {
            // With fewer than two back stack entries (0 or 1), the toolbar goes back to MAIN mode.
            if (this.getSupportFragmentManager().getBackStackEntryCount() < 2) {
                mTbxToolbar.setMode(TbxCoreToolbar.TbxToolbarMode.MAIN);
            }
            // An open drawer only closes; nothing is popped in that case.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                // The top stacked item is removed first. For example, with three stacked items and
                // an empty back stack, getLastItem then returns the second item, which is launched
                // again with back enabled, and any back stack entry present after that launch is
                // popped.
                NavigationManager.INSTANCE.removeLastItemStacked();
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else if (NavigationManager.INSTANCE.getStackCount() > 0) {
                    TbxNavItem navItem = NavigationManager.INSTANCE.getLastItem();
                    if (navItem != null) {
                        new LaunchFragmentAction().getActionFromTbxNavItem(navItem.createNewItemWithBackEnabled(), this);
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStack();
                        }
                    }
                } else {
                    // Nothing is left to go back to anywhere, so any pending redirect is dropped
                    // and the activity finishes.
                    NavigationManager.INSTANCE.consumePendingRedirect();
                    this.finish();
                }
            }
        }
    }

    @Override
    public void launchLastFragment() {
        NavigationManager.INSTANCE.removeLastItemStacked();
        if (NavigationManager.INSTANCE.getStackCount() > 0) {
            TbxNavItem navItem = NavigationManager.INSTANCE.getLastItem();
            if (navItem != null) {
                new LaunchFragmentAction().getActionFromTbxNavItem(navItem.createNewItemWithBackEnabled(), this);
            }
        }
    }

    @Override
    public void launchSubscriptionFlow() {
        launchBillingSubscriptionFlow();
    }

    @Override
    public void openValidateDialog(String profileId) {
        Bundle bundle = new Bundle();
        // The dialog reads the profile id from its arguments under the key "profileId".
        bundle.putString("profileId", profileId);

        DialogValidate dialogValidate = new DialogValidate();
        dialogValidate.setArguments(bundle);
        dialogValidate.show(getSupportFragmentManager(), Config.TAG_DIALOG_VALIDATE);
    }

    @Override
    public void loadClasification(String link) {
        Bundle bundle = new Bundle();
        // The link is passed under the key "type", and the dialog is shown with an empty tag.
        bundle.putString("type", link);

        DialogFicha dialog = new DialogFicha();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void launchFilterDialog(Bundle filterBundle, ContentFilter filterType) {
        AppCompatDialogFragment dialogSearch;
        dialogSearch = DialogSearch.newInstance(filterType);
        // Arguments set here replace whatever Bundle the new instance held, so filterBundle
        // becomes its whole argument set.
        dialogSearch.setArguments(filterBundle);
        dialogSearch.show(getSupportFragmentManager(), "");
    }

    public void launchProfileDialog(String callerDialog) {
        FragmentManager ContentFragmentTransaction = getSupportFragmentManager();
        // show throws IllegalStateException once the activity's state has been saved. The
        // exception is reported to ExceptionAndLogReporter instead of crashing the app.
        try {
            DialogSelectProfile newFragment = DialogSelectProfile.dialogInstance(callerDialog);
            newFragment.show(ContentFragmentTransaction, Config.TAG_DIALOG_SELECT_PROFILE);
        } catch (IllegalStateException exception) {
            ExceptionAndLogReporter.INSTANCE.onException(exception, "MainActivity::launchProfileDialog");
        }
    }

    public void launchBackDialogProfile(String backTo) {
        // A null caller is mapped to "MAIN", so the profile dialog always gets a caller id.
        if (backTo == null) {
            launchProfileDialog("MAIN");
        } else {
            launchProfileDialog(backTo);
        }
    }

    public void launchProfileAdminDialog() {
        FragmentManager ContentFragmentTransaction = getSupportFragmentManager();

        try {
            // When the dialog finishes, the callback ignores status and sends the view model's
            // current profile id to the server with TYPE_CURRENT_PROFILE.
            DialogProfile newFragment = new DialogProfile(DialogProfile.Type.ADD_ADMIN, status -> {
                HttpHandler.setCurrentProfile(
                        this,
                        Config.getInstance().getToken(),
                        Config.TYPE_CURRENT_PROFILE,
                        ExpRuntimeDataManager.INSTANCE.getProfilesVM().getCurrentProfileId()
                );
                return null;
            });
            newFragment.show(ContentFragmentTransaction, Config.TAG_DIALOG_ADMIN_PROFILE);
        } catch (IllegalStateException exception) {
            ExceptionAndLogReporter.INSTANCE.onException(exception, "MainActivity::launchProfileAdminDialog");
        }

    }

    public void launchAddProfileDialog() {

        FragmentManager ContentFragmentTransaction = getSupportFragmentManager();
        // Unlike the admin variant, this one has no completion callback and no guard around show.
        DialogProfile newFragment = new DialogProfile(DialogProfile.Type.ADD, null);
        newFragment.show(ContentFragmentTransaction, Config.TAG_DIALOG_ADD_PROFILE);

    }

    @Deprecated
    @Override
    public void launchPackageUpgradeDialog(String defUrl, String txtMsg) {
        Bundle bundle = new Bundle();
        bundle.putString("BT_URL", defUrl);
        bundle.putString("TXT_MSG", txtMsg);

        final DialogPackageUpgrade df;
        // Looking up DIALOG_PU_TAG first keeps a second upgrade dialog from opening while one is
        // already in the fragment manager.
        if (getSupportFragmentManager().findFragmentByTag("DIALOG_PU_TAG") == null) {
            df = new DialogPackageUpgrade();
            df.setArguments(bundle);
            df.show(getSupportFragmentManager(), "DIALOG_PU_TAG");
        }
    }

    @Override
    public void launchEditProfileDialog(String profileId, boolean isAdmin) {
        AppCompatDialogFragment dialog;

        Bundle b = new Bundle();
        b.putString("profileId", profileId);

        // The two branches differ only in the dialog type: EDIT for an admin, EDIT_MINE otherwise.
        // Both use the same tag and arguments.
        if (isAdmin) {
            dialog = new DialogProfile(DialogProfile.Type.EDIT, null);

            dialog.setArguments(b);
            dialog.show(getSupportFragmentManager(), Config.TAG_DIALOG_EDIT_PROFILE);
        } else {
            dialog = new DialogProfile(DialogProfile.Type.EDIT_MINE, null);
            dialog.setArguments(b);
            dialog.show(getSupportFragmentManager(), Config.TAG_DIALOG_EDIT_PROFILE);
        }
    }

    @Override
    public void launchPinSelector(String profileId) {
        DialogFragment pinDialog = new DialogPinProfile();
        Bundle b = new Bundle();
        b.putString("profileId", profileId);
        pinDialog.setArguments(b);
        pinDialog.show(getSupportFragmentManager(), Config.TAG_DIALOG_PIN);
    }

    public void openAvatarDialog(String callerDialog) {

        // Returns without showing anything when Parser reports that no avatars are available.
        if (!Parser.hasAvatars(getBaseContext()))
            return;

        Bundle bundle = new Bundle();
        bundle.putString("callerDialogId", callerDialog);

        DialogSelectAvatar dialogValidate = new DialogSelectAvatar();
        dialogValidate.setArguments(bundle);
        dialogValidate.show(getSupportFragmentManager(), Config.TAG_DIALOG_VALIDATE);
    }

    public void openAvatarDialog(String callerDialog, String defaultTag) {

        // Same as the one-argument version, except it also passes the avatar id to preselect under
        // "defaultAvatarId".
        if (!Parser.hasAvatars(getBaseContext()))
            return;

        Bundle bundle = new Bundle();
        bundle.putString("callerDialogId", callerDialog);
        bundle.putString("defaultAvatarId", defaultTag);

        DialogSelectAvatar dialogValidate = new DialogSelectAvatar();
        dialogValidate.setArguments(bundle);
        dialogValidate.show(getSupportFragmentManager(), Config.TAG_DIALOG_VALIDATE);
    }

    @Override
    public void redirectHome() {
        // Does nothing when Parser has no home section; otherwise it loads the home section's URL
        // as a normal section.
        if (Parser.getHomeSection() != null) {
            launchSection(Config.TYPE_SECTION, Parser.getHomeSection().getUrl());
        }
    }


    public void goToHome() {
        redirectHome();
    }

    public void launchDialog() {
        showLoading(true);
    }

    public void hideLoadingDialog() {
        showLoading(false);
    }

    public void setActionsOfflineInfo(String body, final Integer type) {
        // Uses the same dispatch as handleMessage, but through Guava's Iterables.find with a null
        // default. Null entries are skipped, and only the first listener that accepts the type
        // runs.
        ActionListener action = Iterables.find(Config.ACTION_LIST, listener -> {
            return listener != null ? listener.canHandle(type) : false;
        }, null);
        if (action != null) {
            action.getAction(body, this);
        }
    }


    /**
     * msg.obj has to be a String or null, and msg.arg1 carries the operation code. Only the first
     * listener in ACTION_LIST that accepts the code gets the body. The method returns true even
     * when no listener matched, so the message still counts as handled.
     */
    public boolean handleMessage(Message msg) {
        String body = (String) msg.obj;
        Integer type = msg.arg1;
        ActionListener action = null;
        for (ActionListener a : Config.ACTION_LIST) {
            if (a.canHandle(type)) {
                action = a;
                break;
            }
        }

        if (action != null) {
            action.getAction(body, this);
        }
        return true;
    }

    public void showSearchFragment(String keyword) {
        // One keyword starts two requests: a contents search, which may also open the search
        // screen, and a participant search.
        getContents(keyword, false);
        searchParticipant(keyword);
    }

    @Override
    public void getContents(String keyword, Boolean forceNavigation) {
        TbxNavItem mItem = NavigationManager.INSTANCE.getLastItem();

        // The search fragment is launched only when navigation is forced or the top stacked item
        // is not SearchFragment.NAME. For example, if the user is already on search and
        // forceNavigation is false, only the request is sent.
        if (forceNavigation || mItem == null || TextUtils.isEmpty(mItem.getName())
                || !mItem.getName().equals(SearchFragment.NAME)) {
            new LaunchFragmentAction().getAction("search", new Bundle(), this);
        }

        HttpHandler.getContents(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_SEARCH,
                keyword
        );
    }

    /**
     * Sends a contents request with any operation code and uri; this overload does no navigation.
     */
    public void getContents(Integer operation, String uri,Boolean forceNavigation) {
        HttpHandler.getContents(
                this,
                Config.getInstance().getToken(),
                operation,
                uri
        );
    }

    @Override
    public void loadContentsByParticipant(String participant) {
        // A Uri.Builder that holds only a query parameter builds a string such as
        // "?participant=two%20words", with the value percent-encoded.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("participant", participant);

        HttpHandler.getContents(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_CONTENT_PARTICIPANT,
                builder.build().toString()
        );
    }

    @Override
    public void searchParticipant(String keyword) {
        HttpHandler.getParticipants(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_PARTICIPANTS,
                keyword
        );
    }

    public void launchSection(Integer destination, String sectionUrl) {
        // The loading overlay is shown before the request starts; nothing in this method hides it
        // again.
        launchDialog();

        HttpHandler.launchSection(this, Config.getInstance().getToken(), destination, sectionUrl);
    }

    @Override
    public void loadItemComponent(
            String url,
            String unityId,
            String itemType,
            boolean carouselLoad
    ) {
        // The body carries the component id under "component_id". With a literal key and a String
        // value, put cannot throw, so the catch is not reached.
        JSONObject data = new JSONObject();
        try {
            data.put("component_id", unityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHandler.loadItems(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_COMPONENT_LAZYLOAD,
                url,
                unityId,
                itemType,
                carouselLoad,
                data
        );
    }

    @Override
    public void loadSeason(String idContent, String url) {

        HttpHandler.launchContentOfSeason(this, Config.getInstance().getToken(), Config.TYPE_FICHA_SEASON, idContent, url);
    }

    public void cleanSearch() {
        mTbxToolbar.cleanSearch();
    }

    @Deprecated
    public void logout() {
        // Deregisters the device on the server only when a device id is cached; no local session
        // state is cleared here.
        String deviceId = PreferencesManager.INSTANCE.getCachedDevice();
        if (deviceId != null) {
            HttpHandler.deleteDevice(this, Config.getInstance().getToken(), Config.TYPE_LOGOUT, deviceId);
        }
    }

    public void launchReturnLogin() {

        // With no pending redirect, the home section opens. Otherwise the redirect's tag decides:
        // subscription and login_screen break out of the switch, so the redirect is consumed and
        // the login screen opens; ficha and section act and return with the redirect still
        // pending; CTAItemPlayer and tbxplayer consume it; any other tag returns having done
        // nothing.
        if (!NavigationManager.INSTANCE.isPendingRedirect()) {
            launchSection(Config.TYPE_SECTION, Parser.getHomeSection().getUrl());
        } else {
            Redirect redirect = NavigationManager.INSTANCE.getPendingRedirect();
            if (redirect != null) {
                switch (redirect.getTag()) {
                    case "subscription":
                        launchSubscriptionFlow();
                        break;
                    case "login_screen":
                        break;
                    case "CTAItemPlayer":
                        // The redirect is consumed before the entitlement request, so the redirect
                        // that getEntitlements sets again for a logged-out user stays pending for
                        // after login.
                        NavigationManager.INSTANCE.consumePendingRedirect();
                        getEntitlements(redirect.getCtaItem());
                        return;

                    case "ficha":
                        // The top stacked item is removed before the content page for the
                        // redirect's content id is requested.
                        NavigationManager.INSTANCE.removeLastItemStacked();
                        HttpHandler.launchFicha(
                                this,
                                Config.getInstance().getToken(),
                                Config.TYPE_FICHA,
                                redirect.getContentId()
                        );
                        return;

                    case "section":
                        launchSection(Config.TYPE_SECTION, redirect.getSectionLink());
                        return;

                    case "tbxplayer":
                        // The player opens first, and only then is the redirect consumed.
                        openPlayerAfterLogin(redirect.getTbxPlayerParams());
                        NavigationManager.INSTANCE.consumePendingRedirect();
                        return;

                    default:
                        return;
                }
                NavigationManager.INSTANCE.consumePendingRedirect();
                NavigationManager.INSTANCE.launchLoginScreen(this);
            }
        }
    }

    public void createProfile(Integer op, String name, String avatarId, Boolean hasPin, String pin, Integer ratings, String lang) {
        // The request body is built by ParserProfile; op is the operation code chosen by the
        // caller.
        JSONObject data = ParserProfile.parseBodyCreateProfile(name, hasPin, avatarId, ratings, pin, lang);

        HttpHandler.createProfile(this, Config.getInstance().getToken(),
                op, data);
    }

    public void deleteProfile(String id) {

        HttpHandler.deleteProfile(this, Config.getInstance().getToken(), Config.TYPE_DELETE_PROFILE_SECTION, id);

        // The profile is removed from the local view model right after the delete request is sent,
        // without waiting for its result.
        ExpRuntimeDataManager.INSTANCE.getProfilesVM().removeProfileById(id);

    }

    public void hideKeyword() {
        hideKeyboard();
    }

    public void launchValidate(String profileId) {
        Bundle bundle = new Bundle();
        bundle.putString("profileId", profileId);

        // Opens the "validate" fragment with the profile id in its arguments.
        new LaunchFragmentAction().getAction("validate", bundle, this);
    }

    public void checkValidateCode(String profileId, String code) {

        HttpHandler.checkValidateCode(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_VALIDATE_EMAIL,
                profileId,
                code
        );
    }

    public void checkDialogValidateCode(String profileId, String profileEmail) {

        // Same request as checkValidateCode, but with TYPE_DIALOG_VALIDATE_EMAIL and the email
        // passed where the code goes; the operation code is what tells the two apart.
        HttpHandler.checkValidateCode(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_DIALOG_VALIDATE_EMAIL,
                profileId,
                profileEmail
        );
    }

    public void reSendEmail(String profileId) {

        // commit writes synchronously, so the profile id is stored under RE_SEND_EMAIL_PROFILE
        // before the request starts.
        SharedPreferences.Editor editor = this.getSharedPreferences(Config.CACHE, MODE_PRIVATE).edit();
        editor.putString(Config.RE_SEND_EMAIL_PROFILE, profileId);
        editor.commit();

        HttpHandler.sendEmail(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_RE_SEND_EMAIL, profileId
        );
    }

    public void reSendEmailDialog(String profileId) {

        // Same as reSendEmail, except that the request uses TYPE_DIALOG_RE_SEND_EMAIL.
        SharedPreferences.Editor editor = this.getSharedPreferences(Config.CACHE, MODE_PRIVATE).edit();
        editor.putString(Config.RE_SEND_EMAIL_PROFILE, profileId);
        editor.commit();

        HttpHandler.sendEmail(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_DIALOG_RE_SEND_EMAIL, profileId
        );
    }

    public void updateFavoriteState(String unityId, Boolean isAdd) {

        // isAdd must not be null, because the if unboxes it. Both requests apply to the profile
        // stored in Config, not to the view model's current profile.
        if(isAdd) {
            HttpHandler.addFavorite(
                    this,
                    Config.getInstance().getToken(),
                    Config.TYPE_ADD_FAVORITE,
                    Config.getInstance().getProfile(),
                    unityId
            );
        } else {
            HttpHandler.rmFavorite(
                    this,
                    Config.getInstance().getToken(),
                    Config.TYPE_RM_FAVORITE,
                    Config.getInstance().getProfile(),
                    unityId
            );
        }
    }

    public void selectProfile(Profile profile) {
        // Makes the profile current in the view model and the preferences cache, updates the
        // header, empties Config's content-profile and favorite lists, and then tells the server
        // which profile is current.
        ExpRuntimeDataManager.INSTANCE.getProfilesVM().setCurrentProfile(profile);
        PreferencesManager.INSTANCE.setCachedProfile(profile.getId());

        SharedPreferences.Editor editor = this.getSharedPreferences(Config.CACHE, MODE_PRIVATE).edit();
        // For a profile without a PIN, any stored PIN and the remember flag are cleared; putString
        // with a null value removes the key.
        if (!profile.getHasPin()) {
            editor.putString(Config.PIN, null);
            editor.putBoolean(Config.PIN_REMEMBER, false);
        }
        editor.commit();
        setupUserProfileHeader(profile);
        Config.getInstance().setContentProfiles(new ArrayList<>());
        Config.getInstance().setFavorites(new ArrayList<>());

        HttpHandler.setCurrentProfile(this, Config.getInstance().getToken(), Config.TYPE_CURRENT_PROFILE, profile.getId());
    }

    public void recoverPin(String profileId) {
        HttpHandler.recoverPin(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_RECOVER_PIN,
                profileId
        );
    }

    public void openSelectProfileDialog() {
        // Only sends the profiles request with TYPE_GET_PROFILES_DIALOG_PROFILE; this method shows
        // nothing.
        HttpHandler.getProfiles(this, Config.getInstance().getToken(), Config.TYPE_GET_PROFILES_DIALOG_PROFILE);
    }

    public void openPlayer(Content content) {
        EntitlementHelper.INSTANCE.openContent(this, content);
    }

    public void updateAdminProfile(String id, String name, String icon, String pin, Integer op, String lang) {
        // Does nothing unless bootstrap data and a current profile both exist. A non-empty pin
        // sends a PIN update first, then the profile update is sent, and selectProfile then
        // applies the current profile again, which also resets Config's lists and resends it as
        // current.
        if (ExpRuntimeDataManager.INSTANCE.getBootstrap() != null) {
            Profile currentProfile = ExpRuntimeDataManager.INSTANCE.getProfilesVM().getCurrentProfile();
            if (currentProfile != null) {
                JSONObject body = ParserProfile.parseBodyCreateAdminProfile(name, icon, op, lang);

                if (pin != null && !pin.isEmpty() && pin.length() > 0) {
                    /** Create or update pin */
                    HttpHandler.updatePin(
                            this,
                            Config.getInstance().getToken(),
                            Config.TYPE_UPDATE_PIN,
                            id, new JSONObject(),
                            pin, null, id
                    );
                }

                /** Update profile */
                HttpHandler.updatetProfile(this, Config.getInstance().getToken(), Config.TYPE_UPDATE_PROFILE_ADMIN, id, body);
                selectProfile(currentProfile);
            }
        }
    }

    public void getEntitlements(CTAItem ctaItem) {

        // Playback is allowed when a device is cached or when Preferences.isContentFree() returns
        // the string "true". Otherwise a CTAItemPlayer redirect is saved and login opens;
        // launchReturnLogin later consumes that redirect and calls this method again.
        if (PreferencesManager.INSTANCE.getCachedDevice() != null
                || Preferences.isContentFree().equals("true")
        ) {
            // Items whose entitlements list contains "embedded" are skipped here without any
            // message.
            if (!ctaItem.getItem().getEntitlements().contains("embedded")) {

                // The network is null when the item has none, and the live argument is either true
                // or null, never false.
                UnityGetEntitlementsRequest entitlementsRequest = new UnityGetEntitlementsRequest(
                        ctaItem.getItem().getId(),
                        ctaItem.getItem().getNetwork() != null ? ctaItem.getItem().getNetwork().getNetwork() : null,
                        ctaItem.getStartTime(),
                        ctaItem.getEndTime(),
                        ctaItem.isLiveProgressBar() ? true : null,
                        null
                );

                EntitlementHelper.INSTANCE.openEntitlement(this, entitlementsRequest, ctaItem);

            }
        } else {
            NavigationManager.INSTANCE.setPendingRedirect(Redirect.Companion.toCtaItem("CTAItemPlayer", ctaItem));
            NavigationManager.INSTANCE.launchLoginScreen(this);
        }
    }


    public void getEntitlementsTrailer(CTAItem ctaItem, String idTrailer, String urlTrailer) {

        // Uses the same login check as getEntitlements. Here, though, a user who is not logged in
        // is sent to login without saving a redirect.
        if (PreferencesManager.INSTANCE.getCachedDevice() != null
                || Preferences.isContentFree().equals("true")) {

            launchDialog();

            JSONObject body = new JSONObject();
            JSONObject query = new JSONObject();

            try {
                // The whole CTAItem is serialized with Gson into the body under "ctaItem". The
                // query's "network" key holds the trailer URL.
                body.put("network", ctaItem.getItem().getNetwork().getName());
                body.put("embed", ctaItem.isEmbed());
                body.put("ctaItem", new Gson().toJson(ctaItem, CTAItem.class));

                query.put("network", urlTrailer);
                query.put("starttime", ctaItem.getStartTime());
                query.put("endtime", ctaItem.getEndTime());
                // JSONObject.put with a null value removes the key, so a non-live item's query has
                // no "live" entry at all.
                query.put("live", ctaItem.isLiveProgressBar() ? true : null);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpHandler.getEntitlements(
                    this,
                    Config.getInstance().getToken(),
                    Config.TYPE_ENTITLEMENT,
                    Config.TYPE_ENTITLEMENT_URL_ERROR,
                    idTrailer,
                    Parser.jsonQueryToString(query),
                    body);
        } else {

            NavigationManager.INSTANCE.launchLoginScreen(this);
        }

    }

    public void checkPin(String pin, boolean isRedir) {

        // With isRedir set, the PIN is cached and checked against Config's profile. Otherwise pin
        // is not used and only the user's profiles are requested.
        if (isRedir) {
            /** Sync pin with exp preferences*/
            storePinCache(pin);

            HttpHandler.checkPin(
                    this,
                    Config.getInstance().getToken(),
                    Config.TYPE_CHECK_PIN_SECTION,
                    Config.getInstance().getProfile(),
                    pin
            );
        } else {
            HttpHandler.getProfiles(
                    this,
                    Config.getInstance().getToken(),
                    Config.TYPE_GET_MY_PROFILES
            );
        }
    }

    public void checkPinAndSelectProfile(String id, String pin, Boolean rememberPin) {
        // The PIN is stored only when it is to be remembered, but the remember flag and the
        // profile id are always written. The commit chained on the last put saves all three edits,
        // because they share one editor.
        SharedPreferences.Editor editor = this.getSharedPreferences(Config.CACHE, MODE_PRIVATE).edit();
        if (rememberPin) {
            editor.putString(Config.PIN, pin);
        }
        editor.putBoolean(Config.PIN_REMEMBER, rememberPin);
        editor.putString(Config.DIALOG_PIN_PROFILEID, id).commit();
        HttpHandler.checkPin(this, Config.getInstance().getToken(), Config.TYPE_CHECK_PIN_DIALOG, id, pin);
    }

    public void launchEntitlement(Entitlement entitlementUrl, Entitlement entitlementDeepredirect, String network) {

        // With exactly one entitlement, its URL opens through ACTION_VIEW. With both,
        // DialogFichaDeepRedir lets the user choose. With neither, a generic error shows.
        if ((entitlementUrl != null && entitlementDeepredirect == null)
                || (entitlementUrl == null && entitlementDeepredirect != null)
        ) {
            String rawUrl = entitlementUrl == null ? entitlementDeepredirect.getUrl() : entitlementUrl.getUrl();

            Intent intentEntitlement = null;
            intentEntitlement = new Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl));

            // The content page is removed from navigation, if needed, before the external activity
            // starts.
            NavigationManager.INSTANCE.removeContentPageBeforeStartingPlayerIfNeeded();

            try {
                // startActivity throws ActivityNotFoundException when no app handles the URL. It
                // is caught and logged, so nothing opens.
                startActivity(intentEntitlement);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (entitlementUrl != null && entitlementDeepredirect != null) {
            Bundle bundle = new Bundle();
            // The redirect target is the deep-redirect entitlement's link when it has one, and
            // otherwise the URL entitlement's URL.
            if (entitlementDeepredirect.getLink() != null) {
                bundle.putString("redirect", entitlementDeepredirect.getLink());
            } else {
                bundle.putString("redirect", entitlementUrl.getUrl());
            }
            bundle.putString("deeplink", entitlementDeepredirect.getUrl());
            bundle.putString("title", entitlementDeepredirect.getTitle());
            bundle.putString("network", network);

            DialogFichaDeepRedir dialog = new DialogFichaDeepRedir();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "");
        } else {
            showAlertDialog(true, R.string.ERROR_GENERIC);
        }
    }

    public void storePinCache(String pin) {
        SharedPreferences.Editor editor = this.getSharedPreferences(Config.CACHE, MODE_PRIVATE).edit();
        // Uses the same PIN key that selectProfile clears and checkPinAndSelectProfile writes.
        editor.putString(Config.PIN, pin); //Save in internal data base
        editor.commit();
    }

    public void openEnvironmentDialog() {
        DialogFragment dialog = new DialogEnvironment();
        dialog.show(getSupportFragmentManager(), Config.TAG_DIALOG_ENVIRONMENT);
    }

    private void environmentSelection() {
        // The client id is replaced with the environment manager's one only when
        // Config.isEnvironment is set.
        if (Config.isEnvironment) {
            Config.getInstance().setClientId(EnvironmentManager.INSTANCE.getClientIdUnity());
        }
    }

    @Override
    protected void onPause() {
        // LifeCycle is notified before super.onPause runs, while the activity is still resumed.
        LifeCycle.INSTANCE.onPause(this);
        super.onPause();
    }

    public void initChromeCast() {
        // Invalidating the options menu makes onCreateOptionsMenu run again, which adds the cast
        // media route item once more.
        invalidateOptionsMenu();
        supportInvalidateOptionsMenu();
        super.onResume();
    }

    @Override
    public void WDTStatus(boolean status) {
        // A true status is ignored; only a false status runs WDTStatusAction.
        if (status) return;
        WDTStatusAction.getAction(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the player request code are handled, and result codes not listed below
        // are ignored.
        if (requestCode == Config.ACTIVITY_PLAYER_ID) {
            switch (resultCode) {
                case PlayerActivity.RC_PACKAGE_UPGRADE:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The upgrade dialog opens only when the result carries extras; a missing
                        // "defUrl" or "text" becomes an empty string.
                        launchPackageUpgradeDialog(
                                extras.getString("defUrl", ""),
                                extras.getString("text", "")
                        );
                    }
                    break;
                case PlayerActivity.RC_SUBSCRIPTION:
                    launchSubscriptionFlow();
                    break;
                case PlayerActivity.RC_JWT_ISSUE:
                    // A JWT issue deregisters the device and opens login, while a wrong-device
                    // result only deregisters the device.
                    logout();
                    NavigationManager.INSTANCE.launchLoginScreen(this);
                    break;
                case PlayerActivity.RC_WRONG_DEVICE:
                    logout();
                    break;
            }
        }


    }

    public void showLoading(boolean show) {
        // GONE takes the overlay out of the layout entirely instead of only hiding it.
        mProgressBarContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs the focused view's window token, so nothing happens when no
        // view has focus.
        if (inputManager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void changeToolbarMode(TbxCoreToolbar.TbxToolbarMode mode) {
        mTbxToolbar.setMode(mode);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }

    @Override
    public void onFragmentSubscriptionListItemPlanSelected(String planKey) {
        Bundle data = new Bundle();
        // The selected plan key is passed as "productId" to the navigation action that opens
        // subscription details.
        data.putString("productId", planKey);
        LaunchNavHostedFragmentAction.runNavAction(
                this, R.id.action_subscriptionList_to_subscriptionDetail, data
        );
    }

    @Override
    public void onBootstrapRefreshed() {
        Bootstrap bootstrap = ExpRuntimeDataManager.INSTANCE.getBootstrap();
        String deviceId = PreferencesManager.INSTANCE.getCachedDevice();

        if (bootstrap != null) {

            // When the subscription flow has to be shown, it is stored as a pending redirect
            // rather than opened at once.
            if (IAPSubscriptionFlowManager.needToShowSubscriptionFlow()) {
                NavigationManager.INSTANCE.setPendingRedirect(Redirect.Companion.toSubscriptionFlow());
            }

            if (bootstrap.getInitialData() != null) {
                // The side menu is rebuilt from bootstrap sections, with the first item selected.
                getTbxSideMenu().updateMenuWithSections(bootstrap.getInitialData().getSections().getResult(), 0);
            }

            // Profile selection runs only when a device id is cached.
            if (!TextUtils.isEmpty(deviceId)) {
                String cachedProfileID = PreferencesManager.INSTANCE.getCachedProfile();
                // The cached profile id is looked up among the loaded profiles. An empty id, or
                // one that matches no profile, leads to the fallback branch.
                Profile profile = !TextUtils.isEmpty(cachedProfileID) ?
                        ExpRuntimeDataManager.INSTANCE.getProfilesVM().getProfileById(cachedProfileID) : null;
                if (profile == null) {
                    // The fallback is the first profile in the list, or null when the list is
                    // missing or empty.
                    Profile defaultProfile =
                            ExpRuntimeDataManager.INSTANCE.getProfilesVM().getProfileList() != null
                                    && ExpRuntimeDataManager.INSTANCE.getProfilesVM().getProfileList().size() > 0 ?
                                    ExpRuntimeDataManager.INSTANCE.getProfilesVM().getProfileList().get(0)
                                    : null;
                    if (ExpRuntimeDataManager.INSTANCE.isParentalControlEnabled()) {
                        // With parental control on, an account that has exactly one unmodified
                        // profile named "default" requests avatars tagged for the admin profile
                        // dialog; any other account requests them tagged for profile selection.
                        if (defaultProfile != null
                                && ExpRuntimeDataManager.INSTANCE.getProfilesVM().getProfileList().size() == 1
                                && !defaultProfile.getProps().getModified()
                                && !TextUtils.isEmpty(defaultProfile.getName())
                                && defaultProfile.getName().equals("default")) {
                            HttpHandler.getAvatars(this, Config.getInstance().getToken(), Config.TYPE_STORE_AVATAR, Config.TAG_DIALOG_ADMIN_PROFILE);
                        } else {
                            HttpHandler.getAvatars(this, Config.getInstance().getToken(), Config.TYPE_STORE_AVATAR, Config.TAG_DIALOG_SELECT_PROFILE);
                        }
                    } else {
                        // Without parental control, the first profile is selected directly, and
                        // nothing happens when there are no profiles.
                        if (defaultProfile != null) {
                            selectProfile(defaultProfile);
                        }
                    }
                } else {
                    boolean rememberPin = PreferencesManager.INSTANCE.getSharedPreferencesFromCache()
                            .getBoolean(Config.PIN_REMEMBER, false);

                    HttpHandler.getAvatars(this, Config.getInstance().getToken(), Config.TYPE_STORE_AVATAR, null);

                    // The PIN dialog opens only when the profile's email is valid, the PIN is not
                    // remembered and the profile has a PIN. The profile is still made current in
                    // any case.
                    if (profile.getProps().isValidEmail()
                            && !rememberPin
                            && profile.getHasPin()
                    ) {
                        /**  Ask PIN  */
                        launchPinSelector(profile.getId());
                    }

                    /** Save user profile  */
                    setupUserProfileHeader(profile);
                    ExpRuntimeDataManager.INSTANCE.getProfilesVM().setCurrentProfile(profile);
                    HttpHandler.setCurrentProfile(this, Config.getInstance().getToken(), Config.TYPE_CURRENT_PROFILE, profile.getId());
                }
            }
        }

        // Runs after every bootstrap refresh, so the migration dialog can appear each time on a
        // television device.
        isATV();

        // For a user who is not logged in, a non-public home section forces login, a public one
        // continues through launchReturnLogin, and a missing home section does nothing.
        if (!AuthManager.INSTANCE.isLoggedIn()) {
            Section homeSectionSection = Parser.getHomeSection();
            if (homeSectionSection != null && !homeSectionSection.isPublic()) {
                NavigationManager.INSTANCE.launchLoginScreen(this);
            } else if (homeSectionSection != null) {
                launchReturnLogin();
            }
        }

        /** Obtain  country list  **/
        setupCountryPicker();

        /** Refresh chromecast info **/
        initChromeCast();
    }

    @Override
    public void onLogout() {

        /** Clean Pending Redirects */
        NavigationManager.INSTANCE.setPendingRedirect(null);

        /** Clean TBX History */
        NavigationManager.INSTANCE.clearStack();

        //StopWorkDoneTime
        WDTutil.WDTstop();

        //CleanSideMenu
        cleanSideMenu();

        // Any open drawer closes, and the device is deregistered only if one is cached.
        getDrawer().closeDrawers();

        //LogoutFromApi
        String deviceId = PreferencesManager.INSTANCE.getCachedDevice();
        if (deviceId != null) {
            HttpHandler.deleteDevice(this, Config.getInstance().getToken(), Config.TYPE_LOGOUT, deviceId);
        }

        // Menu group 1 is removed and the header goes back to the no-profile state, the same as at
        // startup.
        getTbxSideMenu().removeMenuGroup(1);
        getTbxSideMenu().updateHeader(null);

        // Bootstrap is requested again with all arguments null.
        getBootstrap(null, null, null);
    }

    @Override
    public void launchSection(String path) {
        // A null or empty path is ignored; otherwise it loads as a normal section.
        if (!TextUtils.isEmpty(path)) {
            launchSection(Config.TYPE_SECTION, path);
        }
    }

    @Override
    public void launchContentPage(String idContent) {
        HttpHandler.launchFicha(
                this,
                Config.getInstance().getToken(),
                Config.TYPE_FICHA,
                idContent
        );
    }

    @Override
    public void enterPasswordValidated() {
        // The debug information overlay opens only after the password dialog reports success.
        showOverlayFragment(new DebugInformation(this), "");
    }

    @Override
    public void closeDebugWindow() {
        // Removes the overlay that enterPasswordValidated added.
        destroyOverlayFragment();
    }

    @Override
    public int getNavHostFragmentId() {
        // The same id onBackPressed uses to find the NavController.
        return R.id.nav_host_fragment;
    }

    @Override
    public void loadTokenPass(String URL) {
    }
}
