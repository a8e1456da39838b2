/*
 * Builds a section view for components of type iframe by binding the component's parameters src to
 * a data-binding layout. canHandle picks the widget by type name. getComponent stores the
 * component id and returns the bound root view. getComponentID returns that stored id, which stays
 * null until getComponent has been called.
 */
package com.weldelix.view.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelix.databinding.SectionComponentIframeBinding;
import com.weldelix.event.OnLazyLoadComponent;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;

import java.util.ArrayList;

public class SectionComponentIframe implements OnLazyLoadComponent {

    private String mComponentId;

    @Override
    public Boolean canHandle(String item) {
        // The comparison ignores case, so "IFRAME" also matches. A null argument makes
        // compareToIgnoreCase throw NullPointerException.
        return "iframe".compareToIgnoreCase(item) == 0;
    }

    @Override
    public View getComponent(View view, Component item, LayoutInflater mLayoutInflater, ViewGroup mContainer, ArrayList<Item> cache, OnLoadToActivity listener, String sectionId, Boolean itemsWithHeader, Boolean withRefresh) {

        // This id is replaced on every call, so the instance remembers only the most recently
        // rendered component.
        mComponentId = item.getId();

        SectionComponentIframeBinding binding = SectionComponentIframeBinding.inflate(mLayoutInflater, mContainer, false);
        // The src value is bound here rather than markup. Missing parameters fall back to an empty
        // string.
        binding.setData(item.getParameters() != null ? item.getParameters().getSrc() : "");
        return binding.getRoot();
    }

    @Override
    public String getComponentID() {
        return mComponentId;
    }

    @Override
    public void forceUpdateView(ComponentUpdate viewUpdate) {

    }

    @Override
    public void loadComponentItems(ArrayList<Item> moreItems) {

    }

    @Override
    public void errorLoadComponent(String message) {

    }
}
