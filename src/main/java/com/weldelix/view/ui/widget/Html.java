/*
 * Renders a component's HTML markup in a WebView inflated from the html layout, taking the markup
 * from the component's parameters code. Only getComponent does work; the other interface methods
 * return null or do nothing.
 */
package com.weldelix.view.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weldelix.R;
import com.weldelix.event.OnLazyLoadComponent;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;

import java.util.ArrayList;

public class Html implements OnLazyLoadComponent {

    @Override
    public Boolean canHandle(String item) {
        return null;
    }

    @Override
    public View getComponent(View view, Component item, LayoutInflater layoutInflater, ViewGroup container, ArrayList<Item> cache, OnLoadToActivity listener, String sectionId, Boolean withRefresh, Boolean itemsWithHeader) {
        // The passed-in view is not reused: a fresh layout is inflated on each call and not
        // attached to the container, so attaching it is left to the caller.
        view = layoutInflater.inflate(R.layout.html, container, false);
        WebView htmlWebView = view.findViewById(R.id.htmlWebView);
        // A null base URL and a null history URL load the markup as given; when parameters are
        // absent an empty string is loaded instead of dereferencing null.
        htmlWebView.loadDataWithBaseURL(null, item.getParameters() != null ? item.getParameters().getCode() : "", "text/html", "UTF-8", null);
        return view;
    }

    @Override
    public String getComponentID() {
        return null;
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
