/*
 * Acts as a catch-all widget: it claims every type except "banner", "carousel" and "epg_grid" and
 * renders each as an empty View.
 */
package com.weldelix.section.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelix.event.OnLoadToActivity;
import com.weldelix.event.UnityComponent;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;

import java.util.ArrayList;

public class Test implements UnityComponent {

    @Override
    public Boolean canHandle(String type) {
        Boolean defaultBanner = new String("banner").equals(type);
        Boolean TVE = new String("carousel").equals(type);
        Boolean TDT = new String("epg_grid").equals(type);
        // Any other type, including null, gives true, because equals(null) is false for each of
        // the three checks.
        return !defaultBanner && !TVE && !TDT;
    }

    @Override
    public View getComponent(View widget, Component item, LayoutInflater inflater, ViewGroup parent, ArrayList<Item> items, OnLoadToActivity eventListener, String widgetType, Boolean wide, Boolean availableFlights) {
        // The returned view has no content or size, so a claimed component takes up no visible
        // space.
        return new View(widget.getContext());
    }

    @Override
    public void forceUpdateView(ComponentUpdate componentUpdate) {
        // nothing todo for now
    }

}
