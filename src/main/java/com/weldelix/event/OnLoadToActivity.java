/*
 * A single callback surface from components to the host. Section components receive it as
 * eventListener in UnityComponent.getComponent and ask through it for dialogs, navigation,
 * playback and data loads. Most methods pass only ids, strings or keys; the activity performs the
 * request, and answers return through the OnLoad reply interfaces.
 */
package com.weldelix.event;

import android.os.Bundle;

import com.weldelix.model.CTAItem;
import com.weldelix.model.Entitlement;
import com.melvaria.tbxcore.model.content.Content;
import com.weldelix.utils.ContentFilter;

/**
 * What screens, widgets and dialogs ask of the host activity (MainActivity): navigation,
 * loading, playback and profile requests.
 */
public interface OnLoadToActivity {
    void launchLastFragment();

    void launchSubscriptionFlow();

    void openValidateDialog(String profileId);

    void loadClasification(String link);

    void launchFilterDialog(Bundle filterBundle, ContentFilter filterType);

    void launchPackageUpgradeDialog(String defUrl, String txtMsg);

    void launchEditProfileDialog(String profileId, boolean isAdmin);

    void launchPinSelector(String profileId);

    void openAvatarDialog(String callerDialog, String defaultTag);

    void redirectHome();

    void launchDialog();

    void hideLoadingDialog();

    void getContents(String keyword, Boolean forceNavigation);

    void loadContentsByParticipant(String participant);

    void searchParticipant(String keyword);

    void loadItemComponent(String url, String unityId, String itemType, boolean carouselLoad);

    void loadSeason(String idContent, String url);

    /**
     * createProfile carries every form field in one call, PIN included; hasPin says whether pin
     * applies.
     */
    void createProfile(Integer op, String name, String avatarId, Boolean hasPin, String pin, Integer ratings, String lang);

    void checkValidateCode(String profileId, String code);

    void updateFavoriteState(String unityId, Boolean isAdd);

    void openPlayer(Content content);

    void updateAdminProfile(String id, String name, String icon, String pin, Integer op, String lang);

    void getEntitlements(CTAItem ctaItem);

    /**
     * Like getEntitlements, but it also carries the trailer's id and address.
     */
    void getEntitlementsTrailer(CTAItem ctaItem, String idTrailer, String urlTrailer);

    void launchEntitlement(Entitlement entitlementUrl, Entitlement entitlementDeepredirect, String network);
}
