/*
 * Shows onboarding content in two stages: a two-column grid of top teams, then, after the team
 * onboarding click, an expandable list of competition groups that can be favorited.
 * initFragmentView starts both network requests together, and each response rebuilds its own list
 * (list for the grid, groupListItem for the expandable view). Each then calls hideLoader, which
 * also makes the grid visible. Failures only show the error fallback when nothing has been loaded
 * yet. onClick hides the grid and shows the favorites list.
 */
package com.valroto.olympics.fragments;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.FavoriteExpandableAdapter;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.BottomButton;
import com.valroto.olympics.utils.CompetitionHeader;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.enums.OnBoardingEnum;
import com.valroto.olympics.utils.favorites.FavoriteGroup;
import com.valroto.olympics.utils.interfaces.OnBoardingClickListener;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competitions;
import com.valroto.olympics.utils.services.intellicore.favoriteTeam.FavoriteTeam;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;
import java.util.List;

public class TeamsCardFragment extends MasterMainTabFragment implements OnBoardingClickListener {


  @Nullable
  @BindView(R.id.competition_list)
  RecyclerView competition_recycler_view;
  @BindView(R.id.favorites_list)
  ExpandableListView favorites_list;
  protected RecyclerAdapter adapter;
  /**
   * Flat row list backing the grid adapter: one competition header, the rows built for each top
   * team, then one bottom button. Errors only surface while it is empty.
   */
  protected ArrayList<MasterListItem> list = new ArrayList();
  protected List<FavoriteTeam> favoriteTeams = new ArrayList<>();
  protected FavoriteExpandableAdapter adapterExpandable;
  protected List<FavoriteGroup> groupListItem = new ArrayList<>();
  protected List<Competitions> competitionList = new ArrayList<>();
  /**
   * Copies of the bound views taken in initFragmentView; initSecondView toggles these rather than
   * the bound fields.
   */
  private RecyclerView competition_recycler_view2;
  private ExpandableListView favorites_list2;
  protected GridLayoutManager mGridLayoutManager;
  /**
   * Loading dialog shown while the expandable adapter works; created once in getDialog and then
   * reused.
   */
  private AlertDialog dialog;

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes nothing, so no fragment state travels through the parcel.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

  @Override
  public void initloader() {
    // Hides any fallback and the grid before showing the loader, so a retry starts from a blank
    // area.
    getSmartFallbackMessages().hideFallback();
      competition_recycler_view.setVisibility(View.GONE);
    showloader();
  }

  @Override
  public void showloader() {
    getSmartFallbackMessages().showloader();
  }

  @Override
  public void hideLoader() {
    // Makes the grid visible again. The error paths call this first, and errorlist then hides the
    // grid once more when there is nothing to show.
    competition_recycler_view.setVisibility(View.VISIBLE);
    getSmartFallbackMessages().hideLoader();
  }

  @Override
  public void reloader() {
    // Only the top teams request is repeated; the competitions list keeps its current content.
    initloader();
    initRequest();
  }

  @Override
  public void emptylist() {
    getSmartFallbackMessages().showEmptyFallback();
    // The grid is an optional binding, so it can be null here.
    if (competition_recycler_view!=null) {
      competition_recycler_view.setVisibility(View.GONE);
    }
  }

  @Override
  public void errorlist() {
    getSmartFallbackMessages().showErrorFallback();
    if (competition_recycler_view!=null) {
      competition_recycler_view.setVisibility(View.GONE);
    }
  }

  @Override
  public String getScreenName() {
    return UIAManager.Section.HOME_ONBOARDING.getNomenclature();
  }

