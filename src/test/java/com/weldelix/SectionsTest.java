/*
 * Opens section pages from the side menu's second entry after answering the singlepage request
 * with a section's JSON. Most tests wait for a SectionFragment named "Sports" and then check the
 * requests sent and the text its components show. Failure tests answer that request with an error
 * and check the loading end: an error dialog with the progress container hidden, or the sign-in
 * screen. Other tests build a banner directly, load a lazy carousel, check the home widgets'
 * dates, and check the data an HTML component loads.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem;
import com.weldelix.fragment.SectionFragment;
import com.weldelix.view.ui.FragmentUserSign;
import com.weldelix.view.ui.component.TbxUCBanner;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sections: a side menu entry opens its section page, whose components show their content; a failed one ends its loading
 * with an error or the sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SectionsTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();

    @Test
    public void aBannerShowsAgainOnceItHasItems() {
        MainActivity activity = app.boot();
        // The banner is built with an empty item list.
        TbxUCBanner banner = new TbxUCBanner.Builder(activity, activity, activity.getLayoutInflater(),
                TbxUCBanner.Type.SIMPLE, null, new ArrayList<>(), null).build();
        // The view is created with a null parent; its visibility is checked once items arrive.
        View view = banner.createView(null, activity);
        banner.updateItemList(new ArrayList<>(List.of(new TbxSCBannerItem.Builder().id("b-1").title("Cup final").build())));
        // The visible list fills asynchronously, so the test waits for its one item before
        // checking the view.
        app.idleUntil("the banner's page", () -> banner.getViewModel().getVisibleItemList().getCurrentList().size() == 1);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void aLazyArticleCarouselShowsTheLoadedArticles() throws Exception {
        MainActivity activity = app.boot();
        // The "news" component's items request is answered with art-2, "Fresh story", in place of
        // the section's "Old story".
        app.answer("GET/sections/_/components/news/items.json", "{\"result\": [{\"content\": {\"id\": \"art-2\", \"title\": \"Fresh story\", \"contentType\": \"ARTICLE\", \"images\": []}}]}");
        // Both answers are set before the menu click, so the page request and the lazy load get
        // them.
        app.answer("GET/webapi/singlepage.json", SPORTS_WITH_LAZY_NEWS);

        openSports(activity);
        app.idleUntil("the sports section", () -> app.screen() instanceof SectionFragment
                && "Sports".equals(app.screen().getArguments().getString("name")));
        app.idleUntil("the loaded article", () -> TvAppSetup.texts(app.screen().getView()).contains("Fresh story"));
    }

    @Test
    public void aLazyArticleCarouselLoadedEmptySaysSo() throws Exception {
        MainActivity activity = app.boot();
        app.answer("GET/sections/_/components/news/items.json", "{\"result\": []}");
        app.answer("GET/webapi/singlepage.json", SPORTS_WITH_LAZY_NEWS);

        openSports(activity);
        // The lazy items request under /v0/sections/ must have been sent before the empty message
        // is awaited.
        app.awaitRequest("GET /v0/sections/");
        app.idleUntil("the carousel's message", () -> app.screen() instanceof SectionFragment
                && TvAppSetup.texts(app.screen().getView()).contains("No se dispone de información."));
    }

    /** The sports section: one lazily loaded news carousel, first given an "Old story". */
    private static final String SPORTS_WITH_LAZY_NEWS = "{\"section\": {\"id\": \"sports\", \"isPublic\": true, \"name\": \"Sports\", \"url\": \"/sports\"},"
            + " \"components\": [{\"id\": \"news\", \"componentType\": \"carousel\", \"visible\": true, \"lazyLoadItems\": true,"
            + " \"componentParameters\": {\"title\": \"News\"}}], \"itemsByComponent\": {\"news\": [\"a-1\"]},"
            + " \"items\": {\"a-1\": {\"id\": \"a-1\", \"content\": {\"id\": \"art-1\", \"title\": \"Old story\", \"contentType\": \"ARTICLE\", \"images\": []}}}}";

    private static void openSports(MainActivity activity) {
        Menu menu = activity.getTbxSideMenu().getNavigationView().getMenu();
        // Item 1 is the second menu entry, the one aSideMenuEntryOpensItsSection checks is titled
        // "Sports"; performIdentifierAction runs its action as a tap would.
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
    }

    @Test
    public void aSideMenuEntryOpensItsSection() throws Exception {
        MainActivity activity = app.boot();
        // One carousel, "sports-top", holds item i-3, whose content-3 is the live "Cup final".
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

        // The path query is the section's url "/sports".
        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/webapi/singlepage?path=/sports"));
        assertTrue(TvAppSetup.texts(app.screen().getView()).contains("Cup final"));
    }

    @Test
    public void aSectionTheServiceFailsEndsItsLoadingWithAnError() throws Exception {
        // A 500 with a message body must end in an error dialog.
        openSportsAnswered("{\"message\": \"unavailable\"}", "500");
        app.idleUntil("the error", () -> ShadowDialog.getLatestDialog() != null);
        // When the error shows, the activity's progress container must be hidden.
        assertEquals(View.GONE, app.activity.findViewById(R.id.main_content_progressbar_container).getVisibility());
    }

    @Test
    public void aSectionNeedingSignInWithNoBodyOpensSignIn() throws Exception {
        // An empty body with 401 must lead to the sign-in screen instead of an error dialog.
        openSportsAnswered("", "401");
        app.idleUntil("the sign-in screen", () -> app.navScreen() instanceof FragmentUserSign);
    }

    private void openSportsAnswered(String body, String status) throws Exception {
        MainActivity activity = app.boot();
        // answer returns the setup, so the body and the status are set in one chain before the
        // menu is opened.
        app.answer("GET/webapi/singlepage.json", body).answer("GET/webapi/singlepage.status", status);
        openSports(activity);
        // Waits until the page request has been sent, so the callers' waits start after it.
        app.awaitRequest("GET /v0/webapi/singlepage?path=/sports");
    }

    private static String item(String title, DateTime start) {
        // Uses the title as both the id and the title of a live content on network "TV1" with one
        // flight from start to two hours later; DateTime's toString writes both times in ISO 8601.
        return "{\"content\": {\"id\": \"" + title + "\", \"title\": \"" + title + "\", \"contentType\": \"live\", \"images\": [], \"networks\": [{\"name\": \"TV1\"}],"
                + " \"flights\": [{\"flights\": [{\"start\": \"" + start + "\", \"end\": \"" + start.plusHours(2) + "\"}]}]}}";
    }

    /** The next live's countdown counts whole days as hours; the calendar heads each day's matches with that day. */
    @Test
    public void homeWidgetsShowTheRightTimeAndDays() throws Exception {
        // Two fixed days at 20:00, in January and November of one year, give the calendar two
        // different day headings.
        DateTime jan12 = new DateTime(2027, 1, 12, 20, 0), nov2 = new DateTime(2027, 11, 2, 20, 0);
        // The next live starts 26 h 30 min from now, a whole day plus 2 h 30 min, so a countdown
        // that counts days as hours shows 26 hours.
        app.answer("GET/webapi/singlepage.json", "{\"section\": {\"id\": \"home\", \"isHome\": true, \"isPublic\": true, \"name\": \"Home\", \"url\": \"/home\"},"
                + " \"components\": [{\"id\": \"next\", \"componentType\": \"live_next\", \"visible\": true}, {\"id\": \"days\", \"componentType\": \"mini_calendar\", \"visible\": true}],"
                + " \"itemsByComponent\": {\"next\": [\"i-1\"], \"days\": [\"i-2\", \"i-3\"]}, \"items\": {\"i-1\": " + item("Cup final", new DateTime().plusHours(26).plusMinutes(30))
                + ", \"i-2\": " + item("Semi A", jan12) + ", \"i-3\": " + item("Semi B", nov2) + "}}");
        // The home page is answered before boot, because it is loaded when the app starts.
        app.boot();

        String countdown = ((TextView) app.screen().getView().findViewById(R.id.countdown)).getText().toString();
        // Only " 26:" is checked, because the minutes drop as time passes after the start was
        // taken, while the hour stays 26 for the next 30 minutes.
        assertTrue(countdown, countdown.contains(" 26:"));
        String shown = TvAppSetup.texts(app.screen().getView());
        // Each heading is checked in the form "d 'de' MMMM", for example "12 de" followed by the
        // month name in the default locale.
        assertTrue(shown, shown.contains(jan12.toString("d 'de' MMMM")) && shown.contains(nov2.toString("d 'de' MMMM")));
    }

    @Test
    public void anHtmlComponentGetsItsCodeWhole() throws Exception {
        MainActivity activity = app.boot();
        // The code holds "%" and "#", which must reach the WebView unchanged.
        String code = "<p>50% off #1</p>";
        app.answer("GET/webapi/singlepage.json", "{\"section\": {\"id\": \"sports\", \"isPublic\": true, \"name\": \"Sports\", \"url\": \"/sports\"},"
                + " \"components\": [{\"id\": \"promo\", \"componentType\": \"html\", \"visible\": true,"
                + " \"componentParameters\": {\"code\": \"" + code + "\"}}], \"itemsByComponent\": {}, \"items\": {}}");

        openSports(activity);
        // The wait also needs the fragment's view and its web view to exist before the web view is
        // read.
        app.idleUntil("the html component", () -> app.screen() instanceof SectionFragment
                && app.screen().getView() != null && app.screen().getView().findViewById(R.id.htmlWebView) != null);

        WebView web = app.screen().getView().findViewById(R.id.htmlWebView);
        // as a page, not a data: URL the WebView would percent-decode ("%" and "#" cut it)
        assertEquals(code, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
