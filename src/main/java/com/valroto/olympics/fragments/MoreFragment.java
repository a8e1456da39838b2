/*
 * Drives the account tab, which shows one of two layouts depending on whether UserData reports a
 * current user: a logged-out layout with only the login button, or a logged-in layout with the
 * name, ID, provider line, logout button, and optionally the edit-profile and subscriptions rows.
 * When the configuration's profile status is on, login, logout, edit and subscription actions open
 * ProfileLoginActivity for a result, with an open_verify extra choosing the mode. When the status
 * is off, login and logout use in-place dialogs instead. onActivityResult re-reads the stored user
 * when a screen returns, then either refreshes favorites or runs the shared postLogOut cleanup.
 * The link rows open configured URLs only after a network check, and Recharge counts taps in a
 * static counter to reach a debug screen.
 */
package com.valroto.olympics.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.valroto.cores.billing.invoice.InvoiceDataBase;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.NotificationsProfileActivity;
import com.valroto.olympics.activies.profile.ProfileLoginActivity;
import com.valroto.olympics.activies.profile.devices.views.DevicesActivity;
import com.valroto.olympics.activies.profile.utils.ConstantsProfile;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.radio.RadioManager;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.chromium.ChromiumTools;
import com.valroto.olympics.utils.d2c.D2CAvailable;
import com.valroto.olympics.utils.dialogs.FicLogoutDialog;
import com.valroto.olympics.utils.dialogs.LogInDialog;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPI;
import com.valroto.olympics.utils.favorites.db.sync.CountriesAvailable;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.playerv2.MiniPlayer;
import com.valroto.playerv2.PlayerActivity;
import com.valroto.trackers.clicks.HelperTrackingClicks;

import java.util.Timer;
import java.util.TimerTask;

public class MoreFragment extends MasterMainTabFragment {

