/*
 * Chooses the title and subtitle for the platform fallback and hands them to the view. Keys
 * derived from the fallback key are looked up in the configured fallback map, and the values found
 * are localized through DictionaryDB. A missing entry, or a result that still contains "@string/",
 * falls back to the invalid-token title. The view then renders the pair through setTitleData.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.Map;

public class ThePlatformPresenter implements ContractThePlatformView.ContractPresenter {

    @Override
    public void makeView(String fallbackKey, ContractThePlatformView.ContractView view, Boolean isCameraError) {
        Map<String, String> thePlatform = ConfigurationDB.getConfig(view.getContext()).getFallbacksThePlatform();
        String title = "";
        String subtitle = "";

        // Example: key "expired" looks up "expired_title" and "expired_subtitle". A null key or a
        // missing map skips the lookup and shows only the default title with an empty subtitle.
        if (null != fallbackKey  && null != thePlatform) {
            String titleValue = thePlatform.get(fallbackKey + "_title");
            String subtitleValue = thePlatform.get(fallbackKey + "_subtitle");
            if (titleValue != null && subtitleValue != null) {
                title = DictionaryDB.getLocalizable(view.getContext(),titleValue);
                subtitle = DictionaryDB.getLocalizable(view.getContext(),subtitleValue);
                title = title.contains("@string/")?DictionaryDB.getLocalizable(view.getContext(), R.string.fallback_error_thePlatform_invalidToken_title):title;
                // In this branch an unresolved subtitle is dropped to an empty string rather than
                // replaced.
                subtitle = subtitle.contains("@string/")?"":subtitle;
            } else if(titleValue != null){
                title = DictionaryDB.getLocalizable(view.getContext(),titleValue);
                title = title.contains("@string/")?DictionaryDB.getLocalizable(view.getContext(), R.string.fallback_error_thePlatform_invalidToken_title):title;
            } else if(subtitleValue != null){
                subtitle = DictionaryDB.getLocalizable(view.getContext(),subtitleValue);
                // Here an unresolved subtitle receives the default title text, while the title
                // itself stays empty.
                subtitle = subtitle.contains("@string/")?DictionaryDB.getLocalizable(view.getContext(), R.string.fallback_error_thePlatform_invalidToken_title):subtitle;
            } else {
                title = DictionaryDB.getLocalizable(view.getContext(), R.string.fallback_error_thePlatform_invalidToken_title);
            }
        } else {
            title = DictionaryDB.getLocalizable(view.getContext(), R.string.fallback_error_thePlatform_invalidToken_title);
        }
        view.setTitleData(title, subtitle, isCameraError);
    }
}
