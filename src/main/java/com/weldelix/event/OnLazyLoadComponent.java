/*
 * The component id pairs a reply with its component; each reply brings either the items or an
 * error message.
 */
package com.weldelix.event;

import com.weldelix.model.Item;

import java.util.ArrayList;

/** A section component whose items arrive after the section, by its component id. */
public interface OnLazyLoadComponent extends UnityComponent {
    String getComponentID();

    void loadComponentItems(ArrayList<Item> items);

    void errorLoadComponent(String error);
}
