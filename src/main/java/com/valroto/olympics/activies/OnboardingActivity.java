/*
 * initActivityView builds one page per BoardingTabs entry, in enum order, then wires the pager,
 * the dot indicator and the two buttons to those pages. showPage keeps the title and the back
 * button in step with the current position. Page changes reach showPage through the listener set
 * on the indicator, which is attached to the pager. The next button on the last page finishes the
 * activity.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.enums.OnboardingTabs;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.CirclePageIndicator;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

/**
 * The favorites onboarding, after OnboardingFirstActivity: the OnboardingTabs pages (competitions,
 * teams, alerts) in a pager with a dot indicator, the page's title above them, and back/next
 * buttons; next on the last page ends the onboarding.
 */
public class OnboardingActivity extends MasterBaseActivity {

    /**
     * Views used by initActivityView and showPage. They must be set before initActivityView runs.
     */
    ViewPager viewPager;
    Button onboarding_prev;
    Button onboarding_next;
    CirclePageIndicator circlepagerindicator;
    SmartTextView super_title;
    ProgressBar progress;

    /**
     * Holds the onboarding pages in the order the enum lists them.
     */
    protected PrincipalPagerAdapter adapter;

    @Override
    public String getDebugTag() {
        return OnboardingActivity.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.FAVORITES_ONBOARDING;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        adapter = new PrincipalPagerAdapter(getSupportFragmentManager(), getCurrentActivity());
        for (OnboardingTabs.BoardingTabs tab : OnboardingTabs.BoardingTabs.values()) {
            // A tab whose class cannot be built from its name yields null and gets no page.
            MasterBaseFragment fragment = InstanceConstructor.makeInstance(getCurrentActivity(), tab.getInstanse().getName());
            if (fragment == null) {
                continue;
            }
            if (tab.needArgs()) {
                Bundle args = new Bundle();
                // Each page gets a fresh memory holding only its localized title, plus the
                // onboarding1 flag.
                SmartSaveMemory smartSaveMemory = new SmartSaveMemory();
                smartSaveMemory.setBaseTitle(DictionaryDB.getLocalizable(getCurrentActivity(), tab.getTitle()));
                args.putParcelable("_SmartSaveMemory", smartSaveMemory);
                args.putBoolean("onboarding1", true);
                fragment.setArguments(args);
            }
            adapter.addFrag(fragment);
        }
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays created while the user
        // moves back and forth.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        circlepagerindicator.setViewPager(viewPager);
        circlepagerindicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        onboarding_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does nothing on the first page, where the button is also hidden.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });
        onboarding_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with three pages: next on pages 0 and 1 moves forward one page. On page
                // 2, which is count minus 1, it finishes the activity.
                if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    getCurrentActivity().finish();
                }
            }
        });
        // The progress bar is hidden once the pages are in place.
        progress.setVisibility(View.GONE);
        // Page 0 is shown by hand, because the page-change listener fires only on later
        // selections.
        showPage(0);
    }

    /** The page's title, and the back button only after the first page. */
    private void showPage(int position) {
        super_title.setText(DictionaryDB.getLocalizable(getCurrentActivity(), OnboardingTabs.BoardingTabs.values()[position].getTitle()));
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift on the
        // first page.
        onboarding_prev.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_onboarding;
    }
}
