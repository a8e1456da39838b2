/*
 * Extends FragmentStatePagerAdapter with a registry that maps each page position to its fragment,
 * so callers can reach the fragment shown at a page. instantiateItem records each fragment the
 * base class creates or restores, and destroyItem drops it. getRegisteredFragment reads the
 * registry and returns null for pages that are not currently alive.
 */
package com.valroto.olympics.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.valroto.olympics.utils.FoxLogger;

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = SmartFragmentStatePagerAdapter.class.getSimpleName();

    /**
     * Holds only pages that are between instantiateItem and destroyItem, keyed by page position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        FoxLogger.d(TAG, "constructor");
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        FoxLogger.d(TAG, "instantiateItem" + " container " + container + " position " + position);

        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);

        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        FoxLogger.d(TAG, "destroyItem" + " container " + container + " position " + position + " object " + object);

        // The entry is removed before the base class destroys the fragment, so a later lookup for
        // this position returns null.
        registeredFragments.remove(position);

        super.destroyItem(container, position, object);
    }


    public Fragment getRegisteredFragment(int position) {

        FoxLogger.d(TAG, "getRegisteredFragment" + " position " + position);

        return registeredFragments.get(position);
    }

}
