/*
 * Opens web links, mainly news and legal pages, in a Custom Tab styled with the app's primary
 * color and back icon. It falls back to the in-app web view through WebviewFallback, or when
 * opening the tab throws. openNews first tags the URL with the user's provider type via
 * urlwithAds. For a MasterBaseActivity given a section and subsection, it also reports screen and
 * open events to analytics. When ads are enabled it preloads an interstitial that shows itself
 * once loaded. openNewsDemo lets the user choose between the web view, a Custom Tab and an
 * external viewer.
 */
package com.valroto.olympics.utils.chromium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.widget.Toast;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.DynamicWebview;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.Interstitials;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.google.android.gms.ads.AdListener;

public class ChromiumTools {

    public static final String TAG = ChromiumTools.class.getSimpleName();

    /**
     * Holds the interstitial created by the latest openNews call. Its listener reads this field
     * when the ad loads, so it shows whichever manager was assigned most recently.
     */
    protected static Interstitials interstitialManager;

    /**
     * Dialog item labels for openNewsDemo; their positions 0, 1 and 2 are the which values handled
     * by its switch.
     */
    protected static CharSequence[] options = { "Internal WebView", "Internal Chrome", "External Chrome" };

    /**
     * Shows a list dialog headed by title; the chosen item decides how demourl is opened.
     */
    private static void openNewsDemo(final Activity activity, final String demourl, String title){
        AlertDialog.Builder diaBox = new AlertDialog.Builder(activity);
        diaBox.setTitle(title);
        diaBox.setItems(options, new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Position 0 opens the URL in the in-app web view, titled with the
                        // localized news tab string.
                        ViewControler.goToWebViewActivity(activity, demourl, DynamicWebview.WebViewType.non, DictionaryDB.getLocalizable(activity, R.string.competitions_tab_news));
                        break;
                    case 1:
                        // Position 1 builds a Custom Tab with primary and primary-dark toolbars, a
                        // share item, a hidden page title and a URL bar that hides on scroll.
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(activity.getResources().getColor(R.color.primary));
                        builder.setSecondaryToolbarColor(activity.getResources().getColor(R.color.primaryDark));
                        builder.addDefaultShareMenuItem();
                        builder.setShowTitle(false);
                        builder.enableUrlBarHiding();
                        builder.setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.back_chrometab));
                        CustomTabActivityHelper.openCustomTab(activity, builder.build(), Uri.parse(demourl), new WebviewFallback());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        } else {
                            Toast.makeText(activity, "Unsupported", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        // Position 2 hands the URL to ViewControler.goToActionView.
                        ViewControler.goToActionView(activity, demourl);
                        break;

                    default:
                        break;
                }
            }
        });
        diaBox.show();
    }

    /**
     * Opens a legal page with the page title shown and no share item. Any exception while building
     * or launching the tab sends the URL to the in-app web view instead.
     */
    public static void openLegal(Activity activity, String demourl, String section, String subSection){
        try{
            CustomTabsIntent.Builder chromebuilder = new CustomTabsIntent.Builder();
            chromebuilder.setToolbarColor(activity.getResources().getColor(R.color.primary));
            chromebuilder.setSecondaryToolbarColor(activity.getResources().getColor(R.color.primary));
            chromebuilder.setShowTitle(true);
            chromebuilder.enableUrlBarHiding();
            chromebuilder.setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.back_chrometab));
            CustomTabActivityHelper.openCustomTab(activity, chromebuilder.build(), Uri.parse(demourl), new WebviewFallback());
        }catch (Exception e){
            e.printStackTrace();
            ViewControler.goToWebViewActivity(activity, demourl, DynamicWebview.WebViewType.non, DictionaryDB.getLocalizable(activity, R.string.competitions_tab_news));
        }

        // The screen view is sent only from a MasterBaseActivity with both section and subSection
        // present, and it names only the section.
        if(activity instanceof MasterBaseActivity && section != null && subSection != null) {
            ContentTools.sendScreenView(((MasterBaseActivity) activity).getTrackerAnalytics(), section, TAG, activity);
        }
    }

    /**
     * When a current user exists and isStreaming is true, appends providerType either as a new
     * query string or as an extra parameter. For provider P, /news/1 becomes
     * /news/1?providerType=P and /news/1?a=2 becomes /news/1?a=2&providerType=P. Otherwise the URL
     * is returned unchanged.
     */
    public static String urlwithAds(String url, Context context){
        UserData userData = UserData.getCurrentUserData(context);
        if(userData.userExist() && userData.isStreaming()){
            return url + (!url.contains("?") ? "?providerType=" : "&providerType=") + userData.getCurrentUser().getProviderType();
        }
        return url;
    }

    /**
     * newsId is read only in the analytics branch, where it must be non-null. Both events label
     * the news as newsId, a pipe and the subsection, for example 42 | Results.
     */
    public static void openNews(Activity activity, String url, String section, String subSection, Integer newsId) {

        String formatUrl = urlwithAds(url, activity);

        FoxLogger.d(TAG, "openNews " + formatUrl);

        // Same tab setup as openLegal plus a share item. The URL opened, including by either
        // fallback, is the provider-tagged one.
        try{
            CustomTabsIntent.Builder chromebuilder = new CustomTabsIntent.Builder();
            chromebuilder.setToolbarColor(activity.getResources().getColor(R.color.primary));
            chromebuilder.setSecondaryToolbarColor(activity.getResources().getColor(R.color.primary));
            chromebuilder.addDefaultShareMenuItem();
            chromebuilder.setShowTitle(true);
            chromebuilder.enableUrlBarHiding();
            chromebuilder.setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.back_chrometab));
            CustomTabActivityHelper.openCustomTab(activity, chromebuilder.build(), Uri.parse(formatUrl), new WebviewFallback());
        }catch (Exception e){
            e.printStackTrace();
            ViewControler.goToWebViewActivity(activity, formatUrl, DynamicWebview.WebViewType.non, DictionaryDB.getLocalizable(activity, R.string.competitions_tab_news));
        }

        if(activity instanceof MasterBaseActivity && section != null && subSection != null) {
            MasterBaseActivity masterActivity = (MasterBaseActivity) activity;
            // The screen view path joins section and subsection with a slash, for example
            // Football/News.
            ContentTools.sendScreenView(masterActivity.getTrackerAnalytics(), section + "/" + subSection, TAG, activity);
            UIAManager.sendEvent(activity, masterActivity.getTrackerAnalytics(), UIAManager.Events.ACTION_OPEN_NEW.getNomenclature(), newsId.toString()+" | "+subSection, UIAManager.Events.CATEGORY_COMPETITIONS.getNomenclature());
            SegmentApi.getApi(activity).trackScreensEvents(newsId.toString()+" | "+subSection, SegmentKeys.action_open_new.getName(), SegmentKeys.category_competitions);
        }

        // The interstitial loads only when the configuration enables ads, whether or not the tab
        // opened.
        if(ConfigurationDB.getConfig(activity).isDisplayAds()) {
            interstitialManager = new Interstitials(activity, new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    FoxLogger.d(TAG, "onAdClosed");

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    FoxLogger.e(TAG, "onAdFailedToLoad errorCode " + errorCode);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    FoxLogger.d(TAG, "onAdLoaded");

                    // Nothing else calls show, so the ad appears as soon as the preload completes.
                    interstitialManager.show();

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                    FoxLogger.d(TAG, "onAdOpened");

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    FoxLogger.d(TAG, "onAdLeftApplication");

                }
            });
            // Preloads the ad unit that UIAManager maps to the home news detail section, with an
            // empty extra argument; the field must already hold this manager when loading
            // finishes.
            interstitialManager.preload(UIAManager.getInterstitial(UIAManager.Section.HOME_NEWS_DETAIL, ""));
        }
    }
}
