/*
 * Adapter that shows a list of MasterListItem rows and chooses each row's holder from the item's
 * type. getItemViewType gives the type's int value, and onCreateViewHolder maps that int, together
 * with mode flags set beforehand, to a holder class and layout. onBindViewHolder then hands each
 * holder its item plus the extra state that holder type needs: the competition, match scores, the
 * checkbox and onboarding flags, or the onboarding click listener. After every bind it checks the
 * position against pagination rules and calls the LastItemListener for the end of the list or for
 * row 0. Mode flags only take effect for holders created after they are set.
 */
package com.valroto.olympics.adapters.recycler.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.holders.BottomButtonHolder;
import com.valroto.olympics.adapters.recycler.holders.CompetitionTeamHolder;
import com.valroto.olympics.adapters.recycler.holders.CompetitionsHolder;
import com.valroto.olympics.adapters.recycler.holders.FullCompetitionHolder;
import com.valroto.olympics.adapters.recycler.holders.HeaderCompetition;
import com.valroto.olympics.adapters.recycler.holders.HeaderDividerHolder;
import com.valroto.olympics.adapters.recycler.holders.HeaderNewsHolder;
import com.valroto.olympics.adapters.recycler.holders.HistorialHolder;
import com.valroto.olympics.adapters.recycler.holders.LoaderHolder;
import com.valroto.olympics.adapters.recycler.holders.NewsHolder;
import com.valroto.olympics.adapters.recycler.holders.PlayToPlayHolder;
import com.valroto.olympics.adapters.recycler.holders.PlayerLineUpHolder;
import com.valroto.olympics.adapters.recycler.holders.RadioProgramsHolder;
import com.valroto.olympics.adapters.recycler.holders.ResultHolder;
import com.valroto.olympics.adapters.recycler.holders.SmartBannerHolder;
import com.valroto.olympics.adapters.recycler.holders.SmartRecycleHolders;
import com.valroto.olympics.adapters.recycler.holders.StandingsHolder;
import com.valroto.olympics.adapters.recycler.holders.StatisticCompetitionHolder;
import com.valroto.olympics.adapters.recycler.holders.StatisticsHolder;
import com.valroto.olympics.adapters.recycler.holders.SubHeaderDividerHolder;
import com.valroto.olympics.adapters.recycler.holders.TeamStatHolder;
import com.valroto.olympics.adapters.recycler.holders.TopPlayToPlayHolder;
import com.valroto.olympics.adapters.recycler.holders.TopTeamHolder;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.interfaces.OnBoardingClickListener;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<SmartRecycleHolders> {
    /**
     * Kept only to pass to the holders that need a context or activity.
     */
    protected Activity activity;
    /**
     * Shared with the caller: setData stores the caller's list itself, and the add and remove
     * methods change it in place.
     */
    public List<MasterListItem> list;
    /**
     * When null, both pagination callbacks stay off, because paginate and paginateFirts check it
     * first.
     */
    protected LastItemListener listener;
    /**
     * Counter of loaded pages: the add methods raise it by one, and setData and resetPagination
     * set it back to 0.
     */
    private int pages;
    /**
     * Position that last fired onLastItem in a list of 20 or more items, so the same position does
     * not fire twice; -1 means none has fired yet.
     */
    protected int lastItem = -1;
    protected static final String TAG = RecyclerAdapter.class.getSimpleName();
    private boolean isTopPlayToPlay = false;

    /**
     * Match values set through setPlayToPlay and passed to both play-to-play holders on every
     * bind.
     */
    private String homeTeamID = "";
    private String homeTeamName = "";
    private String visitTeamName = "";
    private int homeScore = 0;
    private int visitScore = 0;

    /**
     * Builds the adapter with no listener, so onLastItem and onFirts are never called.
     */
    public RecyclerAdapter(Activity activity, List<MasterListItem> list) {
        this(activity, list, null);
    }

    public RecyclerAdapter(Activity activity, List<MasterListItem> list, LastItemListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }


    /**
     * Passed to BottomButtonHolder on bind and may stay null if never set.
     */
    private OnBoardingClickListener onBoardingClickListener;

    /**
     * Passed to CompetitionTeamHolder on each bind, and to StandingsHolder when it is created, so
     * existing standings rows keep the reference they were given.
     */
    protected Item competition;
    public void setListenerOnboarding(OnBoardingClickListener listener){
        this.onBoardingClickListener=listener;
    }

    /**
     * Copies the new items into the existing list object and counts a page, but notifies nothing,
     * so the caller must refresh the view.
     */
    public void addItemsAndReplace(List<MasterListItem> list) {
        this.pages++;
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Swaps in the caller's list and resets pages, but lastItem keeps its value; resetPagination
     * clears both.
     */
    public void setData(List<MasterListItem> list) {
        this.pages = 0;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Inserts a batch at the end of one section, just before that section's expand-action header,
     * and counts a page even when the header is not found.
     */
    public void addElementsRelativeToHeader(String headerTitle, List<MasterListItem> list) {
        this.pages++;
        int position = findLastPositionRelativeToHeader(headerTitle);
        if (position == -1) return;
        // Items go into consecutive slots starting at position, with one notification per insert.
        // Example: if the expand action is at 5 and three items are added, they land at 5, 6 and
        // 7, and the expand action moves to 8.
        for (int i = position; i < list.size() + position; i++) {
            this.list.add(i, list.get(i - position));
            notifyItemInserted(i);
        }
    }

    public int getPages() {
        return pages;
    }

    public void updatePages(int page) {
        this.pages = page;
    }

    /**
     * Removes the row findLastPositionRelativeToHeader returns: the section's expand-action
     * header, or the last row if no such header follows the section.
     */
    public void hideCollapseRelativeToHeader(String headerTitle) {
        int position = findLastPositionRelativeToHeader(headerTitle);
        if (position == -1) return;
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Finds the first Header whose title matches and that is not an expand action, then returns
     * the index of the next BOTTOM_EXPAND_ACTION header. Example: for [Header "News", a, b,
     * expand, Header "Video"] and "News", it returns 3.
     */
    private int findLastPositionRelativeToHeader(String headerTitle) {
        boolean headerWasClicked = false;
        for (int i = 0; i < list.size(); i++) {
            MasterListItem item = list.get(i);
            if (headerWasClicked) {
                if (item instanceof Header && (((Header) item).get_type() == Header.Type.BOTTOM_EXPAND_ACTION)) {
                    return i;
                }
            } else {
                if (item instanceof Header) {
                    String title = ((Header) item).get_title();
                    // Expand-action headers are never tested as the section title, only as the end
                    // marker.
                    if (((Header) item).get_type() == Header.Type.BOTTOM_EXPAND_ACTION) continue;
                    if (title.equals(headerTitle) && !headerWasClicked) {
                        headerWasClicked = true;
                    }
                }
            }
        }
        // The title was found but no expand action follows it, so the last index stands in as the
        // section end.
        if (headerWasClicked) return list.size() - 1;
        return -1;
    }

    public void clearDataSet() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Decides whether binding this position should request the next page. With n items and n of 20
     * or more, the trigger is n-3 and it fires once per distinct position. Example: with 25 items,
     * binding 22 fires once, and binding 22 again does not. Below 20 items, the trigger is n-1 and
     * it fires every time that row is bound.
     */
    private boolean paginate(int number) {
        FoxLogger.d(TAG, "paginate number" + number);
        if (listener != null && getItemCount() > 0) {
            int diff = getItemCount() - 1;
            // For lists of 20 or more items the trigger moves three rows before the end, so
            // loading starts before the user reaches the last row.
            if (getItemCount() >= 20) {
                diff = getItemCount() - 3;
            } else if (number == diff){
                return true;
            }
            if (number == diff && this.lastItem != number) {
                this.lastItem = number;
                FoxLogger.d(TAG, "paginate true");
                return true;
            }
        }
        FoxLogger.d(TAG, "paginate false");
        return false;
    }

    /**
     * Returns true whenever row 0 is bound while a listener is set and the list is not empty;
     * nothing stops repeats, so scrolling back to the top fires again.
     */
    private boolean paginateFirts(int number) {
        FoxLogger.d(TAG, "paginate number firts" + number);
        if (listener != null && getItemCount() > 0) {
            if (number == 0) {
                FoxLogger.d(TAG, "paginate firts true");
                return true;
            }
        }
        FoxLogger.d(TAG, "paginate firts false");
        return false;
    }

    /**
     * Clears both the page count and lastItem, so a trigger position that already fired can fire
     * again.
     */
    public void resetPagination() {
        FoxLogger.d(TAG, "resetPagination");
        pages = 0;
        lastItem = -1;
    }

    /**
     * Read only in onCreateViewHolder: true gives FullCompetitionHolder, false gives the
     * card-style CompetitionsHolder.
     */
    private boolean isFullCompetitions = true;

    public void setIsFullCompetition(boolean flag) {
        isFullCompetitions = flag;
    }

    public void setCompetition(Item competition) {
        this.competition = competition;
    }

    /**
     * Passed on bind to CompetitionsHolder, FullCompetitionHolder and TopTeamHolder.
     */
    private boolean showCheckBox = false;

    public void setFlagCompetitionOnboardint(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * Chooses whether BottomButtonHolder is bound with "teams" or with "competitions".
     */
    public void setTopTeam(boolean flag) {
        this.isTopTeam = flag;
    }

    /**
     * Read at creation: true makes SIMPLE_RESULT rows HistorialHolder instead of ResultHolder.
     */
    private boolean isHistorial = false;

    /**
     * The team ID and both scores and names are passed unchanged to every play-to-play bind; call
     * this before binding so rows show current values.
     */
    public void setPlayToPlay(String teamID, int home, int visit, String homeName, String visitName) {
        this.homeTeamID = teamID;
        this.homeScore = home;
        this.visitScore = visit;
        this.homeTeamName = homeName;
        this.visitTeamName = visitName;
    }

    /**
     * Read at creation: true makes PLAY_TO_PLAY rows use the small TopPlayToPlayHolder layout.
     */
    public void setTopPlayToPlay(boolean flag) {
        isTopPlayToPlay = flag;
    }

    private boolean isTopTeam = false;

    public void setIsHistorial(boolean flag) {
        isHistorial = flag;
    }

    /**
     * Position of the most recent bind, which follows the order rows are bound rather than what is
     * on screen.
     */
    private int listPosition = 0;

    /**
     * Branches compare viewType with the same enum int values that getItemViewType returns, so any
     * new MasterListItem type needs a branch here. A type with no branch returns null.
     */
    @NonNull
    @Override
    public SmartRecycleHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == MasterListItem.Types.SIMPLE_HEADER_DIVIDER.getIntValue()) {
            return new HeaderDividerHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inc_simple_header_divider,
                            parent, false));
        } else if (viewType == MasterListItem.Types.BOTTOM_BUTTON.getIntValue()) {
            return new BottomButtonHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_bottom_button,
                            parent, false));
        } else if (viewType == MasterListItem.Types.COMPETITIONS_HEADER.getIntValue()) {
            return new HeaderDividerHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_competitions_header_divider,
                            parent, false));
        } else if (viewType == MasterListItem.Types.SUB_HEADER.getIntValue()) {
            return new SubHeaderDividerHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_blue_header_divider,
                            parent, false));
        } else if (viewType == MasterListItem.Types.SIMPLE_COMPETITION.getIntValue()) {
            // Several types share v7_card_item_competition and differ only in the holder class
            // that fills it.
            if (isFullCompetitions) {
                return new FullCompetitionHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v7_list_item_competition,
                                parent, false));
            } else {
                return new CompetitionsHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v7_card_item_competition,
                                parent, false));
            }
        } else if (viewType == MasterListItem.Types.COMPETITION_HEADER.getIntValue()) {
            return new HeaderCompetition(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_competition_header,
                            parent, false));
        } else if (viewType == MasterListItem.Types.SIMPLE_RESULT.getIntValue()) {
            if (!isHistorial) {
                return new ResultHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inc_match_scorebox,
                                parent, false));
            } else {
                return new HistorialHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inc_prematch_history_item,
                                parent, false));
            }
        } else if (viewType == MasterListItem.Types.SIMPLE_BANNER.getIntValue()) {
            return new SmartBannerHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_banner,
                                    parent, false));
        } else if (viewType == MasterListItem.Types.SIMPLE_TEAM.getIntValue()) {
            return new CompetitionTeamHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.v7_card_item_competition,
                                    parent, false), activity);
        } else if (viewType == MasterListItem.Types.PLAY_TO_PLAY.getIntValue()) {
            if (isTopPlayToPlay) {
                return new TopPlayToPlayHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inc_match_playitem_small,
                                parent, false));
            } else {
                return new PlayToPlayHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inc_match_playitem,
                                parent, false));
            }
        } else if (viewType == MasterListItem.Types.STATISTICS_ITEM.getIntValue()) {
            return new StatisticsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inc_match_statsitem,
                            parent, false));
        } else if (viewType == MasterListItem.Types.TOP_TEAMS.getIntValue()) {
            return new TopTeamHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.v7_card_item_competition,
                            parent, false));
        } else if (viewType == MasterListItem.Types.ACTOR_LINEUP.getIntValue()) {
            // When a SmartSaveMemory is set, the holder receives it; otherwise it uses the
            // one-argument constructor.
            if (getSmartSaveMemory() == null) {
                return new PlayerLineUpHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.squad_player_item,
                                parent, false));
            } else {
                return new PlayerLineUpHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.squad_player_item,
                                parent, false), getSmartSaveMemory());
            }

        } else if (viewType == MasterListItem.Types.ROW_CLASSIFICATION.getIntValue()) {
            return new StandingsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inc_prematch_clasification_item,
                            parent, false), competition, activity);
        } else if (viewType == MasterListItem.Types.SIMPLE_SINGLE_NEWS.getIntValue()) {
            return new NewsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_simple_news,
                            parent, false), activity);
        } else if (viewType == MasterListItem.Types.NEWS_HEADER.getIntValue()) {
            return new HeaderNewsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_default_highlight,
                            parent, false), activity);
        } else if (viewType == MasterListItem.Types.LOADER_RECYCLER.getIntValue()) {
            return new LoaderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item,
                            parent, false));
        } else if (viewType == MasterListItem.Types.STATISTIC_ITEM.getIntValue()) {
            return new StatisticCompetitionHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inc_player_statslist_item,
                            parent, false));
        } else if (viewType == MasterListItem.Types.RADIO_PROGRAMS.getIntValue()) {
            return new RadioProgramsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_radio_program, parent, false));
        } else if (viewType == MasterListItem.Types.TEAM_STAT.getIntValue()) {
            return new TeamStatHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inc_player_stat_item,
                            parent, false));
        }
        // Reached only for a viewType that no branch above matches.
        return null;
    }

    /**
     * The instanceof chain takes the first match, so the order of the branches decides which bind
     * signature a holder gets.
     */
    @Override
    public void onBindViewHolder(@NonNull SmartRecycleHolders holder, int position) {
        if (holder instanceof SmartBannerHolder) {
            boolean showdelete = false;
            try {
                // Shows the delete option only when the rows on both sides are live Results. At
                // the first or last position, an out-of-range index throws, and a neighbour that
                // is not a Result throws ClassCastException; the catch leaves showdelete false in
                // both cases.
                showdelete = ((Result) list.get(position - 1)).isLive() && ((Result) list.get(position + 1)).isLive();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((SmartBannerHolder) holder).bind(list.get(position), position, showdelete);
        } else if (holder instanceof CompetitionTeamHolder) {
            ((CompetitionTeamHolder) holder).bind(list.get(position), position, competition);
        } else if (holder instanceof TopPlayToPlayHolder) {
            ((TopPlayToPlayHolder) holder).bind(list.get(position), position, homeTeamID, homeScore, visitScore, homeTeamName, visitTeamName);
        } else if (holder instanceof PlayToPlayHolder) {
            ((PlayToPlayHolder) holder).bind(list.get(position), position, homeTeamID, homeScore, visitScore, homeTeamName, visitTeamName);
        } else if (holder instanceof ResultHolder) {
            ((ResultHolder) holder).bind(list.get(position), position, activity);
        } else if (holder instanceof CompetitionsHolder) {
            ((CompetitionsHolder) holder).bind(list.get(position), position,showCheckBox);
        } else if (holder instanceof FullCompetitionHolder) {
            ((FullCompetitionHolder) holder).bind(list.get(position), position, showCheckBox,isOnboarding);
        } else if (holder instanceof TopTeamHolder) {
            ((TopTeamHolder) holder).bind(list.get(position), position,showCheckBox);
        } else if (holder instanceof BottomButtonHolder) {
            if(isTopTeam){
                ((BottomButtonHolder) holder).bind(list.get(position), position,"teams",onBoardingClickListener);
            } else {
                ((BottomButtonHolder) holder).bind(list.get(position), position,"competitions",onBoardingClickListener);
            }
        } else {
            // Holders that need no extra state use the common bind.
            holder.bind(list.get(position), position);
        }
        // onLastItem gets the last index in the list, not the bound position.
        if (paginate(position)) {
            listener.onLastItem(getItemCount() - 1);
        }
        // The position passed here is always 0, because paginateFirts only returns true for row 0.
        if (paginateFirts(position)) {
            listener.onFirts(position);
        }
        // Recorded after the callbacks, so getCurrentPosition returns the row that was just bound.
        listPosition = position;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public int getCurrentPosition() {
        return listPosition;
    }

    public MasterListItem getItem(int position) {
        return list.get(position);
    }

    /**
     * Each item's own MasterListItem type decides its holder; onCreateViewHolder maps this int
     * back to a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getMasterType().getIntValue();
    }

    /**
     * Optional; when set, PlayerLineUpHolder instances created afterwards receive it.
     */
    protected SmartSaveMemory smartSaveMemory;

    public SmartSaveMemory getSmartSaveMemory() {
        return smartSaveMemory;
    }

    public void setSmartSaveMemory(SmartSaveMemory smartMemory) {
        this.smartSaveMemory = smartMemory;
    }

    /**
     * Passed only to FullCompetitionHolder on bind.
     */
    private boolean isOnboarding = false;

    public boolean isOnboarding() {
        return isOnboarding;
    }

    public void setOnboarding(boolean onboarding) {
        isOnboarding = onboarding;
    }
}
