/*
 * Section widget for "gallery_wall": a paged gallery shown either as a staggered grid or as a
 * list, with sort buttons and endless scrolling. getComponent inflates the views, wires the mode
 * and sort controls and renders the current items. Reaching the bottom of the scroll, or
 * sendEndlessScroll, advances the page and asks the activity listener for more items. The answer
 * comes back through loadComponentItems, which replaces or appends items depending on the filter's
 * override flag. The scroll view, list, recycler view, adapter and loading flag are static, so
 * every instance shares them and they hold the views of the last one built.
 */
package com.weldelix.section.widget;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kyleduo.switchbutton.SwitchButton;
import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.adapter.GalleryAdapter;
import com.weldelix.adapter.ListModeAdapter;
import com.weldelix.adapter.SectionsAdapter;
import com.weldelix.event.EndlessScrollListener;
import com.weldelix.event.OnLoadSectionGallery;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;
import com.weldelix.util.EndlessScrollView;
import com.weldelix.util.Functions;
import com.weldelix.util.Parser;
import com.weldelix.util.UIUtils;
import com.weldelix.utils.ContentFilter;
import com.weldelix.utils.GalleryFilter;

import java.util.ArrayList;

public class GalleryWall implements OnLoadSectionGallery, EndlessScrollListener, GalleryAdapter.GalleryAdapterDelegate {

    private OnLoadToActivity eventListener;
    private static EndlessScrollView scroll;
    private static ListView listView;
    /**
     * componentId and sectionId stay null until getComponent runs; sendEndlessScroll checks both
     * before requesting a page.
     */
    private String componentId = null;
    private String sectionId = null;
    /**
     * Blocks overlapping page requests: it is set when a request is sent and cleared in
     * loadComponentItems. Because it is static, one pending request blocks every instance.
     */
    private static Boolean loading = false;
    private static RecyclerView mRecyclerView;
    private static GalleryAdapter mainRecyclerAdapter;
    private Boolean isLandscape = false;
    /**
     * Both filters are created on the first getComponent and kept afterwards, so rebuilding the
     * view on the same object keeps the mode, sort order, page and items.
     */
    private GalleryFilter mGalleryFilter = null;
    private ContentFilter mContentFilter = null;
    private Activity act;
    private String externalURL;

    public GalleryWall(Activity act, String externalURL) {
        this.act = act;
        this.externalURL = externalURL;

        // externalURL must not be null, since equals is called on it. Any value other than the
        // literal "NULL" is opened only when SectionsAdapter.isTouch is set. That flag and
        // Parser.externalURL are reset before launching, so a later construction does not launch
        // again unless the flag is set anew.
        if(!externalURL.equals("NULL" )){
            if(SectionsAdapter.isTouch){
                SectionsAdapter.isTouch = false;
                Parser.externalURL = "NULL";
                Bundle data = new Bundle();
                data.putString("url",  externalURL );
                data.putString("name",  LocalizationManager.INSTANCE.getLocale(MainActivity.mainContext.getResources().getString(R.string.txt_menu_politycs)));
                data.putString("tag",  "polytics");
                LaunchFragmentAction launchAction = new LaunchFragmentAction();
                launchAction.getAction("polytics", data, MainActivity.mainContext);
            };
        };
    };

    /**
     * Renders items into whichever view matches mode; a mode other than "grid" or "list" leaves
     * both views untouched. Grid mode replaces the static mainRecyclerAdapter, which
     * loadComponentItems later notifies. List mode builds a fresh ListModeAdapter and has UIUtils
     * size the ListView's height to its rows.
     */
    private static void setView(ArrayList<Item> items, RecyclerView mView, ListView listModeView, String mode, Boolean isLandscape, GalleryWall touchEvent) {
        if (mode.equals("grid")) {
            // The span count is 3 in landscape and 2 in portrait; the second argument, 1, is
            // StaggeredGridLayoutManager.VERTICAL.
            mView.setLayoutManager(new StaggeredGridLayoutManager(isLandscape ? 3 : 2, 1));
            // The adapter takes its context from the static mRecyclerView rather than mView; every
            // caller passes that same view, so the two agree.
            mainRecyclerAdapter = new GalleryAdapter(mRecyclerView.getContext(), items, true, touchEvent);
            mView.setAdapter(mainRecyclerAdapter);
        } else if (mode.equals("list")) {
            ListModeAdapter adapter = new ListModeAdapter(listModeView.getContext(), items);
            listModeView.setAdapter(adapter);
            UIUtils.setListviewHeightDinamically(listModeView);
            listModeView.setItemsCanFocus(true);
        }
    }

