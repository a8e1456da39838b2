/*
 * Holds the string values used for analytics tracking: event names, property keys, categories,
 * actions, labels and video playback events. Each constant carries one string, read with getName.
 * The two nested enums pair an action constant with a label string for login and profile events.
 * The string can be replaced through setName, and because each constant is a single shared
 * instance, a change is seen by every caller for the rest of the process.
 */
package com.valroto.olympics.utils.segment;

/**
 * The Java constant name and its string are independent, so a lookup by string must compare
 * getName values, not use valueOf, which matches constant names. Some strings repeat across
 * constants ("click", "success", "live", "authentication", "error", "remove"), so a reverse lookup
 * by string cannot be unique.
 */
public enum SegmentKeys {
    //Track General
    logOut("User Logout"),
    logIn("login"),
    applicationBackgrounded("Application Backgrounded"),
    applicationOpened("Application Opened"),
    international("international"),
    latam("latam"),
    android("android"),
    foxsports("foxsports"),
    keyTitle("title"),
    keyFromBackground("From background"),
    keyPrimaryBusinessUnit("primary_business_unit"),
    keySecondaryBusinessUnit("secondary_business_unit"),
    keyAppName("app_name"),
    keyPlatform("app_platform"),
    keyAppVersion("app_version"),
    keyProfileId("profile_id"),
    keyActivate("activate"),
    keyBrand("brand"),


    //Onboarding
    keyOnboardingStarted("Onboarding Started"),
    keyOnboardingStepCompleted("Onboarding step completed"),
    //Types Onboarding
    competitions("1"),
    teams("2"),
    keyOnboardingCompleted("Onboarding completed"),

    //others
    keyUserSearched("User Searched"),
    KeyNotificationsUpdated("Notifications Updated"),

    addFavorite("add_favorite"),

    click("click"),
    success("success"),

    event_welcome_screen_open("Welcome Screen Open"),
    event_direct_login("Direct LogIn"),
    event_email_login("Email LogIn"),
    event_facebook_login("Facebook LogIn"),
    event_login_button("Login Button"),
    event_vefify_subscription("Verify Subscription"),

    event_profile_screen("profile_screen"),
    event_login_options_screen("login_options_screen"),
    event_profile("Profile"),
    event_profile_edit("Profile Editing"),
    event_authentication("authentication"),

    event_email_Logged("Logged In via Email"),
    event_facebook_Logged("Logged In via Facebook"),
    event_account_updated("Account Updated"),
    event_fail_login("Failed to Log In"),
    event_logeed_out("Logged Out"),
    event_pending_subscription("CRM Pending Subscription Transaction"),
    event_subscription_selected("Subscription Selected"),
    event_inapp_valueproposition("inapp_valueproposition_start"),
    event_product_added("Product Added"),
    event_order_completed("Order Completed"),
    event_inapp_d2c("inapp_d2c"),
    event_webview("webview"),
    event_appstore("appstore"),

    // Segment Category
    category_launch("launch"),
    category_profile("profile"),
    category_login("login"),
    category_main_menu("main-menu"),
    category_main_elements("main-elements"),
    category_search_competition("search-competition"),
    category_onboarding("onboarding"),
    category_authentication("authentication"),
    category_live("live"),
    category_schedule_content("schedule_content"),

    category_show("show"),
    category_match("match"),

    category_competitions("competitions"),
    category_programming("programming"),
    category_activation("activation"),

    category_fallback("fallback"),

    category_player_interaction("player-interaction"),
    category_device_activation("device-activation"),

    // Segment Action
    action_click("click"),
    action_search_term("search-term"),
    action_competition_selection("competition-selection"),
    action_login_success("login-success"),
    action_impression("impression"),
    action_player_interaction("player-interaction"),
    action_open_new("open-new"),
    action_select_day("select-day"),

    /**
     * The braces are stored literally; nothing in this enum fills in {category-content}, so
     * getName returns the template as written.
     */
    action_view_content("view-{category-content}"),

