/*
 * Lets the user search competitions. It titles the toolbar, configures a MaterialSearchView, and
 * places a CompetitionsCardFragment in clear_content, seeded with the saved base title. Once the
 * fragment is attached, polling puts that title into the search box and sends analytics. Submitted
 * queries go to the box and to the attached fragment, and closing the search view finishes the
 * activity. finish first hides the soft keyboard.
 */
package com.valroto.olympics.activies;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.valroto.olympics.base.viewbinder.Bind;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.CompetitionsCardFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.interfaces.SearchListener;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class CompetitionSearchActivity extends MasterBaseActivity implements SearchListener {
    @Bind(R.id.clear_content) RelativeLayout clear_content;
    @Bind(R.id.search_view)  MaterialSearchView searchView;
    private Handler isAttach = new Handler();
    /**
     * Held so that submitted queries and the attach poll can reach the fragment; it stays null
     * until initActivityView runs.
     */
    private CompetitionsCardFragment competitionsCardFragment;

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Cleared before super.onCreate, so the base class already sees false during creation.
        hasBackBtn = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        // The base class's toolbar may be absent. When present, it gets the localized title and
        // loses its navigation icon.
        if (toolbar!=null) {
            toolbar.setTitle(DictionaryDB.getLocalizable(getCurrentActivity(),R.string.menu_competitions));
            toolbar.setNavigationIcon(null);
        }
        // Configured before the fragment is placed. The submit listener checks isAdded itself, so
        // a query arriving early reaches only the search box.
        initSearchRequirements();
        competitionsCardFragment = (CompetitionsCardFragment)ViewControler.initFragment(getCurrentActivity(),R.id.clear_content,
                                                  CompetitionsCardFragment.newInstance(getSmartSaveMemory().getBaseTitle()));
        isAttached(competitionsCardFragment);
    }

    public void updateSearchBox(String query){
        // A null view or query leaves the box untouched. The query becomes the hint, not the typed
        // text. The search is opened without animation only if it is not already open, and focus
        // is then cleared.
        if (searchView != null && query != null) {
            searchView.setHint(query);
            if (!searchView.isSearchOpen())
                searchView.showSearch(false);
            searchView.clearFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Links the menu's search action to the bound search view, so searchView must already be
        // bound when the menu is created.
        searchView.setMenuItem(item);
        return true;
    }

    private void initSearchRequirements() {
        searchView.setEnableClose(false);
        searchView.setHint(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.competitions_search_placeholder));
        searchView.setSuggestionIcon(null);
        searchView.setVoiceSearch(false);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);
        searchView.setMatchColor(R.color.tab_selected, getCurrentActivity());
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                FoxLogger.d(TAG, "onQueryTextSubmit query "+query);
                updateSearchBox(query);
                // The fragment receives the query only while it is attached.
                if(competitionsCardFragment!=null && competitionsCardFragment.isAdded())
                    competitionsCardFragment.updateQuery(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search view ends the whole activity, not just the search.
                CompetitionSearchActivity.this.finish();
            }
        });
        searchView.setSubmitOnClick(true);
    }

    @Override
    public void updateSearchSuggestions(String[] suggestions) {

    }

    // Re-checks every 100 ms until the fragment is added, then fills the search box and sends analytics.
    private void isAttached(final CompetitionsCardFragment competitionsCardFragment) {
        // A null fragment schedules nothing. The title placed in the box is the same base title
        // the fragment was created with.
        if(competitionsCardFragment!= null)
        isAttach.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!competitionsCardFragment.isAdded()){
                    isAttached(competitionsCardFragment);
                }else {
                    updateSearchBox(getSmartSaveMemory().getBaseTitle());
                    competitionsCardFragment.SendAnalytics();
                }
            }
        },100);

    }
    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public String getDebugTag() {
        return CompetitionSearchActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_competition_search_master;
    }

    @Override
    public void finish() {
        // Keyboard hiding is wrapped, so any failure is only printed and super.finish still runs.
        try {
            View view = this.getCurrentFocus();
            // Only a focused view supplies the window token used to hide the keyboard; with no
            // focus, nothing is hidden.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
