/*
 * Fragment for legal items that binds three rows from the fragment_legal layout and otherwise does
 * nothing. Every hook from the base class has an empty body, and the screen name, fallback case
 * and debug tag are all null.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.utils.SmartFallbackMessages;

/**
 * A simple {@link Fragment} subclass.
 */
public class LegalFragment extends MasterMainTabFragment {
    @BindView(R.id.more_terms_item)
    RelativeLayout more_terms_item;
    @BindView(R.id.more_privacy_item)
    RelativeLayout more_privacy_item;
    @BindView(R.id.more_whats_item)
    RelativeLayout more_whats_item;


    /**
     * The arguments are an empty bundle; no data is passed in.
     */
    public static LegalFragment newInstance() {
        LegalFragment fragment = new LegalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    /**
     * No click handling or data setup happens here, so the bound rows only show what the layout
     * defines.
     */
    @Override
    public void initFragmentView(View v, Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_legal;
    }

    @Override
    public String getScreenName() {

        return null;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public String getDebugTag() {
        return null;
    }

    @Override
    public void initloader() {

    }

    @Override
    public void showloader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void reloader() {

    }

    @Override
    public void emptylist() {

    }

    @Override
    public void errorlist() {

    }

}
