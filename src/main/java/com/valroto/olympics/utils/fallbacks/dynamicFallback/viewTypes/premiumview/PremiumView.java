/*
 * Shows a fallback panel with the user's provider description, a tappable phone number, an upgrade
 * link button, and an error code with a help button. The constructor builds the dependency graph,
 * injects the presenter and starts the provider lookup. The presenter then calls back into
 * providerData, providerPhone, url and hideUrl. Injection must come before collectProviderData,
 * since premiumPresenter stays null until inject runs.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.valroto.injection.ContextModule;
import com.valroto.injection.DaggerGeneralComponent;
import com.valroto.injection.GeneralComponent;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.FallbackView;
import com.valroto.olympics.utils.services.ErrorArticles;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.usecases.DaggerInteractorComponent;
import com.valroto.olympics.utils.usecases.InteractorComponent;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import javax.inject.Inject;

public class PremiumView extends FallbackView implements ContractPremium.ContractViewPremium {

    /*
     *   Dependencies
     * */

    @Inject
    public ContractPremium.ContractPresenterPremium premiumPresenter;

    /*
     *   View binding
     * */

    @BindView(R.id.pidelo_aqui)
    Button pidelo_aqui;

    @BindView(R.id.provider_data)
    SmartTextView provider_data;

    @BindView(R.id.provider_phone)
    SmartTextView provider_phone;

    @BindView(R.id.inc_login_text_title)
    SmartTextView text_premium;

    @BindView(R.id.error_code)
    SmartTextView code_error;

    @BindView(R.id.btnHelp)
    AppCompatButton btnHelp;


    /*
     *   Variables
     * */
    private Activity mActivity;
    /**
     * Holds the phone number saved when calling is possible; one later tryToCall uses it up.
     */
    private String cachePhone;

    public PremiumView(Context context, String title, String subtitle, Activity mActivity, String codeError) {
        super(context, title, subtitle);

        generateDependencies();
        // mActivity must be set before the lookup starts, because providerPhone reads it for the
        // telephony service and for the call actions.
        this.mActivity = mActivity;
        premiumPresenter.collectProviderData();

        customCodeError(codeError);
        initButtonHelp(codeError);
    }

    public void generateDependencies() {
        // Builds a GeneralComponent from the application context, an InteractorComponent on top of
        // it, and a PremiumComponent on top of that, then injects this view; every PremiumView
        // builds a new graph.
        GeneralComponent generalComponent = DaggerGeneralComponent.builder().contextModule(new ContextModule((Application) getContext().getApplicationContext())).build();
        InteractorComponent interactorComponent = DaggerInteractorComponent.builder().generalComponent(generalComponent).build();
        DaggerPremiumComponent.builder().interactorComponent(interactorComponent).premiumModule(new PremiumModule(this)).build().inject(this);
    }


    @Override
    protected ViewGroup createChildView() {
        return (ViewGroup) getLayoutInflater().inflate(R.layout.generic_fallback_premium, getView(), false);
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void providerData(String data) {
        provider_data.setVisibility(View.VISIBLE);
        // Replaces every occurrence of the placeholder token in the label's current text with the
        // provider description.
        provider_data.setText(provider_data.getText().toString().replace("[CABLEOPERADOR]", data));

    }

    @Override
    public void providerPhone(String phone) {
        provider_phone.setVisibility(View.VISIBLE);
        provider_phone.setText(provider_phone.getText().toString().replace("[PHONE]", phone));

        TelephonyManager manager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);

        // A device reporting PHONE_TYPE_NONE has no phone radio; only in that case is the
        // CALL_PHONE permission requested instead of wiring the tap-to-call listeners.
        boolean canCall = manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;

        if (canCall) {
            cachePhone = phone;
            // Tapping either the description or the phone text dials the same number.
            provider_data.setOnClickListener(view -> Tools.callMSO(phone, mActivity));
            provider_phone.setOnClickListener(view -> Tools.callMSO(phone, mActivity));
        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MasterBaseActivity.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        }
    }

    @Override
    public void tryToCall() {
        // The cached number is cleared after any attempt, so each providerPhone allows at most one
        // dial through this method.
        if (cachePhone != null) {
            Tools.callMSO(cachePhone, mActivity);
        }

        cachePhone = null;
    }

    @Override
    public void url(String url) {
        // An empty URL hides the button instead of showing a link that goes nowhere.
        if (!url.isEmpty()) {
            pidelo_aqui.setVisibility(View.VISIBLE);
            pidelo_aqui.setOnClickListener(view -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), R.string.fallback_blockedApp, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            hideUrl();
        }
    }

    @Override
    public void hideUrl() {
        pidelo_aqui.setVisibility(View.GONE);
    }

    @Override
    public void setCodeError(String codeError) {
        // A null code hides the error label; otherwise the localized tag text is put in front of
        // the code.
        if (codeError != null) {
            code_error.setText(DictionaryDB.getLocalizable(getContext(), R.string.dtc_fallback_evErrorCode_tag).concat(codeError));
        } else {
            code_error.setVisibility(View.GONE);
        }
    }

    private void initButtonHelp(String codeError) {
        // Without a code, this view sets no click listener on the help button; the article lookup
        // runs once, at construction.
        if (codeError != null) {
            String errorArticle = ErrorArticles.Companion.getErrorArticle(getContext(), codeError);
            btnHelp.setOnClickListener(view -> PremiumView.this.openHelp(errorArticle));
        }
    }

    private void customCodeError(String codeError) {
            setCodeError(codeError);
    }
}
