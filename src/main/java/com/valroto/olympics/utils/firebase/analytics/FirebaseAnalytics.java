/*
 * Builds named analytics events and their string-keyed Bundle parameters, then hands each key and
 * Bundle pair to logEvent on one lazily created shared instance. Events whose parameters never
 * change are TypeFAnalyticWithBundle constants that carry a ready-made Bundle. Events that need
 * runtime values are TypeFAnalyticNeedParams constants that carry only the event key, with builder
 * methods that put together a Bundle on each call. The static Log* methods are the entry points:
 * each takes the key from a constant, picks a builder and, in some cases, a fixed content-type
 * text, then logs.
 */
package com.valroto.olympics.utils.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

class FirebaseAnalytics {


    /**
     * Shared instance behind every static Log* method; it stays null until the first getInstance
     * call creates it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public void logEvent(String key, Bundle bundle) {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    private static FirebaseAnalytics getInstance(Context context) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = new FirebaseAnalytics();
        }
        return mFirebaseAnalytics;
    }

    /**
     * Parameter names that the TypeFAnalyticNeedParams builders use as Bundle keys.
     */
    public static class Param {
        public static String CONTENT_TYPE = "", ITEM_ID = "", SIGN_UP_METHOD = "";
    }

    /**
     * Event names reused as keys by several TypeFAnalyticNeedParams constants, so those constants
     * log under the same event name and differ only in their parameters.
     */
    public static class Event {
        public static String LOGIN = "", SELECT_CONTENT = "";
    }

    /**
     * Events with fixed parameters: each constant builds its Bundle once, when the enum is
     * initialised, and LogNoParams passes that same Bundle object on every call.
     */
    public enum TypeFAnalyticWithBundle {
        OnBoardingInvite("onboarding_invite", convertToLegibleBundle(), "8"),
        StartCustomization("start_customization", convertToLegibleBundle(), "9 a"),
        /**
         * The only constant here with parameters: the pairs give
         * button_section=onboarding_invitation and selected_option=omitir.
         */
        SkipOnBoarding("button_interaction", convertToLegibleBundle("button_section", "onboarding_invitation", "selected_option", "omitir"), "9 b"),
        StartLogin("start_login", convertToLegibleBundle(), "23"),
        Profile("access_profile", convertToLegibleBundle(), "28"),
        SeeAllCompetitions("all_competitions", convertToLegibleBundle(), "31"),
        SeeAllTeams("all_teams", convertToLegibleBundle(), "32");

        TypeFAnalyticWithBundle(String key, Bundle bundle, String tag) {
            this.key = key;
            this.bundle = bundle;
            this.tag = tag;
        }

        String key;
        Bundle bundle;
        String tag;

        /**
         * Turns alternating key, value arguments into a Bundle of string entries. With no
         * arguments, null or an odd count it returns an empty Bundle rather than a partial one, so
         * three arguments give no entries at all.
         */
        public static Bundle convertToLegibleBundle(String... params) {
            Bundle newBundle = new Bundle();
            if (params == null || params.length == 0 || params.length % 2 != 0)
                return newBundle;
            // Steps two at a time; the even-length check above makes sure params[i + 1] exists.
            for (int i = 0; i < params.length; i = i + 2) {
                newBundle.putString(params[i], params[i + 1]);
            }
            return newBundle;
        }

    }

    /**
     * Events whose parameters are known only at log time; each constant holds the event key, and
     * each builder call creates a fresh Bundle.
     */
    public enum TypeFAnalyticNeedParams {
        SelectCompetition("competition_selection", "10 a"),
        SelectTeam("team_selection", "10 b"),
        MainScreenSection(Event.SELECT_CONTENT, "11"),
        LiveMatch(Event.SELECT_CONTENT, "12"),
        LiveShow(Event.SELECT_CONTENT, "13"),
        Result(Event.SELECT_CONTENT, "14"),
        Competition(Event.SELECT_CONTENT, "15"),
        Radio(Event.SELECT_CONTENT, "16"),
        Team(Event.SELECT_CONTENT, "17"),
        News(Event.SELECT_CONTENT, "18"),
        ScheduledMatch("add_schedule", "19"),
        ScheduledShow("add_schedule", "20"),
        RequiredLogin("login_required", "21"),
        RequiredPreimum("premium_required", "22"),
        SuccessLogin(Event.LOGIN, "26"),
        ChromecastButton("chromecast", "27"),
        SearchCompetition("search_competition", "29"),
        SearchTeam("search_team", "30"),
        PlayerEvents("player_interaction", "34"),
        CountDown("countdown", "36");

