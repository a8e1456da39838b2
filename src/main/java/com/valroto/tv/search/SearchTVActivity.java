/*
 * Hosts the search fragment and routes the search key and the left D-pad to it. When the presenter
 * already has results, a search request opens a fresh instance of this activity. Otherwise it
 * starts voice recognition in place.
 */
package com.valroto.tv.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.valroto.olympics.R;
import com.valroto.tv.domain.LeanbackActivity;

public class SearchTVActivity extends LeanbackActivity {

    private SearchTVFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tv);
        mFragment = (SearchTVFragment) getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment);

        // The fragment found in the layout must already have its view here, because getView is
        // dereferenced right away.
        mFragment.getView().setBackground(getBaseContext().getResources().getDrawable(R.drawable.bg_hometv));
    }

    @Override
    public boolean onSearchRequested() {
        if (mFragment.presenter.hasResults()) {
            startActivity(new Intent(this, SearchTVActivity.class));
        } else {
            mFragment.startRecognition();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !mFragment.presenter.hasResults()) {
            // Focus moves to the search box only while there are no results.
            mFragment.focusOnSearch();
        }
        // The key is still passed on to default handling after the focus change.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public String getDebugTag() {
        return null;
    }
}
