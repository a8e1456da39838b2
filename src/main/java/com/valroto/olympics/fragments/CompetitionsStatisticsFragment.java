/*
 * Shows one or more competition statistics tables in a RecyclerView inside a NestedScrollView.
 * initFragmentView reads the competition id and the requested stat keys from the arguments,
 * installs an empty adapter, fills the key-to-title dictionary and starts the request. The
 * response replaces the adapter: a single table goes through Tools.prepareGoalStat, while several
 * tables go through Tools.initMultiStats with this fragment as the header touch listener. Only in
 * the multi-table case is the response map kept, and expand later reads it to append more rows
 * under a header. Loader, empty and error states are shown by toggling SmartFallbackMessages and
 * the list's visibility.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.StatisticCompetition.StatisticCompetition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompetitionsStatisticsFragment extends MasterMainTabFragment implements Header.TouchListener {

	public static final String COMPETITION = "COMPETITION";
	public static final String LIST = "LIST";
	/**
	 * expand treats the first initElements rows of each table as already shown and adds
	 * newElements more rows per expansion step.
	 */
	public static final int initElements = 4;
	public static final int newElements = 3;

	@BindView(R.id.playerNestedScrollView)
	NestedScrollView playerNestedScrollView;
	@BindView(R.id.statistics_list)
	RecyclerView statistics_list;
	@BindView(R.id.stats_container)
	RelativeLayout stats_container;

	protected RecyclerAdapter adapter;
	protected LinearLayoutManager mLinearLayoutManager;
	protected ArrayList<MasterListItem> master_list = new ArrayList<>();
	/**
	 * Stays null until a response with more than one table arrives; expand reads rows from it by
	 * stat key.
	 */
	HashMap<String, List<StatisticCompetition>> general_stats_list;
	/**
	 * Maps each stat key to its localized header title; the adapter's header-relative calls
	 * receive the title, not the key.
	 */
	HashMap<String, String> dictionary = new HashMap<>();
	String competitionId;
	ArrayList<String> list_values;

	/**
	 * The id and stat key list are stored as arguments and read back in initFragmentView.
	 */
	public static CompetitionsStatisticsFragment newInstance(String competitionId, ArrayList<String> list_values) {
		CompetitionsStatisticsFragment bf = new CompetitionsStatisticsFragment();
		Bundle args = new Bundle();
		args.putString(CompetitionsStatisticsFragment.COMPETITION, competitionId);
		args.putStringArrayList(LIST, list_values);
		bf.setArguments(args);
		return bf;
	}

	@Override
	public int getLayoutResourceID() {
		return R.layout.fragment_scorers;
	}

	/**
	 * Step N copies rows at indices initElements + (N-1)*newElements up to, but not including,
	 * initElements + N*newElements, e.g. step 1 takes indices 4..6 and step 2 takes 7..9; each row
	 * is numbered with its 1-based rank before being added under the header.
	 */
	@Override
	public void expand(String table_type, int expand_status) {
		List<StatisticCompetition> initExpansionList = general_stats_list.get(table_type);
		List<MasterListItem> newExpansionList = new ArrayList<>();

		if (initExpansionList != null && adapter != null) {

			// A status above 2 adds no rows and only hides the header's collapse/expand control.
			if (expand_status > 2) {
				String header_title = dictionary.get(table_type);

				if (header_title != null) {
					table_type = header_title;
				}

				adapter.hideCollapseRelativeToHeader(table_type);
				return;
			}


			for (int i = ((expand_status - 1) * newElements) + initElements; i < (expand_status * newElements) + initElements; i++) {

				// Running out of rows mid-step, e.g. size 6 at step 1, adds the rows gathered so
				// far (indices 4 and 5) and hides the control, since nothing is left to expand.
				if (initExpansionList.size() == i) {

					String header_title = dictionary.get(table_type);

					if (header_title != null) {
						table_type = header_title;
					}

					adapter.addElementsRelativeToHeader(table_type, newExpansionList);
					adapter.hideCollapseRelativeToHeader(table_type);
					return;
				}

				// Real position is the 1-based rank, so index 4 is shown as 5.
				initExpansionList.get(i).setRealPosition(i + 1);
				newExpansionList.add(initExpansionList.get(i));
			}

			// Falls back to the raw key when the dictionary has no title for it.
			String header_title = dictionary.get(table_type);

			if (header_title != null) {
				table_type = header_title;
			}

			adapter.addElementsRelativeToHeader(table_type, newExpansionList);

			// After step 2 the table shows 4 + 3 + 3 = 10 rows, and no further expansion is
			// offered.
			if (expand_status == 2) {
				adapter.hideCollapseRelativeToHeader(table_type);

			}
		}
	}


	/**
	 * Stat keys as they appear in the response map; getValue supplies the dictionary keys.
	 */
	public enum TypesStats {
		red_card("red-cards"), yellow_card("yellow-cards"), assists("assists"), goals("goals"), fouls_suffered("fouls-suffered"), minutes("minutes"), shots("shots"), passes("passes");

		String value;

		TypesStats(String title) {
			this.value = title;
		}

		public String getValue() {
			return value;
		}
	}

	@Override
	public void initFragmentView(View v, Bundle savedInstanceState) {
		competitionId = getArguments().getString(COMPETITION);
		list_values = getArguments().getStringArrayList(LIST);
		mLinearLayoutManager = new LinearLayoutManager(getActivity());
		statistics_list.setHasFixedSize(false);
		statistics_list.setLayoutManager(mLinearLayoutManager);
		statistics_list.setItemAnimator(new DefaultItemAnimator());
		// Placeholder adapter over the empty list until the response replaces it.
		adapter = new RecyclerAdapter(getActivity(), master_list);
		statistics_list.setAdapter(adapter);
		// The dictionary is filled before the request so initMultiStats receives the titles.
		initDictionary();
		initRequest();


		// The container's offset in the scroll content is its grandparent's top plus its own top,
		// and the scroll view scrolls smoothly to that offset.
		int centerItem = ((View) stats_container.getParent().getParent()).getTop() + stats_container.getTop();
		// With nested scrolling off, the RecyclerView scrolls along with the outer
		// NestedScrollView instead of on its own.
		statistics_list.setNestedScrollingEnabled(false);
		statistics_list.setNestedScrollingEnabled(false);
		playerNestedScrollView.smoothScrollTo(0, centerItem);
	}

	private void initDictionary() {
		dictionary.put(TypesStats.red_card.getValue(), getResources().getString(R.string.competition_stat_redCards));
		dictionary.put(TypesStats.yellow_card.getValue(), getResources().getString(R.string.competition_stat_yellowCards));
		dictionary.put(TypesStats.goals.getValue(), getResources().getString(R.string.competitions_tab_topScorers));
		dictionary.put(TypesStats.assists.getValue(), getResources().getString(R.string.competition_stat_assists));
		dictionary.put(TypesStats.fouls_suffered.getValue(), getResources().getString(R.string.competition_stat_fouls));
		dictionary.put(TypesStats.minutes.getValue(), getResources().getString(R.string.competition_stat_minutes));
		dictionary.put(TypesStats.shots.getValue(), getResources().getString(R.string.competition_stat_shootOnGoal));
		dictionary.put(TypesStats.passes.getValue(), getResources().getString(R.string.competition_stat_cross));
	}

	private void initRequest() {
		initloader();
		// Captured here because inside the anonymous subscriber `this` would be the subscriber,
		// not the fragment.
		Header.TouchListener listener = this;
		RetrofitHelper.getCompetitionStatistic(getActivity(), list_values, competitionId, new RetrofitSubscriber<HashMap<String, List<StatisticCompetition>>>() {

			@Override
			public void onNext(HashMap<String, List<StatisticCompetition>> general_stats_list) {
				super.onNext(general_stats_list);
				// One table uses the goal-stat layout, several use the multi-table layout with
				// headers, and an empty map shows the empty fallback.
				if (general_stats_list.size() == 1) {
					adapter = new RecyclerAdapter(getActivity(), Tools.prepareGoalStat(general_stats_list));
					// prepareGoalStat can still yield no items, which counts as empty.
					if (adapter.getItemCount() > 0) {
						statistics_list.setAdapter(adapter);
					} else {
						emptylist();
					}
				} else if (general_stats_list.size() > 1) {
					// The parameter hides the field, so the outer instance is named explicitly to
					// store the map for expand.
					CompetitionsStatisticsFragment.this.general_stats_list = general_stats_list;
					adapter = new RecyclerAdapter(getActivity(), Tools.initMultiStats(getActivity(), general_stats_list, listener, dictionary, list_values));
					statistics_list.setAdapter(adapter);
				} else {
					emptylist();
				}
				hideLoader();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				errorlist();
				hideLoader();
			}
		});
	}

	@Override
	public void initloader() {
		getSmartFallbackMessages().hideFallback();
		statistics_list.setVisibility(View.GONE);
		showloader();
	}

	@Override
	public void showloader() {
		getSmartFallbackMessages().showloader();
	}

	@Override
	public void hideLoader() {
		statistics_list.setVisibility(View.VISIBLE);
		getSmartFallbackMessages().hideLoader();
	}

	/**
	 * initRequest already shows the loader itself.
	 */
	@Override
	public void reloader() {
		initRequest();
	}

	@Override
	public void emptylist() {
		getSmartFallbackMessages().showEmptyFallback();
		if (statistics_list != null) {
			statistics_list.setVisibility(View.GONE);
		}
	}

	@Override
	public void errorlist() {
		getSmartFallbackMessages().showErrorFallback();
		if (statistics_list != null) {
			statistics_list.setVisibility(View.GONE);
		}
	}

	/**
	 * More than one stat key reports the statistics section, otherwise the scorers section; either
	 * way the competition slug is lowercased into the name.
	 */
	@Override
	public String getScreenName() {
		if (list_values.size() > 1) {
			return UIAManager.replaceSection(UIAManager.Section.COMPETITION_STATICTICS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
		} else {
			return UIAManager.replaceSection(UIAManager.Section.COMPETITION_SCORERS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
		}
	}

	/**
	 * Nothing is saved to shared memory; the data is requested again.
	 */
	@Override
	public void updateSmartSaveMemory() {
	}

	@Override
	public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
		return SmartFallbackMessages.MessageCase.DEFAULT;
	}

	@Override
	public String getDebugTag() {
		return CompetitionsStatisticsFragment.class.getSimpleName();
	}

}
