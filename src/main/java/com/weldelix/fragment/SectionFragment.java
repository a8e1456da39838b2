/*
 * Builds a section page from the components in its arguments, drawing each with the first widget
 * that accepts its ui type, and routes later data to the widgets drawn. onCreateView parses the
 * components, tries a fresh set of widgets for each one, and keeps in shown only those that
 * returned a view. lazyLoadComponent and lazyLoadComponentError find the widget by component id,
 * and loadEpgDay by EPG id.
 */
package com.weldelix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldelix.R;
import com.weldelix.event.OnLazyLoadComponent;
import com.weldelix.event.OnLoadActivitySection;
import com.weldelix.event.OnLoadSectionEpg;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.event.UnityComponent;
import com.weldelix.model.Component;
import com.weldelix.model.Item;
import com.weldelix.section.widget.ContentGrid;
import com.weldelix.section.widget.EPGGrid;
import com.weldelix.section.widget.GalleryWall;
import com.weldelix.section.widget.LiveNext;
import com.weldelix.section.widget.LiveNow;
import com.weldelix.section.widget.MiniCalendar;
import com.weldelix.section.widget.Sections;
import com.weldelix.util.Parser;
import com.weldelix.view.ui.component.Banner;
import com.weldelix.view.ui.component.TbxUCCarousel;
import com.weldelix.view.ui.component.TbxUCSectionNav;
import com.weldelix.view.ui.widget.SectionComponentHtml;
import com.weldelix.view.ui.widget.SectionComponentIframe;

import java.util.ArrayList;
import java.util.List;

/**
 * A section page: its components (arguments "components", the section reply) drawn one under the
 * other by the widget that handles each ui type (each is given the section url, which its lazy loads ask for). Items of lazy components and EPG days arrive
 * later through OnLoadActivitySection and go to the widget that asked for them.
 */
public class SectionFragment extends Fragment implements OnLoadActivitySection {

    /**
     * The host, which must implement OnLoadToActivity; kept from onAttach and given to every
     * widget.
     */
    private OnLoadToActivity eventListener;
    /**
     * Widgets that drew a component, in page order; the lazy and EPG callbacks search only these.
     */
    private final List<UnityComponent> shown = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        eventListener = (OnLoadToActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section_wui, container, false);
        LinearLayout list = view.findViewById(R.id.sectionComponents);
        // Missing arguments act as an empty bundle, so url and components default to empty
        // strings.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String url = args.getString("url", "");
        // Read at each view creation, so a view rebuilt after rotation draws the components for
        // the new orientation.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Cleared because a rebuilt view would otherwise keep the old widgets, whose views are
        // gone, as callback targets.
        shown.clear();
        for (Component component : Parser.parseComponents(args.getString("components", ""))) {
            String type = component.getType();
            // A component without a ui type is skipped.
            if (type == null) continue;
            for (UnityComponent widget : widgets(component, url)) {
                if (widget.canHandle(type)) {
                    View componentView = widget.getComponent(list, component, inflater, list, component.getItems(),
                            eventListener, url, isLandscape, false);
                    // A widget that accepts the type but returns no view adds nothing and stays
                    // out of shown; the break still ends the search, so no later widget tries.
                    if (componentView != null) {
                        list.addView(componentView);
                        shown.add(widget);
                    }
                    break;
                }
            }
        }
        return view;
    }

    /** A fresh widget of every kind for one component; the first that handles its type draws it. */
    private List<UnityComponent> widgets(Component component, String sectionUrl) {
        Activity activity = requireActivity();
        ArrayList<Item> items = component.getItems();
        // The carousel kind comes from the first item only: a first item of content type ARTICLE,
        // in any letter case, makes it ARTICLE; no items, or any other first type, make it OTHER.
        boolean article = !items.isEmpty() && "ARTICLE".equalsIgnoreCase(items.get(0).getContentType());
        List<UnityComponent> widgets = new ArrayList<>();
        // Because the loop stops at the first match, this order decides which widget gets a type
        // that more than one accepts.
        widgets.add(new TbxUCCarousel(activity, component.isVertical(), component.isHighlight(),
                article ? TbxUCCarousel.ContentType.ARTICLE : TbxUCCarousel.ContentType.OTHER));
        widgets.add(new Banner(activity, getViewLifecycleOwner()));
        widgets.add(new TbxUCSectionNav(sectionUrl));
        widgets.add(new ContentGrid(activity));
        widgets.add(new EPGGrid(getViewLifecycleOwner()));
        widgets.add(new GalleryWall(activity, Parser.externalURL));
        widgets.add(new Sections(activity));
        widgets.add(new LiveNow());
        widgets.add(new LiveNext());
        widgets.add(new MiniCalendar());
        widgets.add(new SectionComponentHtml());
        widgets.add(new SectionComponentIframe());
        return widgets;
    }

    @Override
    public void lazyLoadComponent(String componentId, ArrayList<Item> items) {
        // Uses the first drawn widget with that component id; an unknown or null id, or a widget
        // that drew nothing, drops the items.
        OnLazyLoadComponent widget = lazy(componentId);
        if (widget != null) widget.loadComponentItems(items);
    }

    @Override
    public void lazyLoadComponentError(String componentId, String message) {
        OnLazyLoadComponent widget = lazy(componentId);
        if (widget != null) widget.errorLoadComponent(message);
    }

    @Override
    public void loadEpgDay(String epgJson, String epgId) {
        // Unlike the lazy callbacks, the day goes to every drawn EPG widget with a matching id,
        // not just the first.
        for (UnityComponent widget : shown) {
            // A null epgId matches no widget.
            if (widget instanceof OnLoadSectionEpg && epgId != null && epgId.equals(((OnLoadSectionEpg) widget).getEpgId())) {
                ((OnLoadSectionEpg) widget).loadEpgDay(epgJson);
            }
        }
    }

    private OnLazyLoadComponent lazy(String componentId) {
        for (UnityComponent widget : shown) {
            if (widget instanceof OnLazyLoadComponent && componentId != null
                    && componentId.equals(((OnLazyLoadComponent) widget).getComponentID())) {
                return (OnLazyLoadComponent) widget;
            }
        }
        return null;
    }
}
