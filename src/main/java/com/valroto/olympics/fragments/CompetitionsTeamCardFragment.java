/*
 * Shows the teams of the competition held in shared memory as a two-column card grid.
 * initFragmentView either requests the teams or, on recreation, restores master_list from shared
 * memory; updateSmartSaveMemory writes it back. Response rows are appended to master_list, and
 * updateList rebuilds the adapter over it, setting up the grid layout and spacing on first use. An
 * interstitial is shown whenever the tab becomes visible, and the fallback reload button runs the
 * request again.
 */
package com.valroto.olympics.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.ArrayList;
import java.util.List;

public class CompetitionsTeamCardFragment extends MasterMainTabFragment {

	@BindView(R.id.competition_list)
	RecyclerView team_recycler_view;
	@BindView(R.id.total_query)
	TextView total_query;

	protected RecyclerAdapter adapter;
	protected GridLayoutManager mGridLayoutManager;
	protected LinearLayoutManager mLinearLayoutManager;
	protected ArrayList<MasterListItem> master_list = new ArrayList<>();

	public static CompetitionsTeamCardFragment newInstance() {
		CompetitionsTeamCardFragment bf = new CompetitionsTeamCardFragment();
		Bundle args = new Bundle();
		bf.setArguments(args);
		return bf;
	}

	@Override
	public int getLayoutResourceID() {
		return R.layout.v7_card_view_competition;
	}

	/**
	 * Called as the tab's menu visibility changes; becoming visible shows the team-section
	 * interstitial for the current competition slug.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (menuVisible) showInterstitial(UIAManager.Section.COMPETITION_TEAM, getActivity(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
	}

	@Override
	public void initFragmentView(View v, Bundle savedInstanceState) {
		initloader();
		// A fresh start always requests; a recreated fragment reuses the saved list when it has
		// rows.
		if (savedInstanceState == null) {
			initRequest();
		} else {
			master_list = getSmartSaveMemory().getMasterList();
			if (master_list != null && master_list.size() != 0) {
				updateList();
			} else {
				// Replaces a null saved list with an empty one so the response can be appended to
				// it.
				if (master_list == null) master_list = new ArrayList<>();
				initRequest();
			}
		}
	}


	public void initRequest() {
		FoxLogger.d(TAG, "initRequest");
		showloader();
		RetrofitHelper.getCompetitionTeamService(getActivity(), getSmartSaveMemory().getCompetition().getId(), new RetrofitSubscriber<List<Team>>() {
			@Override
			public void onNext(List<Team> result) {
				super.onNext(result);
				updateList(result);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				hideLoader();
				// The error fallback appears only when there is nothing to display; rows that are
				// already shown stay visible.
				if (master_list == null || master_list.size() == 0) {
					errorlist();
				}
			}
		});
	}


	/**
	 * Appends to the existing rows instead of replacing them.
	 */
	public void updateList(List<Team> lista) {
		master_list.addAll(lista);
		updateList();
	}

