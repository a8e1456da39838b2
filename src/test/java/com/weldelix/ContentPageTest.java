/*
 * Drives the home screen through the TvAppSetup rule and checks what a tapped carousel item opens.
 * A normal item opens its content page, with the details request, the id argument and the shown
 * text all checked. A content whose networks list is empty still opens a page. A clip with media
 * goes to play, which for a guest lands on sign-in. Each test boots, taps a title shown on the
 * home and idles until the expected fragment appears.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldelix.fragment.FichaFragment;
import com.weldelix.view.ui.FragmentUserSign;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Content page: a carousel item of the home opens its content page, also one with no network; a clip with its media plays at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContentPageTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();

    @Test
    public void aCarouselItemOpensItsContentPage() {
        app.boot();
        TvAppSetup.tap(app.screen().getView(), "Season Highlights");
        app.idleUntil("the content page", () -> app.screen() instanceof FichaFragment);

        // The request list is the failure message, so a failing check prints every request the app
        // made.
        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/webapi/contentdetails/content-2"));
        // The page's fragment carries the content id as its "id" argument; the Season Highlights
        // title is expected to resolve to content-2.
        assertEquals("content-2", app.screen().getArguments().getString("id"));
        String shown = TvAppSetup.texts(app.screen().getView());
        assertTrue(shown, shown.contains("Season Highlights") && shown.contains("The best goals of the season."));
    }

    @Test
    public void aContentWithNoNetworkShowsItsPage() throws Exception {
        // The same item, but its details give an empty networks array; the only check is that the
        // page still renders its title.
        tapContentAnswered("{\"id\": \"content-2\", \"title\": \"Season Highlights\", \"contentType\": \"movie\","
                + " \"images\": [{\"url\": \"a.jpg\", \"type\": \"THUMB\"}], \"entitlementTypes\": [\"media\"], \"networks\": []}");
        // Also waits for the view, since the text check below reads it and the fragment can be
        // current before its view exists.
        app.idleUntil("the content page", () -> app.screen() instanceof FichaFragment && app.screen().getView() != null);
        assertTrue(TvAppSetup.texts(app.screen().getView()).contains("Season Highlights"));
    }

    @Test
    public void aClipWithItsMediaGoesStraightToItsPlay() throws Exception {
        // Here clip is the string "true", there is one network and a media entitlement; with these
        // the tap is expected to go to play instead of the page.
        tapContentAnswered("{\"id\": \"content-2\", \"title\": \"Season Highlights\", \"contentType\": \"movie\", \"clip\": \"true\","
                + " \"images\": [], \"entitlementTypes\": [\"media\"], \"networks\": [{\"network\": \"net-1\", \"name\": \"Net One\"}]}");
        // a guest's play asks for sign-in first
        app.idleUntil("the sign-in screen", () -> app.navScreen() instanceof FragmentUserSign);
    }

    /** Boots with the content's details answered by the given JSON and taps it on the home. */
    private void tapContentAnswered(String details) throws Exception {
        // The reply is set before boot, so the details request made after the tap below receives
        // this JSON.
        app.answer("GET/webapi/contentdetails/_.json", details);
        app.boot();
        TvAppSetup.tap(app.screen().getView(), "Season Highlights");
    }
}
