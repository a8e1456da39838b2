package com.valroto.olympics.utils;

import android.content.Context;

import com.localytics.android.Localytics;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.enums.Sports;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.services.foxplay.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of ContentTools that need classes of the dependency cycle (UserData, FavoriteDB,
 * MasterBaseApplication). ContentTools is in the build and the cycle is not yet, so they wait here;
 * when the cycle lands they move into ContentTools, whose name the callers already use.
 */
public class ContentToolsCycle {

    /** the Localytics profile attributes of the favourites, which choose the pushes a user gets */
    public static final String PROFILE_FAVORITE_TEAMS = "favorite_teams";
    public static final String PROFILE_FAVORITE_COMPETITIONS = "favorite_competitions";

    /**
     * Hands the signed-in customer to Localytics: id, names and alert email. A signed-out user
     * clears the customer id.
     */
    public static void updateCustomerLocalytics(UserData userData) {
        if (!userData.userExist()) {
            Localytics.setCustomerId(null);
            return;
        }
        UserData.User user = userData.getCurrentUser();
        Localytics.setCustomerId(user.getId());
        if (user.getProfile() != null) {
            Localytics.setCustomerFirstName(user.getProfile().getFirstName());
            Localytics.setCustomerLastName(user.getProfile().getLastName());
            Localytics.setCustomerEmail(user.getProfile().getAlertEmail());
        }
    }

    /**
     * Hands the names of the favourite teams and competitions to the Localytics profile, after
     * every change of the favourites.
     */
    public static void updateProfileNoticationLocalytics() {
        List<String> teams = new ArrayList<>();
        for (Item item : FavoriteDB.getTeamItems(MasterBaseApplication.getContext()).getItems()) {
            teams.add(item.getTeam().getTeamName());
        }
        List<String> competitions = new ArrayList<>();
        for (Item item : FavoriteDB.getCompetitionItems(MasterBaseApplication.getContext()).getItems()) {
            competitions.add(item.getCompetition().getCompetitionName());
        }
        Localytics.setProfileAttribute(PROFILE_FAVORITE_TEAMS, teams.toArray(new String[0]));
        Localytics.setProfileAttribute(PROFILE_FAVORITE_COMPETITIONS, competitions.toArray(new String[0]));
    }

    /**
     * The category label of a news item: the localized title of the enabled sport whose tag name
     * is tagName, else tagName itself.
     */
    public static String getCategory(Context context, String tagName) {
        for (Sports.Categories category : Sports.getAllSports(context)) {
            if (tagName != null && tagName.equals(category.getTagname())) {
                return category.getTitle();
            }
        }
        return tagName;
    }
}
