package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.weldelix.config.Config;
import com.weldelix.expcore.http.ApiConfigExp;
import com.weldelix.expcore.managers.EnvironmentManager;
import com.weldelix.fragment.MyContentFragment;
import com.weldelix.http.HttpHandler;
import com.weldelix.managers.DeepLinkManager;
import com.weldelix.view.ui.PlayerActivity;
import com.weldelix.standin.PlatformApiServer;
import com.weldelix.view.ui.debuginformation.EnterPassword;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * MainActivity booted against the platform API stand-in (stubs/platform-api/data), as TvAppLauncher
 * starts it: the pieces its base MobileMainActivity and its toolbar join.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = App.class)
public class MainActivityJoinsTest {

    private PlatformApiServer server;

    @Before
    public void startStandIn() throws Exception {
        server = new PlatformApiServer(new File("stubs/platform-api/data"), 0).start();
        EnvironmentManager.INSTANCE.setUrlUnity(server.getBaseUrl());
        ApiConfigExp.INSTANCE.setUrlCDN(server.getBaseUrl().replace("/v0/", "/cdn/"));
    }

    @After
    public void stopStandIn() {
        server.stop();
        DeepLinkManager.INSTANCE.setUnprocessedDeepLink(null);
    }

    /** Starts MainActivity from the intent and idles the main looper until the home is shown. */
    private MainActivity boot(Intent intent) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contenedor) != null);
        return activity;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long requests(String prefix) {
        return server.getRequests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void eachBootStepIsAskedOnce() throws Exception {
        boot(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        String sent = server.getRequests().toString();
        assertEquals(sent, 1, requests("POST /v0/appsapi/bootstrap"));
        assertEquals(sent, 1, requests("GET /cdn/localization/"));
        assertEquals(sent, 1, requests("GET /v0/webapi/singlepage"));
    }

    @Test
    public void aPushsDeepLinkOpensItsContent() throws Exception {
        // As TbxFirebaseMessagingService builds it: MainActivity with the deep link as the data.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).setData(Uri.parse("app://link/content/content-2"));
        MainActivity activity = boot(push);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        assertTrue(server.getRequests().toString(), requests("GET /v0/contents/content-2/url") > 0);
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("content-2", ((com.melvaria.tbxplayer.model.TbxPlayerParams) player.getSerializableExtra("params")).getContentId());
        assertEquals(null, DeepLinkManager.INSTANCE.getUnprocessedDeepLink());
    }

    @Test
    public void myContentShowsTheProfilesBookmarksAndRemovesOne() throws Exception {
        MainActivity activity = boot(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        HttpHandler.getMyContents(activity, Config.getInstance().getToken(), Config.TYPE_PROFILE_LIST, "profile-1");
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contenedor) instanceof MyContentFragment);
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.contenedor).requireView();
        ListView profileList = screen.findViewById(R.id.myContentProfile);
        assertEquals(2, profileList.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.modeFavorite).getVisibility());

        profileList.getAdapter().getView(1, null, profileList).findViewById(R.id.delete).performClick();
        idleUntil(() -> requests("DELETE /v0/profiles/") > 0);

        assertTrue(server.getRequests().toString(), server.getRequests().stream()
                .anyMatch(r -> r.startsWith("DELETE /v0/profiles/") && r.endsWith("/contents/content-2")));
        assertEquals(1, profileList.getAdapter().getCount());
        assertEquals("content-1", ((com.weldelix.model.Item) profileList.getAdapter().getItem(0)).getId());
    }

    @Test
    public void fourQuickClicksOnTheToolbarAskForTheDebugPassword() throws Exception {
        MainActivity activity = boot(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        for (int i = 0; i < 4; i++) {
            activity.getTbxToolbar().getToolbar().performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("enter_information") instanceof EnterPassword);
    }
}
