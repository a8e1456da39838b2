/*
 * Supplies a ViewPager with pages from a list that grows with each addFrag call, so page count and
 * order follow those calls. reloadFragment rebuilds one page's view in place through the
 * FragmentManager the pager was built with.
 */
package com.valroto.olympics.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' tab pager: pages are the fragments added with addFrag, in order.
 */
public class PrincipalPagerAdapter extends SmartFragmentStatePagerAdapter {

    public final List<Fragment> mFragmentList = new ArrayList<>();
    private final FragmentManager fragmentManager;

    public PrincipalPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    public void addFrag(Fragment fragment) {
        mFragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /** Builds the page's view again (detach and attach) so it loads its content anew. */
    public void reloadFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            // Detaching destroys the fragment's view and attaching creates it again; allowing
            // state loss lets this run even after the activity has saved its state.
            fragmentManager.beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
        }
    }
}
