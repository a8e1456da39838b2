/*
 * Runs login inside a full-screen web view and turns the customer details page into the stored
 * user session. The base constructor calls createView, which calls show, which calls init. init
 * clears web storage and cookies, builds initUrl from configuration and loads it. When a
 * getCustomerDetails page on the login host finishes, awaitingUserData is armed and injected
 * script hands the page text to processContentUserData, which posts work to the UI thread. A body
 * containing main is stored as user data and login events are sent. Then response.complete or
 * dismiss ends the flow, and the static needRestart flag decides whether restartApp relaunches the
 * main activity.
 */
package com.valroto.olympics.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFacebookHack;
import com.valroto.olympics.utils.SmartWebViewClient;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.advertisement.AdvertisementService;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.PlayerActivity;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public class LogInDialog extends FullScreenDialog {

    protected static final String TAG = LogInDialog.class.getSimpleName();

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindString(R.string.fallback_blockedApp) String fallback_blockedApp;

    SmartFacebookHack facebookHack;

    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.progressBar_container) RelativeLayout progressBar_container;
    @BindView(R.id.webview_parent) RelativeLayout webview_parent;
    @BindView(R.id.close_webview) ImageButton close_webview;

    /**
     * Set by init during the base constructor. It has no initializer, so nothing overwrites it
     * after super returns; adding one would wipe the URL.
     */
    private String initUrl;
    private LogInResponse response;
    /**
     * Armed in onPageFinished and consumed by getAndSet in the bridge, so each injected script
     * call is processed at most once. Its initializer runs after the base constructor, so it is
     * null while init executes; init does not touch it.
     */
    private final AtomicBoolean awaitingUserData = new AtomicBoolean(false);

    /**
     * Shared by all instances. setNeedRestart changes it only under its configuration and user
     * conditions.
     */
    public static boolean needRestart = false;

    @SuppressLint({"SetJavaScriptEnabled","JavascriptInterface"})
    public LogInDialog(Activity activity,LogInResponse response) {
        // By the time the next line runs, the base constructor has already shown the dialog and
        // run init. response is still null during init.
        super(activity, R.style.FullScreenDialogThemeAnimatioOff);
        this.response = response;

        if(getWindow() != null){
            // Resize mode shrinks the window when the keyboard opens, so the web form stays
            // visible.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

    }

    @Override
    protected void createView() {

        // Showing here also runs init through the overridden show, so the login page starts
        // loading during construction.
        show();

    }

    GetContentJavascriptInterface javascriptInterface;

    @SuppressLint({"SetJavaScriptEnabled","JavascriptInterface"})
    public void init(){

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogInDialog.this.onBackPressed();
            }
        });

        webview_parent.setBackgroundColor(activity.getResources().getColor(R.color.popup_bg_color));
        webview.setBackgroundColor(activity.getResources().getColor(R.color.popup_bg_color));

        close_webview.setVisibility(View.VISIBLE);

        // Keeps the spinner up until the first page finishes.
        hideWebView();

        // Brazil uses its own configured login service. In both branches the [country] and
        // [device_serialno] placeholders in the configured URL are replaced with the detected
        // country code and the device id.
        if(SmartCountryCode.isBrasil(activity)){
            initUrl = ConfigurationDB
                    .getService(activity, ConfigurationDB.Services.evergent_login_br).getUrl()
                    .replace("[country]",SmartCountryCode.getCountryCode(activity))
                    .replace("[device_serialno]",ContentTools.getDeviceID(activity));
        }else{
            initUrl = ConfigurationDB
                    .getService(activity, ConfigurationDB.Services.evergent_login).getUrl()
                    .replace("[country]",SmartCountryCode.getCountryCode(activity))
                    .replace("[device_serialno]",ContentTools.getDeviceID(activity));
        }
        webview.getSettings().setJavaScriptEnabled(true);

        // Created once and reused if init runs again, so the injected script string stays the same
        // object.
        if(javascriptInterface == null){
            javascriptInterface = new GetContentJavascriptInterface();
        }
        // The bridge name INTERFACE must match window.INTERFACE in the injected script.
        webview.addJavascriptInterface(javascriptInterface, "INTERFACE");

        // Clearing runs before the first load, so no cookies, credentials or saved form data from
        // an earlier session reach the login page.
        clearAll();

        webview.setWebViewClient(new SmartWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                FoxLogger.d(TAG,"onPageFinished url: "+url);
                // Only the customer details page on the same host as initUrl is read. The web view
                // stays hidden while that page's text is pulled through the bridge, and every
                // other page is revealed.
                if(url.indexOf("getCustomerDetails?")!=-1 && isLoginHost(url)){
                    awaitingUserData.set(true);
                    view.loadUrl(javascriptInterface.processContentUserData);
                }else{
                    showWebView();
                }
                // Dropping history at the start page means back from it closes the dialog instead
                // of returning to earlier pages.
                if(url.equals(initUrl)){
                    System.out.println("clearHistory");
                    view.clearHistory();
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is kept inside this web view. It shows the spinner until
                // onPageFinished decides whether to reveal the page.
                hideWebView();
                view.loadUrl(url);
                return true;
            }

            @Override
            public Activity getCurrentActivity() {
                return activity;
            }
        });

        facebookHack = new SmartFacebookHack(activity,webview);

        // Starts the flow by loading initUrl.
        resetWebview();
    }


    /**
     * Compares hosts case-insensitively, so for example Login.Host and login.host match. A null
     * url, a null initUrl or a url without a host gives false.
     */
    private boolean isLoginHost(String url) {
        if (url == null || initUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String loginHost = Uri.parse(initUrl).getHost();
        return host != null && host.equalsIgnoreCase(loginHost);
    }

    @SuppressWarnings("deprecation")
    private void clearAll() {

        try {
            webview.clearCache(true);

            webview.clearHistory();
            webview.clearFormData();
            webview.clearMatches();
            webview.clearView();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            WebViewDatabase.getInstance(activity).clearHttpAuthUsernamePassword();

            WebViewDatabase.getInstance(activity).clearFormData();

            WebViewDatabase.getInstance(activity).clearUsernamePassword();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                FoxLogger.d(TAG,"Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                FoxLogger.d(TAG,"Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
                CookieSyncManager cookieSyncMngr = CookieSyncManager
                        .createInstance(activity);
                cookieSyncMngr.startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                cookieSyncMngr.stopSync();
                cookieSyncMngr.sync();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();

    }

    /**
     * Methods here are called from page script on a thread other than the UI thread, which is why
     * every view change is posted with runOnUiThread.
     */
    class GetContentJavascriptInterface{


        /**
         * [FUNCTION] is a placeholder. For processContentUserData, the resulting script calls
         * window.INTERFACE.processContentUserData with the page body's innerText.
         */
        final String INTERFACE ="javascript:window.INTERFACE.[FUNCTION](document.getElementsByTagName('body')[0].innerText);";

        final String processContentUserData = INTERFACE.replace("[FUNCTION]","processContentUserData");
        @JavascriptInterface
        public void processContentUserData(final String content) throws InterruptedException {

            FoxLogger.d(TAG,"processContentUserData content length: "+(content != null ? content.length() : 0));

            // Calls arriving when nothing is armed, or with null content, are ignored. A valid
            // call disarms the flag, so a repeated injection cannot store user data twice.
            if (!awaitingUserData.getAndSet(false) || content == null) {
                return;
            }

            // A body containing main is treated as the user data payload.
            if (content.contains("main")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processJsonResponse(content);
                    }
                });
            } else {
                FoxLogger.e(TAG,"processContentUserData discard no authtoken found");
                // An error body shows the blocked-app message and restarts the flow at initUrl.
                if(content.equals("{error}") || content.indexOf("{\"error\"")!=-1){

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,fallback_blockedApp, Toast.LENGTH_LONG).show();
                            resetWebview();
                        }
                    });
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parse only checks whether the text is JSON. A body that fails to
                        // parse is revealed if the page reports progress 100; a body that parses
                        // leaves the view hidden.
                        try {
                            JSONObjectInstrumentation.init(content);
                        } catch (JSONException e) {
                            e.printStackTrace();

                            int progress =  webview.getProgress();
                            FoxLogger.d(TAG,"getProgress "+progress);

                            if (progress == 100){
                                showWebView();
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Stops loading so no further page replaces the one whose text is being stored.
     */
    private void processJsonResponse(String jsonString){

        if(webview!=null){
            webview.stopLoading();
        }

        // Only the exact text {error} takes this branch, since that text cannot contain {"error".
        // It shows the blocked-app message and reloads initUrl.
        if (jsonString.equals("{error}") && jsonString.indexOf("{\"error\"")==-1) {
            Toast.makeText(activity,fallback_blockedApp, Toast.LENGTH_LONG).show();
            resetWebview();
            return;
        }

        // Store UserData
        startLoginTask(jsonString);

    }

    private void startLoginTask(String jsonString){

        // The cookie is read only to log whether one exists.
        String cookie = CookieManager.getInstance().getCookie(webview.getUrl());

        FoxLogger.d(TAG,"startLoginTask cookie present: "+(cookie != null));


        FoxLogger.d(TAG, "jsonString length: " + jsonString.length());
        // Update LocalData
        UserData.updateLocalUserData(activity, jsonString);

        //Update user data from locallytics
        ContentTools.updateCustomerLocalytics(UserData.getCurrentUserData(activity));

        // Login tracking and the restart check run only when the stored data yields an existing
        // user; the flow still ends below either way.
        if(UserData.getCurrentUserData(activity).userExist()) {
            AdvertisementService.loginAdvertisement(activity);

            new AWSFireHose(activity).sendTrack(AWSFireHose.FireHoseType.Login);
            //Appsflyer TRACKReports
            HashMap<String, Object> eventValue = new HashMap<String, Object>();
            AppsFlyerLib.getInstance().trackEvent(getContext(), "af_login", eventValue);

            UIAManager.sendEvent(getContext(), ((MasterBaseActivity)activity).getTrackerAnalytics(), UIAManager.Events.ACTION_LOGIN_SUCCESS.getNomenclature(), UIAManager.Events.LABEL_USER_ID.getNomenclature().replace("{user-id}",UserData.getCurrentUserData(activity).getCurrentUser().getId()), UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());

            SegmentApi.getApi(getContext()).trackScreensEvents(UserData.getCurrentUserData(activity).getCurrentUser().getId(), SegmentKeys.action_login_success.getName(), SegmentKeys.category_authentication);

            // Inside the player, a successful login requests a restart. Because a user now exists,
            // setNeedRestart accepts the flag only when vrStatus is 1 and isEmpFox is true.
            if(activity instanceof PlayerActivity){
                setNeedRestart(true,activity);
                restartApp(activity);
            }
        }


        // With a response callback the dialog is left open here; without one it dismisses itself.
        if(response!=null){
            response.complete();
        }else{
            dismiss();
        }




    }

    /**
     * Swaps the page for the spinner; each view is null-checked on its own.
     */
    public void hideWebView(){

        if(progressBar_container!=null) progressBar_container.setVisibility(View.VISIBLE);
        if(webview!=null) webview.setVisibility(View.GONE);
    }

    public void showWebView(){

        if(progressBar_container!=null) progressBar_container.setVisibility(View.GONE);
        if(webview!=null) webview.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getViewResource() {
        return R.layout.fragment_webview_login;
    }

    @Override
    public void show() {

        // The base show may skip display for a finishing activity and call isNotValidActivity, but
        // tracking and init still run afterwards.
        super.show();
        sendTracking();
        init();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void dismiss() {

        try {
            webview.clearCache(true);

            webview.clearHistory();
            webview.clearFormData();
            webview.clearMatches();
            webview.clearView();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            WebViewDatabase.getInstance(activity).clearHttpAuthUsernamePassword();

            WebViewDatabase.getInstance(activity).clearFormData();

            WebViewDatabase.getInstance(activity).clearUsernamePassword();

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.dismiss();

    }

    private void sendTracking() {

        try {
            // The screen view is sent only when the host is a MasterBaseActivity; other hosts send
            // nothing.
            if (activity instanceof MasterBaseActivity) {
                ContentTools.sendScreenView(((MasterBaseActivity) activity).getTrackerAnalytics(),UIAManager.Section.PROFILE.getNomenclature(), TAG,getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void resetWebview() {

        FoxLogger.d(TAG,"initUrl "+initUrl);

        // Also used to restart the flow after error bodies, so it relies on init having already
        // set initUrl.
        webview.loadUrl(initUrl);
    }


    @Override
    public void onBackPressed() {

        // Back first closes the popup tracked by facebookHack, then steps back in web history, and
        // closes the dialog only when neither applies.
        if (facebookHack != null && facebookHack.popupIsActive()) {
            facebookHack.closePopupForce();
        }else if (webview.canGoBack()) {
            webview.goBack();
        }else{
            super.onBackPressed();
        }
    }

    public interface LogInResponse{
        void complete();
    }


    @OnClick(R.id.close_webview)
    void close_webview_click(){
        dismiss();
    }

    @Override
    public void isNotValidActivity() {

        try{

            View rootView = ButterKnife.findById(this, android.R.id.content);
            Toast.makeText(rootView.getContext(), R.string.fallback_blockedApp, Toast.LENGTH_LONG).show();

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * The flag is written only when vrStatus is 1 and either isEmpFox is true or no user exists.
     * Otherwise the call changes nothing, whether it passes true or false; for example, vrStatus 1
     * with an existing user and isEmpFox false leaves the flag as it was.
     */
    public static void setNeedRestart(boolean needRestart, Context context) {

        int vrStatus = ConfigurationDB.getConfig(context).getVrStatus();
        boolean empFox = UserData.getCurrentUserData(context).isEmpFox();

        if(vrStatus == 1 && (empFox || !UserData.getCurrentUserData(context).userExist())){
            LogInDialog.needRestart = needRestart;
        }

    }

    public static boolean isNeedRestart() {
        return needRestart;
    }

    /**
     * Acts only if the flag is set. It clears the flag under setNeedRestart's conditions and
     * resets the two static date formats in ContentTools. It then launches MainActivity with
     * CLEAR_TOP and NEW_TASK and finishes the current activity.
     */
    public static void restartApp(Activity activity){
        if(isNeedRestart()){
            setNeedRestart(false,activity);
            Intent startActivity = new Intent(activity, MainActivity.class);
            startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ContentTools.simpleDateFormat = null;
            ContentTools.tempDateFormar = null;
            activity.startActivity(startActivity);
            activity.finish();
        }
    }
}
