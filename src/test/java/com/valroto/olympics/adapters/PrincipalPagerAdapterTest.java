/*
 * Checks that PrincipalPagerAdapter.getRegisteredFragment returns a fragment only for pages the
 * ViewPager has instantiated. With the pager on page 0 and its default offscreen limit, pages 0
 * and 1 are created and page 2 is not, so it returns null for 2.
 */
package com.valroto.olympics.adapters;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrincipalPagerAdapterTest {

    @Test
    public void theTabsShownAndBesideTheCurrentOneAreReachableTheOthersAreNot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The fragment manager adds page fragments into the pager by its id, so the pager needs
        // one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);

        PrincipalPagerAdapter adapter = new PrincipalPagerAdapter(activity.getSupportFragmentManager(), activity);
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        Fragment third = new Fragment();
        adapter.addFrag(first);
        adapter.addFrag(second);
        adapter.addFrag(third);
        pager.setAdapter(adapter);
        // Idling the main looper runs the pager's layout and fragment transactions that
        // instantiate the pages.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(first, adapter.getRegisteredFragment(0));
        assertSame(second, adapter.getRegisteredFragment(1));
        assertNull(adapter.getRegisteredFragment(2));
    }
}