    private int subscriptionText = R.string.menu_subscriptions;

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null even though no keys are
     * stored.
     */
    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.more_help_item)
    RelativeLayout more_help_item;
    @BindView(R.id.more_terms_item)
    RelativeLayout more_terms_item;
    @BindView(R.id.more_privacy_item)
    RelativeLayout more_privacy_item;

    @BindView(R.id.more_whats_item)
    RelativeLayout more_whats_item;

    @BindView(R.id.user_avatar)
    ImageView user_avatar;
    @BindView(R.id.user_avatar_add)
    ImageView user_avatar_add;

    @BindView(R.id.user_avatar_edit)
    ImageView user_avatar_edit;

    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_mso)
    TextView user_mso;

    @BindView(R.id.user_mso_id)
    TextView user_mso_id;

    @BindView(R.id.btn_user_login)
    RelativeLayout btn_user_login;

    @BindView(R.id.btn_user_logout)
    RelativeLayout btn_user_logout;

    @BindView(R.id.relativeLayoutDebug)
    RelativeLayout relativeLayoutDebug;


    @BindView(R.id.btn_profile_edit)
    RelativeLayout btn_edit_profile;
    @BindView(R.id.btn_user_alertsprofile)
    RelativeLayout btn_user_alerts_profile;
    @BindView(R.id.btn_user_devices)
    RelativeLayout btn_user_devices;

    @BindView(R.id.btn_profile_suscriptions)
    RelativeLayout btn_profile_suscriptions;

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_more;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateActionbar() {
        // The instanceof check guards the getSupportActionBar call on the parent's baseActivity.
        // The title text comes from DictionaryDB by resource id, not straight from resources.
        if (baseActivity != null && baseActivity instanceof MasterBaseActivity) {
            baseActivity.getSupportActionBar().setTitle(DictionaryDB.getLocalizable(baseActivity, R.string.account_section_title));
        }
    }

    protected int color;


    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        // Avatar images are always hidden. The alerts row is hidden only when CountriesAvailable
        // reports the country unavailable, and is never re-shown here.
        user_avatar.setVisibility(View.GONE);
        user_avatar_add.setVisibility(View.GONE);
        user_avatar_edit.setVisibility(View.GONE);
        if (!CountriesAvailable.getINSTANCE(getContext()).isCountryAvailable()) {
            btn_user_alerts_profile.setVisibility(View.GONE);
        }
        // Picks the layout from the stored user. A later login or logout is redrawn by
        // onActivityResult or the dialog callbacks, not by this method.
        if (UserData.getCurrentUserData(getActivity()).userExist()) {
            showDataLogin();
        } else {
            showDataLogout();
        }
        // The what's-new row is hidden only when SmartCountryCode.isBrasil is true and shown for
        // every other country.
        if (SmartCountryCode.isBrasil(getContext())) {
            more_whats_item.setVisibility(View.GONE);
        } else {
            more_whats_item.setVisibility(View.VISIBLE);
        }
        updateActionbar();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.btn_profile_edit)
    void btn_user_edit() {
        new HelperTrackingClicks().profileEditing();
        Intent intent = new Intent(getContext(), ProfileLoginActivity.class);
        intent.putExtra("open_verify", ConstantsProfile.EXTRAS.EDIT);
        startActivityForResult(intent, ConstantsProfile.REQUEST_CODE.EDITPROFILE);
    }

    @OnClick(R.id.btn_profile_suscriptions)
    void btn_profile_suscription_click(View view) {
        Intent intent = new Intent(getContext(), ProfileLoginActivity.class);
        // Status id 1 with no pending invoice transaction goes to the verify flow. Any other
        // status id, or status 1 with a pending transaction, opens the subscriptions screen
        // instead. The chained getCurrentUser() calls rely on this row being shown only in the
        // logged-in layout.
        if (UserData.getCurrentUserData(getActivity()).getCurrentUser().getUserStatus().getId() == 1 && !InvoiceDataBase.Companion.hasPendingTransaction(getContext())) {
            new HelperTrackingClicks().vefifySubscription();
            intent.putExtra("open_verify", ConstantsProfile.EXTRAS.VERIFY);
        } else {
            intent.putExtra("open_verify", ConstantsProfile.EXTRAS.SUBSCRIPTIONS);
        }
        // Both branches use the LOGIN request code, so a RESULT_OK return that leaves no stored
        // user runs postLogOut.
        startActivityForResult(intent, ConstantsProfile.REQUEST_CODE.LOGIN);
    }

    @OnClick(R.id.btn_user_login)
    void btn_user_login_click() {
        new HelperTrackingClicks().loginButton();
        // The configuration's profile status chooses between activity login and dialog login. The
        // same flag drives logout and the edit button's visibility, so the three stay consistent.
        if (ConfigurationDB.getConfig(getActivity()).getProfileStatus()) {
            logInWithProfile();
        } else {
            logInWithFox36();
        }
    }


    @OnClick(R.id.btn_user_alertsprofile)
    void btn_user_alerts_profile() {
        startActivity(new Intent(getContext(), NotificationsProfileActivity.class));
    }

    @OnClick(R.id.btn_user_devices)
    void btn_user_devices() {
        // Uses the LOGIN request code, so if no user remains when DevicesActivity returns
        // RESULT_OK, onActivityResult runs the full logout cleanup.
        startActivityForResult(new Intent(getContext(), DevicesActivity.class), ConstantsProfile.REQUEST_CODE.LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (UserData.getCurrentUserData(getActivity()).userExist()) {
            showDataLogin();
            if (resultCode == Activity.RESULT_OK) {
                // A successful return while logged in pulls favorites from the server for that
                // user.
                SyncFavoritesAPI.getInstance(getContext()).getDataFromServer();
            }
        } else {
            showDataLogout();
            // Cleanup runs only for the LOGIN or LOGOUT codes with RESULT_OK. Any other
            // combination with no user only redraws the logged-out layout.
            if ((ConstantsProfile.REQUEST_CODE.LOGIN == requestCode || ConstantsProfile.REQUEST_CODE.LOGOUT == requestCode) && resultCode == Activity.RESULT_OK) {
                postLogOut();
            }
        }
    }

    /**
     * Hides every user-specific row, including edit and subscriptions, and leaves only the login
     * button. It does not touch the alerts, devices or what's-new rows.
     */
    private void showDataLogout() {
        btn_user_login.setVisibility(View.VISIBLE);
        btn_user_logout.setVisibility(View.GONE);
        user_mso.setVisibility(View.GONE);
        user_mso_id.setVisibility(View.GONE);
        user_name.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
        btn_profile_suscriptions.setVisibility(View.GONE);
    }

    private void showDataLogin() {
        // The null checks on getContext() skip the background change while the fragment has no
        // context, but the visibility changes still apply.
        if (ConfigurationDB.getConfig(getActivity()).getProfileStatus()) {
            btn_edit_profile.setVisibility(View.VISIBLE);
            // si tiene profile se quita el blackground donde se muestra el logout/cerrar
            if (getContext() != null) {
                btn_user_logout.setBackground(null);
            }
        } else {
            btn_edit_profile.setVisibility(View.GONE);
            // si no tiene profile, se muestra el boton cerrar sesion
            if (getContext() != null) {
                btn_user_logout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_logout));
            }
        }
        btn_user_login.setVisibility(View.GONE);
        btn_user_logout.setVisibility(View.VISIBLE);

        // The subscriptions row appears only when D2CAvailable, built from the configuration and
        // the country code, reports D2C as enabled.
        if (new D2CAvailable(ConfigurationDB.getConfig(getContext()), SmartCountryCode.getCountryCode(getContext())).isD2CEnabled()) {

            btn_profile_suscriptions.setVisibility(View.VISIBLE);
        } else {
            btn_profile_suscriptions.setVisibility(View.GONE);
        }

        // Uses the same status-1-without-pending-transaction test as the subscriptions click. In
        // that case the provider line is hidden; otherwise the subscriptions label is re-set and
        // the provider line is built as the localized profile_connected text, one space, then the
        // identity provider's description.
        if (UserData.getCurrentUserData(getActivity()).getCurrentUser().getUserStatus().getId() == 1 && !InvoiceDataBase.Companion.hasPendingTransaction(getContext())) {
            user_mso.setVisibility(View.GONE);
        } else {
            ((SmartTextView) btn_profile_suscriptions.findViewById(R.id.subscription_text)).setText(DictionaryDB.getLocalizable(getContext(), R.string.menu_subscriptions));


            user_mso.setVisibility(View.VISIBLE);

            user_mso.setText(DictionaryDB.getLocalizable(getContext(), R.string.profile_connected) + " " + UserData.getCurrentUserData(getActivity()).getCurrentUser().getIdentityProvider().getDescription());
        }
        user_name.setVisibility(View.VISIBLE);
        String firstName = UserData.getCurrentUserData(getActivity()).getCurrentUser().getProfile().getFirstName();

        // The comparison ignores case, so "guest" or "Guest" also shows the localized anonymous
        // name. firstName must be non-null for this call.
        if (firstName.equalsIgnoreCase("GUEST")) {
            user_name.setText(DictionaryDB.getLocalizable(getContext(), R.string.login_anonymous_name));
        } else {

            user_name.setText(firstName);
        }

        user_mso_id.setVisibility(View.VISIBLE);

        // Shows the literal "ID: " followed by the user's getId() value, so an id of 42 displays
        // as "ID: 42".
        user_mso_id.setText("ID: " + UserData.getCurrentUserData(getActivity()).getCurrentUser().getId());

    }

    @OnClick(R.id.btn_user_logout)
    void btn_user_logout_click() {
        // Does nothing when no user is stored. Otherwise profile status chooses activity logout or
        // dialog logout, mirroring the login choice.
        if (UserData.getCurrentUserData(getActivity()).userExist()) {
            if (ConfigurationDB.getConfig(getActivity()).getProfileStatus()) {
                logOutWithProfile();
            } else {
                logOutWithFox36();
            }
        }
    }


    /**
     * Built on first use by logInWithFox36 and kept for later taps.
     */
    protected LogInDialog logInDialog;

    private void logInWithProfile() {
        startActivityForResult(new Intent(getContext(), ProfileLoginActivity.class), ConstantsProfile.REQUEST_CODE.LOGIN);
    }

    private void logInWithFox36() {
        if (logInDialog == null) {
            logInDialog = new LogInDialog(getActivity(), new LogInDialog.LogInResponse() {
                @Override
                public void complete() {
                    // Redraws the logged-in layout only if a user now exists, then dismisses the
                    // dialog in either case.
                    if (UserData.getCurrentUserData(getActivity()).userExist()) {
                        showDataLogin();
                    }
                    logInDialog.dismiss();
                }
            });
        } else {
            logInDialog.show();
        }
    }

    /**
     * Shared logout cleanup, reached from onActivityResult and from the logout dialog's confirm
     * callback. It sends a Logout event, logs out of the Facebook LoginManager, flags LogInDialog
     * for restart, and records the logout under the profile category. It then stops radio and
     * mini-player playback, and finally marks favorites as needing sync before sending them.
     */
    private void postLogOut() {

        new AWSFireHose(getActivity()).sendTrack(AWSFireHose.FireHoseType.Logout);
        LoginManager.getInstance().logOut();
        LogInDialog.setNeedRestart(true, getContext());
        SegmentApi.getApi(getActivity()).logOut(SegmentKeys.category_profile.getName());
        // The null check skips resetting and stopping the radio when no manager is returned.
        RadioManager manager = RadioManager.with(getActivity().getApplicationContext(), PlayerActivity.class);
        if (manager != null) {
            manager.setNewSource(false);
            manager.radioUnSelected();
            manager.stopPlayer();
        }
        // The MiniPlayer service is stopped only when its static instance flag is set.
        if (MiniPlayer.instance) {

            Intent intent = new Intent(getActivity(), MiniPlayer.class);
            getActivity().stopService(intent);
        }
        SyncFavoritesAPI.getInstance(getContext()).setNeedSync();
        SyncFavoritesAPI.getInstance(getContext()).sendData();
    }

    private void logOutWithProfile() {
        // Hands logout to ProfileLoginActivity under the LOGOUT code. postLogOut runs only if that
        // screen returns RESULT_OK and no user remains.
        Intent intent = new Intent(getContext(), ProfileLoginActivity.class);
        intent.putExtra("open_verify", ConstantsProfile.EXTRAS.LOGOUT);
        startActivityForResult(intent, ConstantsProfile.REQUEST_CODE.LOGOUT);
    }

    protected FicLogoutDialog dialogOut;

    private void logOutWithFox36() {
        if (dialogOut == null) {
            // On confirm, the stored user is cleared first so that showDataLogout and postLogOut
            // run against the logged-out state. Cancel leaves everything unchanged.
            dialogOut = new FicLogoutDialog(getActivity(), new FicLogoutDialog.LogoutCallback() {
                @Override
                public void onLogoutOk() {
                    UserData.logOut(getActivity());
                    showDataLogout();
                    postLogOut();
                }

                @Override
                public void onLogoutCancel() {

                }
            });
        } else {
            dialogOut.show();
        }
    }

    @OnClick(R.id.more_help_title)
    void gotoHelp() {
        // Each link handler does nothing unless validateNetworkStatus() returns true. Help opens
        // in the in-app web view, while the other three rows go through ChromiumTools.openLegal
        // with a UIAManager section name and a localized title.
        if (validateNetworkStatus()) {

            ViewControler.goToWebViewActivity(getActivity(), ConfigurationDB.getService(getActivity(), ConfigurationDB.Services.help).getUrl(),
                    DynamicWebview.WebViewType.whats_new, DictionaryDB.getLocalizable(getContext(), R.string.menu_help));
        }
    }

    @OnClick(R.id.more_whats_title)
    void goToWhats() {
        if (validateNetworkStatus()) {
            ChromiumTools.openLegal(getActivity(), ConfigurationDB.getService(getActivity(), ConfigurationDB.Services.whats_new).getUrl(),
                    UIAManager.Section.WHATS_NEW.getNomenclature(), DictionaryDB.getLocalizable(getContext(),
                            R.string.menu_whatsNew));
        }
    }

    @OnClick(R.id.more_privacy_title)
    void goToPolitics() {
        if (validateNetworkStatus()) {
            ChromiumTools.openLegal(getActivity(), ConfigurationDB.getService(getActivity(), ConfigurationDB.Services.privacy).getUrl(),
                    UIAManager.Section.PRIVACY.getNomenclature(), DictionaryDB.getLocalizable(getContext(),
                            R.string.menu_privacy));
        }
    }

    @OnClick(R.id.more_terms_title)
    void goToConditions() {
        if (validateNetworkStatus()) {
            ChromiumTools.openLegal(getActivity(), ConfigurationDB.getService(getActivity(), ConfigurationDB.Services.terms).getUrl(),
                    UIAManager.Section.TERMS.getNomenclature(), DictionaryDB.getLocalizable(getContext(),
                            R.string.menu_terms));
        }
    }

    @Override
    public void updateSmartSaveMemory() {

    }


    /**
     * Static, so the tap count and its reset timer are shared by every instance of this fragment
     * and outlive a single view.
     */
    private static int logoTaps = 0;
    private static Timer resetTimer;

    @Override
    public void initloader() {

    }

    @Override
    public void showloader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void emptylist() {
    }

    @Override
    public void errorlist() {

    }

    @Override
    public void reloader() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FoxLogger.d(TAG, "onSaveInstanceState");
    }

    @Override
    public void SendAnalytics() {
        UIAManager.sendEvent(getTrackerAnalytics(), UIAManager.Events.ACTION_SHOW_MORE.getNomenclature(), UIAManager.Events.LABEL_SHOW_MORE.getNomenclature());
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void ActivityChoseMe() {
        super.ActivityChoseMe();
    }

    // Five taps within five seconds open the debug screen.
    @Override
    public void Recharge() {
        super.Recharge();
        // The first tap of a window starts a one-shot 5000 ms timer that zeroes the count. The
        // window runs from that first tap, so taps at 0, 1, 2, 3 and 4.9 s open the screen, but a
        // fifth tap at 5.1 s starts a new window with a count of 1.
        if (logoTaps == 0) {
            resetTimer = new Timer();
            resetTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    logoTaps = 0;
                    resetTimer.cancel();
                }
            }, 5 * 1000);
        }
        logoTaps += 1;
        // On the fifth tap the count is reset and the pending timer cancelled, so the old timer
        // cannot zero a later window's count.
        if (logoTaps >= 5) {
            ShowDebugInfo();
            logoTaps = 0;
            resetTimer.cancel();
        }
    }


    public void ShowDebugInfo() {
        ViewControler.goToDebugActivity(getActivity());
    }

    @Override
    public String getDebugTag() {
        return MoreFragment.class.getSimpleName();
    }
}
