/*
 * Shows a DynamicWebview fragment in the clear_content container. initActivityView takes the web
 * view type from an intent extra and, when the intent data is a matching deep link, replaces the
 * stored URL, the type and the toolbar title from that link before creating the fragment. The new
 * fragment is then polled every 100 ms until it is added, and its analytics are sent once at that
 * point.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.DynamicWebview;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.deeplinks.Deeplink;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class WebViewActivity extends MasterBaseActivity {

    protected MenuItem SearchMenu;
    @BindView(R.id.clear_content)
    RelativeLayout clear_content;

    /**
     * Posts the repeated attachment checks on the thread that created the activity.
     */
    private Handler isAttach = new Handler();

    @Override
    public String getDebugTag() {
        return WebViewActivity.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        // May be null when the activity is opened only through a deep link.
        DynamicWebview.WebViewType webViewType = (DynamicWebview.WebViewType) getIntent().getSerializableExtra("master_current_webview_type");
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString().startsWith("foxsportsWhatsnew")) {
            // Strips the query prefix and keeps the text before the first ampersand, so data
            // ending in url=abc&lang=es stores only abc as the web view URL.
            String[] parsedUrl = getIntent().getData().toString().replace("foxsportsWhatsnew://?url=", "").split("&");
            getSmartSaveMemory().setWebviewUrl(parsedUrl[0]);
            // The section name is lowercased with slashes removed, so "/Terms/" matches "terms";
            // an unmatched name keeps the type from the extra and leaves the toolbar title
            // unchanged.
            switch (Deeplink.DeeplinkToInterWebView(getIntent().getData().toString()).toLowerCase().replace("/", "")) {
                case "whatsnew":
                    webViewType = DynamicWebview.WebViewType.whats_new;
                    toolbar.setTitle(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.menu_whatsNew));
                    break;
                case "privacy":
                    webViewType = DynamicWebview.WebViewType.privacy;
                    toolbar.setTitle(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.privacy_section_title));
                    break;
                case "terms":
                    webViewType = DynamicWebview.WebViewType.terms;
                    toolbar.setTitle(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.terms_section_title));
                    break;
            }
        }
        // The URL comes from SmartSaveMemory, either set just above from the deep link or stored
        // there earlier.
        DynamicWebview dynamicWebview = (DynamicWebview) ViewControler.initFragment(getCurrentActivity(), R.id.clear_content, DynamicWebview.newInstance(getSmartSaveMemory().getWebviewUrl(), webViewType));
        isAttached(dynamicWebview);
    }

    // Polls until the fragment is attached, then sends its analytics
    private void isAttached(final DynamicWebview dynamicWebview) {
        // A null fragment means no polling and no analytics.
        if (dynamicWebview != null) {
            isAttach.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-posts itself every 100 ms with no limit for as long as the fragment is
                    // not added.
                    if (!dynamicWebview.isAdded()) {
                        isAttached(dynamicWebview);
                    } else {
                        dynamicWebview.SendAnalytics();
                    }
                }
            }, 100);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Hides the search action; a missing menu item ends in the catch instead of crashing.
            SearchMenu = menu.findItem(R.id.action_search1);
            SearchMenu.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.clear_content;
    }
}
