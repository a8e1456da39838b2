/*
 * Gives each test a private copy of the platform data served by PlatformApiServer. before() resets
 * the app's service URLs and process-wide managers, and after() stops the server and deletes the
 * copy. Tests edit their copy through answer, signedIn and anonymous, start the app through boot,
 * and keep pace with it through idleUntil, which pumps the Robolectric main looper, and
 * awaitRequest, which watches the server's request log. screen and navScreen read the current
 * fragment of the content container and of the navigation host. texts, tap and find search view
 * trees by the text they show.
 */
package com.weldelix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldelix.expcore.http.ApiConfigExp;
import com.weldelix.expcore.managers.CloudPayManager;
import com.weldelix.expcore.managers.EnvironmentManager;
import com.weldelix.fragment.SectionFragment;
import com.weldelix.managers.NavigationManager;
import com.weldelix.view.ui.FragmentNavHost;
import com.weldelix.standin.PlatformApiServer;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The TV app's job tests' one set-up: the platform API stand-in serves a copy of
 * stubs/platform-api/data (a test may add or replace answers in its copy), App's core is pointed at
 * it, and MainActivity is started as a user starts it (setup().visible()) and idled until the boot
 * shows the home section. Tests hold it as a {@code @Rule} and run under {@code @Config(application = App.class)}.
 */
public final class TvAppSetup extends ExternalResource {

    public PlatformApiServer server;
    private Path data;
    /**
     * Public so a test can set it itself, as the plans test does when it starts MainActivity
     * without boot.
     */
    public MainActivity activity;
    public ActivityController<MainActivity> controller;

