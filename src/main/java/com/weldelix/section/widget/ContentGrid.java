/*
 * Builds the "content_grid" section widget: a titled RecyclerView grid of items, where a tap opens
 * either a player or a content page. getComponent inflates the layout, sets up the grid and
 * adapter with this object as the adapter's delegate, and stores the event listener. didSelectItem
 * later hands that stored listener to a PlayerOrContentPageCoordinator, so selection depends on
 * getComponent having run first.
 */
package com.weldelix.section.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.R;
import com.weldelix.adapter.ContentGridAdapter;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.event.UnityComponent;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;
import com.weldelix.util.ParserContent;
import com.weldelix.view.ui.helper.GridItemSameWidthDecoration;

import java.util.ArrayList;

public class ContentGrid implements UnityComponent, ContentGridAdapter.ContentGridAdapterDelegate {

    private Activity act;
    protected OnLoadToActivity eventListener;

    public ContentGrid(Activity act) {
        this.act = act;
    }

    @Override
    public Boolean canHandle(String id) {
        return "content_grid".equals(id);
    }

    @Override
    public View getComponent(View rootView, Component comp, LayoutInflater inflater, ViewGroup container, ArrayList<Item> items, OnLoadToActivity eventListener, String sectionId, Boolean isLandscape, Boolean paginationEnabled) {
        View myView = inflater.inflate(R.layout.content_grid, container, false);
        RecyclerView recyclerView = myView.findViewById(R.id.recyclerView);
        // Three columns in landscape and two in portrait; the decoration gets the same count so
        // item widths match the column count.
        recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), isLandscape ? 3 : 2));
        recyclerView.addItemDecoration(new GridItemSameWidthDecoration(0, isLandscape ? 3 : 2));
        // Items pass through ParserContent.deleteItemFromImage before reaching the adapter, and
        // the border dimension is converted with Parser.getDpFromPixel.
        recyclerView.setAdapter(new ContentGridAdapter(rootView.getContext(), ParserContent.deleteItemFromImage(items), Parser.getDpFromPixel(myView.getContext(), R.dimen.content_grid_border), this));
        TextView text = myView.findViewById(R.id.componentTitle);
        text.setText(comp.getTitle());
        // TextUtils.isEmpty is true for null as well as "", so a missing title hides the header
        // instead of leaving a blank row.
        text.setVisibility(TextUtils.isEmpty(comp.getTitle()) ? View.GONE : View.VISIBLE);
        this.eventListener = eventListener;
        return myView;
    }

    @Override
    public void didSelectItem(Item item) {
        // The eventListener used here is the one stored by getComponent, and stays null if
        // getComponent has not run.
        PlayerOrContentPageCoordinator coordinator = new PlayerOrContentPageCoordinator(item, act, eventListener);
        coordinator.handleItemSelected();
    }

    @Override
    public void forceUpdateView(ComponentUpdate data) {

    }
}
