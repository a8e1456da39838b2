/*
 * Immutable value for one menu card; MainFragmentTV tells menu cards apart by their position, not
 * by this title.
 */
package com.valroto.tv.domain.model;

/**
 * One option card of the TV home menu (HolderMenu shows its title).
 */
public class ItemGrid {
    private final String title;

    public ItemGrid(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
