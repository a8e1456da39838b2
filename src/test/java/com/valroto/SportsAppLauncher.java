/*
 * Boots the app under Robolectric twice against a local backend that serves files from a folder,
 * and prints the requests and screens each boot reaches. launch() starts the backend, creates the
 * manifest's content providers and registers the billing service, then builds SplashActivity and
 * polls nextScreen until the splash starts another activity. The signed-out run must request the
 * configuration and dictionary and open some screen. The user's JSON is then stored, and a second
 * splash run must open MainActivity with five tabs. SportsAppWalkTest reuses the static helpers,
 * which must run in this order before any splash is built.
 */
package com.valroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.activies.SplashActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.foxplay.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.List;

import standin.olympics.BackendServer;
import standin.playstore.InAppBillingService;

/**
 * The sports app's start under Robolectric: MasterBaseApplication starts, SplashActivity boots against
 * the backend stand-in (stubs/olympics-api/data) and the screen the boot reaches is printed ([launcher]
 * lines): a signed-out user's (the login screen), then a signed-in user's (the home, MainActivity, with
 * its menu and tabs). Run: mvn test -Dtest=SportsAppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class SportsAppLauncher {

    /** The account service's answer for a signed-in user in Argentina (as stubs/olympics-api/data/account/profile.json). */
    static final String USER = "{\"main\":{\"id\":\"u1\",\"authToken\":\"tok1\",\"stateID\":\"4\","
            + "\"country\":{\"isoCode\":\"AR\"},\"language\":{\"isoCode\":\"es\"},"
            + "\"profile\":{\"firstName\":\"Ana\"},\"identityProvider\":{\"referenceID\":\"mso1\",\"country\":{\"isoCode\":\"AR\"}}}}";

    @Test
    public void launch() throws Exception {
        // The backend starts first so the system properties it sets exist before the app's code
        // reads its service settings, and the finally block stops it even when an assertion fails.
        BackendServer server = startBackend();
        try {
            // Providers and the billing binding are in place before the splash is built, because
            // its boot may reach both.
            startManifestProviders();
            installPlayStore();
            Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
            // Snapshot of the signed-out boot's requests; its size later marks where the signed-in
            // run's requests begin.
            List<String> requests = server.requests();
            for (String request : requests) {
                System.out.println("[launcher] request: " + request);
            }
            System.out.println("[launcher] next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
            // the whole boot: location, configuration, dictionary, error articles, competitions, then the first screen
            assertTrue(requests.contains("GET /config/android-phone"));
            assertTrue(requests.contains("GET /dictionary"));
            assertNotNull(next);

            // The class named by the started intent is loaded by reflection and built with that
            // same intent, so whichever screen the boot chose starts with its extras.
            Activity first = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs work the screen posted during setup, so the printed title and texts show its
            // state after it.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[launcher] first screen title: " + first.getTitle());
            printTexts(first.getWindow().getDecorView(), "  ");

            // a signed-in user (stored as UserData stores the account service's answer): the boot opens the home
            UserData.updateLocalUserData(first, USER);
            next = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
            System.out.println("[launcher] signed in, next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
            // Forty rounds of idling with 50 ms sleeps give about two seconds for background
            // answers to arrive and their posted callbacks to run before the tabs are read.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // subList starts at the earlier snapshot's size, so only requests made since then are
            // printed: with 6 earlier and 9 now, the last 3.
            for (String request : server.requests().subList(requests.size(), server.requests().size())) {
                System.out.println("[launcher] signed in, request: " + request);
            }
            // the toolbar's menu (menu_main) is built, and the tabs of the configuration's menu order
            assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_profile));
            TabLayout tabs = home.findViewById(R.id.HomeTabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // Each tab index is looked up in the home's adapter at the same position, so the
                // class names print in tab order and the selected tab is marked.
                System.out.println("[launcher] home tab " + i + ": " + home.getAdapter().getItem(i).getClass().getSimpleName()
                        + (i == tabs.getSelectedTabPosition() ? " (shown)" : ""));
            }
            // Five tabs are expected from the configuration the backend serves.
            assertEquals(5, tabs.getTabCount());
        } finally {
            // The application context is used because the first screen may never have been built
            // if an earlier step failed.
            UserData.resetLocalUserData(RuntimeEnvironment.getApplication());
            server.stop();
        }
    }

    /** The screen the splash's boot opens (null if none within 30 s). */
    /** The backend stand-in on stubs/olympics-api/data, with the app's service settings pointed at it. */
    public static BackendServer startBackend() throws IOException {
        // Port 0 lets the server pick a free port; base() then yields the address actually bound,
        // which the properties below use.
        BackendServer server = new BackendServer(new File("stubs/olympics-api/data"), 0);
        server.start();
        // The "[PLATFORM]" placeholder stays in the URL as written; the boot's check for the
        // android-phone path shows the app replaces it.
        System.setProperty("olympics.config_url", server.base() + "/config/[PLATFORM]");
        System.setProperty("olympics.location_url", server.base() + "/geo/country");
        System.setProperty("olympics.probe_host", "127.0.0.1");
        return server;
    }

    /** The screen the splash's boot opens (waits up to 30 s). */
    public static Intent nextScreen(Activity splash) throws InterruptedException {
        Intent next = null;
        // The deadline is 30000 ms ahead; each turn idles the main looper and sleeps 50 ms so
        // answers from background threads can post and run.
        long end = System.currentTimeMillis() + 30000;
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a later
        // call sees only activities started after it.
        while (System.currentTimeMillis() < end && (next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return next;
    }

    /** The platform creates the manifest's providers when the app starts (the Facebook SDK initializes in its own); Robolectric does not. */
    public static void startManifestProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_PROVIDERS fills the package info's providers from the manifest; each is created from
        // its class name and registered under its authority.
        for (ProviderInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    /** The device's Play Store: its in-app billing service (stand-in), found and bound as the platform finds and binds it. */
    public static void installPlayStore() {
        Application app = RuntimeEnvironment.getApplication();
        // The action and package are those the app's billing client binds with; the service entry
        // and its intent filter let the package manager resolve the intent.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName store = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(bind.getAction()));
        // bindService with this intent then connects to the store component and is handed a new
        // InAppBillingService instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, new InAppBillingService());
    }

    /**
     * Prints each shown, non-empty TextView depth-first, indenting two more spaces per level so
     * the output follows the view tree.
     */
    private static void printTexts(View view, String indent) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("[launcher] " + indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
