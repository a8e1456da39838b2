/*
 * Fetches the provider list and finds the entry matching the signed-in user's identity provider,
 * then reports its description, phone and upgrade URL through a Callback. Each path ends in one
 * providerData call: with real values on a match, or with empty strings when there is no user, no
 * match or a failed request. The error path also calls hideUrl first. The title passed is always
 * the same string resource.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import android.content.Context;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxplay.Provider.Entry;
import com.valroto.olympics.utils.services.foxplay.Provider.Provider;
import com.valroto.olympics.utils.services.foxplay.UserData;

import java.util.List;

public class PremiumInteractor implements ContractPremium.ContractInteractorPremium {
    private Context context;
    private ContractPremium.ContractPresenterPremium presenterPremium;


    public PremiumInteractor(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void collectProviderData(PremiumInteractor.Callback listener) {
        // Without a current user there is nothing to match against, so the callback gets empty
        // fields at once and no network call is made.
        if (UserData.getCurrentUserData(getContext()).userExist()) {
            String identityProviderId = UserData.getCurrentUserData(getContext()).getCurrentUser().getIdentityProvider().getReferenceID();

            RetrofitSubscriber<Provider> subscriber = new RetrofitSubscriber<Provider>() {
                @Override
                public void onNext(Provider provider) {
                    super.onNext(provider);
                    List<Entry> entries = provider.getEntries();

                    for (int i = 0; i < entries.size(); i++) {
                        Entry provider_data = entries.get(i);
                        // The entry's short name is compared with the user's identity provider
                        // reference ID; the first match wins and later entries are ignored.
                        if (provider_data.getShortName().equals(identityProviderId)) {
                            String desc = provider_data.getDescription();
                            String url = provider_data.getUpgradeUrl();
                            // Nulls become empty strings so that the presenter's emptiness checks
                            // treat a missing description or URL as absent.
                            desc = desc == null ? "" : desc;
                            url = url == null ? "" : url;

                            listener.providerData(PremiumInteractor.this.getContext().getString(R.string.tve_message3_title), desc, Tools.realPhone(provider_data), url);
                            return;
                        }
                    }
                    listener.providerData(PremiumInteractor.this.getContext().getString(R.string.tve_message3_title), "", "", "");

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure the upgrade button is hidden before the empty data arrives, since
                    // no URL will follow.
                    listener.hideUrl();
                    listener.providerData(PremiumInteractor.this.getContext().getString(R.string.tve_message3_title), "", "", "");
                }
            };

            RetrofitHelper.getProviderData(getContext(), subscriber);
        } else {
            listener.providerData(getContext().getString(R.string.tve_message3_title), "", "", "");
        }
    }

    public interface Callback {
        void providerData(String title, String data, String phone, String url);

        void hideUrl();
    }
}
