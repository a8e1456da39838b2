/*
 * Placeholder tab fragment that meets the MasterMainTabFragment contract without content: each
 * getter returns null or 0, and each other override has an empty body. No layout resource is named
 * by the id 0, and no fallback case is chosen because getSmartFallbackCase returns null.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.view.View;

import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.utils.SmartFallbackMessages;

public class ComingSoon extends MasterMainTabFragment {
    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return 0;
    }

    @Override
    public void initFragmentView(View view, Bundle extras) {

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
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }
}
