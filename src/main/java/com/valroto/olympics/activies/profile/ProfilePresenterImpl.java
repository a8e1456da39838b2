/*
 * Drives the profile screen and reports its outcome to the view. Most actions turn a configured
 * URL template into a two-element array of base URL and query string, filling placeholders with
 * device, country, session and app values, and hand it to the view's web view. `getSubscriptions`
 * instead returns one filled-in string. `onActivityResult` reads what the web view returns, and
 * `saveUserData` chooses one action by looking for marker substrings in the returned message.
 * Facebook login goes through the `CallbackManager` first and then opens the Facebook URL. The
 * `labelLogin` field links the chosen login path to the tracking sent after a login succeeds.
 */
package com.valroto.olympics.activies.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.valroto.olympics.activies.profile.utils.ConstantsProfile;
import com.valroto.olympics.base.PresenterBaseImpl;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.advertisement.AdvertisementService;
import com.valroto.olympics.utils.d2c.D2CAvailable;
import com.valroto.olympics.utils.d2c.paramspurchase.ParamsPurchaseManager;
import com.valroto.olympics.utils.packagebiinfo.PackageBIInfoRepository;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ProfilePresenterImpl extends PresenterBaseImpl implements ProfilePresenter {
    private static final String KEY_START_ACTIVITY_FOR_RESULT = "START_ACTIVITY_FOR_RESULT";

    /**
     * Created once per presenter. `onActivityResult` passes every request code it does not handle
     * itself to this manager, so the Facebook SDK can finish its login flow.
     */
    private final CallbackManager callbackManager;
    private final ProfileView view;
    /**
     * Set only by `loginWithEmail` and `openMSO` and read by `sendTraksLoginSuccessfull`. A
     * Facebook login never sets it, so with the initial empty value it takes the non-MSO tracking
     * branch.
     */
    private String labelLogin = "";
    private ParamsPurchaseManager paramsPurchaseManager;

    public ProfilePresenterImpl(ProfileView view, Bundle savedInstanceState) {
        super(view.getViewContext());
        this.view = view;
        this.callbackManager = CallbackManager.Factory.create();
        // Extras are read only on first creation. When the activity is rebuilt from saved state,
        // the web page that the extras asked for is not opened a second time.
        if (null != view.getExtrasProfile() && null == savedInstanceState) {
            processExtras(view.getExtrasProfile().getExtras());
        }
        showbtnOperator();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The spinner is hidden for every returning request, because `loginWithEmail` shows it
        // before the web view opens.
        view.progress(false);
        if (ConstantsProfile.REQUEST_CODE.WEBVIEW == requestCode) {
            // For a cancelled web view, a message in the extras is shown as an error. With no
            // extras, the screen closes with an error only when a user is already stored, so a
            // user with no session stays on the profile screen.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null && null != data.getExtras()) {
                    view.showError(data.getExtras().getString("message", ""));
                } else if (UserData.getCurrentUserData(view.getViewContext()).userExist()) {
                    view.finishError();
                }
            } else if (resultCode == Activity.RESULT_OK && data != null && null != data.getExtras()) {
                saveUserData(data.getExtras().getString("message", ""));
            } else if (resultCode == Activity.RESULT_OK) {
                view.finishSuccess();
            }
        } else if (1890 == requestCode) {
            // For this request code, any result other than a cancel counts as success.
            if (resultCode == Activity.RESULT_CANCELED) {
                view.finishError();
            } else {
                view.finishSuccess();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public List<String> getPermission() {
        // `Arrays.asList` returns a fixed-size list, so a caller cannot add or remove permissions.
        return Arrays.asList("email", "public_profile");
    }

    @Override
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The spinner is shown and hidden around the tracking call, so it is already hidden when
        // the web view opens. The Facebook URL is built from the access token that the SDK holds
        // at this point.
        view.progress(true);
        trackingClicks().facebookLogIn();
        view.progress(false);
        view.openWebView(getUrlFacebook());
    }

    @Override
    public void onCancel() {
        // Cancel, error and success all send the same click event, so this tracking does not tell
        // the outcomes apart.
        trackingClicks().facebookLogIn();

    }

    @Override
    public void onError(FacebookException error) {
        trackingClicks().facebookLogIn();
        error.printStackTrace();
    }

    @Override
    public void loginWithEmail() {
        // Marks the login as non-MSO for success tracking. Whether it is then tracked as email or
        // Facebook depends on whether a Facebook access token exists, not on this label.
        labelLogin = UIAManager.Events.LABEL_EMAIL.getNomenclature();
        view.progress(true);
        view.openWebView(getUrlEmail());
    }

    @Override
    public void openVerify(String contentId) {
        // The content id becomes the campaign. `null` adds no campaign parameter, and
        // `"verifysubscription"` adds an empty one.
        view.openWebView(getUrlVerify(contentId));
    }

    @Override
    public void openPackage(String contentId) {
        // The content id becomes the campaign. `null` or an empty id adds no campaign parameter.
        view.openWebView(getUrlPackages(contentId));
    }

    @Override
    public void openSelfCare() {
        view.openWebView(getUrlSelfcare());
    }

    @Override
    public void openCloseSession() {
        view.openWebView(getUrlLogout());
    }

    @Override
    public void openSubscriptions() {
        view.openWebView(getSubscriptions());
    }

    @Override
    public void openMSO() {
        // Set before the page opens so that a later successful login reaches the MSO tracking
        // branch.
        labelLogin = UIAManager.Events.LABEL_MSO.getNomenclature();
        view.openWebView(getUrlMSO());
    }

    @Override
    public void onCloseProfile() {
        trackingClicks().closeProfile();
    }

    @Override
    public Uri getUri(String url) {
        return Uri.parse(url);
    }

    private void showbtnOperator() {
        // The operator button is shown only for the country code `"MX"`, compared ignoring case.
        if (SmartCountryCode.getCountryCode(view.getViewContext()).equalsIgnoreCase("MX")) {
            view.showBtnOperator(true);
        } else {
            view.showBtnOperator(false);
        }
    }

    private void processExtras(Bundle bundle) {
        if (bundle != null) {
            // The `"open_verify"` integer picks which web page to open at once. A missing key
            // gives `DEFAULT`, which matches no case, so nothing opens. For `VERIFY` and `PACKAGE`
            // a missing `"contentId"` arrives as `null` and is handled by the URL builders.
            switch (bundle.getInt("open_verify", ConstantsProfile.EXTRAS.DEFAULT)) {
                case ConstantsProfile.EXTRAS.VERIFY:
                    openVerify(bundle.getString("contentId"));
                    break;
                case ConstantsProfile.EXTRAS.LOGOUT:
                    openCloseSession();
                    break;
                case ConstantsProfile.EXTRAS.EDIT:
                    openSelfCare();
                    break;
                case ConstantsProfile.EXTRAS.SUBSCRIPTIONS:
                    openSubscriptions();
                    break;
                case ConstantsProfile.EXTRAS.PACKAGE:
                    openPackage(bundle.getString("contentId"));
                    break;
            }
        } else {
            // Runs only when the launch intent exists but has no extras bundle. It records the
            // screen view and the welcome event.
            sendTracks(view.getScreenName());
            this.trackingEvents().welcomeScreenOpen();
        }
    }

    /**
     * Fills placeholders in the whole template string instead of splitting at `'?'`. The session
     * token is inserted without URL encoding and is empty when no user is stored.
     */
    private String getSubscriptions() {

        String url = ConfigurationDB.getService(view.getViewContext(),
                ConfigurationDB.Services.evergent_subscriptions).getUrl();
        UserData userData = UserData.getCurrentUserData(view.getViewContext());
        String token = userData.userExist() ? userData.getCurrentUser().getAuthtoken() : "";

        try {
            url = url.replace("{session_token}", token);
            url = url.replace("{country_code}", SmartCountryCode.getCountryCode(view.getViewContext()));
            url = url.replace("{return_url}", URLEncoder.encode(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_return_url).getUrl(), ENCODE));
            url = url.replace("{app}", URLEncoder.encode("YES", ENCODE));
            url = url.replace("{enabled2c}", URLEncoder.encode("YES", ENCODE));
            url = url.replace("{app_name}", URLEncoder.encode("sports", ENCODE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = "";
        }
        return url;
    }

    /**
     * Splits the template at `'?'` and substitutes only in the query part, leaving the base URL
     * untouched. If the template has no query part, nothing is replaced and the pair is `[base,
     * ""]`.
     */
    private String[] getUrlSelfcare() {
        String[] params = getParamsAndURL(ConfigurationDB.getService(view.getViewContext(),
                ConfigurationDB.Services.evergent_self_care).getUrl());
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);

        if (keys.length() > 0) {
            try {
                // `String.replace` matches literal text including braces, so `"{app}"` never
                // matches inside `"{app_name}"` or `"{app_type}"`, and the order of these calls
                // does not change the result. `"displayfoxkey"` has no braces and is replaced
                // wherever that text appears.
                keys = keys.replace("{country_code}", URLEncoder.encode(SmartCountryCode.getCountryCode(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_serial_no}", URLEncoder.encode(ContentTools.getDeviceID(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_type}", URLEncoder.encode("android-phone", ENCODE));
                keys = keys.replace("{device_name}", URLEncoder.encode(android.os.Build.MODEL + " " + android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{device_model}", URLEncoder.encode(android.os.Build.MODEL, ENCODE));
                keys = keys.replace("{device_brand}", URLEncoder.encode(android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("displayfoxkey", URLEncoder.encode("NO", ENCODE));
                keys = keys.replace("{return_url}", URLEncoder.encode(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_return_url).getUrl(), ENCODE));
                keys = keys.replace("{session_token}", URLEncoder.encode(UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getAuthtoken(), ENCODE));
                keys = keys.replace("{app_type}", URLEncoder.encode("V2", ENCODE));
                keys = keys.replace("{app_name}", URLEncoder.encode("sports", ENCODE));
                keys = keys.replace("{app}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{yes_no}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{so}", URLEncoder.encode("ANDROID", ENCODE));
                // These placeholders are replaced with empty values, leaving their parameter names
                // with nothing after `'='`.
                keys = keys.replace("{internet_service_provider}", URLEncoder.encode("", ENCODE));
                keys = keys.replace("{urn}", URLEncoder.encode("", ENCODE));
                keys = keys.replace("{urn}", URLEncoder.encode("", ENCODE));
                keys = keys.replace("{NO}", URLEncoder.encode("", ENCODE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    private String[] getUrlMSO() {
        String[] params = getParamsAndURL(ConfigurationDB.getService(view.getViewContext(),
                ConfigurationDB.Services.evergent_mso_login).getUrl());
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);
        if (keys.length() > 0) {
            try {
                // This builder upper-cases the country code; the other builders pass it through as
                // returned.
                keys = keys.replace("{country_code}", URLEncoder.encode(SmartCountryCode.getCountryCode(view.getViewContext()).toUpperCase(), ENCODE));
                keys = keys.replace("{device_type}", URLEncoder.encode("android-phone", ENCODE));
                keys = keys.replace("{device_serial_no}", URLEncoder.encode(ContentTools.getDeviceID(view.getViewContext()), ENCODE));
                keys = keys.replace("{return_url}", URLEncoder.encode(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_return_url).getUrl(), ENCODE));
                keys = keys.replace("{yes_no}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{operating_system}", URLEncoder.encode("ANDROID", ENCODE));
                keys = keys.replace("{device_model}", URLEncoder.encode(android.os.Build.MODEL, ENCODE));
                keys = keys.replace("{device_brand}", URLEncoder.encode(android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{app_name}", URLEncoder.encode("sports", ENCODE));
                keys = keys.replace("{app}", URLEncoder.encode("YES", ENCODE));
                // Sends the API level as decimal text; for example, API level 28 becomes `"28"`.
                keys = keys.replace("{operating_system_version}", URLEncoder.encode(String.valueOf(android.os.Build.VERSION.SDK_INT), ENCODE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    private String[] getUrlLogout() {
        String[] params = getParamsAndURL(ConfigurationDB.getService(view.getViewContext(),
                ConfigurationDB.Services.evergent_logout).getUrl());
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);
        if (keys.length() > 0) {
            try {
                // Logout fills only the session token, return URL and country code. Any other
                // placeholder in the template stays as it is.
                keys = keys.replace("{session_token}", URLEncoder.encode(UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getAuthtoken(), ENCODE));
                keys = keys.replace("{return_url}", URLEncoder.encode(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_return_url).getUrl(), ENCODE));
                keys = keys.replace("{country_code}", URLEncoder.encode(SmartCountryCode.getCountryCode(view.getViewContext()), ENCODE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    private String[] getUrlEmail() {

        // Uses the same substitution scheme as the self-care URL, adding the OS version. It opens
        // while the spinner shown by `loginWithEmail` is still visible.
        String[] params = getParamsAndURL(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_login_email).getUrl());
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);
        if (keys.length() > 0) {
            try {
                keys = keys.replace("{country_code}", URLEncoder.encode(SmartCountryCode.getCountryCode(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_serial_no}", URLEncoder.encode(ContentTools.getDeviceID(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_type}", URLEncoder.encode("android-phone", ENCODE));
                keys = keys.replace("{device_name}", URLEncoder.encode(android.os.Build.MODEL + " " + android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{device_model}", URLEncoder.encode(android.os.Build.MODEL, ENCODE));
                keys = keys.replace("{device_brand}", URLEncoder.encode(android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{app_type}", URLEncoder.encode("V2", ENCODE));
                keys = keys.replace("{app_name}", URLEncoder.encode("sports", ENCODE));
                keys = keys.replace("{return_url}", URLEncoder.encode(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_return_url).getUrl(), ENCODE));
                keys = keys.replace("{app}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{yes_no}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{so}", URLEncoder.encode("ANDROID", ENCODE));
                keys = keys.replace("{so_version}", URLEncoder.encode(String.valueOf(android.os.Build.VERSION.SDK_INT), ENCODE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    private String[] getParamsAndURL(String url) {
        return url.split("\\?");
    }

    private String getKeysFromURL(String[] params) {
        String keys = "";
        // Only the text between the first and a possible second `'?'` is used. Any further
        // `'?'`-separated part is dropped.
        if (params.length > 1) {
            keys = params[1];
        }
        return keys;
    }

    private String getBaseURL(String url) {
        // `params[0]` from the earlier split has no `'?'`, so splitting it again returns it
        // unchanged.
        String[] params = getParamsAndURL(url);
        return params[0];
    }

    private String[] getUrlFacebook() {
        // Like the email login URL, but it also adds the current Facebook access token. That token
        // comes from the SDK state that `onSuccess` has just set.
        String[] params = getParamsAndURL(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_login_facebook).getUrl());
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);
        if (keys.length() > 0) {
            try {
                keys = keys.replace("{country_code}", URLEncoder.encode(SmartCountryCode.getCountryCode(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_serial_no}", URLEncoder.encode(ContentTools.getDeviceID(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_type}", URLEncoder.encode("android-phone", ENCODE));
                keys = keys.replace("{device_name}", URLEncoder.encode(android.os.Build.MODEL + " " + android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{device_model}", URLEncoder.encode(android.os.Build.MODEL, ENCODE));
                keys = keys.replace("{device_brand}", URLEncoder.encode(android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{app_type}", URLEncoder.encode("V2", ENCODE));
                keys = keys.replace("{app_name}", URLEncoder.encode("sports", ENCODE));
                keys = keys.replace("{return_url}", URLEncoder.encode(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_return_url).getUrl(), ENCODE));
                keys = keys.replace("{app}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{yes_no}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{access_token}", URLEncoder.encode(AccessToken.getCurrentAccessToken().getToken(), ENCODE));
                keys = keys.replace("{so}", URLEncoder.encode("ANDROID", ENCODE));
                keys = keys.replace("{so_version}", URLEncoder.encode(String.valueOf(android.os.Build.VERSION.SDK_INT), ENCODE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    private void saveUserData(String data) {
        // Checks run in this order and the first marker found wins. A purchase message containing
        // `"playstore"` opens the `"url"` field from its JSON, or an empty string if that field is
        // absent.
        if (data.contains("playstore")) {
            try {
                view.openDTC(JSONObjectInstrumentation.init(data).optString("url", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (data.contains("logout_status")) {
            // `LogoutSuccess` reads the current user's subscription type and identity provider for
            // tracking. It therefore runs before the stored user is logged out.
            LogoutSuccess();
            UserData.logOut(view.getViewContext());
            view.finishSuccess();
        } else if (data.contains("openCheck")) {
            // `"openCheck"` does not finish the screen here. `checkAccess` finishes it once its
            // network calls return.
            checkAccess();
        } else if (data.contains("failureMessage")) {
            JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
            Map<String, String> p = new HashMap<>();
            // The failure text comes from `main.failureMessage.errorMessage`. For example,
            // `{"main":{"failureMessage":{"errorMessage":"Bad password"}}}` logs `"Bad password"`,
            // and a message missing `main` or `failureMessage` logs the fixed default text.
            if (null == jsonObject.get("main") ||
                    null == jsonObject.get("main").getAsJsonObject().getAsJsonObject("failureMessage")) {
                p.put("event_p1", "Failed to Log In");

            } else {
                p.put("event_p1", jsonObject
                        .get("main").getAsJsonObject()
                        .getAsJsonObject("failureMessage")
                        .get("errorMessage").getAsString());
            }
            getSegment().logged(SegmentKeys.ProfileAction.authentication_service, SegmentKeys.event_fail_login, p);
            view.finishError();
        } else {
            // Any other message is treated as user data. Whether a user existed before storing it
            // decides if this counts as a new login: only then is login-success tracking sent.
            // Both paths store the data and refresh the package info.
            PackageBIInfoRepository packageBIInfoRepository = new PackageBIInfoRepository();
            if (!UserData.getCurrentUserData(view.getViewContext()).userExist()) {
                UserData.updateLocalUserData(view.getViewContext(), data);
                sendTraksLoginSuccessfull();
                packageBIInfoRepository.setPackageBiInfo();
            } else {
                UserData.updateLocalUserData(view.getViewContext(), data);
                packageBIInfoRepository.setPackageBiInfo();
            }
            ContentTools.updateCustomerLocalytics(UserData.getCurrentUserData(view.getViewContext()));

            //verificar usuario
            if (UserData.getCurrentUserData(view.getViewContext()).userExist() && UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getUserStatus() != null && UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getUserStatus().getId() == 1) {
                view.openWebView(getUrlVerify(null));
            } else if (UserData.getCurrentUserData(view.getViewContext()).userExist()) {
                view.finishSuccess();
            }
        }
    }

    private void checkAccess() {
        view.progress(true);
        // The check-access response body is not inspected: any response leads to a profile update,
        // and the screen finishes only when that update reports back. A network error closes the
        // screen at once with an error.
        RetrofitHelper.getCheckAccess(view.getViewContext(), new RetrofitSubscriber<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ProfilePresenterImpl.this.view.finishError();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                super.onNext(jsonObject);
                new ProfileEvergentInteractor().updateProfile(ProfilePresenterImpl.this.view.getViewContext(), new ProfileEvergentInteractor.ListenerUpdateProfile() {
                    @Override
                    public void updatedData() {
                        ProfilePresenterImpl.this.view.finishSuccess();
                    }

                    @Override
                    public void updatedError() {
                        ProfilePresenterImpl.this.view.finishError();
                    }
                });
            }
        });
    }

    /**
     * Sends the login-success analytics. Provider details are added only when the user has a
     * status. The AppsFlyer login event is always sent, possibly with empty parameters.
     */
    private void sendTraksLoginSuccessfull() {
        Map<String, Object> p = new HashMap<>();
        Map<String, String> s = new HashMap<>();
        String idService = getUserId();

        String mso = "";
        //Track AWS
        new AWSFireHose(view.getViewContext()).sendTrack(AWSFireHose.FireHoseType.Login);
        AdvertisementService.loginAdvertisement(view.getViewContext());
        if (UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getUserStatus() != null) {
            p.put("af_user_state_id", UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getUserStatus().getId());
            p.put("af_user_mso", UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getIdentityProvider().getReferenceID());

            s.put("event_p1", UserData.getCurrentUserData(view.getViewContext()).typeSubscription());
            s.put("event_p2", UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getIdentityProvider().getDescription());
            mso = UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getProviderType();
        }
        AppsFlyerLib.getInstance().trackEvent(view.getViewContext(), "af_login", p);
        // Without a user id, the Segment, preference and NewRelic steps below are skipped.
        if (idService.isEmpty()) return;
        // An MSO login sends only its own event. Other logins set a preference flag, then log
        // Facebook or Email depending on whether the SDK holds a Facebook access token.
        if (labelLogin.equalsIgnoreCase(UIAManager.Events.LABEL_MSO.getNomenclature())) {
            trackingEvents().loginSuccessMSO(idService, mso);
        } else {
            // The flag is stored in the private preferences file named after the app package.
            SharedPreferences.Editor editor = view.getViewContext().getSharedPreferences(view.getViewContext().getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putBoolean("loginwithprofiletemp", true);
            editor.apply();
            editor.commit();
            //Facebook
            if (AccessToken.getCurrentAccessToken() != null) {
                trackingEvents().loginSuccessFacebook(idService, mso);
                s.put("event_p3", "Facebook");
                getSegment().logged(SegmentKeys.ProfileAction.authentication_service, SegmentKeys.event_facebook_Logged, s);
            } else {
                //Email
                trackingEvents().loginSuccessEmail(idService, mso);
                s.put("event_p3", "Email");
                getSegment().logged(SegmentKeys.ProfileAction.authentication_service, SegmentKeys.event_email_Logged, s);
            }
            LoginSuccess();
        }
    }

    private void LoginSuccess() {
        // The attribute is set only when the NewRelic agent is running, so it is skipped if
        // monitoring is off.
        if (NewRelic.isStarted())
            NewRelic.setAttribute("logged", "true");
    }

    private void LogoutSuccess() {
        // Logs the logout with the same subscription-type and provider-description parameters that
        // a Facebook or email login logs.
        Map<String, String> s = new HashMap<>();

        s.put("event_p1", UserData.getCurrentUserData(view.getViewContext()).typeSubscription());
        s.put("event_p2", UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getIdentityProvider().getDescription());
        getSegment().logged(SegmentKeys.ProfileAction.authentication_service, SegmentKeys.event_logeed_out, s);
        if (NewRelic.isStarted())
            NewRelic.setAttribute("logged", "false");
    }

    /**
     * Builds the check-access request as a base and query pair. It fills the session token and
     * device serial, plus fixed or empty values for the rest.
     */
    private String[] getUrlCheckData() {
        String[] params = getParamsAndURL(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_check_access).getUrl());
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);
        if (keys.length() > 0) {
            try {
                keys = keys.replace("{session_token}", URLEncoder.encode(UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getAuthtoken(), ENCODE));
                keys = keys.replace("{device_serial_no}", URLEncoder.encode(ContentTools.getDeviceID(view.getViewContext()), ENCODE));
                keys = keys.replace("{urn}", URLEncoder.encode("", ENCODE));
                keys = keys.replace("{operating_system}", URLEncoder.encode("AndroidPhone", ENCODE));
                keys = keys.replace("{ovat}", URLEncoder.encode("", ENCODE));
                keys = keys.replace("{auth_level}", URLEncoder.encode("", ENCODE));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    /**
     * Same substitutions as `getUrlCheckData`, but applied to the whole template and returned as
     * one string.
     */
    private String getURLCheckAccess() {
        String url = ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_check_access).getUrl();
        try {
            url = url.replace("{session_token}", URLEncoder.encode(UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getAuthtoken(), ENCODE));
            url = url.replace("{device_serial_no}", URLEncoder.encode(ContentTools.getDeviceID(view.getViewContext()), ENCODE));
            url = url.replace("{urn}", URLEncoder.encode("", ENCODE));
            url = url.replace("{operating_system}", URLEncoder.encode("AndroidPhone", ENCODE));
            url = url.replace("{ovat}", URLEncoder.encode("", ENCODE));
            url = url.replace("{auth_level}", URLEncoder.encode("", ENCODE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    private String[] getUrlUserData() {
        // The template comes from the SSO config map rather than the services table. Its token
        // placeholder is written in square brackets as `"[TOKEN]"`.
        String[] params = getParamsAndURL(ConfigurationDB.getConfig(view.getViewContext()).getSSO().get("get_evergent_profile"));
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);
        if (keys.length() > 0) {
            try {
                keys = keys.replace("[TOKEN]", URLEncoder.encode(UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getAuthtoken(), ENCODE));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    private String getCustomerDetails() {
        // Whole-string form of the profile URL, with the same `"[TOKEN]"` substitution as
        // `getUrlUserData`.
        String url = ConfigurationDB.getConfig(view.getViewContext()).getSSO().get("get_evergent_profile");
        try {
            url = url.replace("[TOKEN]", URLEncoder.encode(UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getAuthtoken(), ENCODE));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    private String[] getUrlVerify(@Nullable String campaign) {
        String marketCountry = SmartCountryCode.getCountryCode(view.getViewContext());
        // Checks whether D2C is available for the current config and market country; the result
        // sets `{enabled2c}` to `YES` or `NO` below.
        D2CAvailable d2CAvailable = new D2CAvailable(ConfigurationDB.getConfig(view.getViewContext()), marketCountry);
        String[] params = getParamsAndURL(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_verify_subscription).getUrl());
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);
        if (keys.length() > 0) {

            try {
                keys = keys.replace("{country_code}", URLEncoder.encode(SmartCountryCode.getCountryCode(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_serial_no}", URLEncoder.encode(ContentTools.getDeviceID(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_type}", URLEncoder.encode("android-phone", ENCODE));
                keys = keys.replace("{device_name}", URLEncoder.encode(android.os.Build.MODEL + " " + android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{device_model}", URLEncoder.encode(android.os.Build.MODEL, ENCODE));
                keys = keys.replace("{device_brand}", URLEncoder.encode(android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{app_type}", URLEncoder.encode("V2", ENCODE));
                keys = keys.replace("{app_name}", URLEncoder.encode("sports", ENCODE));
                keys = keys.replace("{return_url}", URLEncoder.encode(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_return_url).getUrl(), ENCODE));
                keys = keys.replace("{app}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{yes_no}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{so}", URLEncoder.encode("ANDROID", ENCODE));
                // Add d2c parameters
                if (d2CAvailable.isD2CEnabled()) {
                    keys = keys.replace("{enabled2c}", URLEncoder.encode("YES", ENCODE));
                } else {
                    keys = keys.replace("{enabled2c}", URLEncoder.encode("NO", ENCODE));
                }
                keys = keys.replace("displayfoxkey", URLEncoder.encode("NO", ENCODE));
                keys = keys.replace("{session_token}", URLEncoder.encode(UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getAuthtoken(), ENCODE));
                keys = keys.replace("{so_version}", URLEncoder.encode(String.valueOf(android.os.Build.VERSION.SDK_INT), ENCODE));
                //Campaign
                if (campaign != null) {
                    // The campaign is appended after all substitutions and only when the template
                    // had a query part. It is not URL-encoded. `"verifysubscription"` produces
                    // `"&campaign="` with an empty value.
                    keys = keys.concat("&campaign=" + ("verifysubscription".equals(campaign) ? "" : campaign));
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    private String[] getUrlPackages(String campaign) {
        String marketCountry = SmartCountryCode.getCountryCode(view.getViewContext());
        // The D2C check works as in `getUrlVerify`.
        D2CAvailable d2CAvailable = new D2CAvailable(ConfigurationDB.getConfig(view.getViewContext()), marketCountry);
        String[] params = getParamsAndURL(ConfigurationDB.getService(view.getViewContext(),
                ConfigurationDB.Services.evergent_dtc_packages).getUrl());
        String url = getBaseURL(params[0]);
        String keys = getKeysFromURL(params);
        if (keys.length() > 0) {
            try {
                keys = keys.replace("{country_code}", URLEncoder.encode(SmartCountryCode.getCountryCode(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_serial_no}", URLEncoder.encode(ContentTools.getDeviceID(view.getViewContext()), ENCODE));
                keys = keys.replace("{device_type}", URLEncoder.encode("android-phone", ENCODE));
                keys = keys.replace("{device_name}", URLEncoder.encode(android.os.Build.MODEL + " " + android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{device_model}", URLEncoder.encode(android.os.Build.MODEL, ENCODE));
                keys = keys.replace("{device_brand}", URLEncoder.encode(android.os.Build.MANUFACTURER, ENCODE));
                keys = keys.replace("{app_type}", URLEncoder.encode("V2", ENCODE));
                keys = keys.replace("{app_name}", URLEncoder.encode("sports", ENCODE));
                keys = keys.replace("{return_url}", URLEncoder.encode(ConfigurationDB.getService(view.getViewContext(), ConfigurationDB.Services.evergent_return_url).getUrl(), ENCODE));
                keys = keys.replace("{app}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{yes_no}", URLEncoder.encode("YES", ENCODE));
                keys = keys.replace("{so}", URLEncoder.encode("ANDROID", ENCODE));
                // Add d2c parameters
                if (d2CAvailable.isD2CEnabled()) {
                    keys = keys.replace("{enabled2c}", URLEncoder.encode("YES", ENCODE));
                } else {
                    keys = keys.replace("{enabled2c}", URLEncoder.encode("NO", ENCODE));
                }
                keys = keys.replace("displayfoxkey", URLEncoder.encode("NO", ENCODE));
                keys = keys.replace("{session_token}", URLEncoder.encode(UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getAuthtoken(), ENCODE));
                keys = keys.replace("{so_version}", URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), ENCODE));
                //Campaign
                if (campaign != null && !"".equals(campaign)) {
                    keys = keys.concat("&campaign=" + campaign);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return getUrlArray(url, keys);
    }

    private String getUserId() {
        // Returns an empty id when no user is stored; `sendTraksLoginSuccessfull` then stops
        // early.
        return UserData.getCurrentUserData(view.getViewContext()).userExist() ? UserData.getCurrentUserData(view.getViewContext()).getCurrentUser().getId() : "";
    }

    /**
     * Logs the base URL at error level and returns the two-element `[base, query]` array the view
     * expects. The query part is not logged.
     */
    private String[] getUrlArray(String url, String keys) {
        Log.e("Profile", "\nRequest");
        Log.e("Profile", "\nUrl: " + url);
        Log.e("Profile", "\n------------------\n");
        return new String[]{url, keys};
    }

    /**
     * Charset name passed to every `URLEncoder.encode` call in this class.
     */
    private static final String ENCODE = "UTF-8";

}
