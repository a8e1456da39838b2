/*
 * Builds the programming screen in three asynchronous steps. onViewCreated prepares EPGModel and
 * an EPGAdapter that starts on the default day and on the channel index taken from the activity's
 * intent, then asks the model for channels. onResponse gives the channels to the adapter, adds one
 * tab per channel and keeps the tabs and pager in step both ways. Only then does initDays fill the
 * day spinner, whose selection changes the adapter's day and rebuilds the pages. The adapter's
 * positionSpinner, positionChannel and day fields are the shared state that every step reads and
 * writes.
 */
package com.valroto.tv.epg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.valroto.olympics.EPG.utils.ConstantsEPG;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.trackers.SectionNameTrackers;
import com.valroto.tv.domain.CustomFragment;
import com.valroto.tv.domain.callbacks.CallbackChannel;
import com.valroto.tv.epg.adapters.EPGAdapter;

import java.util.ArrayList;

/**
 * The TV programming (hosted by EPGActivityTV): the days to choose (EPGModel), a tab per channel
 * and a pager of the channels' programmes for the chosen day (EPGAdapter, one EPGEventsFragment
 * per channel).
 */
public class EPGFragmentTV extends CustomFragment implements CallbackChannel {

    /**
     * Passed to the model's init and used to build each tab's view.
     */
    private MasterBaseApplication application;
    private EPGModel model;
    private EPGAdapter adapter;

    private Spinner spinnerDays;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public String getScreenName() {
        return SectionNameTrackers.Section.PROGRAMMING.getSectionName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_epg_tv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        spinnerDays = view.findViewById(R.id.spinner_days);
        tabLayout = view.findViewById(R.id.tabLayoutEPG);
        viewPager = view.findViewById(R.id.viewPagerEPG);

        application = (MasterBaseApplication) requireActivity().getApplication();
        // init must run before getDayFormat, getDays or getChannels are called on the model.
        model = new EPGModel();
        model.init(application);

        // The pages open on the default day (today) and the channel the activity was started for.
        adapter = new EPGAdapter(getChildFragmentManager());
        adapter.positionSpinner = ConstantsEPG.DAYSPINNER;
        // Channel index from EPGActivityTV; it defaults to 0, the first channel, when the extra is
        // absent.
        adapter.positionChannel = requireActivity().getIntent().getIntExtra(EPGActivityTV.KEY_CHANNEL, 0);
        adapter.day = model.getDayFormat(adapter.positionSpinner);
        // This fragment is the callback; the pager gets its adapter only in onResponse.
        model.getChannels(this);
    }

    @Override
    public void onResponse(ArrayList<ChannelNode> channels) {
        // The channels must be in place before setAdapter, since the pager asks the adapter for
        // its page count straight away.
        adapter.channels = channels;
        viewPager.setAdapter(adapter);

        // One tab per channel, in page order: a chosen tab shows its channel's page and a shown
        // page selects its tab.
        for (int i = 0; i < channels.size(); i++) {
            // Tab i shows channel i, so tab positions and page positions stay equal.
            tabLayout.addTab(tabLayout.newTab().setCustomView(adapter.getTabView(application, i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Kept so the adapter knows the chosen channel when the pages are rebuilt for
                // another day.
                adapter.positionChannel = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A swipe reaches onPageSelected, which selects the matching tab. That fires
        // onTabSelected, and setCurrentItem to the page already shown ends the loop.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }
        });
        // Runs after both listeners, so a start channel other than 0 also selects its tab. For
        // channel 0 the first tab added is already selected.
        viewPager.setCurrentItem(adapter.positionChannel);

        // The spinner is filled only after the channels arrive, so picking a day can never rebuild
        // a pager that has no adapter.
        initDays();
    }

    private void initDays() {
        ArrayAdapter<String> days = new ArrayAdapter<>(requireContext(), R.layout.simple_spinner_item, model.getDays());
        days.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerDays.setAdapter(days);
        // The spinner starts on the same day index the adapter already uses
        // (ConstantsEPG.DAYSPINNER).
        spinnerDays.setSelection(adapter.positionSpinner);
        // Another day chosen rebuilds the pages (EPGAdapter gives every page POSITION_NONE) for that
        // day; the spinner also reports the day it opens on, whose pages are already there.
        spinnerDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == adapter.positionSpinner) {
                    return;
                }
                adapter.positionSpinner = position;
                // The day is stored before notifyDataSetChanged, so the rebuilt pages read the new
                // day.
                adapter.day = model.getDayFormat(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
