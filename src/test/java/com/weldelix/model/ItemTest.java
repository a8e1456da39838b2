/*
 * Tests Item's choice between opening the player and opening a content page, which depends on the
 * static Config.enableContentPageList.
 */
package com.weldelix.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldelix.config.Config;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ItemTest {

    /**
     * The list is static and outlives each test, so it is emptied afterwards to keep one test's
     * setting out of the next.
     */
    @After
    public void noContentPageList() {
        Config.enableContentPageList = new ArrayList<>();
    }

    /** With content pages enabled for some types, a tapped item of no type still goes to the player. */
    @Test
    public void anItemWithoutContentTypeGoesToThePlayer() {
        Config.enableContentPageList = new ArrayList<>(Arrays.asList("MOVIE"));
        Item item = new Item();
        item.setEntitlementTypes(new ArrayList<>(Arrays.asList("media")));

        assertTrue(item.shouldNavigateToPlayer());
        assertFalse(item.shouldNavigateToContentPage());
    }
}
