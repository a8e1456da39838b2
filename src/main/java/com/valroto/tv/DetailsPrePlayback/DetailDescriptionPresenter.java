/*
 * Fills the leanback description panel of a details row from an Entry. Once the panel is attached,
 * it caches the panel's three text views and notifies an optional listener.
 */
package com.valroto.tv.DetailsPrePlayback;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import androidx.leanback.widget.Presenter;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import java.util.List;

public class DetailDescriptionPresenter extends AbstractDetailsDescriptionPresenter {

    private ViewCallbacks callbacks;
    /**
     * These hold the views of the most recently attached holder and stay null until the first
     * attach.
     */
    public TextView title, subtitle, body;

    @Override
    protected void onBindDescription(ViewHolder vh, Object item) {

        // The item must be an Entry or null; any other type throws ClassCastException here.
        Entry entry = (Entry) item;

        if (entry != null) {
            vh.getTitle().setText(entry.getTitle());
            vh.getSubtitle().setText(entry.getLabel());
            // The body starts as the loading text; the entry's own content is not used for it.
            vh.getBody().setText(
                    vh.getBody().getContext().getString(R.string.home_pullDown_loading)
            );
        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item, List<Object> payloads) {
        super.onBindViewHolder(vh, item, payloads);
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        title = (TextView) holder.view.findViewById(R.id.lb_details_description_title);
        subtitle = (TextView) holder.view.findViewById(R.id.lb_details_description_subtitle);
        body = (TextView) holder.view.findViewById(R.id.lb_details_description_body);
        // The listener is optional; without one, the attach only caches the views.
        if (callbacks != null) {
            callbacks.onViewCreated();
        }
    }

    public void setOnViewCreatedCallback (ViewCallbacks callbacks){
        this.callbacks = callbacks;
    }

    public interface ViewCallbacks {
        void onViewCreated();
    }
}