    action_fallback_countdown("countdown"),
    action_fallback_activar("activar"),
    action_fallback_premium("premium"),

    //subAction
    action_play("play"),
    action_pause("pause"),
    action_scrubbing("scrubbing"),
    action_rewind("rewind-thirty-second"),
    action_forward("forward-thirty-second"),
    action_backtostar("back-to-start"),
    action_go_to_live("live"),
    action_success("success"),
    action_error("error"),
    action_remove("remove"),

    // Segment Label
    label_user_profile("user-profile"),
    label_star("start"),
    label_skip("skip"),
    label_see_all_competitions("see-all-competitions"),
    label_see_all_teams("see-all-teams"),
    label_login_required("login-required"),
    label_countdown("countdown"),
    label_premium_required("premium-required"),
    label_lookback("lookback"),
    label_live("live"),

    label_go_full_screen("go-full-screen"),
    label_stop_full_screen("stop-full-screen"),
    label_scrubbing("scrubbing"),
    label_logoaut("logout"),

    label_day("day"),
    label_deactivate("deactivate"),
    label_activate("activate"),
    label_activate_required("activate-required"),

    /**
     * Like action_view_content, this value is a template with two brace placeholders that getName
     * returns unchanged.
     */
    label_category_content("{category-content}/{content}"),
    label_success("success"),
    label_error("error"),
    label_remove("remove"),



    subcription_authorized("SubscriberUnblock Authorized URNs"),

    videoPlayBackStarted("Video Playback Started"),
    videoPlayBackPaused("Video Playback Paused"),
    videoPlayBackInterrupted("Video Playback Interrupted"),
    videoPlayBackBufferStarted("Video Playback Buffer Started"),
    videoPlayBackBufferCompleted("Video Playback buffer Completed"),
    videoPlayBackSeekStarted("Video Playback Seek Started"),
    videoPlayBackSeekCompleted("Video Playback Seek Completed"),
    videoPlayBackResumed("Video Playback Resumed"),
    videoPlayBackCompleted("Video Playback Completed"),
    videoContentStarted("Video Content Started"),
    videoContentPlaying("Video Content Playing"),
    videoContentCompleted("Video Content Completed"),
    videoAdStarted("Video Ad Started"),
    videoAdPlaying("Video Ad Playing"),
    videoAdCompleted("Video ad Completed");

    /**
     * Not final and package-private, so code in this package can also overwrite it directly,
     * bypassing setName.
     */
    String name;

    SegmentKeys(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the shared constant: after logIn.setName(x), every later logIn.getName() anywhere in
     * the process returns x until it is set again.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each login constant pairs one of the general click or success constants with a label. These
     * are click and success, not action_click and action_success. Both pairs return the same
     * strings from getName but are different constants, so an == test or a switch tells them
     * apart.
     */
    public enum LoginAction{
        clickFB(click,"login with facebook"),
        successFB(success,"facebook"),
        close(click,"close"),
        clickMSO(click,"login with MSO"),
        clickEmail(click,"login with mail"),
        successEmail(success,"mail"),
        successMSO(success,"MSO"),
        clickSelfcare(click,"selfcare"),
        activeTv(success,"1"),
        deactiveTv(success,"0"),
        login_button(click,"login_button"),
        facebook_login_button(click,"facebook_login_button"),
        email_login_button(click,"email_login_button"),
        mso_direct_login_button(click,"mso_direct_login_button"),
        autentication_service(click,"authentication_service");


        /**
         * Public and non-final, so any caller can reassign a constant's action or label for the
         * whole process.
         */
        public SegmentKeys action;
        public String label;

        LoginAction(SegmentKeys action, String label) {
            this.action = action;
            this.label = label;
        }
    }

    /**
     * Has one constant, whose action is event_authentication; its string "authentication" is also
     * the string of category_authentication.
     */
    public enum ProfileAction {
        authentication_service(event_authentication,"authentication_service");

        public SegmentKeys action;
        public String label;

        ProfileAction(SegmentKeys action, String label) {
            this.action = action;
            this.label = label;
        }
    }
}
