/*
 * Shows an account screen with two panels, one for login state and one for subscription state,
 * each rebuilt from current data whenever init runs. init runs when the view is set up, on every
 * resume, and again after a login, logout or purchase completes. The login panel reads the stored
 * user and picks a localized label from the identity provider's description. The subscription
 * panel asks BillingHandler about the item, and its callbacks choose between a price offer with a
 * subscribe button, an owned-item message, or hiding the panel. Which one is shown depends on
 * whether the configuration lists any purchase competitions.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.BindString;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.dialogs.FicLogoutDialog;
import com.valroto.olympics.utils.dialogs.LogInDialog;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.player.v1.PlayerHelpersFIC.HelperFoxAPI;
import com.helper.BillingHandler;
import com.helper.BillingServices;

public class MyAccountFragment extends MasterBaseFragment {
    //region Injectors
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.inc_login_container)
    RelativeLayout inc_login_container;
    @Bind(R.id.inc_login_text)
    TextView inc_login_text;
    @Bind(R.id.inc_login_button)
    Button inc_login_button;
    @Bind(R.id.inc_suscribe_container)
    RelativeLayout inc_suscribe_container;
    @Bind(R.id.progress_inc_suscribe_container)
    ProgressBar progress_inc_suscribe_container;
    @Bind(R.id.inc_suscribe_text_has_subs)
    TextView inc_suscribe_text_has_subs;
    @Bind(R.id.inc_suscribe_text)
    TextView inc_suscribe_text;
    @Bind(R.id.inc_suscribe_btn)
    Button inc_suscribe_btn;
    @BindString(R.string.account_logged_msg)
    String account_logged_msg;
    @BindString(R.string.account_login_msg)
    String account_login_msg;
    @BindString(R.string.account_tv_logout_btn)
    String account_tv_logout_btn;
    @BindString(R.string.account_login_btn)
    String account_login_btn;
    @BindString(R.string.account_subscribe_msg)
    String account_subscribe_msg;
    @BindString(R.string.account_inapp_detail_msg)
    String account_inapp_detail_msg;
    //endregion

    //region Attributes
    protected FicLogoutDialog dialogOut;
    protected LogInDialog logInDialog;
    public BillingServices currentBillingServices;
    //endregion

    public static MyAccountFragment newInstance(SmartSaveMemory _SmartSaveMemory) {
        MyAccountFragment fragment = new MyAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.account_activity;
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        // This must be assigned before init, because validateSubscriptionViews passes
        // currentBillingServices to every BillingHandler call, including the ones made later from
        // button clicks.
        currentBillingServices = new BillingServices(getActivity());

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running both checks on every resume lets the panels pick up login or subscription
        // changes made while the fragment was not in front.
        init();
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    //region Custom Methods
    public void init() {
        // The two refreshes do not depend on each other; each one sets the visibility of only its
        // own panel.
        validateUserLoginViews();
        validateSubscriptionViews();
    }

    public void validateSubscriptionViews() {
        // The spinner is shown and the panel hidden until a billing callback decides what to show.
        // INVISIBLE keeps the panel's layout space, so the screen does not jump.
        progress_inc_suscribe_container.setVisibility(View.VISIBLE);
        inc_suscribe_container.setVisibility(View.INVISIBLE);

        // needItemToContinue receives the product's SkuDetails and leads to the purchase offer.
        // hasItemCanContinue receives nothing and leads to the owned-item message.
        BillingHandler.SubscribeItem(getActivity(), currentBillingServices, new BillingServices.RequestBillingServices() {
            @Override
            public void needItemToContinue(SkuDetails productDetails) {
                // The callback can arrive after the fragment has left its activity. In that case
                // getActivity() is null and no view is touched.
                if(getActivity() != null){
                    // An empty purchase-competitions list in the configuration selects the V2
                    // handlers, and a non-empty list selects V1.
                    if(!hasCompetitionsArray()) {
                        needItemToContinueV2(productDetails);
                    } else {
                        needItemToContinueV1(productDetails);
                    }
                }
            }

            @Override
            public void hasItemCanContinue() {
                if(getActivity() != null) {
                    if (!hasCompetitionsArray()){
                        hasItemCanContinueV2();
                    } else {
                        hasItemCanContinueV1();
                    }
                }
            }

            // The configuration is read again on each call rather than cached, so every callback
            // sees the current list.
            private boolean hasCompetitionsArray() {
                return ConfigurationDB.getConfig(getActivity()).getPurchaseCompetitions().size() > 0;
            }

            private void needItemToContinueV1(final SkuDetails productDetails){
                inc_suscribe_text_has_subs.setVisibility(View.GONE);

                String msg = account_subscribe_msg;
                try {
                    // For example, with priceText "$4.99", "[PRICE]" becomes "<b><font
                    // color="#ffffff">$4.99</b>", and Html.fromHtml renders it bold and white.
                    msg = msg.replace("[PRICE]", "<b><font color=\"#ffffff\">" + productDetails.priceText + "</b>");
                    msg = msg.replace("%@", "<b><font color=\"#ffffff\">" + DictionaryDB.getLocalizable(getActivity(), R.string.product_copa_sud).toUpperCase() + "</b>");
                    inc_suscribe_text.setText(Html.fromHtml(msg));
                } catch (Exception ex) {
                    ex.printStackTrace();

                    msg = msg.replace("[PRICE]", "<b><font color=\"#ffffff\">" + DictionaryDB.getLocalizable(getActivity(), R.string.default_price) + "</b>");
                    msg = msg.replace("%@", "<b><font color=\"#ffffff\">" + DictionaryDB.getLocalizable(getActivity(), R.string.product_copa_sud).toUpperCase() + "</font></b>");
                    inc_suscribe_text.setText(Html.fromHtml(msg));
                }
                inc_suscribe_container.setVisibility(View.VISIBLE);
                inc_suscribe_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click checks ownership again before buying, so an item that is already
                        // owned just refreshes the screen instead of starting a second purchase.
                        BillingHandler.SubscribeItem(getActivity(), currentBillingServices, new BillingServices.RequestBillingServices() {
                            @Override
                            public void needItemToContinue(SkuDetails productDetails) {
                                // MakeSubscribed starts the purchase for the product details from
                                // this second check. On success, init redraws both panels.
                                BillingHandler.MakeSubscribed(currentBillingServices, productDetails, new BillingServices.CallbackBillingServices() {
                                    @Override
                                    public void onProductPurchased(String productId, TransactionDetails details) {
                                        init();
                                    }

                                    // Billing errors are ignored, so the offer stays on screen and
                                    // the user can tap again.
                                    @Override
                                    public void onBillingError(int errorCode, Throwable error) {

                                    }
                                });
                            }

                            @Override
                            public void hasItemCanContinue() {
                                init();
                            }
                        });
                    }
                });
            }

            // With no purchase competitions configured, no offer is made: both the spinner and the
            // panel are removed from the layout.
            private void needItemToContinueV2(final SkuDetails productDetails) {
                inc_suscribe_container.setVisibility(View.GONE);
                progress_inc_suscribe_container.setVisibility(View.GONE);
            }

            // "%@" is replaced with the upper-cased product name in bold blue, followed by a
            // period and line breaks. The offer text and button are then hidden, and only the
            // owned-item message is shown.
            private void hasItemCanContinueV1() {
                String msg = account_inapp_detail_msg;
                msg = msg.replace("%@", "<br/><b><font color=\"#00aeef\">" + DictionaryDB.getLocalizable(getActivity(), R.string.product_copa_sud).toUpperCase() + ".<br /><br /></font></b>");
                inc_suscribe_text_has_subs.setText(Html.fromHtml(msg));

                inc_suscribe_text_has_subs.setVisibility(View.VISIBLE);
                inc_suscribe_text.setVisibility(View.GONE);
                inc_suscribe_btn.setVisibility(View.GONE);
                inc_suscribe_container.setVisibility(View.VISIBLE);
            }

            // Both configurations show the same owned-item view.
            private void hasItemCanContinueV2() {
                hasItemCanContinueV1();
            }
        });
    }

    public void validateUserLoginViews() {
        // The panel stays hidden while its text, button and listener are rebuilt, and is shown
        // again as the last step.
        inc_login_container.setVisibility(View.INVISIBLE);
        if (UserData.getCurrentUserData(getActivity()).userExist()) {

            // The TVE label is the default. It stays in place when the provider description is
            // null or matches none of the cases.
            String identityProvider = DictionaryDB.getLocalizable(getActivity(), R.string.account_logged_tve);
            String userProvider = UserData.getCurrentUserData(getActivity()).getCurrentUser().getIdentityProvider().getDescription();
            FoxLogger.d(TAG, "userProvider " + userProvider);
            if(userProvider != null) {
                // Lower-casing makes the match case-insensitive. Two descriptions map to the press
                // label, one maps to the employee label, and any other value maps to the TVE
                // label.
                switch (userProvider.toLowerCase()) {
                    case "prensafox":
                    case "prensa": {
                        identityProvider = DictionaryDB.getLocalizable(getActivity(), R.string.account_logged_press);
                        break;
                    }
                    case "emp_fox": {
                        identityProvider = DictionaryDB.getLocalizable(getActivity(), R.string.account_logged_employee);
                        break;
                    }
                    default: {
                        identityProvider = DictionaryDB.getLocalizable(getActivity(), R.string.account_logged_tve);
                        break;
                    }
                }
            }

            // "%@" becomes the provider label in bold blue on a new line, rendered through
            // Html.fromHtml.
            String msg = account_logged_msg .replace("%@", "<br/><b><font color=\"#00aeef\">" + identityProvider + "</font></b>");
            inc_login_text.setText(Html.fromHtml(msg));
            inc_login_button.setText(account_tv_logout_btn);
            inc_login_button.setBackground(getActivity().getResources().getDrawable(R.drawable.back_pill_favselected));
            inc_login_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logout dialog is built once and kept in dialogOut; later clicks reuse it
                    // by calling show().
                    if (dialogOut == null)
                        dialogOut = new FicLogoutDialog(getActivity(), new FicLogoutDialog.LogoutCallback() {
                            @Override
                            public void onLogoutOk() {
                                HelperFoxAPI helperFoxAPI = new HelperFoxAPI();
                                // The user's status id is read before UserData.logOut, so the
                                // tracking call still sees the logged-in user. init then redraws
                                // the panel in its logged-out form.
                                helperFoxAPI.sendTrackLoginLogout(getActivity(), HelperFoxAPI.FoxApiType.LOGOUT, UserData.getCurrentUserData(getActivity()).getCurrentUser().getUserStatus().getId());
                                UserData.logOut(getActivity());
                                init();
                            }

                            @Override
                            public void onLogoutCancel() {

                            }
                        });
                    else
                        dialogOut.show();
                }
            });
        } else {
            // The logged-out text is set as plain text, without HTML.
            inc_login_text.setText(account_login_msg);
            inc_login_button.setText(account_login_btn);
            inc_login_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with dialogOut, the login dialog is kept in a field and reused on later
                    // clicks.
                    if (logInDialog == null) {
                        logInDialog = new LogInDialog(getActivity(), new LogInDialog.LogInResponse() {
                            @Override
                            public void complete() {
                                // Once login completes, the dialog is dismissed and both panels
                                // are refreshed, so the logged-in text and the subscription state
                                // appear together.
                                logInDialog.dismiss();
                                init();
                            }
                        });
                    } else {
                        logInDialog.show();
                    }
                }
            });
        }
        inc_login_container.setVisibility(View.VISIBLE);
    }
    //endregion

    @Override
    public String getDebugTag() {
        // The simple class name is used as the debug tag.
        return MyAccountFragment.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        // This screen supplies no fallback message case.
        return null;
    }
}
