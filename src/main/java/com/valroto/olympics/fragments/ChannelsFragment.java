/*
 * Placeholder tab fragment: its layout resource id is 0, the fallback case, debug tag and screen
 * name are null, and every lifecycle and loader hook does nothing.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.view.View;

import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.utils.SmartFallbackMessages;

public class ChannelsFragment extends MasterMainTabFragment {
    @Override
    public int getLayoutResourceID() {
        // 0 is never a valid resource id, so no layout is named here.
        return 0;
    }

    @Override
    public void initFragmentView(View contentView, Bundle savedInstanceState) {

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

    @Override
    public String getScreenName() {
        return null;
    }
}
