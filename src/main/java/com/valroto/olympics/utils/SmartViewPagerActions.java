/*
 * Delivers an action to the fragment of a ViewPager page once that fragment exists. Each method
 * looks up the adapter's registered fragment at position. If it is present and added, the method
 * calls the page's hook: ActivityChoseMe, Recharge or initRequest(date). Otherwise it posts itself
 * to the Handler to run again 100 ms later and keeps retrying with no limit while the adapter is
 * non-null and position is below getCount(). The Handler belongs to the thread that built the
 * instance, so retries run on that thread.
 */
package com.valroto.olympics.utils;

import android.os.Handler;

import com.valroto.olympics.adapters.SmartFragmentStatePagerAdapter;
import com.valroto.olympics.fragments.EPGCardFragment;
import com.valroto.olympics.utils.interfaces.MainTabsListeners;

public class SmartViewPagerActions
{
    private static String TAG = SmartViewPagerActions.class.getSimpleName();

    /**
     * new Handler() binds to the current thread's Looper and throws if that thread has none, so
     * instances must be created on a Looper thread such as the main one.
     */
    private Handler pager_actions = new Handler();

    public void change(final int position, final SmartFragmentStatePagerAdapter mPagerAdapter)
    {
        FoxLogger.d(TAG, "PagerActions " + position);
        // A null adapter or a position at or beyond getCount() makes the call a no-op. It is also
        // what ends a retry chain if the adapter's page count drops.
        if (mPagerAdapter != null && position < mPagerAdapter.getCount())
        {
            // The fragment must be both registered and attached; a registered but detached
            // fragment is retried as if it were absent.
            if (mPagerAdapter.getRegisteredFragment(position) != null && mPagerAdapter.getRegisteredFragment(position).isAdded())
            {
                // An added fragment that does not implement MainTabsListeners is skipped without
                // retrying.
                if (mPagerAdapter.getRegisteredFragment(position) instanceof MainTabsListeners)
                {
                    ((MainTabsListeners) mPagerAdapter.getRegisteredFragment(position)).ActivityChoseMe();
                }
            }
            else
            {
                // The Runnable is not stored anywhere, so a pending retry cannot be removed on its
                // own. Each run re-enters change with the same position and adapter.
                pager_actions.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SmartViewPagerActions.this.change(position, mPagerAdapter);
                    }
                }, 100);

                // Logged right after scheduling, so this usually prints null for the fragment.
                FoxLogger.d(TAG, "PagerActions run " + mPagerAdapter.getRegisteredFragment(position));
            }
        }
    }

    /**
     * Same retry flow as change(), but it asks the page to reload through Recharge().
     */
    public void reset(final int position, final SmartFragmentStatePagerAdapter mPagerAdapter)
    {
        FoxLogger.d(TAG, "PagerReset " + position);
        if (mPagerAdapter != null && position < mPagerAdapter.getCount())
        {
            if (mPagerAdapter.getRegisteredFragment(position) != null && mPagerAdapter.getRegisteredFragment(position).isAdded())
            {
                // Pages that do not implement MainTabsListeners are left as they are.
                if (mPagerAdapter.getRegisteredFragment(position) instanceof MainTabsListeners)
                {
                    ((MainTabsListeners) mPagerAdapter.getRegisteredFragment(position)).Recharge();
                }
            }
            else
            {
                pager_actions.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SmartViewPagerActions.this.reset(position, mPagerAdapter);
                    }
                }, 100);

                FoxLogger.d(TAG, "PagerReset run " + mPagerAdapter.getRegisteredFragment(position));
            }
        }
    }

    /**
     * Same retry pattern as change(): shows the EPG of date (yyyyMMdd) on the channel page at
     * position.
     */
    public void updateEPG(final int position, final SmartFragmentStatePagerAdapter mPagerAdapter, final String date)
    {
        FoxLogger.d(TAG, "PagerUpdateEPG " + position + " " + date);
        if (mPagerAdapter != null && position < mPagerAdapter.getCount())
        {
            if (mPagerAdapter.getRegisteredFragment(position) != null && mPagerAdapter.getRegisteredFragment(position).isAdded())
            {
                // A page that is not an EPGCardFragment is skipped; the date string is passed on
                // unchecked.
                if (mPagerAdapter.getRegisteredFragment(position) instanceof EPGCardFragment)
                {
                    ((EPGCardFragment) mPagerAdapter.getRegisteredFragment(position)).initRequest(date);
                }
            }
            else
            {
                // Each retry carries the same date, so a late-arriving page still gets the date
                // first requested.
                pager_actions.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SmartViewPagerActions.this.updateEPG(position, mPagerAdapter, date);
                    }
                }, 100);

                FoxLogger.d(TAG, "PagerUpdateEPG run " + mPagerAdapter.getRegisteredFragment(position));
            }
        }
    }
}
