/*
 * Drives the toolbar's search and reads the results grid. typeInSearch boots, opens the search
 * field and types; a test then fires the IME search action or just waits. titles() lists the
 * titles of the grid's current cells for comparison. The server's request log shows that one
 * search asks both contents and participants, and that a sort button repeats the contents query
 * with an orderType parameter. Another test replaces the contents answer with one article and
 * checks that its cell hides the play icon.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.fragment.SearchFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search: text searched from the toolbar, or typed and left, shows the contents found (articles without a play icon); a sort
 * button asks them again in that order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();

    @Test
    public void theToolbarsSearchShowsTheContentsFoundAndTheSortOrdersThem() {
        typeInSearch("goal").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Comparing against titles() also waits for the grid to be laid out, since cells exist
        // only after layout. Each title ends with a newline, so two results read "Goal of the
        // year\nAmazing goals\n".
        app.idleUntil("the results", () -> app.screen() instanceof SearchFragment && "Goal of the year\nAmazing goals\n".equals(titles()));
        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/contents?text=goal"));
        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/participants?text=goal"));

        // The sort button asks the contents again with orderType=alphabetic, and the wait below
        // expects the two titles swapped.
        app.screen().getView().findViewById(R.id.sortAlphabetic).performClick();
        app.idleUntil("the sorted results", () -> "Amazing goals\nGoal of the year\n".equals(titles()));
        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/contents?text=goal&orderType=alphabetic"));
    }

    @Test
    public void anArticleFoundShowsNoPlayIcon() throws Exception {
        // Replaces this test's copy of the contents answer, so the search returns a single ARTICLE
        // item.
        app.answer("GET/contents.json", "{\"result\": [{\"id\": \"a-1\", \"title\": \"Goal report\", \"contentType\": \"ARTICLE\", \"images\": []}]}");
        typeInSearch("goal").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idleUntil("the results", () -> app.screen() instanceof SearchFragment && "Goal report\n".equals(titles()));
        RecyclerView grid = app.screen().getView().findViewById(R.id.recycler_view);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.lyGridItemPlayIcon).getVisibility());
    }

    @Test
    public void aPauseInTypingSearchesTheTextTyped() {
        // No editor action is sent here: the text is only set, so any results come from the app's
        // own reaction to the typing.
        typeInSearch("goal");
        app.idleUntil("the results", () -> app.screen() instanceof SearchFragment && "Goal of the year\nAmazing goals\n".equals(titles()));
    }

    /** Boots, opens the toolbar's search and types the text. */
    private EditText typeInSearch(String typed) {
        MainActivity activity = app.boot();
        activity.findViewById(R.id.tbx_toolbar_search_icon).performClick();
        EditText text = activity.findViewById(R.id.tbx_toolbar_search_view);
        text.setText(typed);
        return text;
    }

    /** The titles the results grid shows, one a line. */
    private String titles() {
        RecyclerView grid = app.screen().getView().findViewById(R.id.recycler_view);
        StringBuilder shown = new StringBuilder();
        // Only the RecyclerView's attached child views are read, so titles outside the laid-out
        // cells would not appear. The expected lists are short enough to fit.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            shown.append(((android.widget.TextView) cell.findViewById(R.id.title)).getText()).append('\n');
        }
        return shown.toString();
    }
}
