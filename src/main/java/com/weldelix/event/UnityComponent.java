/*
 * Each component view answers canHandle for a ui type string, so a caller can try components in
 * turn and use the first one that accepts. getComponent then builds the view from the component
 * data and items, and forceUpdateView applies a later update to it.
 */
package com.weldelix.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;

import java.util.ArrayList;

/** A section component view: says which ui type it draws and builds its view. */
public interface UnityComponent {
    Boolean canHandle(String type);

    View getComponent(View view, Component component, LayoutInflater inflater, ViewGroup container,
                      ArrayList<Item> items, OnLoadToActivity eventListener, String type,
                      Boolean isLandscape, Boolean extra);

    void forceUpdateView(ComponentUpdate componentUpdate);
}
