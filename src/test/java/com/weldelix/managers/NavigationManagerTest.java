/*
 * Stacks one persistent screen and then six non-persistent ones on the NavigationManager
 * singleton. The count must stay at six, and after five removals the persistent screen must be on
 * top.
 */
package com.weldelix.managers;

import static org.junit.Assert.assertEquals;

import com.weldelix.model.TbxNavItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The navigation history keeps at most five non-persistent screens over the persistent ones. */
@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {

    @After
    public void tearDown() {
        // The manager is a shared singleton, so the stack is cleared after each test and no test
        // sees another's screens.
        NavigationManager.INSTANCE.clearStack();
    }

    @Test
    public void aSixthScreenDropsTheOldestNonPersistentOneAndKeepsThePersistent() {
        NavigationManager nav = NavigationManager.INSTANCE;
        nav.clearStack();
        nav.stackNewItem(new TbxNavItem("preferences", TbxNavItem.TbxNavItemType.INNER, android.os.Bundle.EMPTY, true));
        for (int i = 1; i <= 6; i++) nav.stackNewItem(new TbxNavItem("screen-" + i, TbxNavItem.TbxNavItemType.INNER, android.os.Bundle.EMPTY, false));

        assertEquals(6, nav.getStackCount());
        // Six entries remain, preferences plus five screens; removing five must leave preferences
        // as the last item.
        for (int i = 0; i < 5; i++) nav.removeLastItemStacked();
        assertEquals("preferences", nav.getLastItem().getName());
    }
}
