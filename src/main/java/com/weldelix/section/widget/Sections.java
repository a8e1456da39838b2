/*
 * Renders a titled list of section tiles in a RecyclerView. Components with no view type or a
 * carousel view type scroll horizontally with 16-unit separators. Any other view type uses a grid
 * of three columns when wide, two otherwise. Items go through ParserContent.deleteItemFromImage
 * before reaching SectionsAdapter, and the title row is hidden when the component has no title.
 */
package com.weldelix.section.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.R;
import com.weldelix.adapter.SectionsAdapter;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.event.UnityComponent;
import com.weldelix.expcore.view.ui.util.ItemListSeparatorDecorator;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;
import com.weldelix.util.ParserContent;

import java.util.ArrayList;

public class Sections implements UnityComponent {

    private static String sections = "sections";
    private Activity act;

    public Sections(Activity activity){
        this.act = activity;
    }

    @Override
    public Boolean canHandle(String type) {
        // Only the exact type "sections" matches; a null type gives false.
        return new String(sections).equals(type);
    }

    @Override
    public View getComponent(View widget, final Component component, LayoutInflater inflater, ViewGroup parent, ArrayList<Item> items, OnLoadToActivity eventListener, String widgetType, Boolean wide, Boolean availableFlights) {
        /**
         * get main view for this element
         * */
        View view = inflater.inflate(R.layout.sections, parent, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // A missing view type is treated as a carousel, so null never reaches the isCarousel call.
        if(component.getViewType() == null || component.getViewType().isCarousel()) {
            recyclerView.setBackgroundColor(act.getResources().getColor(R.color.background_app));
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(widget.getContext(), LinearLayoutManager.HORIZONTAL, false));
            //Adding Item Margin between the list items
            recyclerView.addItemDecoration(new ItemListSeparatorDecorator(16));
            // Turning off clipToPadding lets tiles scroll into the padding area instead of being
            // cut at the edge.
            recyclerView.setClipToPadding(false);

        }else {
            // wide is unboxed here, so a null wide throws on the grid path; true gives 3 columns
            // and false gives 2.
            recyclerView.setLayoutManager(new GridLayoutManager(widget.getContext(), wide ?3  :2));
        }
        // The adapter gets the view type too, so tiles can lay out to match the carousel or grid
        // choice.
        SectionsAdapter adapter = new SectionsAdapter(widget.getContext(), ParserContent.deleteItemFromImage(items), component.getViewType());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        //Seting title
        String title = component.getTitle();
        TextView componentTitle = view.findViewById(R.id.componentTitle);
        // A null or empty title hides the title view instead of leaving a blank line.
        if(title != null && !title.isEmpty()) {
            componentTitle.setText(component.getTitle());
        }else {
            componentTitle.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void forceUpdateView(ComponentUpdate componentUpdate) {
        // nothing todo for now
    }

}
