/*
 * Drives the TV legal flow from start to finish. The backend is configured with privacy and terms
 * page paths, and the home's menu card opens the guided legal step. Its privacy action starts the
 * TV web view, which loads the configured page from the backend's server. Each step hands its
 * result to the next through a started intent, so changing the extras or the menu order breaks the
 * chain.
 */
package com.valroto.tv.legal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.tv.TvBackend;
import com.valroto.tv.domain.model.ItemGrid;
import com.valroto.tv.main.MainActivityTV;
import com.valroto.tv.main.MainFragmentTV;
import com.valroto.tv.webview.WebViewActivityTV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Legal texts on TV: home menu -> legal step -> the configured page in the TV web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class LegalsTVFragmentTest {

    private TvBackend backend;

    @After
    public void tearDown() throws Exception {
        // The backend is created inside the test, so it stays null and needs no shutdown if the
        // test fails before that point.
        if (backend != null) backend.shutdown();
    }

    @Test
    public void thePrivacyPolicyOpensItsConfiguredPage() throws Exception {
        backend = new TvBackend();
        Context context = RuntimeEnvironment.getApplication();
        backend.configure(context, "", "privacy:/legal/privacy.html", "terms:/legal/terms.html");
        MainActivityTV home = Robolectric.buildActivity(MainActivityTV.class).setup().get();
        MainFragmentTV browse = (MainFragmentTV) home.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);

        // Keeps the last row whose first card is an ItemGrid. If no row matches, menu stays null
        // and the click below throws.
        ListRow menu = null;
        ObjectAdapter rows = browse.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            if (row.getAdapter().size() > 0 && row.getAdapter().get(0) instanceof ItemGrid) menu = row;
        }
        // The third menu card is the one that opens the legal step.
        browse.getOnItemViewClickedListener().onItemClicked(null, menu.getAdapter().get(2), null, menu);
        // Runs the pending main-thread work so the fragment transaction that shows the step has
        // committed before the step is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        LegalsTVFragment legal = (LegalsTVFragment) GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(browse.getParentFragmentManager());
        legal.onGuidedActionClicked(legal.findActionById(LegalsTVFragment.PRIVACY));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivityTV.class.getName(), page.getComponent().getClassName());
        assertEquals(UIAManager.Section.PRIVACY.getNomenclature(), page.getStringExtra(WebViewActivityTV.KEY_SCREEN));

        WebViewActivityTV web = Robolectric.buildActivity(WebViewActivityTV.class, page).setup().get();
        assertEquals(backend.server.url("/legal/privacy.html").toString(), shadowOf(webView(web)).getLastLoadedUrl());
    }

    /**
     * Assumes the web view is the first child of the content view; any other layout makes the cast
     * fail.
     */
    private static WebView webView(WebViewActivityTV activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }
}