        String key;
        String tag;

        TypeFAnalyticNeedParams(String key, String tag) {
            this.key = key;
            this.tag = tag;
        }

        /**
         * Builds a single-entry Bundle whose key is the first argument, so ("search_term", item)
         * gives search_term=item.
         */
        public Bundle createBundleSingleKey(String value, String extra) {
            Bundle newBundle = new Bundle();
            newBundle.putString(value, extra);
            return newBundle;
        }

        /**
         * Login parameters: the method under Param.SIGN_UP_METHOD, plus the literal keys user_id
         * and usertype.
         */
        public Bundle createBundleSuccessLogin(String valueMethod, String userId, String user_type) {
            Bundle newBundle = new Bundle();
            newBundle.putString(Param.SIGN_UP_METHOD, valueMethod);
            newBundle.putString("user_id", userId);
            newBundle.putString("usertype", user_type);
            return newBundle;
        }

        public Bundle createBundleForMainScreen(String valueContent, String extra) {
            Bundle newBundle = new Bundle();
            newBundle.putString(Param.ITEM_ID, valueContent);
            newBundle.putString(Param.CONTENT_TYPE, extra);
            return newBundle;
        }

        /**
         * Mind the argument order: valueContent goes to ITEM_ID, extra2 to CONTENT_TYPE and extra
         * to match. For LiveMatch, LogMatchResultCountDown passes (liga, selectedItem, "en-vivo"),
         * which gives ITEM_ID=liga, CONTENT_TYPE=en-vivo and match=selectedItem.
         */
        public Bundle createBundleForKeyMatch(String valueContent, String extra, String extra2) {
            Bundle newBundle = new Bundle();
            newBundle.putString(Param.ITEM_ID, valueContent);
            newBundle.putString(Param.CONTENT_TYPE, extra2);
            newBundle.putString("match", extra);
            return newBundle;
        }


        /**
         * Same layout as createBundleForKeyMatch. RequiredLoginOrCountDown calls it with (liga,
         * selectedOption, selectedItem), so selectedItem becomes CONTENT_TYPE and selectedOption
         * is stored under match.
         */
        public Bundle createBundleForLogin(String valueContent, String extra, String extra2) {
            Bundle newBundle = new Bundle();
            newBundle.putString(Param.ITEM_ID, valueContent);
            newBundle.putString(Param.CONTENT_TYPE, extra2);
            newBundle.putString("match", extra);
            return newBundle;
        }

        /**
         * Two-entry Bundle with extra as ITEM_ID and extra2 as CONTENT_TYPE; callers here pass a
         * fixed content type such as "show" or "radio" as extra2.
         */
        public Bundle createBundleForGenericSimpleKey(String extra, String extra2) {
            Bundle newBundle = new Bundle();
            newBundle.putString(Param.ITEM_ID, extra);
            newBundle.putString(Param.CONTENT_TYPE, extra2);
            return newBundle;
        }

        /**
         * Player-interaction parameters: competition as ITEM_ID, sport type as CONTENT_TYPE, plus
         * selected_option and match entries.
         */
        public Bundle createBundleForPlayerEvent(String competition, String sportType, String selectedOption, String match) {
            Bundle newBundle = new Bundle();
            newBundle.putString(Param.ITEM_ID, competition);
            newBundle.putString(Param.CONTENT_TYPE, sportType);
            newBundle.putString("selected_option", selectedOption);
            newBundle.putString("match", match);
            return newBundle;
        }

    }


    /**
     * Logs a fixed event with its prebuilt Bundle and adds no runtime values.
     */
    public static void LogNoParams(Context context, TypeFAnalyticWithBundle typeFAnalyticWithBundle) {
        getInstance(context).logEvent(typeFAnalyticWithBundle.key, typeFAnalyticWithBundle.bundle);
    }

