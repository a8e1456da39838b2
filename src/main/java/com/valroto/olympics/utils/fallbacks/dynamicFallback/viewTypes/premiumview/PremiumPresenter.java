/*
 * Relays between the interactor and the view: collectProviderData passes itself as the
 * interactor's callback, and the results flow back to the view.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

public class PremiumPresenter implements ContractPremium.ContractPresenterPremium, PremiumInteractor.Callback {

    private ContractPremium.ContractViewPremium contractViewPremium;
    private ContractPremium.ContractInteractorPremium interactorPremium;

    PremiumPresenter(ContractPremium.ContractInteractorPremium contractInteractorPremium, ContractPremium.ContractViewPremium contractViewPremium) {
        this.contractViewPremium = contractViewPremium;
        this.interactorPremium = contractInteractorPremium;
    }

    @Override
    public void providerData(String title, String data, String phone, String url) {
        // A field is forwarded only when it is non-null and non-empty, so the interactor's
        // empty-string fallbacks leave the view untouched; the title is never forwarded.
        if (data != null && !data.isEmpty())
            contractViewPremium.providerData(data);

        if (phone != null && !phone.isEmpty())
            contractViewPremium.providerPhone(phone);

        if (url != null && !url.isEmpty())
            contractViewPremium.url(url);
    }

    @Override
    public void hideUrl() {
        contractViewPremium.hideUrl();
    }

    @Override
    public void collectProviderData() {
        interactorPremium.collectProviderData(this);
    }
}
