/*
 * Keeps the signed-in user's data as one process-wide UserData instance, backed by a JSON string
 * in a shared-preferences file. getCurrentUserData builds that instance on first use from the
 * stored string. updateLocalUserData decodes a new response, reports a changed name or alert email
 * to Segment, stores the string and re-parses it into the same instance. Parsing goes through
 * updateData, which builds a User from the "main" object with its nested Profile, IdentityProvider
 * and UserStatus. Queries such as typeSubscription, isStreaming and isDTC all read that User, and
 * resetLocalUserData or logOut clear both the stored string and the instance.
 */
package com.valroto.olympics.utils.services.foxplay;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.activies.profile.ResponseProfileEvergent;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.packagebiinfo.PackageBIInfoRepository;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contiene toda la informacion del ususario
 * status valoresz
 * NO_LINK = 1
 * UNBUNDLED = 12
 */
public class UserData {
    /**
     * Reassigned on every updateData call, so it always holds the context of the latest parse.
     */
    Context context;
    /**
     * Shared instance returned by getCurrentUserData; resetLocalUserData sets it back to null so
     * the next call rebuilds it from storage.
     */
    public static UserData CurrentUserData;
    public static String TAG = "UserData";
    /**
     * PROFILE, PROVIDER and MAIN are JSON keys read by updateData; USER_DATA_DB is the preference
     * key under which the raw response string is stored.
     */
    public static String STATUS = "status",
            PROFILE = "profile",
            PROVIDER = "identityProvider",
            MAIN = "main",
            USER_DATA_DB = "USER_DATA_DB";
    public static final int NO_LINK = 1;
    public static final int UNBUNDLED = 12;
    /**
     * Stays null until a parse finds a "main" object whose nested profile, provider and stateID
     * all read without error; userExist() tests exactly this.
     */
    User currentUser;

