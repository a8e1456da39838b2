/*
 * Boots SplashActivity against the local backend that SportsAppLauncher serves from
 * stubs/olympics-api/data, and checks that the splash picks a next screen. The first test runs
 * with all the data and also checks that the country is available and that Firebase has started.
 * The second copies the data without the competitions folder to a temporary directory, so those
 * requests answer 404. In both, the manifest's providers start before the activity is built, and
 * the server is stopped in finally so a failed assertion does not leave it running.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.valroto.SportsAppLauncher;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.favorites.db.sync.CountriesAvailable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import standin.olympics.BackendServer;

/** The boot in a country with personalization (stubs/olympics-api/data: AR) runs the favourites sync's gate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class SplashActivityTest {

    @Test
    public void theBootInAPersonalizationCountryPassesTheFavouritesSyncGate() throws Exception {
        BackendServer server = SportsAppLauncher.startBackend();
        try {
            // as the platform: the manifest's providers first (Firebase's starts FirebaseApp from the google-services settings)
            SportsAppLauncher.startManifestProviders();

            // loadMain: SyncFavoritesAPI.sendData -> Builder.validFCM -> FirebaseInstanceId.getInstance()
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = SportsAppLauncher.nextScreen(splash);
            // The country check reads what the boot stored, so it runs after the splash has been
            // set up.
            assertTrue(new CountriesAvailable(splash).isCountryAvailable());
            assertNotNull(next);
            assertNotNull(FirebaseApp.getInstance());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theBootGoesOnWhenTheCompetitionsFailToLoad() throws Exception {
        // the stand-in's data without the competitions, which then answer 404
        Path from = Paths.get("stubs/olympics-api/data"), data = Files.createTempDirectory("data");
        // Files.walk lists parents before their children, so each directory is copied, as an empty
        // directory, before its files. Skipping every path under competitions leaves those
        // requests unanswered.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator)
                if (!file.startsWith(from.resolve("competitions"))) Files.copy(file, data.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        // Port 0 lets the server pick a free port, which server.base() then reports.
        BackendServer server = new BackendServer(data.toFile(), 0);
        server.start();
        // These properties point the app's configuration and location lookups at this server. They
        // are set before the splash is built, and the app fills the [PLATFORM] placeholder itself.
        System.setProperty("olympics.config_url", server.base() + "/config/[PLATFORM]");
        System.setProperty("olympics.location_url", server.base() + "/geo/country");
        try {
            SportsAppLauncher.startManifestProviders();
            assertNotNull(SportsAppLauncher.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        } finally {
            server.stop();
        }
    }
}
