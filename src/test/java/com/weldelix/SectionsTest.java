package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;

import com.weldelix.fragment.SectionFragment;
import com.weldelix.view.ui.FragmentUserSign;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sections: a side menu entry opens its section page; a failed one ends its loading with an error or the sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SectionsTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();

    @Test
    public void aSideMenuEntryOpensItsSection() throws Exception {
        MainActivity activity = app.boot();
        app.answer("GET/webapi/singlepage.json", "{\"section\": {\"id\": \"sports\", \"isPublic\": true, \"name\": \"Sports\", \"url\": \"/sports\"},"
                + " \"components\": [{\"id\": \"sports-top\", \"componentType\": \"carousel\", \"visible\": true,"
                + " \"componentParameters\": {\"title\": \"Top matches\", \"showTitle\": true}}],"
                + " \"itemsByComponent\": {\"sports-top\": [\"i-3\"]},"
                + " \"items\": {\"i-3\": {\"id\": \"i-3\", \"content\": {\"id\": \"content-3\", \"title\": \"Cup final\", \"contentType\": \"live\", \"images\": []}}}}");

        MenuItem sports = activity.getTbxSideMenu().getNavigationView().getMenu().getItem(1);
        assertEquals("Sports", sports.getTitle().toString());
        activity.getTbxSideMenu().getNavigationView().getMenu().performIdentifierAction(sports.getItemId(), 0);
        app.idleUntil("the sports section", () -> app.screen() instanceof SectionFragment
                && "Sports".equals(app.screen().getArguments().getString("name")));

        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/webapi/singlepage?path=/sports"));
        assertTrue(TvAppSetup.texts(app.screen().getView()).contains("Cup final"));
    }

    @Test
    public void aSectionTheServiceFailsEndsItsLoadingWithAnError() throws Exception {
        openSportsAnswered("{\"message\": \"unavailable\"}", "500");
        app.idleUntil("the error", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, app.activity.findViewById(R.id.main_content_progressbar_container).getVisibility());
    }

    @Test
    public void aSectionNeedingSignInWithNoBodyOpensSignIn() throws Exception {
        openSportsAnswered("", "401");
        app.idleUntil("the sign-in screen", () -> app.navScreen() instanceof FragmentUserSign);
    }

    private void openSportsAnswered(String body, String status) throws Exception {
        MainActivity activity = app.boot();
        app.answer("GET/webapi/singlepage.json", body).answer("GET/webapi/singlepage.status", status);
        activity.getTbxSideMenu().getNavigationView().getMenu().performIdentifierAction(
                activity.getTbxSideMenu().getNavigationView().getMenu().getItem(1).getItemId(), 0);
        app.awaitRequest("GET /v0/webapi/singlepage?path=/sports");
    }
}
