/*
 * Checks the two ways ChromiumTools opens a web page. When the package manager resolves a browser
 * for ACTION_VIEW and a Custom Tabs service in that same package, openNews starts a VIEW intent
 * bound to that package carrying a Custom Tabs session extra. With no such browser, openLegal
 * starts WebViewActivity, which the test then builds from that intent to check its WebView loaded
 * the URL. MockWebServer supplies real loopback URLs and the configuration is saved before any
 * screen is built.
 */
package com.valroto.olympics.utils.chromium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.WebViewActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Web pages the screens open (news rows, legal pages): in a Custom Tab of a browser that offers them, else in the app's own
 * web screen (WebViewActivity), which loads the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class ChromiumToolsTest {

    private final MockWebServer server = new MockWebServer();
    private Context context;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // Every test runs with a saved configuration whose only field is displayAds false.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"displayAds\":false}", Configuration.class));
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aNewsOpensInTheCustomTabOfABrowserThatOffersThem() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // The browser is registered for a VIEW intent on a generic http URL, so it resolves as a
        // handler of web links.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "org.example.browser";
        tabs.serviceInfo.name = "org.example.browser.Tabs";
        // The Custom Tabs service resolves only for a query restricted to the browser's package,
        // which ties both lookups to the same app.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.example.browser"), tabs);

        String url = server.url("/news/1").toString();
        ChromiumTools.openNews(screen, url, null, null, null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent names the browser's package, so the page does not go to a chooser or to
        // another handler.
        assertEquals("org.example.browser", opened.getPackage());
        assertEquals(url, opened.getDataString());
        // The session extra is what marks a Custom Tabs launch rather than a plain VIEW.
        assertTrue(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void withoutSuchABrowserALegalPageOpensInTheAppsWebScreenWhichLoadsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("<html>terms</html>"));
        String url = server.url("/terms").toString();
        // No browser is registered in this test, so openLegal has to fall back to the app's own
        // web screen.
        ChromiumTools.openLegal(screen, url, null, null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing opened", opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());

        // The screen is built from the intent that was started, so it receives the same URL
        // extras. Idling the looper afterwards runs any work it posted while setting up.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = web.findViewById(R.id.webview);
        assertNotNull("no web view", page);
        // The WebView must have loaded exactly the URL passed to openLegal.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