    /**
     * Selection events store the item under selected_option and search events store it under
     * search_term; any other constant matches no case and logs nothing.
     */
    public static void LogSelectSearchCompetitionTeam(Context context, TypeFAnalyticNeedParams typeFAnalyticNeedParams, String selectedItem) {
        switch (typeFAnalyticNeedParams) {
            case SelectCompetition:
            case SelectTeam:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleSingleKey("selected_option", selectedItem));
                break;
            case SearchCompetition:
            case SearchTeam:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleSingleKey("search_term", selectedItem));
                break;
        }
    }

    /**
     * Puts selectedItem under ITEM_ID and mainItem under CONTENT_TYPE, using whatever key the
     * given constant has.
     */
    public static void LogMainScreen(Context context, TypeFAnalyticNeedParams typeFAnalyticNeedParams, String selectedItem, String mainItem) {
        getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForMainScreen(selectedItem, mainItem));
    }

    /**
     * Only LiveMatch and Result log, with the content type set to en-vivo or resultados; every
     * other constant matches no case and logs nothing.
     */
    public static void LogMatchResultCountDown(Context context, TypeFAnalyticNeedParams typeFAnalyticNeedParams, String liga, String selectedItem) {
        switch (typeFAnalyticNeedParams) {
            case LiveMatch:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForKeyMatch(liga, selectedItem, "en-vivo"));
                break;
            case Result:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForKeyMatch(liga, selectedItem, "resultados"));
                break;
        }
    }

    /**
     * There is no switch here, so any constant is logged under its own key; see
     * createBundleForLogin for where the three strings end up.
     */
    public static void RequiredLoginOrCountDown(Context context, TypeFAnalyticNeedParams typeFAnalyticNeedParams, String liga, String selectedItem, String selectedOption) {
        getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForLogin(liga, selectedOption, selectedItem));
    }

    /**
     * Places the strings the same way as RequiredLoginOrCountDown, but always logs under the
     * RequiredPreimum key.
     */
    public static void RequiredPremium(Context context, String liga, String selectedItem, String selectedOption) {
        getInstance(context).logEvent(TypeFAnalyticNeedParams.RequiredPreimum.key, TypeFAnalyticNeedParams.RequiredPreimum.createBundleForLogin(liga, selectedOption, selectedItem));
    }

    /**
     * Logs ITEM_ID=liga and match=match, with the content type fixed to "match"; the given
     * constant supplies the event key.
     */
    public static void LogScheduledChromeMatch(Context context, TypeFAnalyticNeedParams typeFAnalyticNeedParams, String match, String liga) {
        getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForKeyMatch(liga, match, "match"));
    }


    /**
     * Logs selectedOption as ITEM_ID, with the content type fixed to "show".
     */
    public static void LogScheduledChromeShow(Context context, TypeFAnalyticNeedParams typeFAnalyticNeedParams, String selectedOption) {
        getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForGenericSimpleKey(selectedOption, "show"));
    }

    /**
     * Always logs under the SuccessLogin key, which comes from Event.LOGIN.
     */
    public static void LogSuccessLogin(Context context, String methodLogin, String user_id, String user_type) {
        getInstance(context).logEvent(TypeFAnalyticNeedParams.SuccessLogin.key, TypeFAnalyticNeedParams.SuccessLogin.createBundleSuccessLogin(methodLogin, user_id, user_type));
    }

    /**
     * Always logs under the PlayerEvents key, with the four values placed by
     * createBundleForPlayerEvent.
     */
    public static void LogPlayerEventI(Context context, String competition, String sportType, String selectedOption, String match) {
        getInstance(context).logEvent(TypeFAnalyticNeedParams.PlayerEvents.key, TypeFAnalyticNeedParams.PlayerEvents.createBundleForPlayerEvent(competition, sportType, selectedOption, match));
    }

    /**
     * show becomes ITEM_ID and the case picks the content type: LiveShow gets en-vivo, Radio
     * radio, Competition competition, Team team and News news; other constants log nothing.
     */
    public static void LogShowCompetitionRadioTeamNews(Context context, TypeFAnalyticNeedParams typeFAnalyticNeedParams, String show, String competition) {
        switch (typeFAnalyticNeedParams) {
            case LiveShow:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForGenericSimpleKey(show, "en-vivo"));
                break;
            case Radio:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForGenericSimpleKey(show, "radio"));
                break;
            case Competition:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForGenericSimpleKey(show, "competition"));
                break;
            case Team:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForGenericSimpleKey(show, "team"));
                break;
            case News:
                getInstance(context).logEvent(typeFAnalyticNeedParams.key, typeFAnalyticNeedParams.createBundleForGenericSimpleKey(show, "news"));
                break;
        }
    }

}
