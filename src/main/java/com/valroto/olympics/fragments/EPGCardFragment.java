/*
 * Shows one channel's program guide for a date and keeps the program airing now in view.
 * initFragmentView takes the channel from the arguments or the saved state and calls initRequest,
 * which serves a date from the entriesList cache or fetches it and caches the reply. updateList
 * turns the entries into rows, fills or refreshes the adapter, and scrolls to the current program.
 * From Lollipop on the list scrolls itself; on older versions it is sized to all its rows inside a
 * NestedScrollView that scrolls by the row heights in noLollipopsHeights. A countdown runs between
 * onResume and onPause or onStop and redraws the rows.
 */
package com.valroto.olympics.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.EPGSimpleListAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Channels;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Entries;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EPGCardFragment extends MasterMainTabFragment {

    @Bind(R.id.epg_simple_list) ListView epg_simple_list;
    @Nullable @Bind(R.id.nested_scroll_view) NestedScrollView nested_scroll_view;

    protected EPGSimpleListAdapter adapter;
    protected List<Entry> entryListItem = new ArrayList<>();
    /**
     * Replies keyed by the requested date string; a date found here is shown without a new
     * request.
     */
    protected HashMap<String, Entries> entriesList = new HashMap<>();
    protected Channels channels;
    protected Entries entries;
    protected Countdown timer;

    private String master_date;

    @Override
    public String getScreenName() {
        // Any exception, such as a missing channel or name, gives a null screen name instead of
        // failing.
        String s;
        try {
            s = UIAManager.replaceSection(UIAManager.Section.EPG_DETAIL.getNomenclature(),
                    channels.getName().toLowerCase());
        }
        catch (Exception e) {
            e.printStackTrace();
            s = null;
        }
        return s;
    }

    public int getLayoutResourceID() {
        return isLollipop()? R.layout.epg_list_fragment_lollipop : R.layout.epg_list_fragment;
    }

    public void initFragmentView(View view, Bundle savedInstanceState) {
        initloader();

        // A fresh start always loads today. A restore reuses the saved channel and the last
        // requested date, falling back to today when no date was saved.
        if(savedInstanceState == null){
            channels=(Channels)getArguments().getParcelable("master_epg_channel");
            master_date=Tools.getScheduleToday();
            initRequest(master_date);
        }else{
            channels=(Channels)savedInstanceState.getParcelable("master_epg_channel");

            master_date=savedInstanceState.getString("master_epg_date");
            if(master_date==null)
                master_date=Tools.getScheduleToday();

            initRequest(master_date);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putParcelable("master_epg_channel",channels);
        outState.putString("master_epg_date",master_date);
    }

    /**
     * Measured height of each row in adapter order, filled by setListViewHeightBasedOnChildren and
     * read by scrollToCurrentTime before Lollipop.
     */
    protected List<Integer> noLollipopsHeights = new ArrayList<>();

    @Override
    public String getDebugTag() {
        return EPGCardFragment.class.getSimpleName();
    }

    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        showloader();
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {
        getSmartFallbackMessages().hideLoader();
    }

    @Override
    public void reloader() {
        // Retry always asks for today's schedule, not the date last shown.
        initloader();
        initRequest(Tools.getScheduleToday());
    }

    public void initRequest(final String date){

        // The date is recorded before the request, so onSaveInstanceState keeps the date last
        // asked for even if the reply never arrives.
        master_date=date;

        showloader();

        if(entriesList.get(date)!=null){
            updateList(entriesList.get(date));
        }else{

            RetrofitHelper.getEPGListEvents(getActivity(),date, channels.getName(), new RetrofitSubscriber<Entries>() {
                @Override
                public void onNext(Entries c) {
                    super.onNext(c);
                    entriesList.put(date,c);
                    updateList(c);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoader();
                    // An error shows the error fallback only when no rows are on screen, so a list
                    // already shown stays visible.
                    if(entryListItem==null || entryListItem.size()==0) errorlist();
                }
            });

        }

    }

    @Override
    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
    }

    public void updateList(Entries c){
        entries=c;
        updateList();
    }

    public void updateList(){
        if(entryListItem==null) entryListItem=new ArrayList<>();

        entryListItem.clear();

        entryListItem= Tools.prepareEpgPrograms(getActivity(),entries);

        // An empty result shows the empty fallback but still reaches scrollToCurrentTime and
        // hideLoader below.
        if(entryListItem.size()==0) emptylist();
        else {
            getSmartFallbackMessages().hideFallback();
            // The first non-empty result creates the adapter; later results replace its items in
            // place.
            if(adapter==null){
                adapter=new EPGSimpleListAdapter(getActivity(),entryListItem);
                epg_simple_list.setAdapter(adapter);
            }else{
                adapter.addItemsAndReplace(entryListItem);
                adapter.notifyDataSetChanged();
            }

            if(isLollipop()) {
                epg_simple_list.setNestedScrollingEnabled(true);
            }else{//Before Lollipop the list is sized to its content inside the scroll view
                epg_simple_list.requestDisallowInterceptTouchEvent(true);
                // This must run before scrollToCurrentTime, since the scroll offset is built from
                // the heights recorded here.
                setListViewHeightBasedOnChildren(epg_simple_list,adapter);
            }
        }

        scrollToCurrentTime();

        hideLoader();
    }

    public void updateSmartSaveMemory(){
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.EPG_LIST_DATE;
    }

    //Sets the list height to the sum of its rows and keeps each row height for scrolling
    public void setListViewHeightBasedOnChildren(ListView listView, EPGSimpleListAdapter listAdapter) {
        if (listAdapter == null) return;

        // Rows are measured at most as wide as the list and with unbounded height, and one row
        // view is reused as the convert view for every position.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;

        noLollipopsHeights.clear();

        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            noLollipopsHeights.add(view.getMeasuredHeight());
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count - 1 of them. For example, rows of
        // 100, 120 and 80 px with a 2 px divider give 300 + 2 * 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @OnClick(R.id.fallback_reload)
    void reloadList(){
        reloader();
    }

    //Scrolls to the entry airing now, or to the top if none is
    public void scrollToCurrentTime(){
        if(epg_simple_list==null || (EPGSimpleListAdapter) epg_simple_list.getAdapter()==null) return;
        List<Entry> list = ((EPGSimpleListAdapter) epg_simple_list.getAdapter()).listItem;
        boolean needScrollToTop = true;
        int noLollipopMove=0;
        for (int i=0; i<list.size();i++){
            Entry item = list.get(i);
            long start = Tools.getUTCTime(item.getStartTime());
            long end = Tools.getUTCTime(item.getEndTime());
            long now = System.currentTimeMillis();

            // The first entry with start <= now <= end, both ends inclusive, is the one scrolled
            // to.
            if(start<=now  && now <=end) {
                needScrollToTop = false;
                if(isLollipop()) epg_simple_list.setSelection(i);
                else{
                    FoxLogger.d(TAG,"move noLollipopMove "+noLollipopMove);
                    final int finalNoLollipopMove = noLollipopMove;
                    // Before Lollipop the offset is the summed height of the earlier rows, such as
                    // 100 + 120 = 220 px for the third row in the example above. The scroll is
                    // posted to the view's queue, so it runs later rather than at once.
                    nested_scroll_view.post(new Runnable() {
                        @Override
                        public void run() {
                            nested_scroll_view.smoothScrollTo(0, finalNoLollipopMove);
                        }
                    });
                }
                break;
            }
            else if(!isLollipop()) noLollipopMove+=noLollipopsHeights.get(i);
        }

        // When no entry is airing, including when the list is empty, the view goes back to the
        // top.
        if(needScrollToTop) {
            if(isLollipop()) epg_simple_list.setSelection(0);
            else{
                nested_scroll_view.post(new Runnable() {
                    @Override
                    public void run() {
                        nested_scroll_view.smoothScrollTo(0, 0);
                    }
                });
            }
        }
    }

    private boolean isLollipop(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The countdown is created once and reused, and synchronized keeps two callers from both
     * creating one. Each onResume starts it again after onPause or onStop cancelled it.
     */
    public synchronized void initCountDown() {

        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    // Each tick redraws the rows, but only when the adapter has any.
                    if(adapter !=null && adapter.getCount()>0) adapter.notifyDataSetChanged();
                }
            });
        }

        timer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) timer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        initCountDown();
    }
}