    @Override
    protected void before() throws Exception {
        // Each test gets a fresh directory, so answers written by one test never reach another.
        data = Files.createTempDirectory("platform-api");
        Path from = new File("stubs/platform-api/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Files.walk yields each folder before its contents, so directories exist before
                // their files are copied. The root relativizes to an empty path and resolves to
                // data itself.
                Path to = data.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
            }
        }
        server = new PlatformApiServer(data.toFile(), 0).start();
        EnvironmentManager.INSTANCE.setUrlUnity(server.getBaseUrl());
        // Each base comes from the server's, with /v0/ swapped for the service's prefix on the
        // same host.
        ApiConfigExp.INSTANCE.setUrlCDN(server.getBaseUrl().replace("/v0/", "/cdn/"));
        // the payment and identity services too (<METHOD>/cp/..., sp/..., idp/... in the data)
        EnvironmentManager.INSTANCE.setUrlCloudPay(server.getBaseUrl().replace("/v0/", "/cp/"));
        EnvironmentManager.INSTANCE.setUrlSp(server.getBaseUrl().replace("/v0/", "/sp/"));
        EnvironmentManager.INSTANCE.setUrlIdp(server.getBaseUrl().replace("/v0/", "/idp/"));
        // the app's navigation history is a process-wide object: each test starts with none
        NavigationManager.INSTANCE.clearStack();
        NavigationManager.INSTANCE.setPendingRedirect(null);
        // and no current screen (MainActivity's onResume reopens it), as in a new process
        Field current = NavigationManager.class.getDeclaredField("currentNavItem");
        current.setAccessible(true);
        current.set(null, null);
        // and so is the payment service's answer (plans offered at start): none
        CloudPayManager.INSTANCE.clean();
    }

    /** Adds or replaces the answer file {@code <METHOD>/<path>.json[@query]} (or .status) of this test's data. */
    public TvAppSetup answer(String file, String body) throws IOException {
        // file is relative to the copy; for example, GET/contents.json lands in
        // data/GET/contents.json. Parent folders are created so new paths work.
        Path f = data.resolve(file);
        Files.createDirectories(f.getParent());
        Files.write(f, body.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** The bootstrap of a signed-in device: the stand-in's bootstrap with this device and these profiles. */
    public TvAppSetup signedIn(String device, String profilesJson) throws Exception {
        Path f = data.resolve("POST/appsapi/bootstrap.json");
        // Reads the copy's current bootstrap, so answers written earlier in the test are kept.
        // getJSONObject throws when there is no login object.
        JSONObject bootstrap = new JSONObject(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
        bootstrap.getJSONObject("login").put("device", device);
        // profilesJson must be JSON array text; it replaces any profiles already listed.
        bootstrap.put("profiles", new org.json.JSONArray(profilesJson));
        return answer("POST/appsapi/bootstrap.json", bootstrap.toString());
    }

    /** The stand-in's own (anonymous) bootstrap again, as the service answers once the device is gone. */
    public TvAppSetup anonymous() throws IOException {
        // Read from the shared folder, not the copy, so it undoes any signedIn earlier in the
        // test.
        return answer("POST/appsapi/bootstrap.json", new String(Files.readAllBytes(new File("stubs/platform-api/data/POST/appsapi/bootstrap.json").toPath()), StandardCharsets.UTF_8));
    }

    /** A profile as the bootstrap lists it. */
    public static String profile(String id, String name, boolean hasPin) {
        // hasPin is written as a bare true or false. id and name go in unescaped, so they must not
        // contain quotes.
        return "{\"id\": \"" + id + "\", \"clientId\": \"tvapp\", \"userId\": \"user-1\", \"name\": \"" + name + "\", \"isMain\": true,"
                + " \"hasPIN\": " + hasPin + ", \"created\": \"\", \"updated\": \"\", \"props\": {\"email\": \"ann@example.com\","
                + " \"isValidEmail\": true, \"validationMailSent\": false, \"isAdmin\": true, \"modified\": true, \"avatarId\": \"avatar-blue\"}}";
    }

    /** MainActivity started from its launcher intent and booted to the home section. */
    public MainActivity boot() {
        return boot(new Intent(Intent.ACTION_MAIN));
    }

    public MainActivity boot(Intent intent) {
        // With no first screen given, the boot waits for the home SectionFragment.
        return boot(intent, SectionFragment.class);
    }

    /** MainActivity started from this intent and booted to this first screen (the home section, a deep link's page...). */
    public MainActivity boot(Intent intent, Class<? extends Fragment> first) {
        controller = Robolectric.buildActivity(MainActivity.class, intent);
        activity = controller.setup().visible().get();
        // First wait: a screen of the requested type is in the content container.
        idleUntil(first.getSimpleName(), () -> first.isInstance(screen()));
        // the boot's later replies (a signed-in boot asks the home again) land before the test acts
        long[] seen = {requests().size(), System.currentTimeMillis()};
        idleUntil("the boot's end", () -> {
            if (requests().size() != seen[0]) {
                seen[0] = requests().size();
                seen[1] = System.currentTimeMillis();
            }
            // The boot counts as over once no new request has come for 700 ms and the first screen
            // is still current. For example, requests at 0, 300 and 900 ms end the wait no earlier
            // than 1600 ms.
            return System.currentTimeMillis() - seen[1] > 700 && first.isInstance(screen());
        });
        return activity;
    }

    /** The screen in MainActivity's content container. */
    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contenedor);
    }

    /** The screen shown in the navigation host (sign-in, preferences, plans...), or null. */
    public Fragment navScreen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.contenedor);
        // Returns null when the container holds some other screen, such as a SectionFragment, or
        // when the host is not added.
        if (!(host instanceof FragmentNavHost) || !host.isAdded()) return null;
        Fragment nav = host.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The fragment under nav_host_fragment reports its shown child as the primary navigation
        // fragment of its child manager.
        return nav == null ? null : nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Idles the main looper (replies arrive from the app's network threads) until the condition holds. */
    public void idleUntil(String what, BooleanSupplier condition) {
        // A wall-clock limit of 15 seconds. On timeout the failure lists every request seen, to
        // show how far the app got.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // frames (layout) come due on the looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                // One more 20 ms after success lets layout and work posted around the change run
                // before the test reads views.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("waited for " + what + "; requests: " + requests());
            }
            try {
                // A real sleep, unlike idleFor, gives the app's network threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Idles until a request starting with this text ("METHOD /v0/path...") was made. */
    public void awaitRequest(String start) {
        // A prefix match, so the query can be left off or given in part, as in "GET
        // /v0/profiles/p-1/pin?pin=" followed by the PIN.
        idleUntil(start, () -> requests().stream().anyMatch(r -> r.startsWith(start)));
    }

    /** The texts shown in a view tree, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown TextViews count; isShown also requires every ancestor to be visible.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the view showing this text (or its nearest clickable parent), as a user's tap. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // fail throws, so the loop below never sees null. The message lists the texts that are
        // shown.
        if (view == null) fail("no view shows " + text + " in\n" + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth first in child order, and the first match wins, so of two views showing the same
        // text the earlier one is used.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public List<String> requests() {
        // Each entry reads as the method, then the path and query, such as "GET
        // /v0/contents?text=goal".
        return server.getRequests();
    }

    @Override
    protected void after() {
        server.stop();
        // Reverse order lists children before their folders, so each folder is already empty when
        // it is deleted.
        try (Stream<Path> files = Files.walk(data)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
