/*
 * Drives the placeholder states of a list screen: error, empty, favourites and emergency messages,
 * plus loading indicators. The constructor binds optional views from itemView through ButterKnife
 * and picks a MessageCase, defaulting to DEFAULT. Each show* method takes one Cases entry from
 * that MessageCase, and showFallback applies its image, localized title and subtitle, and button
 * row, hiding any piece whose id is 0. Separately, the list overloads of showloader and hideLoader
 * add or remove a LoaderRecycler row in a recycler list, posting the change to the RecyclerView so
 * the list edit and its notify call run together on the UI thread.
 */
package com.valroto.olympics.utils;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.FavoritesAddActivity;
import com.valroto.olympics.adapters.recycler.LoaderRecycler;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import java.util.List;

public class SmartFallbackMessages {
    private static final String TAG = "SmartFallbackMessages";
    /**
     * Every bound view is optional and is null when the inflated layout lacks that id, so the
     * methods below check the views before touching them.
     */
    @Nullable @BindView(R.id.fallback_content) RelativeLayout fallback_content;
    @Nullable @BindView(R.id.list_loader) LinearLayout list_loader;
    @Nullable @BindView(R.id.list_loader_top) LinearLayout list_loader_top;
    @Nullable @BindView(R.id.fallback_image) ImageView fallback_image;
    @Nullable @BindView(R.id.fallback_message) SmartTextView fallback_message;
    @Nullable @BindView(R.id.fallback_message_subtitle) SmartTextView fallback_message_subtitle;
    @Nullable @BindView(R.id.fallback_reload) AppCompatButton fallback_reload;
    @Nullable @BindView(R.id.fallback_addfavs) AppCompatButton fallback_addfavs;
    @Nullable @BindView(R.id.fallback_progressbar) ProgressBar fallback_progressbar;
    /**
     * Selects which Cases entries the show* methods display; it is set once in the constructor.
     */
    private MessageCase _case;
    private View itemView;

    public SmartFallbackMessages(View itemView, MessageCase cas) {
        // For a null itemView the constructor returns before binding or choosing a case.
        if(itemView == null) return;
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        // A null case falls back to DEFAULT.
        if(cas != null){
            _case = cas;
        }else{
            _case = MessageCase.DEFAULT;
        }
        FoxLogger.d(TAG, "new SmartFallbackMessages " + _case);
    }

    /**
     * These no-argument overloads toggle only the bound progress bar; the overloads below manage
     * loader rows inside a recycler list instead.
     */
    public void showloader(){
        FoxLogger.d(TAG, "showloader fallback_progressbar " + fallback_progressbar);
        if(fallback_progressbar != null){
            fallback_progressbar.setVisibility(View.VISIBLE);
        }
    }
    public void hideLoader(){
        FoxLogger.d(TAG, "hideLoader fallback_progressbar " + fallback_progressbar);
        if(fallback_progressbar != null){
            fallback_progressbar.setVisibility(View.GONE);
        }
    }