  @Override
  public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
    return null;
  }

  @Override
  public void updateSmartSaveMemory() {

  }

  @Override
  public String getDebugTag() {
    return null;
  }

  @Override
  public void initFragmentView(View view, Bundle savedInstanceState) {
    competition_recycler_view2 = competition_recycler_view;
    favorites_list2 = favorites_list;
    // The favorites list starts hidden and only appears after onClick with the team choice.
    favorites_list2.setVisibility(View.GONE);
    initloader();
    // Both branches do the same thing, so teams and competitions are fetched again even when state
    // is being restored.
    if (savedInstanceState == null) {
      initRequest();
      initRequestFull();
    } else {
      initRequest();
      initRequestFull();
    }
  }

  @Override
  public int getLayoutResourceID() {
    return R.layout.v7_card_view_competition;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }


  public void initRequest() {
    FoxLogger.d(TAG, "initRequest");
    showloader();
    // Each emitted list replaces favoriteTeams as a whole and rebuilds the grid rows.
    RetrofitHelper.getTopTeamsService(getActivity(), new RetrofitSubscriber<List<FavoriteTeam>>() {
      @Override
      public void onNext(List<FavoriteTeam> items) {
        super.onNext(items);
        updateList(items);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        // hideLoader re-shows the grid, then errorlist hides it again only when no rows exist, so
        // a previous successful load stays on screen.
        hideLoader();
        if (list == null || list.size() == 0) {
          errorlist();
        }
      }
    });
  }


  public void updateList(List<FavoriteTeam> i) {
    // Stores the response before rebuilding, because updateList() reads favoriteTeams rather than
    // a parameter.
    this.favoriteTeams =i;
    updateList();
  }

  public void updateList() {
    if (list == null) {
      list = new ArrayList<>();
    }
    // Rows are rebuilt from scratch on each call, so repeated responses do not pile up.
    list.clear();
    CompetitionHeader competitionHeader = new CompetitionHeader();
    // The header always comes first, with the onboarding step-two subtitle as its title.
    competitionHeader.setTitle(getResources().getString(R.string.onboarding_step2_subtitle));
    list.add(competitionHeader);
    for (int i = 0; i <favoriteTeams.size(); i++) {
      // Each team expands into the rows that Tools.prepareTopTeamsOnboarding returns for it, in
      // response order.
      List<MasterListItem> tmpList = Tools.prepareTopTeamsOnboarding(favoriteTeams.get(i),"");
      list.addAll(tmpList);
    }
    int last = list.size() - 1;
    // Appends a single BottomButton after the last row. With a header and four team rows, last is
    // 4 and the button goes in at index 5. The loop then reaches x = 5, which no longer equals
    // last, so no second button is added.
    for (int x = 0; x < list.size(); x++) {
      if (x == last) {
        list.add(x + 1, new BottomButton());
      }
    }
    if (list.size() == 0) {
      emptylist();
    } else {
      getSmartFallbackMessages().hideFallback();
      // The layout manager and span lookup are created only once per list view; later updates
      // only replace the adapter.
      if (competition_recycler_view.getLayoutManager() == null) {
        // Two spans per row: ordinary team rows take one span each, so they sit two to a row.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            // Header, divider and bottom button rows take both spans. For header, three teams,
            // button, the rows are: header alone, teams one and two, team three beside an empty
            // cell, then the button alone. The lookup reads the adapter field when called, so it
            // follows whichever adapter was set last.
            if (adapter.getItemViewType(position) == MasterListItem.Types.SIMPLE_HEADER_DIVIDER.getIntValue()
                || adapter.getItemViewType(position) == MasterListItem.Types.BOTTOM_BUTTON.getIntValue()
                || adapter.getItemViewType(position) == MasterListItem.Types.COMPETITION_HEADER.getIntValue()) {
              return 2;
            } else {
              return 1;
            }
          }
        };
        mGridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        competition_recycler_view.setLayoutManager(mGridLayoutManager);
        competition_recycler_view.setItemAnimator(new DefaultItemAnimator());
      }
      // A new adapter is built on every update; setListenerOnboarding(this) routes its onboarding
      // clicks to onClick.
      adapter = new RecyclerAdapter(getActivity(), list);
      adapter.setListenerOnboarding(this);
      adapter.setFlagCompetitionOnboardint(true);
      adapter.setTopTeam(true);
      competition_recycler_view.setAdapter(adapter);

    }
    hideLoader();
  }

  /**
   * Item decoration that splits a fixed spacing across grid columns so that every column gets the
   * same total horizontal offset.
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
      // The column is taken from the raw position, so this assumes every item takes one span.
      int column = position % spanCount; // item column

      // With edges, spanCount 2 and spacing 16: column 0 gets left 16, right 8, and column 1 gets
      // left 8, right 16. The outer margins and the middle gap are therefore all 16.
      if (includeEdge) {
        outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

        if (position < spanCount) { // top edge
          outRect.top = spacing;
        }
        outRect.bottom = spacing; // item bottom
      } else {
        // Without edges, the same numbers give column 0 left 0, right 8 and column 1 left 8, right
        // 0. Only the 16 gap between columns remains, and only rows after the first get a top
        // offset.
        outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
        outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
        if (position >= spanCount) {
          outRect.top = spacing; // item top
        }
      }
    }
  }

  /**
   * Converts dp to whole pixels with the screen density, rounding to nearest; 8 dp at density 2.0
   * gives 16 px.
   */
  private int dpToPx(int dp) {
    Resources r = getResources();
    int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    return px;
  }


  @Override
  public void onClick(OnBoardingEnum obe) {
    // Only the team choice is handled; other onboarding values are ignored.
    if (obe == OnBoardingEnum.TEAM) {
      // The expandable adapter does not exist yet if the competitions response has not been
      // processed.
      if(adapterExpandable!=null) {
        adapterExpandable.setSearchOnboarding(true);
      }
      initSecondView();
    }

  }

  public void initSecondView() {
    // Hides the grid and shows the favorites list, using the view copies captured in
    // initFragmentView.
    competition_recycler_view2.setVisibility(View.GONE);
      favorites_list2.setVisibility(View.VISIBLE);
  }


  //    Expandable
  private void initRequestFull() {
    // Fetches competitions for the expandable favorites list; this runs alongside initRequest.
    RetrofitHelper.getCompetitionsService(getActivity(), new RetrofitSubscriber<List<Competitions>>() {
      @Override
      public void onNext(List<Competitions> items) {
        super.onNext(items);
        updateListFull(items);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        hideLoader();
        // This checks the favorites groups and the teams list, so a loaded teams grid stays on
        // screen.
        if ((groupListItem == null || groupListItem.size() == 0) && (list == null || list.size() == 0)) {
          errorlist();
        }
      }
    });
  }

  public void updateListFull(List<Competitions> i) {
    this.competitionList =i;
    updateListFull();
  }

  public void updateListFull() {
    if (groupListItem == null) {
      groupListItem = new ArrayList<>();
    }
    groupListItem.clear();
    // Keeps only competitions that UtilsAddFavorites allows to be favorited, each expanding into
    // the groups Tools.prepareFavoritesCompetitions builds for it.
    for (int i = 0; i <competitionList.size() ; i++) {
      if (UtilsAddFavorites.Companion.isAllowToFavorite(competitionList.get(i))) {
        List<FavoriteGroup>tmpList = Tools.prepareFavoritesCompetitions(getActivity(), competitionList.get(i));
        groupListItem.addAll(tmpList);}
    }

    if (groupListItem.size() == 0) {
      // Unlike emptylist, this shows the empty fallback and hides the loader without hiding the
      // grid.
      emptyList();
    } else {
      getSmartFallbackMessages().hideFallback();
      // The adapter is created once. It is only ever handed copies of groupListItem, so clearing
      // groupListItem on the next update leaves the adapter's current list object alone.
      if (adapterExpandable == null) {
        adapterExpandable = new FavoriteExpandableAdapter(MasterBaseApplication.getInstance(), this, new FavoriteExpandableAdapter.FavoriteTeamCallback() {
          @Override
          public void showLoader() {
            // The adapter's loading state is shown as a modal dialog rather than through the
            // fragment's loader.
            getDialog().show();
          }

          @Override
          public void hideLoader() {
            getDialog().dismiss();
          }

          @Override
          public void errorList() {
            // Inside this callback, hideLoader refers to the callback's own method, so an error
            // just dismisses the dialog.
            hideLoader();
          }

          @Override
          public void checked() {
          }

          @Override
          public void unchecked() {
          }
        }, new ArrayList<>(groupListItem), favorites_list,true);
        favorites_list.setAdapter(adapterExpandable);
      } else {
        adapterExpandable.addItemsAndReplace(new ArrayList(groupListItem));
        adapterExpandable.notifyDataSetChanged();
      }
    }
    // This is the fragment's hideLoader, which also sets the grid visible.
    hideLoader();
  }


  public void emptyList() {
    getSmartFallbackMessages().showEmptyFallback();
    getSmartFallbackMessages().hideLoader();
  }

  private AlertDialog getDialog() {
    if (dialog == null) {
      // Built lazily on first use and not cancelable, so it stays up until the adapter callback
      // dismisses it.
      dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).create();
      dialog.setTitle("");
      dialog.setMessage(DictionaryDB.getLocalizable(getActivity(), R.string.home_pullDown_loading));
      dialog.setCancelable(false);
    }
    return dialog;
  }
}
