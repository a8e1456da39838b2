/*
 * Premium-required fallback: the constructor asks a PremiumInteractor for provider data with
 * itself as callback, and providerData fills title and subtitle whenever that data arrives. The
 * error label is set in the constructor independently of the callback.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.content.Context;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.PremiumInteractor;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class PremiumViewTV extends GenericFallbackTV implements PremiumInteractor.Callback {
    private ContractPremium.ContractInteractorPremium premiumInteractor;

    public PremiumViewTV(Context context, String errorCode) {
        super(context);
        premiumInteractor = new PremiumInteractor(context);
        premiumInteractor.collectProviderData(this);
        setCodeError(errorCode);
    }

    @Override
    public void providerData(String titleTVE, String tveOperator, String title, String description) {
        lblTitle.setText(DictionaryDB.getLocalizable(getContext(), R.string.tve_message3_title));
        // Only tveOperator is read and it must be non-null; when empty the subtitle is hidden.
        // Otherwise the "[CABLEOPERADOR]" placeholder in the localized message is replaced, so
        // operator "X" turns "… [CABLEOPERADOR] …" into "… X …".
        if (tveOperator.isEmpty()) {
            /* si no trae el dato cable operator, se oculta el mensaje */
            lblSubTitle.setVisibility(View.GONE);
        } else {
            lblSubTitle.setText(DictionaryDB.getLocalizable(getContext(), R.string.tve_message3_msg)
                    .replace("[CABLEOPERADOR]", tveOperator));
        }
    }


    private void setCodeError(String errorCode) {
        if (errorCode != null) {
            lblErrorCode.setText(DictionaryDB.getLocalizable(getContext(),
                    R.string.dtc_fallback_evErrorCode_tag).concat(errorCode));
        } else {
            lblErrorCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideUrl() {

    }
}
