/*
 * Runs search against the booted app: typeInSearch opens the toolbar field and sets its text, and
 * either the IME search action or the typing alone must lead to a SearchFragment whose grid shows
 * the expected titles. titles() reads the grid's attached cells in order, so each wait compares an
 * exact ordered list. The filter test instead drives SearchFilterAdapter directly, binding
 * hand-made view holders out of order as recycling does, and compares tag text colors.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.adapter.SearchFilterAdapter;
import com.weldelix.fragment.SearchFragment;
import com.weldelix.model.SearchTag;
import com.weldelix.utils.ContentFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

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
        // The exact string comparison keeps the wait going while titles are missing or in another
        // order.
        app.idleUntil("the results", () -> app.screen() instanceof SearchFragment && "Goal of the year\nAmazing goals\n".equals(titles()));
        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/contents?text=goal"));
        // One search text sends two queries: contents and participants, both with text=goal.
        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/participants?text=goal"));

        app.screen().getView().findViewById(R.id.sortAlphabetic).performClick();
        app.idleUntil("the sorted results", () -> "Amazing goals\nGoal of the year\n".equals(titles()));
        // The sort must send a new contents request with orderType=alphabetic, and the wait above
        // needs the two titles swapped.
        assertTrue(app.requests().toString(), app.requests().contains("GET /v0/contents?text=goal&orderType=alphabetic"));
    }

    @Test
    public void anArticleFoundShowsNoPlayIcon() throws Exception {
        // The contents query is answered with one item whose contentType is ARTICLE.
        app.answer("GET/contents.json", "{\"result\": [{\"id\": \"a-1\", \"title\": \"Goal report\", \"contentType\": \"ARTICLE\", \"images\": []}]}");
        typeInSearch("goal").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idleUntil("the results", () -> app.screen() instanceof SearchFragment && "Goal report\n".equals(titles()));
        RecyclerView grid = app.screen().getView().findViewById(R.id.recycler_view);
        // The grid's first child is the only result, the "Goal report" cell.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.lyGridItemPlayIcon).getVisibility());
    }

    @Test
    public void aPauseInTypingSearchesTheTextTyped() {
        // No search action is sent, so the results can only come from the app searching the typed
        // text by itself.
        typeInSearch("goal");
        app.idleUntil("the results", () -> app.screen() instanceof SearchFragment && "Goal of the year\nAmazing goals\n".equals(titles()));
    }

    /** The filter dialog's genres: a genre toggled after the "All" tag's row was reused for another tag (as a scroll does)
     * lights the "All" tag's new row, and leaves the reused row's tag as it is. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aGenreToggledAfterTheAllRowIsReusedUpdatesTheAllTag() {
        MainActivity activity = app.boot();
        // "All" has an empty value and is built with true, unlike the two genre tags; the adapter
        // gets the "genres" kind and a new ContentFilter.
        RecyclerView.Adapter tags = new SearchFilterAdapter(activity, new ArrayList<>(List.of(new SearchTag("All", "", true),
                new SearchTag("Drama", "drama"), new SearchTag("Comedy", "comedy"))), "genres", new ContentFilter());
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder reused = tags.createViewHolder(parent, 0);
        RecyclerView.ViewHolder drama = tags.createViewHolder(parent, 0);
        RecyclerView.ViewHolder all = tags.createViewHolder(parent, 0);
        // The reused holder is bound to "All", then to Comedy; "all" is bound to "All" last, so it
        // is that tag's current row.
        tags.bindViewHolder(reused, 0);
        tags.bindViewHolder(drama, 1);
        tags.bindViewHolder(reused, 2);
        tags.bindViewHolder(all, 0);

        // The first click on Drama leaves the "All" row in the plain text color; the second click
        // toggles Drama again and "All" takes the selected color.
        drama.itemView.performClick();
        assertEquals(activity.getColor(R.color.search_dialog_tag_text), textColor(all));
        drama.itemView.performClick();
        assertEquals(activity.getColor(R.color.search_dialog_tag_text_select), textColor(all));
        // The reused row now shows Comedy, which must keep the plain color.
        assertEquals(activity.getColor(R.color.search_dialog_tag_text), textColor(reused));
    }

    private static int textColor(RecyclerView.ViewHolder tag) {
        return ((TextView) tag.itemView.findViewById(R.id.mTextView)).getCurrentTextColor();
    }

    /** Boots, opens the toolbar's search and types the text. */
    private EditText typeInSearch(String typed) {
        MainActivity activity = app.boot();
        // The search icon is clicked first to open the toolbar's search field.
        activity.findViewById(R.id.tbx_toolbar_search_icon).performClick();
        EditText text = activity.findViewById(R.id.tbx_toolbar_search_view);
        text.setText(typed);
        return text;
    }

    /** The titles the results grid shows, one a line. */
    private String titles() {
        // Only attached children are read, so titles() gives the cells the grid has laid out, each
        // followed by a newline.
        RecyclerView grid = app.screen().getView().findViewById(R.id.recycler_view);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            shown.append(((android.widget.TextView) cell.findViewById(R.id.title)).getText()).append('\n');
        }
        return shown.toString();
    }
}
