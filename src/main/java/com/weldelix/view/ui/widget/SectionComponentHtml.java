/*
 * Builds a section view for components of type html by binding the component's parameters code to
 * a data-binding layout. canHandle selects the widget by type name. getComponent records the
 * component id and returns the bound root. getComponentID reports that id, so it is null until
 * getComponent has run.
 */
package com.weldelix.view.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelix.databinding.SectionComponentHtmlBinding;
import com.weldelix.event.OnLazyLoadComponent;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;

import java.util.ArrayList;

public class SectionComponentHtml implements OnLazyLoadComponent {

    private String mComponentId;

    @Override
    public Boolean canHandle(String item) {
        // The match ignores case, so "HTML" and "Html" both match. A null item throws
        // NullPointerException from compareToIgnoreCase, so callers must pass a non-null type.
        return "html".compareToIgnoreCase(item) == 0;
    }

    @Override
    public View getComponent(View view, Component item, LayoutInflater mLayoutInflater, ViewGroup mContainer, ArrayList<Item> cache, OnLoadToActivity listener, String sectionId, Boolean itemsWithHeader, Boolean withRefresh) {

        // The id is overwritten on each call, so an instance that renders several components
        // reports only the last one's id.
        mComponentId = item.getId();

        SectionComponentHtmlBinding binding = SectionComponentHtmlBinding.inflate(mLayoutInflater, mContainer, false);
        // When parameters are absent the binding receives an empty string rather than null.
        binding.setData(item.getParameters() != null ? item.getParameters().getCode() : "");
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