    public void showloader(List<MasterListItem> listAdapter, RecyclerAdapter adapter, RecyclerView recyclerView, RetrofitManager.NewsService.WAYS way){
        // A loader row is added only when paging downward and the list already holds more than one
        // item, so sizes 0 and 1 add nothing. recyclerView must be non-null once these conditions
        // hold, because the change is posted to it.
        if(way == RetrofitManager.NewsService.WAYS.DOWN && listAdapter != null && adapter != null && listAdapter.size() > 1){
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // poss is the last index before the add, e.g. size 5 gives 4. It is the item
                    // checked for an existing loader; the loader is inserted at poss + 1.
                    int poss = listAdapter.size() - 1;
                    if(!(adapter.getItem(poss) instanceof LoaderRecycler)){
                        listAdapter.add(new LoaderRecycler());
                        adapter.notifyItemInserted(poss + 1);
                    }
                }
            });
        }
    }

    public void hideLoader(final List<MasterListItem> listAdapter, final RecyclerAdapter adapter, RecyclerView recyclerView){
        // Removes at most one loader row per call: the first LoaderRecycler found by
        // obtainNextLoader, checked again by index and type just before removal. Like the insert,
        // it needs more than one item and runs posted on the UI thread.
        if( listAdapter != null && adapter != null && listAdapter.size() > 1){
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int next = obtainNextLoader(adapter);
                    if(next != -1 && next < adapter.getItemCount() && adapter.getItem(next) instanceof LoaderRecycler){
                        listAdapter.remove(next);
                        adapter.notifyItemRemoved(next);
                    }
                }
            });
        }
    }

    /**
     * status goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or GONE; the
     * same holds for genericLoaderUp.
     */
    public void genericLoaderDown(int status){
        if(list_loader!=null)  {
            list_loader.setVisibility(status);
        }
    }

    public void genericLoaderUp(int status){
        if(list_loader_top!=null){
            list_loader_top.setVisibility(status);
        }
    }

    /**
     * Linear scan for the first LoaderRecycler. For example, items news, news, loader give 2, and
     * a list with no loader gives -1.
     */
    private int obtainNextLoader(RecyclerAdapter adapter){
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if(adapter.getItem(i) instanceof LoaderRecycler){
                return i;
            }
        }
        return -1;
    }

    public void hideFallback(){
        FoxLogger.d(TAG, "hideFallback fallback_content " + fallback_content);
        if(fallback_content != null) fallback_content.setVisibility(View.GONE);
    }

    /**
     * Each public show* method only picks the Cases entry from _case and delegates to
     * showFallback.
     */
    public void showErrorFallback(){
        showFallback(_case.getError());
    }
    public void showModeEmergency(){
        showFallback(_case.getModeEmergency());
    }

    public void showEmptyFallback(){
        showFallback(_case.getEmpty());
    }

    public void showFavoritesFallback(){
        showFallback(_case.getFavorites());
    }

    /**
     * Shows the container, then sets each piece from the entry: an id above zero shows the piece
     * and zero hides it. For Empty_EPG_LIST the title id is 0, so only the image and subtitle
     * appear. Text is resolved through DictionaryDB.getLocalizable with the string id and the
     * view's context.
     */
    private void showFallback(Cases _fallback){
        FoxLogger.d(TAG, "showFallback fallback_content " + fallback_content);
        if(fallback_content != null){
            fallback_content.setVisibility(View.VISIBLE);

            if(fallback_image != null){
                if(isValidResource(_fallback.getImageDrawable())){
                    fallback_image.setImageResource(_fallback.getImageDrawable());
                    fallback_image.setVisibility(View.VISIBLE);
                }else{
                    fallback_image.setVisibility(View.GONE);
                }
            }

            if(fallback_message != null){
                if(isValidResource(_fallback.getTitle())){
                    fallback_message.setText(DictionaryDB.getLocalizable(fallback_message.getContext(), _fallback.getTitle()));
                    fallback_message.setVisibility(View.VISIBLE);
                }else{
                    fallback_message.setVisibility(View.GONE);
                }
            }
            if(fallback_message_subtitle != null){
                if(isValidResource(_fallback.getSubTitle())){
                    fallback_message_subtitle.setText(DictionaryDB.getLocalizable(fallback_message_subtitle.getContext(), _fallback.getSubTitle()));
                    fallback_message_subtitle.setVisibility(View.VISIBLE);
                }else{
                    fallback_message_subtitle.setVisibility(View.GONE);
                }
            }

            // The button row follows hasAction, and the favourites title swaps reload for the
            // add-favourites button, which opens FavoritesAddActivity. Empty_HOME_RESULTS_FAV has
            // both and shows add-favourites. Empty_FAVORITES_LIST shares the title but has
            // hasAction false, so both buttons hide. The whole block runs only when
            // fallback_reload exists.
            if(fallback_reload != null){
                if(_fallback.isHasAction()){
                    if(_fallback.getTitle() == R.string.favs_list_myFavs_fallback){
                        fallback_reload.setVisibility(View.GONE);
                        fallback_addfavs.setVisibility(View.VISIBLE);
                        if(fallback_addfavs!=null) fallback_addfavs.setOnClickListener(view -> fallback_addfavs.getContext().startActivity(new Intent(fallback_addfavs.getContext(), FavoritesAddActivity.class)));
                    }else{
                        fallback_reload.setVisibility(View.VISIBLE);
                        fallback_addfavs.setVisibility(View.GONE);
                    }
                }else{
                    fallback_reload.setVisibility(View.GONE);
                    fallback_addfavs.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Android resource ids are positive and the Cases table uses 0 to mean none, so any id above
     * zero counts as present.
     */
    private boolean isValidResource(int recurso){
        return (recurso > 0);
    }

    /**
     * Maps each screen to the Cases shown on error and when empty. Every constant passes both, and
     * the favourites and emergency entries come from the getters' defaults.
     */
    public enum MessageCase{
        DEFAULT(Cases.Error_DEFAULT, Cases.Empty_DEFAULT),
        HOME_LIVE_EVENTS(Cases.Error_HOME_LIVE_EVENTS, Cases.Empty_HOME_LIVE_EVENTS),
        HOME_RESULTS_FAV(Cases.Error_HOME_RESULTS, Cases.Empty_HOME_RESULTS),
        HOME_RESULTS(Cases.Error_HOME_RESULTS, Cases.Empty_HOME_RESULTS),
        HOME_NEWS_FAV(Cases.Error_HOME_RESULTS_FAV, Cases.Empty_HOME_RESULTS_FAV),
        HOME_NEWS(Cases.Error_HOME_NEWS, Cases.Empty_HOME_NEWS),
        HOME_COMPETITIONS(Cases.Error_HOME_COMPETITIONS, Cases.Empty_HOME_COMPETITIONS),
        FAVORITES_LIST(Cases.Error_FAVORITES_LIST, Cases.Empty_FAVORITES_LIST),
        FAVORITES_ADD(Cases.Error_FAVORITES_ADD, Cases.Empty_FAVORITES_ADD),
        FAVORITES_ONBOARDING(Cases.Error_FAVORITES_ONBOARDING, Cases.Empty_FAVORITES_ONBOARDING),
        RADIO_LIST(Cases.Error_RADIO_LIST, Cases.Empty_RADIO_LIST),
        EPG_LIST(Cases.Error_EPG_LIST, Cases.Empty_EPG_LIST),
        EPG_LIST_DATE(Cases.Error_EPG_LIST_DATE, Cases.Empty_EPG_LIST_DATE),
        NEXT_EVENTS_TAB(Cases.Error_NEXT_EVENTS_TAB, Cases.Empty_NEXT_EVENTS_TAB),
        TEAMS_TAB(Cases.Error_TEAMS_TAB, Cases.Empty_TEAMS_TAB),
        MATCH_TABS(Cases.Error_MATCH_TABS, Cases.Empty_MATCH_TABS),
        SEARCH_VIEW(Cases.Error_SEARCH_VIEW, Cases.Empty_SEARCH_VIEW),
        STATS_PLAYER(Cases.Error_STATS_PLAYER, Cases.Empty_STATS_PLAYER),
        DEVICE_STATE(Cases.Error_DEVICE_STATE, Cases.Empty_DEVICE_STATE);


        /**
         * The constructor never sets favorite or emergency, so they start null.
         */
        Cases error, empty, favorite, emergency;

        MessageCase (Cases errorcase, Cases emptycase){
            error = errorcase;
            empty = emptycase;
        }

        /**
         * A null error or empty falls back to the DEFAULT constant's entry.
         */
        public Cases getError() {
            return error == null ? DEFAULT.getError() : error;
        }

        public Cases getEmpty() {
            return empty == null ? DEFAULT.getEmpty() : empty;
        }

        /**
         * With favorite left null this returns Empty_HOME_RESULTS_FAV, whose title and hasAction
         * make showFallback show the add-favourites button.
         */
        public Cases getFavorites() {
            return favorite == null ? Cases.Empty_HOME_RESULTS_FAV : favorite;
        }

        /**
         * Likewise falls back to MODE_EMERGENCY, which has no image and no button.
         */
        public Cases getModeEmergency() {
            return emergency == null ? Cases.MODE_EMERGENCY : emergency;
        }
    }

    /**
     * Each entry holds a drawable id, title and subtitle string ids, and whether the button row
     * shows. A 0 in any id slot hides that piece; for example, Error_STATS_PLAYER shows only a
     * title plus the reload button.
     */
    private enum Cases {
        Error_DEFAULT(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_DEFAULT(R.drawable.vc_fallback_news, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),

        Error_HOME_LIVE_EVENTS(R.drawable.vc_fallback_events, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_HOME_LIVE_EVENTS(R.drawable.vc_fallback_events, R.string.fallback_tv_agenda_empty, R.string.fallback_empty_subtitle, false),
        Error_HOME_RESULTS(R.drawable.vc_fallback_scores, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_HOME_RESULTS(R.drawable.vc_fallback_scores, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),
        Error_HOME_RESULTS_FAV(R.drawable.vc_fallback_scores, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_HOME_RESULTS_FAV(R.drawable.vc_fallback_favs, R.string.favs_list_myFavs_fallback, R.string.favs_list_myFavs_fallback_msg, true),
        Error_HOME_NEWS(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_HOME_NEWS(R.drawable.vc_fallback_news, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),
        Error_HOME_NEWS_FAV(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_HOME_NEWS_FAV(R.drawable.vc_fallback_favs, R.string.favs_list_myFavs_fallback, R.string.favs_list_myFavs_fallback_msg, true),
        Error_HOME_COMPETITIONS(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_HOME_COMPETITIONS(R.drawable.vc_fallback_news, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),

        Error_FAVORITES_LIST(R.drawable.vc_fallback_favs, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_FAVORITES_LIST(R.drawable.vc_fallback_favs, R.string.favs_list_myFavs_fallback, R.string.favs_list_myFavs_fallback_msg, false),
        Error_FAVORITES_ADD(R.drawable.vc_fallback_favs, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_FAVORITES_ADD(R.drawable.vc_fallback_favs, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),
        Error_FAVORITES_ONBOARDING(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_FAVORITES_ONBOARDING(R.drawable.vc_fallback_news, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),

        Error_RADIO_LIST(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_RADIO_LIST(R.drawable.vc_fallback_news, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),
        Error_EPG_LIST(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_EPG_LIST(R.drawable.vc_fallback_news, 0, R.string.fallback_tv_agenda_empty, false),
        Error_EPG_LIST_DATE(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_EPG_LIST_DATE(R.drawable.vc_fallback_news, R.string.fallback_generic, 0, false),
        Error_NEXT_EVENTS_TAB(R.drawable.vc_fallback_scores, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_NEXT_EVENTS_TAB(R.drawable.vc_fallback_scores, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),
        Error_TEAMS_TAB(R.drawable.vc_fallback_news, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_TEAMS_TAB(R.drawable.vc_fallback_news, R.string.fallback_generic, R.string.fallback_empty_subtitle, false),

        Error_MATCH_TABS(0, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, false),
        Empty_MATCH_TABS(0, R.string.fallback_generic, R.string.fallback_search_empty_subtitle, false),
        Error_SEARCH_VIEW(R.drawable.vc_fallback_empty, R.string.fallback_tabs, R.string.fallback_tabs_subtitle, true),
        Empty_SEARCH_VIEW(R.drawable.vc_fallback_empty, R.string.fallback_search_empty, R.string.fallback_search_empty_subtitle, false),
        Error_STATS_PLAYER(0, R.string.fallback_tabs, 0, true),
        Empty_STATS_PLAYER(0, R.string.fallback_search_empty, 0, false),
        Error_DEVICE_STATE(R.drawable.vc_fallback_devices, R.string.fallback_tabs, 0, true),
        /**
         * Has no title but keeps hasAction, so the reload button shows under the image and
         * subtitle.
         */
        Empty_DEVICE_STATE(R.drawable.vc_fallback_devices, 0, R.string.myDevices_fallback_login, true),

        Error_DEMO(R.drawable.vc_fallback_empty, R.string.error_title, R.string.error_sub_title, true),
        Empty_DEMO(R.drawable.vc_fallback_empty, R.string.empty_title, R.string.empty_sub_title, true),

        MODE_EMERGENCY(0, R.string.emergency_mode_title, R.string.emergency_mode_subtitle, false);

        /**
         * Each value is set once per constant and read through the getters below.
         */
        int _imageDrawable, _title, _subTitle;
        boolean _hasAction;

        Cases(int imageDrawable, @StringRes int title, @StringRes int subTitle, boolean hasAction){
            _imageDrawable = imageDrawable;
            _title = title;
            _subTitle = subTitle;
            _hasAction = hasAction;
        }

        public int getImageDrawable() {
            return _imageDrawable;
        }

        public int getTitle() {
            return _title;
        }

        public int getSubTitle() {
            return _subTitle;
        }

        public boolean isHasAction() {
            return _hasAction;
        }
    }
}
