/*
 * Shows a programme guide screen. initActivityView hides the content, shows the loader, requests
 * the channel list and fills a seven-entry day spinner with today plus the next six days. A
 * non-empty response makes setupViewPager build one EPGCardFragment per channel, each with an icon
 * tab, and then select the remembered tab; an empty list or an error shows the matching fallback
 * instead. Tabs, pager and spinner stay in step: picking a tab moves the pager, a page change
 * selects its tab, and a spinner pick asks pagerActions to update every page for that day's date
 * string.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.fragments.EPGCardFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.SmartViewPagerActions;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Channels;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class EPGActivity extends MasterBaseActivity {
    @Bind(R.id.EpgPager)
    ViewPagerNoSwipe EpgPager;
    @Bind(R.id.ChannelsTabs)
    TabLayout EpgTabs;
    /**
     * Created on the first successful response and reused on later ones; it stays null until then,
     * which the spinner listener checks before use.
     */
    protected PrincipalPagerAdapter adapter;
    /**
     * Set in setupViewPager together with adapter, so the spinner listener's null check on adapter
     * also guards this field.
     */
    protected SmartViewPagerActions pagerActions;
    @Bind(R.id.epg_spinner)
    Spinner epg_spinner;

    /**
     * Tab to select once the pager is built; it is -1 until initActivityView sets it to the saved
     * pagination or 0.
     */
    private int select_default_tab_position = -1;
    /**
     * Spinner labels, with index 0 for today; index i matches datesArray[i].
     */
    private String[] spinerDays = new String[7];
    /**
     * Holds yyyyMMdd strings, and the spinner position indexes it directly; a slot stays null if
     * that day's parse fails.
     */
    private String[] datesArray = new String[7];    //Array para guardar las fechas y enviarlas en SmartViewPagerActions.updateEPG()


    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.EPG_LIST;
    }

    /************************
     * Save / Recover State *
     ************************/
    @Override
    public void updateSmartSaveMemory() {
        // Saved as pagination so a recreated activity reselects the same channel; uses 0 when the
        // pager isn't bound.
        getSmartSaveMemory().setCurrentPagination(EpgPager != null ? EpgPager.getCurrentItem() : 0);
    }

    /**
     * Pedimos la lista de canales para armar el pager con sus respectivas tabs e inicializamos el spinner con los dias del semanario
     */

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);

        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.HOME_EPG.getNomenclature(), getDebugTag(), getCurrentActivity());
        // Only a restored instance reuses the saved page; a fresh start opens the first channel
        // tab.
        if (savedInstanceState != null) {
            select_default_tab_position = getSmartSaveMemory().getCurrentPagination();
        } else {
            select_default_tab_position = 0;
        }

        // The request is started before the spinner is built, so the spinner listener must cope
        // with no channel pages existing yet.
        initloader();
        initRequest();


        //inicializo el spinner
        long oneDay = Countdown.getMinuteToMilliseconds(60) * 24;   //un dia
        // Day i is now plus i times oneDay (24 times the 60-minute value from Countdown); for
        // example, i = 2 gives the instant 48 hours from now.
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf;

        for (int i = 0; i < datesArray.length; i++) {
            Date new_date;
            String date_string;
            try {
                // Formatting to yyyyMMdd and parsing back drops the time of day, so new_date is
                // local midnight of that day.
                sdf = new SimpleDateFormat("yyyyMMdd");
                date_string = sdf.format(new Date(oneDay * i + now));
                new_date = sdf.parse(date_string);

                // Index 0 gets the localized today label; the others format as weekday name and
                // day of month in the default locale, for example a Friday the 14th gives the
                // weekday followed by 14, which is then passed through
                // Tools.getFirtsCharToUpperCase.
                if (i == 0) {
                    spinerDays[i] = DictionaryDB.getLocalizable(getCurrentActivity(), R.string.live_date_today);
                } else {
                    //Seteo el nombre por primera vez.
                    String formatDate = new SimpleDateFormat("EEEE d").format(new_date);//Tomo el nombre del dia
                    spinerDays[i] = Tools.getFirtsCharToUpperCase(formatDate);
                }

                //Guardo la fecha con un formato especifico en un array de String.
                datesArray[i] = date_string;
            } catch (ParseException e) {
                // A failed parse leaves both spinerDays[i] and datesArray[i] null for that day.
                e.printStackTrace();
            }
        }

        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        List<String> spinerDaysList = new ArrayList<String>(Arrays.asList(spinerDays));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.custom_simple_spinner_item, spinerDaysList);
        dataAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);
        epg_spinner.setAdapter(dataAdapter);
        epg_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Picks made before any channel list has loaded are ignored. After that, every
                // page is updated with datesArray[position], not only the visible one.
                if (adapter != null) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        pagerActions.updateEPG(i, adapter, datesArray[position]);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });

    }

    private void initRequest() {

        RetrofitHelper.getEPGListChannels(
                getCurrentActivity(),
                new RetrofitSubscriber<List<Channels>>() {
                    @Override
                    public void onNext(List<Channels> list) {
                        super.onNext(list);
                        // hideLoader runs before emptylist and errorlist because it makes the
                        // content visible, and those methods then hide it again behind the
                        // fallback.
                        if(list == null || list.size() == 0){
                            hideLoader();
                            emptylist();
                        }else{
                            // Clears any earlier fallback before building; setupViewPager calls
                            // hideLoader itself at its end.
                            getSmartFallbackMessages().hideFallback();
                            setupViewPager(list);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoader();
                        errorlist();
                    }
                }
        );


    }

    /**
     * configuramos los elementos propros de un viewpager
     *
     * @param list Lista de canales con el que trabajara el viewpager
     */
    private void setupViewPager(List<Channels> list) {


        EpgTabs.setTabMode(TabLayout.MODE_FIXED);


        // Adapter and pagerActions survive reloads, while the tabs are removed and rebuilt on each
        // call.
        if (adapter == null) {
            adapter = new PrincipalPagerAdapter(getSupportFragmentManager(), getCurrentActivity());
        }

        if (pagerActions == null) {
            pagerActions = new SmartViewPagerActions();
        }

        /**
         * evaluar bien este punto, hay que montar de alguna manera las tabs solamente una vez. seria bueno quitar el view pager y mostrar la informacion directamente
         */
        EpgTabs.removeAllTabs();

        for (int i = 0; i < list.size(); i++) {

            MasterBaseFragment fragment;
            fragment = new EPGCardFragment();

            if (fragment != null) {

                Bundle mSavedInstanceState = new Bundle();
                SmartSaveMemory smartSaveMemory = new SmartSaveMemory<>();
                smartSaveMemory.setBaseTitle(list.get(i).getName());
                mSavedInstanceState.putParcelable("_SmartSaveMemory", smartSaveMemory);

                mSavedInstanceState.putParcelable("master_epg_channel", list.get(i));
                mSavedInstanceState.putBoolean("master_block_title_in_actionbar", true);
                fragment.setArguments(mSavedInstanceState);
                adapter.addFrag(fragment);

                // Inflated with no parent; the channel id picks the icon selector, and any id
                // outside the fixed list gets the same icon as the first case.
                View fragmentview = getCurrentActivity().getLayoutInflater().inflate(R.layout.fragment_channels_tab_icon_view, null);
                if (list.get(i).getId().equals("foxsports"))
                    ((ImageView) ButterKnife.findById(fragmentview, R.id.icon)).setImageResource(R.drawable.chtab_foxsports_selector);
                else if (list.get(i).getId().equals("foxsports2")) {
                    ((ImageView) ButterKnife.findById(fragmentview, R.id.icon)).setImageResource(R.drawable.chtab_foxsports2_selector);
                } else if (list.get(i).getId().equals("foxsports3")) {
                    ((ImageView) ButterKnife.findById(fragmentview, R.id.icon)).setImageResource(R.drawable.chtab_foxsports3_selector);
                } else if (list.get(i).getId().equals("foxsportshd")) {
                    ((ImageView) ButterKnife.findById(fragmentview, R.id.icon)).setImageResource(R.drawable.chtab_foxsports_hd_selector);
                } else if (list.get(i).getId().equals("foxsportsprem")) {
                    ((ImageView) ButterKnife.findById(fragmentview, R.id.icon)).setImageResource(R.drawable.chtab_foxsports_premium_selector);
                } else {
                    ((ImageView) ButterKnife.findById(fragmentview, R.id.icon)).setImageResource(R.drawable.chtab_foxsports_selector);
                }


                EpgTabs.addTab(EpgTabs.newTab().setCustomView(fragmentview));
            }
        }

        EpgPager.swipe(ViewPagerNoSwipe.Swipe.enable);
        EpgPager.setAdapter(adapter);
        // A limit equal to the page count keeps every channel page alive, so switching tabs does
        // not destroy the other pages.
        EpgPager.setOffscreenPageLimit(adapter.getCount());

        // Selecting a tab moves the pager and notifies pagerActions; tapping the already selected
        // tab resets that page instead.
        EpgTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabSelected " + tab.getPosition());
                EpgPager.setCurrentItem(tab.getPosition());
                pagerActions.change(tab.getPosition(), adapter);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabUnselected " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabReselected " + tab.getPosition());
                pagerActions.reset(tab.getPosition(), adapter);
            }
        });

        // Moving to item 0 on a new adapter fires no page-change event, so change is called
        // directly here for the starting page.
        EpgPager.setCurrentItem(select_default_tab_position);
        pagerActions.change(EpgPager.getCurrentItem(), adapter);
        hideLoader();
    }

    @OnPageChange(R.id.EpgPager)
    void SportsPagerOnPageSelected(int position) {

        FoxLogger.d(TAG, "onPageSelected " + position);
        // The check matters: calling select on the already selected tab would fire onTabReselected
        // and reset that page.
        if (EpgTabs.getSelectedTabPosition() != position) {
            EpgTabs.getTabAt(position).select();
        }
    }

    @Override
    public String getDebugTag() {
        return EPGActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_epg_list_view;
    }

    /**
     * Se inicializa lo elementos del loader para ser mostrado, antes de eso se ocultamos los elemtenos propios de esta vista, como el spinner, las tabs y el viewpager
     */
    public void initloader() {
        // Used for the first load and for every reload; it hides content and any fallback before
        // the loader appears.
        getSmartFallbackMessages().hideFallback();
        epg_spinner.setVisibility(View.GONE);
        EpgTabs.setVisibility(View.GONE);
        EpgPager.setVisibility(View.GONE);
        showloader();
    }

    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    /**
     * Makes the content visible; emptylist and errorlist hide it again when they run afterwards.
     */
    public void hideLoader() {
        epg_spinner.setVisibility(View.VISIBLE);
        EpgTabs.setVisibility(View.VISIBLE);
        EpgPager.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();
    }

    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
        epg_spinner.setVisibility(View.GONE);
        EpgTabs.setVisibility(View.GONE);
        EpgPager.setVisibility(View.GONE);


    }

    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        epg_spinner.setVisibility(View.GONE);
        EpgTabs.setVisibility(View.GONE);
        EpgPager.setVisibility(View.GONE);

    }

    /**
     * Repeats the loader-and-request sequence; on success setupViewPager rebuilds the tabs on the
     * existing adapter.
     */
    public void reloader() {
        initloader();
        initRequest();
    }

    @OnClick(R.id.fallback_reload)
    void reloadList() {
        reloader();
    }


}