    /**
     * With nothing stored, getLocalUserData returns "{}", which parses into an instance with no
     * user. If the stored text is not valid JSON, the exception is printed, CurrentUserData stays
     * null and null is returned, so callers that chain calls on the result depend on the stored
     * text being parseable.
     */
    public static UserData getCurrentUserData(Context context) {
        if (CurrentUserData == null) {
            try {
                CurrentUserData = new UserData(getLocalUserData(context), context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return CurrentUserData;
    }

    /**
     * The string form throws JSONException on invalid text before updateData ever runs.
     */
    public UserData(String json, Context context) throws JSONException {
        this(new JSONObject(json), context);
    }

    public UserData(JSONObject json, Context context) {
        updateData(json, context);
    }

    private void updateData(String json, Context context) throws JSONException {
        updateData(new JSONObject(json), context);
    }

    /**
     * If "main" is missing or is not an object, currentUser is left as it was, so a re-parse keeps
     * any user already held. A missing "profile" or "identityProvider", or a non-numeric
     * "stateID", is caught the same way and also leaves the previous user in place.
     */
    private void updateData(JSONObject data, Context context) {
        FoxLogger.d(TAG, "init data " + data);
        this.context = context;

        try {
            if (data.has(MAIN) && data.get(MAIN) instanceof JSONObject) {
                JSONObject main = data.getJSONObject(MAIN),
                        profile = main.getJSONObject(PROFILE),
                        provider = main.getJSONObject(PROVIDER);
                String status = main.getString("stateID");

                // The whole top-level object is passed along as well as "main", because User reads
                // blockNextTracking from the top level.
                currentUser = new User(data,
                        main,
                        new Profile(profile),
                        new IdentityProvider(provider),
                        new UserStatus(status));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Falls back to "{}" so that a fresh install parses into an instance without a user instead of
     * failing.
     */
    public static String getLocalUserData(Context context) {
        return getDataBese(context).getString(USER_DATA_DB, "{}");
    }

    public static SharedPreferences getDataBese(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.USER_DATA);
    }

    /**
     * Only on successful decode: refreshes package BI info, runs newFullName while the old user is
     * still loaded, stores the raw string, then re-parses it into the shared instance. A decode
     * error is ignored, so nothing is stored or changed.
     */
    public static void updateLocalUserData(final Context context, final String data) {
        new ResponseProfileEvergent().decode(data, new ResponseProfileEvergent.CallbackResponseDecode() {
            @Override
            public void onSuccess() {
                new PackageBIInfoRepository().setPackageBiInfo();
                // Must run before the new string is stored and re-parsed, because newFullName
                // compares the currently held profile against the incoming text.
                newFullName(data, context);
                SharedPreferences.Editor editor = getDataBese(context).edit();
                editor.putString(USER_DATA_DB, data);
                // commit() writes synchronously, so the getLocalUserData read on the next lines
                // sees the new string.
                editor.commit();
                try {
                    getCurrentUserData(context).updateData(getLocalUserData(context), context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {

            }
        });

    }

    /**
     * Same sequence as the two-argument form, but reports the outcome. onFailure fires only when
     * decoding fails. onSuccess fires only after the re-parse succeeds, and a JSONException there
     * calls neither callback.
     */
    public static void updateLocalUserData(final Context context, final String data, final UpdateDataResponse callback) {
        new ResponseProfileEvergent().decode(data, new ResponseProfileEvergent.CallbackResponseDecode() {
            @Override
            public void onSuccess() {
                new PackageBIInfoRepository().setPackageBiInfo();
                newFullName(data, context);
                SharedPreferences.Editor editor = getDataBese(context).edit();
                editor.putString(USER_DATA_DB, data);
                editor.commit();
                try {
                    getCurrentUserData(context).updateData(getLocalUserData(context), context);
                    callback.onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                callback.onFailure();
            }
        });

    }

    /**
     * Compares the held profile against the raw new response text, not against parsed fields: the
     * event fires when the old first name, last name or alert email no longer occurs anywhere in
     * the string. Nothing is sent when no user or profile is loaded.
     */
    public static void newFullName(String newdata, Context context) {

        if (UserData.getCurrentUserData(context).userExist() &&
                UserData.getCurrentUserData(context).getCurrentUser().getProfile() != null) {

            String firstName = UserData.getCurrentUserData(context).getCurrentUser().getProfile().getFirstName();
            String lastName = UserData.getCurrentUserData(context).getCurrentUser().getProfile().getLastName();
            String alertEmail = UserData.getCurrentUserData(context).getCurrentUser().getProfile().getAlertEmail();


            // The test is a substring match, so some changes go unnoticed. For example, firstName
            // "Ana" changed to "Anabel" still contains "Ana" and sends no event, while "Ana"
            // changed to "Eva" does send one.
            if (!newdata.contains(firstName) || !newdata.contains(lastName) || !newdata.contains(alertEmail)) {
                Map<String, String> fullName = new HashMap<>();
                // The event payload is the subscription type, the identity provider description
                // and the user's country ISO code, all taken from the old user because the new
                // data is not parsed yet.
                fullName.put("event_p1", UserData.getCurrentUserData(context).typeSubscription());
                fullName.put("event_p2", UserData.getCurrentUserData(context).getCurrentUser().getIdentityProvider().getDescription());
                fullName.put("event_p3", UserData.getCurrentUserData(context).getCurrentUser().getCountry_code());
                SegmentApi.getApi(context).logged(
                        SegmentKeys.ProfileAction.authentication_service,
                        SegmentKeys.event_account_updated,
                        fullName);
            }

        }
    }

    /**
     * clear() removes every key in the USER_DATA preferences file, not only USER_DATA_DB. Nulling
     * the instance makes the next getCurrentUserData rebuild from "{}", which gives no user.
     */
    public static void resetLocalUserData(Context context) {
        getDataBese(context).edit().clear().commit();
        CurrentUserData = null;
    }

    public static void logOut(Context context) {
        FoxLogger.d(TAG, "logOut");
        resetLocalUserData(context);
    }

    /**
     * Maps numeric status codes to a plan label: 5, 7, 51 or 52 give "premium"; 4, 6, 9, 10, 41 or
     * 42 give "basic"; any other value, such as 1, gives an empty string.
     */
    public static String equivalentUserStatus(int status) {
        String type;
        switch (status) {
            case 5:
            case 7:
            case 51:
            case 52:
                type = "premium";
                break;
            case 4:
            case 6:
            case 9:
            case 10:
            case 41:
            case 42:
                type = "basic";
                break;
            default:
                type = "";
        }
        return type;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public boolean userExist() {
        FoxLogger.d(TAG, "userExist " + (getCurrentUser() != null));
        return getCurrentUser() != null;
    }

    /**
     * Short-circuits to false when there is no user; otherwise it compares the provider
     * referenceID with "emp_fox", ignoring case.
     */
    public boolean isEmpFox() {
        return userExist() && getCurrentUser().identityProvider.getReferenceID().equalsIgnoreCase("emp_fox");
    }

    /**
     * The checks run in order and ignore case. "EMP_FOX" gives "Employee", "prensa" or "prensafox"
     * gives "Invited", "other" gives "Redeem", and any other non-empty referenceID gives "MSO". No
     * user, no provider, or a null or empty referenceID all give "".
     */
    public String typeSubscription() {

        if (userExist()) {
            if (getCurrentUser().identityProvider != null) {
                String type = getCurrentUser().identityProvider.getReferenceID();
                if (type != null && !type.isEmpty() && type.equalsIgnoreCase("emp_fox")) {
                    return "Employee";
                } else if (type != null && !type.isEmpty() && (type.equalsIgnoreCase("prensa") ||
                        type.equalsIgnoreCase("prensafox"))) {
                    return "Invited";
                } else if (type != null && !type.isEmpty() && type.equalsIgnoreCase("other")) {
                    return "Redeem";
                } else if (type != null && !type.isEmpty()) {
                    return "MSO";
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * True for provider type "B2C" or "D2C" in any case; isDTC below accepts only "D2C".
     */
    public boolean isStreaming() {
        if (!userExist()) {
            return false;
        } else {
            return getCurrentUser().getProviderType().equalsIgnoreCase("B2C") ||
                    getCurrentUser().getProviderType().equalsIgnoreCase("D2C");
        }
    }

    public boolean isDTC() {
        return userExist() && getCurrentUser().getProviderType().equalsIgnoreCase("D2C");
    }

    /**
     * Callback for the three-argument updateLocalUserData. onSuccess means the data was stored and
     * re-parsed, and onFailure means decoding failed.
     */
    public interface UpdateDataResponse {
        void onSuccess();

        void onFailure();
    }

    /**
     * Inner, non-static class, so it can only be created through a UserData instance, as
     * updateData does. description is not assigned anywhere here and keeps its "" default.
     */
    public class UserStatus {
        int id;
        String description = "";

        public UserStatus(String id) {
            // A non-numeric id throws NumberFormatException, which updateData catches.
            this.id = Integer.parseInt(id);
            FoxLogger.d(TAG, "UserStatus Complete");
        }


        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Each country field is read in its own try, so a missing or non-object "country" leaves all
     * three country fields null without stopping the constructor. id, referenceID and description
     * come from the provider object itself.
     */
    public class IdentityProvider {

        String id,
                referenceID,
                description,
                country_id,
                country_desc,
                country_code;


        public IdentityProvider(JSONObject main) {
            this.id = JsonParser.JsonStringValue(main, "id");
            this.referenceID = JsonParser.JsonStringValue(main, "referenceID");
            this.description = JsonParser.JsonStringValue(main, "description");
            try {
                JSONObject country = main.getJSONObject("country");
                this.country_id = JsonParser.JsonStringValue(country, "id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONObject country = main.getJSONObject("country");
                this.country_desc = JsonParser.JsonStringValue(country, "description");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONObject country = main.getJSONObject("country");
                this.country_code = JsonParser.JsonStringValue(country, "isoCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FoxLogger.d(TAG, "IdentityProvider Complete");
        }

        public String getId() {
            return id;
        }

        public String getReferenceID() {
            return referenceID;
        }

        public String getDescription() {
            return description;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getCountry_desc() {
            return country_desc;
        }

        public String getCountry_code() {
            return country_code;
        }

    }

    /**
     * Holds the account fields from the "main" object plus the three parsed parts passed in. Reads
     * that can throw are wrapped one by one, so one missing field does not prevent the others from
     * being set.
     */
    public class User {
        Profile profile;
        IdentityProvider identityProvider;
        UserStatus userStatus;


        //identification
        String id,
                subscriberID,
                email,
                country_id,
                country_desc,
                country_code,
                language_id,
                language_desc,
                language_code,
                phoneNumber,
                category,
                authtoken;

        //status
        boolean emailIsVerified = false,
                termsAccepted = false,
                blockNextTracking = false;
        //parental control
        int parentalControlLevelID = 0;
        /**
         * Starts as "", but the constructor always overwrites it with the JsonParser result for
         * "providerType", which isStreaming and isDTC compare.
         */
        String providerType="";
        String parentalControl = "";

        public User(JSONObject data, JSONObject main, Profile profile, IdentityProvider identityProvider, UserStatus userStatus) {
            this.profile = profile;
            this.identityProvider = identityProvider;
            this.userStatus = userStatus;
            FoxLogger.d(TAG, "main--:  " + main);
            FoxLogger.d(TAG, "data--: " + data);
            this.id = JsonParser.JsonStringValue(main, "id");
            try {
                this.email = JsonParser.JsonStringValue(main, "email");
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.subscriberID = JsonParser.JsonStringValue(main, "subscriberID");
            try {
                // As in IdentityProvider, a missing "country" leaves the three country fields
                // null; the language block below behaves the same way for "language".
                JSONObject country = main.getJSONObject("country");
                this.country_id = JsonParser.JsonStringValue(country, "id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONObject country = main.getJSONObject("country");
                this.country_desc = JsonParser.JsonStringValue(country, "description");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONObject country = main.getJSONObject("country");
                this.country_code = JsonParser.JsonStringValue(country, "isoCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONObject language = main.getJSONObject("language");
                this.language_id = JsonParser.JsonStringValue(language, "id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONObject language = main.getJSONObject("language");
                this.language_desc = JsonParser.JsonStringValue(language, "description");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONObject language = main.getJSONObject("language");
                this.language_code = JsonParser.JsonStringValue(language, "isoCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.phoneNumber = JsonParser.JsonStringValue(main, "phoneNumber");
            this.category = JsonParser.JsonStringValue(main, "category");
            this.providerType = JsonParser.JsonStringValue(main, "providerType");

            // The value is first read as a string only to decide whether a nested object exists:
            // the text "null" means no parental control, and level 0 is used.
            this.parentalControl = JsonParser.JsonStringValue(main, "parentalControl");

            if (!parentalControl.equals("null")) {
                try {

                    // If "parentalControl" is present but is not a JSON object, getJSONObject
                    // throws and the level falls back to 0, so the level is 0 whenever it cannot
                    // be read.
                    this.parentalControlLevelID = JsonParser.JsonIntValue(main.getJSONObject("parentalControl"), "parentalControlLevelID");
                } catch (JSONException e) {
                    this.parentalControlLevelID = 0;
                }
            } else {
                this.parentalControlLevelID = 0;
            }

            this.emailIsVerified = JsonParser.JsonBooleanValue(main, "emailIsVerified");
            this.termsAccepted = JsonParser.JsonBooleanValue(main, "termsAccepted");
            // Read from the top-level response, not from "main", which is why the constructor
            // takes both objects.
            this.blockNextTracking = JsonParser.JsonBooleanValue(data, "blockNextTracking");
            try {
                // getString throws when "authToken" is absent, and the exception is caught, so
                // authtoken then stays null.
                this.authtoken = main.getString("authToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FoxLogger.d(TAG, "User Complete");
        }

        public Profile getProfile() {
            return profile;
        }

        public IdentityProvider getIdentityProvider() {
            return identityProvider;
        }

        public UserStatus getUserStatus() {
            return userStatus;
        }

        public String getId() {
            return id;
        }

        public String getSubscriberID() {
            return subscriberID;
        }

        public String getEmail() {
            return email;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getCountry_desc() {
            return country_desc;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getLanguage_id() {
            return language_id;
        }

        public String getLanguage_desc() {
            return language_desc;
        }

        public String getLanguage_code() {
            return language_code;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getCategory() {
            return category;
        }

        public String getAuthtoken() {
            return authtoken;
        }

        public boolean getEmailIsVerified() {
            return emailIsVerified;
        }

        public boolean getTermsAccepted() {
            return termsAccepted;
        }

        public boolean getBlockNextTracking() {
            return blockNextTracking;
        }

        public int getParentalControlLevelID() {
            return parentalControlLevelID;
        }

        public String getProviderType(){
            return providerType;
        }
    }

    /**
     * Fields start as "" or false, but the constructor overwrites every one of them with the
     * JsonParser result for the matching key in the profile object.
     */
    public class Profile {
        String id = "",
                firstName = "",
                lastName = "",
                pictureUrl = "",
                dateOfBirth = "",
                gender = "",
                alertEmail = "",
                facebookUserID = "";

        boolean alertNotificationEmail = false,
                alertNotificationPush = false,
                main = false,
                allowTracking = false,
                emailIsVerified = false;

        int alertMinutes = 0;

        public Profile(JSONObject profile) {
            this.id = JsonParser.JsonStringValue(profile, "id");
            this.firstName = JsonParser.JsonStringValue(profile, "firstName");
            this.lastName = JsonParser.JsonStringValue(profile, "lastName");
            this.pictureUrl = JsonParser.JsonStringValue(profile, "pictureUrl");
            this.dateOfBirth = JsonParser.JsonStringValue(profile, "dateOfBirth");
            this.gender = JsonParser.JsonStringValue(profile, "gender");
            this.alertEmail = JsonParser.JsonStringValue(profile, "alertEmail");
            this.facebookUserID = JsonParser.JsonStringValue(profile, "facebookUserID");
            this.alertNotificationEmail = JsonParser.JsonBooleanValue(profile, "alertNotificationEmail");
            this.alertNotificationPush = JsonParser.JsonBooleanValue(profile, "alertNotificationPush");
            this.main = JsonParser.JsonBooleanValue(profile, "main");
            this.allowTracking = JsonParser.JsonBooleanValue(profile, "allowTracking");
            this.emailIsVerified = JsonParser.JsonBooleanValue(profile, "emailIsVerified");
            this.alertMinutes = JsonParser.JsonIntValue(profile, "alertMinutes");
            FoxLogger.d(TAG, "Profile Complete");
        }

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        /**
         * Adds the space only before a non-null last name. For example, "Ana" and "Ruiz" give "Ana
         * Ruiz", "Ana" with a null last name gives "Ana", and a null first name with "Ruiz" gives
         * " Ruiz".
         */
        public String getFullName() {
            return (getFirstName() != null ? getFirstName() : "") + (getLastName() != null ? " " + getLastName() : "");
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getGender() {
            return gender;
        }

        public String getAlertEmail() {
            return alertEmail;
        }

        public String getFacebookUserID() {
            return facebookUserID;
        }

        public boolean getAlertNotificationEmail() {
            return alertNotificationEmail;
        }

        public boolean getAlertNotificationPush() {
            return alertNotificationPush;
        }

        public boolean getMain() {
            return main;
        }

        public boolean getAllowTracking() {
            return allowTracking;
        }

        public boolean getEmailIsVerified() {
            return emailIsVerified;
        }

        public int getAlertMinutes() {
            return alertMinutes;
        }
    }
}
