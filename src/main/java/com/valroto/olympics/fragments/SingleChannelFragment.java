/*
 * Provides a main-tab fragment whose hooks are all placeholders: it reports layout resource 0 and
 * a null screen name, fallback case and debug tag, and its loader, reload and list-state callbacks
 * do nothing. initFragmentView and updateSmartSaveMemory are likewise empty, so it keeps no fields
 * or state.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.view.View;

import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.utils.SmartFallbackMessages;

public class SingleChannelFragment extends MasterMainTabFragment {

    @Override
    public int getLayoutResourceID() {
        return 0;
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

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