    @Override
    public View getComponent(View rootView, Component comp, LayoutInflater inflater,
                             ViewGroup container, ArrayList<Item> data, OnLoadToActivity eventListener,
                             String sectionId, Boolean isLandscape, Boolean paginationEnabled) {

        this.eventListener = eventListener;
        this.componentId = comp.getId();
        this.sectionId = sectionId;
        this.isLandscape = isLandscape;

        if (mGalleryFilter == null) {
            mGalleryFilter = new GalleryFilter();
            mGalleryFilter.setItems(data);
        }

        if (mContentFilter == null) {
            mContentFilter = new ContentFilter();
            mContentFilter.setItems(data);
        }

        View myView = inflater.inflate(R.layout.gallery_wall, container, false);
        mRecyclerView = myView.findViewById(R.id.recycler_view);
        // The scroll view is looked up in rootView, not in the inflated layout. Registering this
        // object as its listener is what makes reaching the bottom trigger paging in
        // onScrollChanged.
        scroll = rootView.findViewById(R.id.sectionFragmentScroll);
        scroll.setScrollViewListener(this);
        listView = myView.findViewById(R.id.listView);
        View header = inflater.inflate(R.layout.search_list_header, null);
        TextView title = header.findViewById(R.id.title);
        TextView clasification = header.findViewById(R.id.clasification);
        TextView year = header.findViewById(R.id.year);
        listView.addHeaderView(header);

        ImageView gridImage = myView.findViewById(R.id.gridImg);
        ImageView listImage = myView.findViewById(R.id.listImg);

        TextView sortPopularity = myView.findViewById(R.id.sortPopularity);
        TextView sortAlphabetic = myView.findViewById(R.id.sortAlphabetic);
        TextView sortRecently = myView.findViewById(R.id.sortRecently);

        SwitchButton switchChannel = myView.findViewById(R.id.switchChannel);
        TextView titleChannel = myView.findViewById(R.id.titleChannel);
        // This initial tint marks grid as chosen; activeGridSelector below then retints both icons
        // from the filter's actual mode.
        gridImage.setColorFilter(ContextCompat.getColor(act, R.color.img_state_choose), PorterDuff.Mode.SRC_IN);
        listImage.setColorFilter(ContextCompat.getColor(act, R.color.img_state_dont_choose), PorterDuff.Mode.SRC_IN);
        final LinearLayout channelContainer = myView.findViewById(R.id.channelContainer);
        channelContainer.setVisibility(View.GONE);

        switchChannel.setChecked(mGalleryFilter.getMyChannel());

        // Only updates the filter; this listener sends no request.
        switchChannel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mGalleryFilter.setMyChannel(switchChannel.isChecked());
        });

        // Switching to list stores the mode in both filters, swaps which view is visible, retints
        // the icons and re-renders the current items with a new adapter. The grid handler below
        // mirrors it.
        listImage.setOnClickListener(v1 -> {
            mContentFilter.setSort("list");
            mGalleryFilter.setMode("list");
            showGridViewProfile(false);
            activeGridSelector(listImage, gridImage, false);
            setView(mGalleryFilter.getItems(), mRecyclerView, listView, mGalleryFilter.getMode(), isLandscape, this);
        });

        gridImage.setOnClickListener(v1 -> {
            mContentFilter.setSort("grid");
            mGalleryFilter.setMode("grid");
            showGridViewProfile(true);
            activeGridSelector(listImage, gridImage, true);
            setView(mGalleryFilter.getItems(), mRecyclerView, listView, mGalleryFilter.getMode(), isLandscape, this);
        });

        // Restores the UI from the filter state, so a rebuilt view shows the mode and sort chosen
        // earlier.
        activeGridSelector(listImage, gridImage, mGalleryFilter.getMode().equals("grid"));
        setSortEvents(sortPopularity, sortAlphabetic, sortRecently);
        updateStateOrderType(mGalleryFilter.getOrderType(), sortPopularity, sortAlphabetic, sortRecently);
        setView(mGalleryFilter.getItems(), mRecyclerView, listView, mGalleryFilter.getMode(), isLandscape, this);

        ((TextView) myView.findViewById(R.id.componentTitle)).setText(comp.getTitle());
        return myView;
    }

    public void setSortEvents(TextView sortPopularity, TextView sortAlphabetic, TextView sortRecently) {
        sortPopularity.setOnClickListener(v -> setSort("popularity",sortPopularity, sortAlphabetic, sortRecently));
        sortAlphabetic.setOnClickListener(v -> setSort("title",sortPopularity, sortAlphabetic, sortRecently));
        sortRecently.setOnClickListener(v -> setSort("startDateDesc",sortPopularity, sortAlphabetic, sortRecently));
    }

    /**
     * Cada vez que se mueve el scrollView, si llega al fondo (ultimo item del listado
     * se cargan mas items
     */
    @Override
    public void onScrollChanged(EndlessScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Compares the last child's bottom with the visible bottom edge, which is the view height
        // plus the scroll offset. Example: a child bottom of 2400, height 800 and scrollY 1600
        // give diff 0, so the next page is requested; scrollY 1500 gives 100 and nothing happens.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        if (diff <= 0) { // if diff is zero, then the bottom has been reached
            // Each bottom hit while no request is pending advances the page by one; further scroll
            // events are ignored until loadComponentItems clears loading.
            if (!loading) {
                loading = true;
                mGalleryFilter.setPage(mGalleryFilter.getPage() + 1);
                eventListener.loadItemComponent(sectionId, componentId, mGalleryFilter.getQueryGallery(), false);
            }
        }
    }

    @Override
    public String getComponentID() {
        // Concatenating with an empty string turns a null id into the text "null" instead of
        // returning null.
        return componentId + "";
    }

    @Override
    public Boolean canHandle(String id) {
        return "gallery_wall".equals(id);
    }

    @Override
    public void loadComponentItems(ArrayList<Item> data) {
        // The flag is cleared first, so the next page request can go out even when data is empty.
        loading = false;

        // Override is set by setSort: the new first page replaces the items and the view is
        // rebuilt, then the flag is reset so later pages append.
        if (mGalleryFilter.getOverride()) {
            mGalleryFilter.setItems(data);
            setView(mGalleryFilter.getItems(), mRecyclerView, listView, mGalleryFilter.getMode(), isLandscape, this);
            mGalleryFilter.setOverride(false);
        } else {
            // A normal page appends. List mode rebuilds its adapter to refresh, while grid mode
            // only notifies the existing adapter; if no grid adapter exists yet, nothing is
            // redrawn.
            mGalleryFilter.addItems(data);
            if (mGalleryFilter.getMode().equals("list")) {
                setView(mGalleryFilter.getItems(), mRecyclerView, listView, mGalleryFilter.getMode(), isLandscape, this);
            } else if (mainRecyclerAdapter != null) {
                mainRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void forceUpdateView(ComponentUpdate data) {

    }

    @Override
    public void didSelectItem(Item item) {
        PlayerOrContentPageCoordinator coordinator = new PlayerOrContentPageCoordinator(item, act, eventListener);
        coordinator.handleItemSelected();
    }

    @Override
    public void sendEndlessScroll() {
        // Requires both ids, which means getComponent has run, and no pending request; otherwise
        // the call does nothing.
        if (sectionId != null && componentId != null && !loading) {
            mGalleryFilter.setPage(mGalleryFilter.getPage() + 1);
            loading = true;
            eventListener.loadItemComponent(sectionId, componentId, mGalleryFilter.getQueryGallery(), false);
        }
    }

    /**
     * Choosing a sort resets to page 1 and sets override, so the response replaces the items
     * rather than appending. The buttons are recoloured at once, before the response arrives.
     */
    public void setSort(String sort, TextView sortPopularity, TextView sortAlphabetic, TextView sortRecently) {
        mGalleryFilter.setOrderType(sort);
        mGalleryFilter.setOverride(true);
        mGalleryFilter.setPage(1);
        updateStateOrderType(mGalleryFilter.getOrderType(), sortPopularity, sortAlphabetic, sortRecently);
        eventListener.loadItemComponent(sectionId, componentId, mGalleryFilter.getQueryGallery(), false);
    }

    //PRIVATE
    private void updateStateOrderType(String orderType, TextView sortPopularity, TextView sortAlphabetic, TextView sortRecently) {
        // All three buttons are reset to the inactive colour first, then the one matching
        // orderType is highlighted; a null or unknown order type leaves all three inactive.
        sortPopularity.setTextColor(Parser.getColor(sortPopularity.getContext(), R.color.gallery_wall_order_type_text));
        sortAlphabetic.setTextColor(Parser.getColor(sortAlphabetic.getContext(), R.color.gallery_wall_order_type_text));
        sortRecently.setTextColor(Parser.getColor(sortRecently.getContext(), R.color.gallery_wall_order_type_text));
        if (orderType != null) {
            switch (orderType) {
                case "popularity":
                    sortPopularity.setTextColor(Parser.getColor(sortPopularity.getContext(), R.color.gallery_wall_order_type_text_active));
                    break;
                case "title":
                    sortAlphabetic.setTextColor(Parser.getColor(sortAlphabetic.getContext(), R.color.gallery_wall_order_type_text_active));
                    break;
                case "startDateDesc":
                    sortRecently.setTextColor(Parser.getColor(sortRecently.getContext(), R.color.gallery_wall_order_type_text_active));
                    break;
            }
        }
    }

    private void activeGridSelector(ImageView imgList, ImageView imgGrid, Boolean isGrid) {
        if (isGrid) {
            Functions.setTint(act, imgGrid, R.color.content_grid_item_active);
            Functions.setTint(act, imgList, R.color.content_grid_item_desactive);
        } else {
            Functions.setTint(act, imgList, R.color.content_grid_item_active);
            Functions.setTint(act, imgGrid, R.color.content_grid_item_desactive);
        }
    }

    private void showGridViewProfile(Boolean isGrid) {
        mRecyclerView.setVisibility(isGrid ? View.VISIBLE : View.GONE);
        listView.setVisibility(isGrid ? View.GONE : View.VISIBLE);
    }

    @Override
    public void errorLoadComponent(String componentId) {

    }
}
