/*
 * Groups the three roles of a model-view-presenter screen: the interactor fetches provider data
 * into a callback, the presenter starts that fetch, and the view displays the results.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

public interface ContractPremium {

    interface ContractInteractorPremium {
        void collectProviderData(PremiumInteractor.Callback callback);
    }

    interface ContractViewPremium {
        void providerData(String message);

        void providerPhone(String number);

        void tryToCall();

        void url(String url);

        void setCodeError(String codeError);

        void hideUrl();
    }

    interface ContractPresenterPremium {
        void collectProviderData();
    }
}
