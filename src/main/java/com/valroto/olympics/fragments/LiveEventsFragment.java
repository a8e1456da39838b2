/*
 * Shows live events for the stored competition, or for all events when none is stored. Pages of
 * entries are fetched at an offset of ten per page and appended to master_list. Each update drops
 * entries whose state is END, sorts the rest by start date and passes them to the adapter. While
 * the fragment is visible, a Countdown timer calls updateCurrentList again and again, so finished
 * events leave the list; onPause and onStop cancel it. Reaching the last row requests the next
 * page; master_list is kept in save memory and the page number in the saved state.
 */
package com.valroto.olympics.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.LiveEventsRecyclerAdapter;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.LiveEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class LiveEventsFragment extends MasterMainTabFragment {
	@Bind(R.id.competition_list) RecyclerView live_recycler_view;
	@Bind(R.id.total_query) TextView total_query;
	protected ArrayList<MasterListItem> master_list = new ArrayList<>();
	protected LinearLayoutManager mLinearLayoutManager;
	protected LiveEventsRecyclerAdapter adapter;
	
	protected ArrayList<Entry> temp_results;
	protected Countdown timer;
	
	public static LiveEventsFragment newInstance() {
		LiveEventsFragment adf = new LiveEventsFragment();
		Bundle args = new Bundle();
		adf.setArguments(args);
		return adf;
	}

	@Override
	public int getLayoutResourceID() {
		// The results-home layout is used only when neither a competition nor a team is stored;
		// otherwise the competition layout is used.
		return (getSmartSaveMemory().getCompetition() == null && getSmartSaveMemory().getTeam() == null) ?
				R.layout.v7_card_view_results_home : R.layout.v7_card_view_competition;
	}

	@Override
	public void initFragmentView(View view, Bundle savedInstanceState) {
		live_recycler_view.setBackgroundColor(Color.WHITE);
		initloader();
		// A fresh start requests page 0. The argument is computed when initRequest is called, and
		// a new instance already starts at 0.
		if(savedInstanceState == null){
			initRequest();
			currentPagination = 0;
		}else{
			// On restore, the list comes from save memory and the page from the bundle. An empty
			// or missing list is fetched again; otherwise the restored entries are filtered and
			// shown.
			master_list = getSmartSaveMemory().getMasterList();
			currentPagination = savedInstanceState.getInt(tagCurrentPagination);
			if(master_list == null || master_list.size() == 0){
				initRequest();
			}
			else {
				updateList();
			}
		}
	}
	
	private int currentPagination = 0;
	private String tagCurrentPagination = "tagCurrentPagination";
	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putInt(tagCurrentPagination, currentPagination);
	}
	
	
	/**
	 * The timer is built once and reused. Its next() callback refreshes the list. When canResume
	 * is set, the list is also refreshed once at once, before the timer starts.
	 */
	public synchronized void initCountDown(){
		if(timer == null){
			timer = new Countdown(new Countdown.TimerResponses(){
				@Override
				public void next() {
					nextCountdown();
				}
			});
		}
		if(canResume) nextCountdown();
		timer.start();
	}
	
	private void nextCountdown(){
		updateCurrentList();
	}
	
	@Override
	public void onResume() {
		     super.onResume();
		     initCountDown();
		     if(canResume) updateList();
		     
		     // Redraws existing rows so their shown live states match the current time.
		     if(adapter != null && adapter.getItemCount() > 0) adapter.notifyLiveEventsDataSetChanged();
	}
	    
	@Override
	public void onPause() {
		super.onPause();
		// initCountDown starts the timer again in onResume.
		if(timer != null)
			timer.cancel();
	}

	@Override
	public void onStop() {
		super.onStop();
		if(timer != null)
			timer.cancel();
	}
	
	public void initRequest(){
		FoxLogger.d(TAG, "initRequest");
		showloader();
		String middleware_id = null;
		if(getSmartSaveMemory().getCompetition() != null){
			if(SmartCountryCode.isBrasil(getActivity()))
				middleware_id = getSmartSaveMemory().getCompetition().getMiddlewareIdBr();
			else
				middleware_id = getSmartSaveMemory().getCompetition().getMiddlewareId();
		}
		// An empty id is treated like null, so no competition id is sent.
		if(middleware_id != null && middleware_id.isEmpty()) middleware_id = null;
		
		// The offset is the page times ten; for example, page 2 asks for entries from offset 20.
		RetrofitHelper.getLiveEvents(getActivity(),
				(currentPagination*10),
				middleware_id,
				new RetrofitSubscriber<LiveEvents>() {
					@Override
					public void onNext(LiveEvents data) {
						super.onNext(data);
						updateList(new ArrayList<Entry>(data.getEntries()));
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						hideLoader();
						// If nothing is shown yet, the error fallback appears. Otherwise the page
						// increment made in onLastItem is undone, so scrolling to the end asks for
						// the same page again.
						if(master_list == null || master_list.size() == 0) errorlist();
						else {
							if(currentPagination > 0) currentPagination --;
							if(adapter != null) adapter.resetPagination();
						}
					}
				});
	}
	
	public void updateList(ArrayList<Entry> results){
		// The entries are staged in temp_results and merged by updateList(). initRequest passes a
		// fresh copy, because the merge clears this list.
		this.temp_results = results;
		updateList();
	}
	
	public void updateList(){
		if(master_list == null) master_list = new ArrayList<>();
		// Clearing after the merge keeps timer-driven calls from appending the same entries twice.
		if(temp_results != null){
			master_list.addAll(temp_results);
			temp_results.clear();
		}
		
		if(master_list != null && master_list.size() > 0){
			// Removal goes through the iterator, so the list can shrink during the loop without a
			// ConcurrentModificationException.
			for (Iterator<MasterListItem> iterator = master_list.iterator(); iterator.hasNext();) {
				MasterListItem item = iterator.next();
				
				if(item instanceof Entry){
					Entry e = (Entry)item;
					LiveEventHolder.States state = LiveEventHolder.currentState(e);
					if(state == LiveEventHolder.States.END) 
						iterator.remove();
				}
			}
		}
		
		if(master_list.size() == 0){
			hideLoader();
			emptylist();
		}else{
			getSmartFallbackMessages().hideFallback();
			// Every item is cast to Entry, so master_list must hold only Entry objects. Order is
			// ascending by start date; for example, 100 against 200 gives -1. Comparing avoids the
			// overflow that subtracting two longs could cause.
			Collections.sort(master_list, new Comparator<MasterListItem>() {
		        @Override
		        public int compare(MasterListItem m1, MasterListItem m2) {
		        	Entry e1 = (Entry)m1;
		        	Entry e2 = (Entry)m2;
		        	
		        	long date1 = e1.getStartDate();
		        	long date2 = e2.getStartDate();
		        	
		            return date1 > date2 ? 1 : (date1 == date2 ? 0 : -1);
		        }

		    });
			
			// A new adapter is built when there is none or when the recycler holds a different
			// one, for example after the view is recreated. It gets a copy of master_list;
			// otherwise the existing adapter's items are replaced.
			if(adapter == null || live_recycler_view.getAdapter() != adapter){
				mLinearLayoutManager = new LinearLayoutManager(getActivity());
				live_recycler_view.setHasFixedSize(true);
				live_recycler_view.setLayoutManager(mLinearLayoutManager);
				
				live_recycler_view.setItemAnimator(new DefaultItemAnimator());
	            adapter = new LiveEventsRecyclerAdapter(getActivity(), new ArrayList<>(master_list), getPaginationListener());
	            adapter.setCompetition(getSmartSaveMemory().getCompetition());
	            live_recycler_view.setAdapter(adapter);
			}else{
	            adapter.addItemsAndReplace(master_list);
	            adapter.notifyLiveEventsDataSetChanged();
			}
		}
		// The empty branch has already hidden the loader.
		if(master_list.size() > 0) hideLoader();
	}
	
	public LastItemListener getPaginationListener(){
		// The listener is created once and cached, so the adapter always gets the same instance.
		if(pagination == null){
			pagination = new LastItemListener(){
				@Override
				public void onFirts(int index) {

				}

				@Override
				public void onLastItem(int lastPosition) {
					// When offline, the adapter's pagination is reset so the last-row callback can
					// fire again later. Otherwise the next page is requested.
					if(!validateNetworkStatus(false)){
						adapter.resetPagination();
					} else {
						currentPagination ++;
						showloader();
						initRequest();
						FoxLogger.d(TAG, "onLastItem");
					}
				}
			};
		}
		return pagination;
	}

	@Override
	public void updateSmartSaveMemory() {
		// Saves the list that initFragmentView reads back on restore.
		getSmartSaveMemory().setMasterList(master_list);
	}

	@Override
	public String getDebugTag() {
		return LiveEventsFragment.class.getSimpleName();
	}
	
	/**
	 * When entries exist, they are only filtered and re-sorted. An empty list triggers a full
	 * reload from page 0.
	 */
	public void updateCurrentList(){
		if(master_list != null && master_list.size() > 0){
			updateList();
		}else{
			reloader();
		}
	}
	
	@Override
	public void Recharge() {
		super.Recharge();
		try {
			if(live_recycler_view != null && adapter != null && adapter.getItemCount() > 0)
				ContentTools.scrollTo(0, mLinearLayoutManager, live_recycler_view);
			if(adapter != null)
				adapter.resetPagination();
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateCurrentList();
	}

	@Override
	public void initloader() {
		getSmartFallbackMessages().hideFallback();
		live_recycler_view.setVisibility(View.GONE);
		showloader();
	}

	@Override
	public void showloader() {
		getSmartFallbackMessages().showloader();
	}

	@Override
	public void hideLoader() {
		live_recycler_view.setVisibility(View.VISIBLE);
		getSmartFallbackMessages().hideLoader();
	}

	@Override
	public void reloader() {
		// Reloading always starts again from the first page.
		currentPagination = 0;
		initloader();
		initRequest();
	}

	@Override
	public void emptylist() {
		getSmartFallbackMessages().showEmptyFallback();
		if(live_recycler_view != null) live_recycler_view.setVisibility(View.GONE);
	}

	@Override
	public void errorlist() {
		getSmartFallbackMessages().showErrorFallback();
		if(live_recycler_view != null) live_recycler_view.setVisibility(View.GONE);
	}
	
	@Override
	public String getScreenName() {
		String nomenclature;
		// A competition screen name puts the lower-cased competition slug into the section;
		// without a competition, the home name is used.
		if(getSmartSaveMemory().getCompetition() != null){
			nomenclature = UIAManager.Section.COMPETITION_LIVE_EVENT.getNomenclature();
			nomenclature =  UIAManager.replaceSection(nomenclature, getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
		}else
			nomenclature = UIAManager.Section.HOME_LIVE_EVENT.getNomenclature();
		return nomenclature;
	}

	@Override
	public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
		return SmartFallbackMessages.MessageCase.HOME_LIVE_EVENTS;
	}
	/* INITS BUTTERKNIFE */
	@OnClick(R.id.fallback_reload) void reloadList(){reloader();}
}