	public void updateList() {
		if (master_list == null || master_list.size() == 0) {
			emptylist();
		} else {
			getSmartFallbackMessages().hideFallback();
			// Layout manager and spacing decoration are set only once per list view; adding the
			// decoration again would stack the spacing. The adapter is rebuilt on every call.
			if (team_recycler_view.getLayoutManager() == null) {
				mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
				// Headers and bottom buttons take the full row width
				GridLayoutManager.SpanSizeLookup spanSizeLookup =
						new GridLayoutManager.SpanSizeLookup() {
							@Override
							public int getSpanSize(int position) {
								// Reads the adapter field at layout time, so the lookup follows
								// whichever adapter was assigned last.
								if (adapter.getItemViewType(position) == MasterListItem.Types.SIMPLE_HEADER_DIVIDER.getIntValue()
										|| adapter.getItemViewType(position) == MasterListItem.Types.BOTTOM_BUTTON.getIntValue()) {
									return 2;
								}
								return 1;
							}
						};
				mGridLayoutManager.setSpanSizeLookup(spanSizeLookup);
				team_recycler_view.setLayoutManager(mGridLayoutManager);
				// With includeEdge, a spacing of 16 px gives column 0 left 16 and right 8, and
				// column 1 left 8 and right 16, so outer edges and the inner gap (8 + 8) are both
				// 16 px.
				int spanCount = 2;
				int spacing = getResources().getDimensionPixelSize(R.dimen.dp_doublebase);
				boolean includeEdge = true;
				team_recycler_view.addItemDecoration(new CompetitionsTeamCardFragment.GridSpacingItemDecoration(spanCount, spacing, includeEdge));
				team_recycler_view.setItemAnimator(new DefaultItemAnimator());
			}
			adapter = new RecyclerAdapter(getActivity(), master_list);
			adapter.setFlagCompetitionOnboardint(true);
			adapter.setTopTeam(true);
			adapter.setCompetition(getSmartSaveMemory().getCompetition());
			team_recycler_view.setAdapter(adapter);
		}
		hideLoader();
	}

	/**
	 * Only delegates; the list survives through shared memory via updateSmartSaveMemory instead.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getScreenName() {
		return UIAManager.replaceSection(UIAManager.Section.COMPETITION_TEAMS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
	}

	@Override
	public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
		return SmartFallbackMessages.MessageCase.TEAMS_TAB;
	}

	@Override
	public void updateSmartSaveMemory() {
		getSmartSaveMemory().setMasterList(master_list);
	}

	@Override
	public String getDebugTag() {
		return CompetitionsTeamCardFragment.class.getSimpleName();
	}


	/**
	 * An empty list triggers a fresh request, otherwise the existing rows are shown again.
	 */
	public void updateCurrentList() {
		if (master_list == null || master_list.size() <= 0) {
			reloader();
		} else {
			updateList();
		}
	}

	@Override
	public void Recharge() {
		super.Recharge();
	}

	@Override
	public void initloader() {
		getSmartFallbackMessages().hideFallback();
		team_recycler_view.setVisibility(View.GONE);
		showloader();
	}

	@Override
	public void showloader() {
		getSmartFallbackMessages().showloader();
	}

	@Override
	public void hideLoader() {
		team_recycler_view.setVisibility(View.VISIBLE);
		getSmartFallbackMessages().hideLoader();
	}

	@Override
	public void reloader() {
		initloader();
		initRequest();
	}

	@Override
	public void emptylist() {
		getSmartFallbackMessages().showEmptyFallback();
		if (team_recycler_view != null) {
			team_recycler_view.setVisibility(View.GONE);
		}
	}

	@Override
	public void errorlist() {
		getSmartFallbackMessages().showErrorFallback();
		if (team_recycler_view != null) {
			team_recycler_view.setVisibility(View.GONE);
		}
	}

	/**
	 * Wired to the fallback reload view by the binding class.
	 */
	@OnClick(R.id.fallback_reload)
	void reloadList() {
		reloader();
	}


	/**
	 * Spreads spacing so that every column gets the same total horizontal inset. The column is
	 * position % spanCount. With includeEdge, the first row also gets top spacing and every item
	 * gets bottom spacing. Without it, the outer edges get none (column 0 left 0, right 8 and
	 * column 1 left 8, right 0 for spacing 16), and only rows after the first get top spacing.
	 */
	public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

		private int spanCount;
		private int spacing;
		private boolean includeEdge;

		public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int position = parent.getChildAdapterPosition(view); // item position
			int column = position % spanCount; // item column

			if (includeEdge) {
				outRect.left = spacing - column * spacing / spanCount;
				outRect.right = (column + 1) * spacing / spanCount;

				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				outRect.left = column * spacing / spanCount;
				outRect.right = spacing - (column + 1) * spacing / spanCount;
				if (position >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
		}
	}

}
