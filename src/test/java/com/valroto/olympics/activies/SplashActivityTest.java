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
            assertTrue(new CountriesAvailable(splash).isCountryAvailable());
            assertNotNull(next);
            assertNotNull(FirebaseApp.getInstance());
        } finally {
            server.stop();
        }
    }
}
