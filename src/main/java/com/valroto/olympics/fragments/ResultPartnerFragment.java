/*
 * Hosts a two-page results pager, favourites first and all results second, under a tab strip whose
 * indicator follows the pager while it scrolls. Pages are created once per adapter; when the view
 * is created again the same adapter is set on the new pager. A stored favourites database version
 * is compared with the current one whenever a tab is selected, and a change makes the adapter
 * reload the first page. When the fragment becomes visible it calls showInterstitial for the home
 * results section and asks the favourites page to show its onboarding.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.fragments.Results.Fragments.AllResultsFragment;
import com.valroto.olympics.fragments.Results.Fragments.FavoritesResultsFragment;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class ResultPartnerFragment extends MasterMainTabFragment {
    @BindView(R.id.tabResults)
    TabLayout tab;
    /**
     * Argument key telling each page whether it lists favourites (true) or all results (false).
     */
    public static String KEY_FAVORITES = "KEY_FAVORITES";
    public PrincipalPagerAdapter adapter;
    @BindView(R.id.viewpagerResult)
    protected ViewPager viewPagerResult;
    /**
     * Favourites database version last seen; needResetFavs compares the current version against
     * it.
     */
    private long favoritesDataBaseVersion;
    /**
     * Kept so setMenuVisibility can show the favourites onboarding; stays null until setupAdapter
     * builds the first page, or if makeInstance returned null.
     */
    private FavoritesResultsFragment favoriteInstance;

    public ResultPartnerFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read only while no adapter exists, so a recreated view keeps the version last seen and a
        // change made in the meantime is still detected.
        if (adapter == null)
            favoritesDataBaseVersion = FavoriteDB.getDataBaseVersion(getActivity());
        setupAdapter();
        viewPagerResult.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab indicator in step with the swipe, for example halfway between tabs
                // 0 and 1 at an offset of 0.5.
                tab.setScrollPosition(position, positionOffset, false);
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Acts only when the fragment becomes visible, not when it is hidden.
        if (visible) {
            showInterstitial(UIAManager.Section.HOME_RESULTS, getActivity(), "");

            if (favoriteInstance != null) {
                favoriteInstance.showOnBoarding();
            }
        }
    }

    public void setupAdapter() {

        // Reuses an existing adapter and adds the pages only when it is new.
        boolean newAdapter = adapter == null;
        if (newAdapter)
            adapter = new PrincipalPagerAdapter(getChildFragmentManager(), getActivity());

        // The newAdapter test in the loop condition stops pages being added to a reused adapter;
        // pass 0 builds the favourites page and pass 1 the all-results page, so favourites sits at
        // position 0.
        for (int i = 0; newAdapter && i < 2; i++) {

            if (i == 0) {

                MasterBaseFragment fragment = InstanceConstructor.makeInstance(getActivity(), FavoritesResultsFragment.class.getName());
                // Cast before the null check; a null from makeInstance leaves favoriteInstance
                // null and skips this page, so fewer than two pages can be added.
                favoriteInstance = (FavoritesResultsFragment) fragment;

                if (fragment != null) {

                    Bundle args = new Bundle();
                    // Each page gets its own memory object carrying the localized "Results" title,
                    // passed under the _SmartSaveMemory key.
                    SmartSaveMemory memory = new SmartSaveMemory<>();
                    memory.setBaseTitle(DictionaryDB.getLocalizable(getActivity(), "Results"));
                    args.putParcelable("_SmartSaveMemory", memory);
                    args.putBoolean(KEY_FAVORITES, true);

                    fragment.setArguments(args);
                    adapter.addFrag(fragment);
                }
            } else {
                MasterBaseFragment fragment = InstanceConstructor.makeInstance(getActivity(), AllResultsFragment.class.getName());
                if (fragment != null) {
                    Bundle args = new Bundle();
                    SmartSaveMemory memory = new SmartSaveMemory<>();
                    memory.setBaseTitle(DictionaryDB.getLocalizable(getActivity(), "Results"));
                    args.putParcelable("_SmartSaveMemory", memory);
                    args.putBoolean(KEY_FAVORITES, false);
                    fragment.setArguments(args);
                    adapter.addFrag(fragment);
                }
            }
        }

        // Set on every call, including when the adapter is reused, so a pager bound from a new
        // view gets the existing pages.
        viewPagerResult.setAdapter(adapter);
        viewPagerResult.setCurrentItem(-1);
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public String getScreenName() {
        return UIAManager.Section.HOME_RESULTS.getNomenclature();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.tab_layout_results;
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        tab.setVisibility(View.VISIBLE);
        // Selecting a tab scrolls the pager to it with animation and then checks whether the
        // favourites changed; reselecting only scrolls.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerResult.setCurrentItem(tab.getPosition(), true);
                reloadFragment(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPagerResult.setCurrentItem(tab.getPosition(), true);

            }
        });

    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public String getDebugTag() {
        return BaseResultsFragment.class.getSimpleName();
    }

    @Override
    public void initloader() {

    }

    @Override
    public void showloader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void reloader() {

    }

    @Override
    public void emptylist() {

    }

    @Override
    public void errorlist() {

    }

    /**
     * Reloads the page at posicionFav only when needResetFavs reports a version change; the tab
     * listener passes 0, the favourites page.
     */
    public void reloadFragment(int posicionFav) {
        if (needResetFavs()) {
            adapter.reloadFragment(adapter.getItem(posicionFav));
        }
    }

    /**
     * Has a side effect: on a mismatch it stores the new version, so it returns true once per
     * change; for example, with stored 3 and current 4 it returns true, and the next call with 4
     * returns false.
     */
    public boolean needResetFavs() {
        if (favoritesDataBaseVersion != FavoriteDB.getDataBaseVersion(getActivity())) {
            favoritesDataBaseVersion = FavoriteDB.getDataBaseVersion(getActivity());
            return true;
        }
        return false;
    }
}
