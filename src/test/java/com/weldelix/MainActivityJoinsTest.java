/*
 * Boots MainActivity through the TvAppSetup rule and checks how boot, deep links, the bootstrap
 * refresh, My Content, profile deletion and the toolbar behave together. Before boot, app.answer
 * sets a reply body (.json) or status (.status) for a method and path. app.requests() gives every
 * request sent as a METHOD path string, which requests(prefix) counts by prefix. Deep-link,
 * redirect and login state live in singletons, so tearDown clears the pending deep link to keep
 * one test's link from reaching the next.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.weldelix.config.Config;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.managers.PreferencesManager;
import com.weldelix.fragment.FichaFragment;
import com.weldelix.fragment.MyContentFragment;
import com.weldelix.http.HttpHandler;
import com.weldelix.managers.DeepLinkManager;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.CTAItem;
import com.weldelix.model.Item;
import com.weldelix.model.Redirect;
import com.weldelix.view.ui.FragmentNavHost;
import com.weldelix.view.ui.FragmentUserSign;
import com.weldelix.view.ui.PlayerActivity;
import com.weldelix.view.ui.debuginformation.EnterPassword;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * MainActivity booted against the platform API stand-in (TvAppSetup): the pieces its base
 * MobileMainActivity and its toolbar join.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = App.class)
public class MainActivityJoinsTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();

    @After
    public void tearDown() throws Exception {
        // The unprocessed deep link is static; left set, a link from one test would be pending at
        // the next boot.
        DeepLinkManager.INSTANCE.setUnprocessedDeepLink(null);
    }

    private long requests(String prefix) {
        // Counts requests starting with the prefix, so an id or query after it still matches.
        return app.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void eachBootStepIsAskedOnce() {
        app.boot(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        String sent = app.requests().toString();
        // The full request list is the failure message, so a wrong count shows everything that was
        // sent.
        assertEquals(sent, 1, requests("POST /v0/appsapi/bootstrap"));
        assertEquals(sent, 1, requests("GET /cdn/localization/"));
        assertEquals(sent, 1, requests("GET /v0/webapi/singlepage"));
    }

    @Test
    public void aSignedInBootstrapsServerErrorLogsOutOnce() throws Exception {
        app.answer("POST/appsapi/bootstrap.json", "{\"code\": \"UN-500\", \"message\": \"server error\"}");
        app.answer("POST/appsapi/bootstrap.status", "500");
        // The cached device is set before the activity is built, so it is in place for the first
        // bootstrap.
        PreferencesManager.INSTANCE.setCachedDevice("device-1");
        app.controller = Robolectric.buildActivity(MainActivity.class);
        app.activity = app.controller.setup().visible().get();
        app.awaitRequest("POST /v0/appsapi/bootstrap");
        // One second of wall time lets the logout's bootstraps go out; the count is taken, then
        // another second passes, and an equal count shows the logout did not keep sending
        // bootstraps.
        long end = System.currentTimeMillis() + 1000;
        app.idleUntil("the logout's bootstraps", () -> System.currentTimeMillis() > end);
        long asked = requests("POST /v0/appsapi/bootstrap");
        long later = System.currentTimeMillis() + 1000;
        app.idleUntil("a second more", () -> System.currentTimeMillis() > later);

        // the device's bootstrap, then the anonymous ones of the logout, and no more
        assertEquals(app.requests().toString(), asked, requests("POST /v0/appsapi/bootstrap"));
        assertFalse(AuthManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void aBootstrapWithoutALoginUrlBootsToTheHome() throws Exception {
        // The stub file is read relative to the working directory and its loginUrl removed, so
        // only that field differs from a normal boot.
        JSONObject bootstrap = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/platform-api/data/POST/appsapi/bootstrap.json")), StandardCharsets.UTF_8));
        bootstrap.getJSONObject("initialData").getJSONObject("cloudPassConfig").remove("loginUrl");
        app.answer("POST/appsapi/bootstrap.json", bootstrap.toString());
        app.boot();

        // Without a login URL, boot still ends on the home and leaves no D2C identity provider.
        assertEquals(null, AuthManager.INSTANCE.getD2cIdp());
    }

    @Test
    public void aPushsDeepLinkOpensItsContent() {
        // As TbxFirebaseMessagingService builds it: MainActivity with the deep link as the data.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).setData(Uri.parse("app://link/content/content-2"));
        MainActivity activity = app.boot(push);
        // Polls until an activity has been started for result, the player the link opens.
        app.idleUntil("the player", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        assertTrue(app.requests().toString(), requests("GET /v0/contents/content-2/url") > 0);
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("content-2", ((com.melvaria.tbxplayer.model.TbxPlayerParams) player.getSerializableExtra("params")).getContentId());
        // Once the link has opened its content, it is no longer pending.
        assertEquals(null, DeepLinkManager.INSTANCE.getUnprocessedDeepLink());
    }

    @Test
    public void aSignedInColdStartsContentPageLinkStaysOnTheContentPage() throws Exception {
        app.signedIn("device-1", "[" + TvAppSetup.profile("p-1", "Ann", false) + "]");
        app.boot(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.parse("app://link/ficha/content-7")), FichaFragment.class);

        // the content page is the boot's one destination: the home is not asked for, the page once
        assertEquals(app.requests().toString(), 0, requests("GET /v0/webapi/singlepage"));
        assertEquals(app.requests().toString(), 1, requests("GET /v0/webapi/contentdetails/content-7"));
    }

    @Test
    public void aGuestsLinkTheServiceRefusesOpensSignIn() throws Exception {
        app.answer("GET/contents/content-9/url.json", "{\"code\": \"CS-003\", \"message\": \"no entitlement\"}");
        app.answer("GET/contents/content-9/url.status", "403");
        app.boot();
        // newIntent delivers the link to the running activity, unlike the cold-start test below,
        // which boots with it.
        app.controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.parse("app://link/content/content-9")));
        app.idleUntil("the sign-in screen", () -> app.navScreen() instanceof FragmentUserSign);

        assertTrue(app.requests().toString(), requests("GET /v0/contents/content-9/url") > 0);
    }

    @Test
    public void aGuestsColdStartLinkTheServiceRefusesEndsOnSignIn() throws Exception {
        app.answer("GET/contents/content-10/url.json", "{\"code\": \"CS-003\", \"message\": \"no entitlement\"}");
        app.answer("GET/contents/content-10/url.status", "403");
        app.boot(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.parse("app://link/content/content-10")), FragmentNavHost.class);

        assertTrue(String.valueOf(app.navScreen()), app.navScreen() instanceof FragmentUserSign);
        // On a cold start the refused link stays pending with its id, content-10, while sign-in is
        // shown.
        assertEquals("content-10", DeepLinkManager.INSTANCE.getUnprocessedDeepLink().getId());
    }

    @Test
    public void aGuestsPlayKeepsWaitingForTheSignInThroughABootstrapRefresh() {
        MainActivity activity = app.boot();
        // A player redirect is left pending after boot; the bootstrap refresh must not drop it.
        NavigationManager.INSTANCE.setPendingRedirect(Redirect.Companion.toCtaItem("CTAItemPlayer", new CTAItem(new Item(), false, null)));

        activity.onBootstrapRefreshed();

        assertTrue(NavigationManager.INSTANCE.isPendingRedirectWithTag("CTAItemPlayer"));
    }

    @Test
    public void myContentShowsTheProfilesBookmarksAndRemovesOne() {
        MainActivity activity = app.boot();

        // Asks for the profile's bookmarks with the token held by the Config singleton, which
        // opens My Content.
        HttpHandler.getMyContents(activity, Config.getInstance().getToken(), Config.TYPE_PROFILE_LIST, "profile-1");
        app.idleUntil("My Content", () -> app.screen() instanceof MyContentFragment);
        View screen = app.screen().requireView();
        ListView profileList = screen.findViewById(R.id.myContentProfile);
        // Two bookmarks are listed and favourites mode is hidden on the profile list.
        assertEquals(2, profileList.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.modeFavorite).getVisibility());

        // getView builds the row at position 1, content-2, and its delete button is clicked.
        profileList.getAdapter().getView(1, null, profileList).findViewById(R.id.delete).performClick();
        app.awaitRequest("DELETE /v0/profiles/");

        assertTrue(app.requests().toString(), app.requests().stream()
                .anyMatch(r -> r.startsWith("DELETE /v0/profiles/") && r.endsWith("/contents/content-2")));
        // After the delete reply only content-1 is left in the adapter.
        assertEquals(1, profileList.getAdapter().getCount());
        assertEquals("content-1", ((com.weldelix.model.Item) profileList.getAdapter().getItem(0)).getId());
    }

    @Test
    public void aProfileDeletionsReplyAwayFromTheProfilesScreenKeepsTheApp() throws Exception {
        app.signedIn("device-1", "[" + TvAppSetup.profile("p-1", "Ann", false) + "]");
        app.answer("DELETE/profiles/p-1.json", "{}");
        MainActivity activity = app.boot();

        activity.deleteProfile("p-1");
        app.awaitRequest("DELETE /v0/profiles/p-1");
        // Half a second lets the deletion's reply arrive while the section screen, not the
        // profiles screen, is showing; the app must stay on it.
        long end = System.currentTimeMillis() + 500;
        app.idleUntil("the reply", () -> System.currentTimeMillis() > end);

        assertTrue(app.screen() instanceof com.weldelix.fragment.SectionFragment);
    }

    @Test
    public void fourQuickClicksOnTheToolbarAskForTheDebugPassword() {
        MainActivity activity = app.boot();

        // Four clicks in a row, then 600 ms of looper time for the debug password dialog to be
        // added.
        for (int i = 0; i < 4; i++) {
            activity.getTbxToolbar().getToolbar().performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("enter_information") instanceof EnterPassword);
    }
}
